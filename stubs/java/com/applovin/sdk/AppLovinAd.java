// Stand-in for the AppLovin SDK (ads are not rebuilt here): it shows no ad and calls no network.
package com.applovin.sdk;

public interface AppLovinAd {
}
