// Stands in for the Google Mobile Ads SDK, whose ad service cannot be reached here: nothing is fetched.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
