// Stand-in for ExoPlayer's track selection type; a_2 is its factory.
package com.google.android.exoplayer2.i;

public interface g {

    interface a_2 {
    }
}
