// Stand-in for Google Mobile Ads, which is not served here: there is no ad server, so no ad is shown.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /** Names the app that asks; with no ad server nobody reads it. */
        public Builder setRequestAgent(String requestAgent) {
            return this;
        }

        public AdRequest build() {
            // The built request carries no fields; the library's request keeps the builder's
            // settings, such as the request agent.
            return new AdRequest();
        }
    }
}
