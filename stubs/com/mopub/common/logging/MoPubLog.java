// Stand-in for the MoPub ad SDK's logging settings (com.mopub.common.logging.MoPubLog).
package com.mopub.common.logging;

public class MoPubLog
{
    public enum LogLevel
    {
        /**
         * Only INFO exists here, while MoPub's LogLevel also has DEBUG and NONE.
         */
        INFO
    }
}
