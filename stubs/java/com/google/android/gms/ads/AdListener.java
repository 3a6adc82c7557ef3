package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's listener: a() when the ad is closed, d() when it is loaded,
 * onAdFailedToLoad when there is none.
 */
public class AdListener {
    public void a() {
    }

    public void d() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
