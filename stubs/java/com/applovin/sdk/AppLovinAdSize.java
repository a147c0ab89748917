// Stand-in for the AppLovin SDK (ads are not rebuilt here): it shows no ad and calls no network.
package com.applovin.sdk;

public class AppLovinAdSize {
    public static final AppLovinAdSize INTERSTITIAL = new AppLovinAdSize();
}
