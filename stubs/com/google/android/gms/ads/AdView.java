// Stand-in for Google Mobile Ads, which is not served here: there is no ad server, so no ad is shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A banner's place in a layout; it stays empty. */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing and calls no listener; the library's AdView fetches a banner and shows it.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
