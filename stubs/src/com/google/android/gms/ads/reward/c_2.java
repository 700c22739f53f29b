// Stand-in for the AdMob rewarded video listener type.
package com.google.android.gms.ads.reward;

public interface c_2 {
    /** Rewarded. */
    void a(a_2 reward);

    /** Failed to load. */
    void a(int errorCode);

    /** Loaded. */
    void a();

    /** Opened. */
    void b();

    /** Started. */
    void c();

    /** Closed. */
    void d();

    /** Left the application. */
    void e();
}
