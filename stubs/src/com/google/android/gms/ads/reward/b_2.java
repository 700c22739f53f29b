// Stand-in for the AdMob rewarded video ad: it never has an ad, so a load reports "no fill" (3).
package com.google.android.gms.ads.reward;

public class b_2 {

    private c_2 listener;

    /** Whether an ad is ready to show: never. */
    public boolean a() {
        return false;
    }

    /** Show. */
    public void b() {
    }

    public void a(c_2 listener) {
        this.listener = listener;
    }

    public void a(String adUnitId, com.google.android.gms.ads.c_2 request) {
        if (listener != null) {
            listener.a(3);
        }
    }
}
