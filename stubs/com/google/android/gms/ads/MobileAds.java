// Stand-in for Google Mobile Ads, which is not served here: there is no ad server, so no ad is shown.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** Completes at once: there is nothing to set up. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The listener runs on the caller's thread before initialize returns, with an empty
        // status; the library calls back later with each adapter's state.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
