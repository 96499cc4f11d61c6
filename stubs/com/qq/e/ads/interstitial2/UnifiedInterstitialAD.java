// Stand-in for the GDT (Tencent) ad SDK, which Maven Central does not serve: only the members the app calls. Every load answers "no ad" on the main looper.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        AdError.postNoAd(listener::onNoAD);
    }

    /** Nothing was received, so there is nothing to show. */
    public void show() {
    }

    /** Nothing is held, so there is nothing to release. */
    public void destroy() {
    }
}
