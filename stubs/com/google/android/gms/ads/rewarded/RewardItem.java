// Stand-in for the AdMob reward granted by a rewarded advert.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
