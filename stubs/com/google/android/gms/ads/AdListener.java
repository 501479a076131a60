// Stand-in for the ad network's listener: there is no ad network here, so no ad is ever served.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
