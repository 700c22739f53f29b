// Stand-in for an ExoPlayer track group: formats of one content that a renderer can switch between.
package com.google.android.exoplayer2.g;

import com.google.android.exoplayer2.i_2;

public final class p {

    /** Number of tracks. */
    public final int a;
    private final i_2[] formats;

    public p(i_2... formats) {
        this.formats = formats;
        a = formats.length;
    }

    public i_2 a(int index) {
        return formats[index];
    }
}
