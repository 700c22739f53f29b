// Stand-in for ExoPlayer's adaptive track selection and its factory.
package com.google.android.exoplayer2.trackselection;

public final class AdaptiveTrackSelection implements TrackSelection {

    public static final class Factory implements TrackSelection.Factory {
    }
}
