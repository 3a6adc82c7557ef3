package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ads SDK's full-screen ad. There is no ad service here, so every load answers
 * "no fill": onAdFailedToLoad, posted to the main thread so that a listener set right after
 * loadAd gets it. Nothing is ever shown.
 */
public class InterstitialAd {

    private static final int ERROR_CODE_NO_FILL = 3;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    /**
     * The id is dropped, so loadAd runs without one, where the SDK's loadAd throws if no ad unit
     * id was set.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    /** Shows the ad; with no fill there is none to show. */
    public void c() {
    }
}
