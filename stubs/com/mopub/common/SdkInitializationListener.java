// Stand-in for the MoPub ad SDK's listener of its initialisation (com.mopub.common.SdkInitializationListener).
package com.mopub.common;

public interface SdkInitializationListener
{
    void onInitializationFinished();
}
