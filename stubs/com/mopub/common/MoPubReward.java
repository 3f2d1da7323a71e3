// Stand-in for the MoPub ad SDK's reward (com.mopub.common.MoPubReward), given when a rewarded video completes.
package com.mopub.common;

/**
 * Empty here, while MoPub's reward carries a label and an amount.
 */
public class MoPubReward
{
}
