// Stand-in for an AdMob banner size.
package com.google.android.gms.ads;

public final class d_2 {

    /** A banner as wide as the screen. */
    public static final d_2 g = new d_2();

    private d_2() {
    }
}
