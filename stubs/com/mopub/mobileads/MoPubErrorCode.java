// Stand-in for the MoPub ad SDK's error codes (com.mopub.mobileads.MoPubErrorCode): this ad service always fills.
package com.mopub.mobileads;

/**
 * There are no constants here, while MoPub's error codes include NO_FILL.
 */
public enum MoPubErrorCode
{
}
