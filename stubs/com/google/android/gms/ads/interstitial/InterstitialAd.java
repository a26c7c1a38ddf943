// Stand-in for Google Mobile Ads, which is not served here: there is no ad server, so no ad is shown.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    private InterstitialAd() {
    }

    /** With no ad server, every load fails. */
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        // The callback runs at once on the calling thread, so onAdLoaded is never reached.
        callback.onAdFailedToLoad(new LoadAdError());
    }

    /**
     * Shows nothing; the library's show opens a full-screen ad over the activity.
     */
    public void show(Activity activity) {
    }
}
