/*
 * Stand-in for Google Play services location (com.google.android.gms:play-services-location needs
 * the Google Play services app, which these machines lack): what location updates are asked for.
 * The fused provider hands on to Android's LocationManager; the tasks are play-services-tasks'
 * own.
 */
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private long interval = 3600000L;
    private long fastestInterval = 600000L;
    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        // Here the fastest interval keeps its own value and a negative interval is accepted, while
        // Play services sets the fastest interval to a sixth of the interval unless it was set
        // explicitly, and throws on a negative one.
        this.interval = interval;
    }

    public long getFastestInterval() {
        return fastestInterval;
    }

    public void setFastestInterval(long fastestInterval) {
        this.fastestInterval = fastestInterval;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
