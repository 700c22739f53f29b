// Stand-in for an ExoPlayer array of track groups.
package com.google.android.exoplayer2.g;

public final class q {

    /** Number of groups. */
    public final int b;
    private final p[] groups;

    public q(p... groups) {
        this.groups = groups;
        b = groups.length;
    }

    public p a(int index) {
        return groups[index];
    }
}
