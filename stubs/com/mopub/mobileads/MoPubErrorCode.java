/* Stand-in for the MoPub SDK's error codes (see com.mopub.common.MoPub). */
package com.mopub.mobileads;

public enum MoPubErrorCode {
    /**
     * Only NO_FILL exists in this stub.
     */
    NO_FILL
}
