// Stand-in for the AdMob rewarded video ad: it never has an ad, so a load reports "no fill" (3).
package com.google.android.gms.ads.reward;

public class RewardedVideoAd {

    private RewardedVideoAdListener listener;

    /** Whether an ad is ready to show: never. */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, com.google.android.gms.ads.AdRequest request) {
        if (listener != null) {
            listener.onRewardedVideoAdFailedToLoad(3);
        }
    }
}
