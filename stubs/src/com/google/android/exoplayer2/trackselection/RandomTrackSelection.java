// Stand-in for ExoPlayer's random track selection and its factory.
package com.google.android.exoplayer2.trackselection;

public final class RandomTrackSelection implements TrackSelection {

    public static final class Factory implements TrackSelection.Factory {
    }
}
