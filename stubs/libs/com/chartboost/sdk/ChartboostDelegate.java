// Stand-in for Chartboost's ChartboostDelegate: the app overrides the ad events it cares about.
package com.chartboost.sdk;

public abstract class ChartboostDelegate {
    /** A rewarded video at the location was watched to the end and earned the reward. */
    public void didCompleteRewardedVideo(String location, int reward) {
    }
}
