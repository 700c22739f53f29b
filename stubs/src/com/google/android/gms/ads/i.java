// Stand-in for the AdMob entry point (an ad service, not rebuilt): hands out the rewarded video ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.b_2;

public final class i {

    private i() {
    }

    public static b_2 a(Context context) {
        return new b_2();
    }
}
