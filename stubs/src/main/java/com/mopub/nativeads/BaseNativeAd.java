// Stand-in for MoPub's BaseNativeAd.
package com.mopub.nativeads;

public abstract class BaseNativeAd {
}
