// Stands in for the Google Mobile Ads SDK, whose ad service cannot be reached here: nothing is fetched.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
