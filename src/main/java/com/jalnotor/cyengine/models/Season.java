package com.jalnotor.cyengine.models;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public abstract class Season implements Serializable {

    public static final int SEASON_TYPE_LEAGUE = 0;
    public static final int SEASON_TYPE_PLAYOFFS = 1;

    protected int seasonType = SEASON_TYPE_LEAGUE;

    /** Indicate if the engine has to finish a game day to switch to the next day */
    protected boolean hasToFinishDay = false;

    /** Indicate if the draft has already been done in the season */
    private boolean hasDraftedPlayers = false;

    /** Current day of the playoffs, starting at 1 */
    protected int playoffsDay = 1;
    protected int currentPlayoffsStep = 1;
    protected boolean arePlayoffsFinished = false;

    /**
     * getTeamPlayoffsRanking expects the finale ids to be among these, and playoffsChampionTeamId
     * to be set once any finale id is present.
     */
    protected List<String> listPlayoffsTeamIds = new ArrayList<>();
    protected List<String> listPlayoffsFinaleTeamIds = new ArrayList<>();
    protected String playoffsChampionTeamId;

    private String id;
    private String name;
    private long startTime;
    /** Number of the day in the current season */
    protected int currentDay;

    /** List of each gameday generated of the season */
    protected List<String> listGamedaysIds = new ArrayList<>();

    /**
     * Each call draws a new id, whereas restartSeason keeps the current one.
     */
    public void startSeason() {
        id = UUID.randomUUID().toString();
        startTime = System.currentTimeMillis();
        currentDay = 0;
    }

    /** Restart a season from its first day with a new start time. The ID is kept */
    public void restartSeason(final Context context) {
        // Resets the playoffs state and day counters, but leaves id, listGamedaysIds and
        // hasToFinishDay as they are.
        seasonType = SEASON_TYPE_LEAGUE;
        arePlayoffsFinished = false;
        playoffsChampionTeamId = null;
        playoffsDay = 1;
        currentPlayoffsStep = 1;
        listPlayoffsTeamIds.clear();
        listPlayoffsFinaleTeamIds.clear();

        startTime = System.currentTimeMillis();
        currentDay = 0;
        hasDraftedPlayers = false;
    }

    /** Set that the engine has to finish a day before to move to the next day */
    public void prepareToFinishDay() {
        hasToFinishDay = true;
    }

    public boolean getHasToFinishDay() {
        return hasToFinishDay;
    }

    public int getCurrentDay() {
        return currentDay;
    }

    /** Save the generated gamedays */
    public abstract void saveGamedays();

    /** Generate the gameday for the given day */
    public abstract void generateGameDayForDay(int initialCurrentDay);

    /** Ask the season if every game was played */
    public abstract boolean isSeasonComplete();

    /** Add new team to the current season */
    public abstract void addNewTeam(final SportsTeam team);

    public String getId() {
        return id;
    }

    /**
     * Returns -1 when the team missed the playoffs, 3 when it went out before the finale, 1 for
     * the champion and 2 for the other finalist. Reaching the last line with a null
     * playoffsChampionTeamId throws NullPointerException.
     */
    public int getTeamPlayoffsRanking(final String teamId) {

        if (!listPlayoffsTeamIds.contains(teamId)) return -1;

        if (!listPlayoffsFinaleTeamIds.contains(teamId)) return 3;

        return playoffsChampionTeamId.equals(teamId) ? 1 : 2;
    }

    public boolean isInPlayoffs() {
        return seasonType == SEASON_TYPE_PLAYOFFS;
    }

    public List<String> getListPlayoffsTeamIds() {
        return listPlayoffsTeamIds;
    }

    public List<String> getListPlayoffsFinaleTeamIds() {
        return listPlayoffsFinaleTeamIds;
    }

    public String getPlayoffsChampionTeamId() {
        return playoffsChampionTeamId;
    }

    public int getPlayoffsDay() {
        return playoffsDay;
    }

    /** Get the total number of days in the current season */
    public abstract int getDaysInSeason();

    public List<String> getListGamedaysIds() {
        return listGamedaysIds;
    }

    public void setHasDraftedPlayers(final boolean hasDrafted) {
        hasDraftedPlayers = hasDrafted;
    }

    /**
     * Open on one day only, and only until setHasDraftedPlayers(true) is called. With 162 days,
     * integer division gives 162 / 2 - 2 = 79.
     */
    public boolean isDraftOpen() {
        return !hasDraftedPlayers && currentDay == (getDaysInSeason() / 2) - 2;
    }

    /**
     * Open strictly before mid-season, so days 0 to 80 for 162 days. The draft day always falls
     * inside this window.
     */
    public boolean areTradesOpen() {
        return currentDay < getDaysInSeason() / 2;
    }
}
