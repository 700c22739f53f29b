// Stand-in for ExoPlayer's track selection type and its factory type.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {

    interface Factory {
    }
}
