// Stand-in for ExoPlayer's MIME type helpers.
package com.google.android.exoplayer2.k;

public final class h {

    private h() {
    }

    /** Whether the MIME type is audio. */
    public static boolean a(String mimeType) {
        return mimeType != null && mimeType.startsWith("audio/");
    }

    /** Whether the MIME type is video. */
    public static boolean b(String mimeType) {
        return mimeType != null && mimeType.startsWith("video/");
    }
}
