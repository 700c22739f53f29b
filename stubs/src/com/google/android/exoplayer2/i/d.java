// Stand-in for ExoPlayer's adaptive track selection; a_2 is its factory.
package com.google.android.exoplayer2.i;

public final class d implements g {

    public static final class a_2 implements g.a_2 {
    }
}
