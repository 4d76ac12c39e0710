// Stand-in for MoPub's RequestParameters.
package com.mopub.nativeads;

/**
 * Builder sets nothing.
 */
public class RequestParameters {
    public static class Builder {
        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
