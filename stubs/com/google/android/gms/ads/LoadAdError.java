// Stand-in for Google Mobile Ads, which is not served here: there is no ad server, so no ad is shown.
package com.google.android.gms.ads;

/**
 * Holds no code or message, unlike the library's error with its failure details.
 */
public class LoadAdError {
}
