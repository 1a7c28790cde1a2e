/* Stand-in for the MoPub SDK's init listener (see MoPub). */
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
