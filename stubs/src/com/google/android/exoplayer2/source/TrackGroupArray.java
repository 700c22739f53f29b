// Stand-in for an ExoPlayer array of track groups.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {

    /** Number of groups. */
    public final int length;
    private final TrackGroup[] groups;

    public TrackGroupArray(TrackGroup... groups) {
        this.groups = groups;
        length = groups.length;
    }

    public TrackGroup get(int index) {
        return groups[index];
    }
}
