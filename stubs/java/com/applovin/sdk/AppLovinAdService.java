// Stand-in for the AppLovin SDK (ads are not rebuilt here): it shows no ad and calls no network.
package com.applovin.sdk;

public class AppLovinAdService {
    /** No ad is ever loaded, so the listener hears nothing. */
    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
    }
}
