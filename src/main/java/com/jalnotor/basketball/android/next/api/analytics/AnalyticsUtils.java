/*
 * Sends named analytics events through Firebase Analytics and sets a city user property. Each
 * logged event carries the installed app's version name, looked up from the package manager
 * through the given Context. Callers pass one of the string constants below as the event name,
 * along with a FirebaseAnalytics instance they already hold. The class keeps no state of its own
 * and cannot be instantiated.
 */
package com.jalnotor.basketball.android.next.api.analytics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsUtils {

    /**
     * Both logEvent overloads store the versionName read from the package manager under this
     * bundle key.
     */
    public static final String ARG_APP_VERSION = "ARG_APP_VERSION";
    /**
     * ARG_TRAINING_ID and ARG_IN_APP_ID are parameter keys for the bundle a caller passes to the
     * four-argument logEvent; nothing in this class reads or writes them.
     */
    public static final String ARG_TRAINING_ID = "ARG_TRAINING_ID";
    public static final String ARG_IN_APP_ID = "ARG_IN_APP_ID";

    /**
     * setUserCityProperty writes the city under this user property key.
     */
    public static final String PROPERTY_CITY_NAME = "PROPERTY_CITY_NAME";

    public static final String EVENT_CUSTOMIZE_TEAMS = "EVENT_CUSTOMIZE_TEAMS";

    public static final String EVENT_SCHEDULE = "EVENT_SCHEDULE";
    public static final String EVENT_BOXSCORE = "EVENT_BOXSCORE";
    public static final String EVENT_HELP = "EVENT_HELP";
    public static final String EVENT_STREAMING = "EVENT_STREAMING";
    public static final String EVENT_GAMESCORE = "EVENT_GAMESCORE";

    public static final String EVENT_ACHIEVEMENTS = "EVENT_ACHIEVEMENTS";
    public static final String EVENT_LEADERBOARDS = "EVENT_LEADERBOARDS";

    public static final String EVENT_PLAY_BASEBALL_BUTTON = "EVENT_PLAY_BASEBALL_BUTTON";
    public static final String EVENT_PLAY_PLAY_BUTTON = "EVENT_PLAY_PLAY_BUTTON";
    public static final String EVENT_DAILY_BONUS = "EVENT_DAILY_BONUS";
    public static final String EVENT_BILLY = "EVENT_BILLY";
    public static final String EVENT_BILLY_LIKE = "EVENT_BILLY_LIKE";
    public static final String EVENT_END_SEASON = "EVENT_END_SEASON";
    public static final String EVENT_END_SEASON_RESTART = "EVENT_END_SEASON_RESTART";
    public static final String EVENT_END_SEASON_KEEP = "EVENT_END_SEASON_KEEP";

    public static final String EVENT_ENROLMENT_FREE_AGENTS = "EVENT_ENROLMENT_FREE_AGENTS";
    public static final String EVENT_DRAFT = "EVENT_DRAFT";
    public static final String EVENT_TRAINING = "EVENT_TRAINING";
    public static final String EVENT_TRADE = "EVENT_TRADE";
    public static final String EVENT_TRADE_SUCCESS = "EVENT_TRADE_SUCCESS";
    public static final String EVENT_SEARCH = "EVENT_SEARCH";
    public static final String EVENT_RANKINGS = "EVENT_RANKINGS";

    public static final String EVENT_TEAM_CREATION = "EVENT_TEAM_CREATION";
    public static final String EVENT_TEAM_RANKINGS = "EVENT_TEAM_RANKINGS";
    public static final String EVENT_SCOUT_REPORT = "EVENT_SCOUT_REPORT";
    public static final String EVENT_TEAM_DETAILS = "EVENT_TEAM_DETAILS";
    public static final String EVENT_MINOR_TEAM = "EVENT_MINOR_TEAM";
    public static final String EVENT_PLAYER_DETAILS = "EVENT_PLAYER_DETAILS";
    public static final String EVENT_FIELD = "EVENT_FIELD";
    public static final String EVENT_FIELD_DETAILS = "EVENT_FIELD_DETAILS";
    public static final String EVENT_FIELD_DETAILS_REPLACE = "EVENT_FIELD_DETAILS_REPLACE";
    public static final String EVENT_LINEUP = "EVENT_LINEUP";
    public static final String EVENT_GAME_BULLPEN = "EVENT_GAME_BULLPEN";
    public static final String EVENT_GAME_START = "EVENT_GAME_START";
    public static final String EVENT_GAME_GAME_END = "EVENT_GAME_GAME_END";
    public static final String EVENT_PLAYER_RELEASE_MINOR_TEAM = "EVENT_PLAYER_RELEASE_MINOR_TEAM";
    public static final String EVENT_PLAYER_SEND_MINOR_TEAM = "EVENT_PLAYER_SEND_MINOR_TEAM";
    public static final String EVENT_TRAINING_DIALOG = "EVENT_TRAINING_DIALOG";
    /**
     * This is a format pattern, not a finished event name: the placeholder must be filled with
     * String.format before logging, so String.format(EVENT_TRAINING_DETAILS, 3) gives
     * EVENT_TRAINING_3.
     */
    public static final String EVENT_TRAINING_DETAILS = "EVENT_TRAINING_%d";
    public static final String EVENT_MANAGE_TEAM = "EVENT_MANAGE_TEAM";

    public static final String EVENT_IN_APP_DIALOG = "EVENT_IN_APP_DIALOG";
    /**
     * These take a string id, so formatting EVENT_IN_APP_SUCCESS_DETAILS with "money_fat_pack"
     * gives EVENT_IN_APP_SUCCESS_money_fat_pack.
     */
    public static final String EVENT_IN_APP_DIALOG_DETAILS = "EVENT_IN_APP_DIALOG_%s";
    public static final String EVENT_IN_APP_SUCCESS = "EVENT_IN_APP_SUCCESS";
    public static final String EVENT_IN_APP_SUCCESS_DETAILS = "EVENT_IN_APP_SUCCESS_%s";

    public static final String EVENT_MULTIPLAYER_LOGIN_SUCCESS = "EVENT_MULTIPLAYER_LOGIN_SUCCESS";
    public static final String EVENT_MULTIPLAYER_DASHBOARD = "EVENT_MULTIPLAYER_DASHBOARD";
    public static final String EVENT_MULTIPLAYER_DIVISION = "EVENT_MULTIPLAYER_DIVISION";
    public static final String EVENT_MULTIPLAYER_SAVE_TEAM = "EVENT_MULTIPLAYER_SAVE_TEAM";
    public static final String EVENT_MULTIPLAYER_GAMESCORE = "EVENT_MULTIPLAYER_GAMESCORE";

    public static final String EVENT_RENAME = "EVENT_RENAME";


    /**
     * The constructor is private, so only the static members can be used.
     */
    private AnalyticsUtils() {
    }


    /**
     * Builds a fresh bundle that holds only the app version and logs it under eventName. If the
     * package lookup throws NameNotFoundException, the stack trace is printed and the event is
     * still logged, with an empty bundle.
     */
    public static void logEvent(Context context, FirebaseAnalytics analytics, String eventName) {
        final Bundle bundle = new Bundle();

        // Add App version
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String version = pInfo.versionName;
            bundle.putString(ARG_APP_VERSION, version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        analytics.logEvent(eventName, bundle);
    }

    /**
     * Works like the three-argument form but writes the version into the caller's bundle. The
     * caller's object is therefore changed, and any value it already had under ARG_APP_VERSION is
     * replaced. The caller's other parameters travel with the event.
     */
    public static void logEvent(Context context, FirebaseAnalytics analytics, String eventName, @NonNull Bundle bundle) {

        // Add App version
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String version = pInfo.versionName;
            bundle.putString(ARG_APP_VERSION, version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        analytics.logEvent(eventName, bundle);
    }


    /**
     * Attaches cityName to the analytics user under PROPERTY_CITY_NAME rather than to a single
     * event.
     */
    public static void setUserCityProperty(FirebaseAnalytics analytics, String cityName) {
        analytics.setUserProperty(PROPERTY_CITY_NAME, cityName);
    }
}
