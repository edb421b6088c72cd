/*
 * Holds fixed on/off switches for optional game features: code can read these constants to include
 * or skip a feature, and the private constructor stops the class from being instantiated.
 */
package com.jalnotor.basketball.android.next.game;

public final class FeaturesUmpire {

    public static final boolean ENABLED_WEAR = false;
    public static final boolean ENABLED_CARDS = false;
    public static final boolean ENABLED_PLAY_GAMES = false;
    public static final boolean ENABLED_EXISTING_PLAYERS = true;
    public static final boolean ENABLED_MINOR_TEAM = false;
    public static final boolean ENABLED_FANS = true;
    public static final boolean ENABLED_STADIUM = false;
    public static final boolean ENABLED_BILLY = false;
    public static final boolean ENABLED_DAILY_BONUS = true;

    private FeaturesUmpire() { }
}
