// Stand-in for the MoPub ad SDK's configuration (com.mopub.common.SdkConfiguration): the ad unit and log level.
package com.mopub.common;

import com.mopub.common.logging.MoPubLog;

public class SdkConfiguration
{
    final String adUnitId;
    final MoPubLog.LogLevel logLevel;

    private SdkConfiguration(Builder builder)
    {
        adUnitId = builder.adUnitId;
        logLevel = builder.logLevel;
    }

    /**
     * Only the ad unit and log level are kept, while MoPub's builder also takes mediation and
     * network settings.
     */
    public static class Builder
    {
        private final String adUnitId;
        private MoPubLog.LogLevel logLevel;

        public Builder(String adUnitId)
        {
            this.adUnitId = adUnitId;
        }

        public Builder withLogLevel(MoPubLog.LogLevel logLevel)
        {
            this.logLevel = logLevel;
            return this;
        }

        public SdkConfiguration build()
        {
            return new SdkConfiguration(this);
        }
    }
}
