// Stand-in for Chartboost's CBLogging: how much the ad stand-in writes to the log.
package com.chartboost.sdk.Libraries;

public final class CBLogging {
    private CBLogging() {
    }

    public enum Level {
        NONE,
        ALL
    }
}
