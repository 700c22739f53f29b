// Stand-in for an AdMob reward item.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
