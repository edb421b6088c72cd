/*
 * Win and loss record of one team for one season, keyed by the team id given at construction.
 * League and playoff counts are separate, so playoffs can be reset on their own while the league
 * record is kept. The win percentage is derived from the league counts only.
 */
package com.jalnotor.cyengine.models;

import java.io.Serializable;

/** Contains the stats for a team in one season */
public class SportsTeamStats implements Serializable {

    private String teamId;

    private int wins = 0;
    private int loses = 0;

    private int playoffsWins = 0;
    private int playoffsLoses = 0;

    /**
     * Defaults to "-" and is reset to "-" by reinitStats.
     */
    private String streak = "-";

    public SportsTeamStats(final String teamId) {
        this.teamId = teamId;
    }

    public String getTeamId() {
        return teamId;
    }

    public double getPercentage() {
        // Returns 0 when no league game has been played, which avoids a division by zero; for
        // example, 3 wins and 1 loss give 0.75.
        return wins + loses == 0 ? 0f : (double) wins / (wins + loses);
    }

    public String getStreak() {
        // A streak set to null reads back as "-".
        return streak == null ? "-" : streak;
    }

    public void setStreak(final String streak) {
        this.streak = streak;
    }

    /** Reinitialize the playoffs stats of the team */
    public void reinitPlayoffsStats() {
        // Only the playoff counters are cleared; league wins, losses and the streak are kept.
        playoffsWins = 0;
        playoffsLoses = 0;
    }

    /** Reinitialize all the statistics corresponding to a team in a season */
    public void reinitStats() {
        wins = 0;
        loses = 0;

        playoffsWins = 0;
        playoffsLoses = 0;

        streak = "-";
    }

    public int getLoses() {
        return loses;
    }

    public void setLoses(final int loses) {
        this.loses = loses;
    }

    public int getWins() {
        return wins;
    }

    public void setWins(final int wins) {
        this.wins = wins;
    }

    public int getPlayoffsWins() {
        return playoffsWins;
    }

    public void setPlayoffsWins(int nbPlayoffsWins) {
        playoffsWins = nbPlayoffsWins;
    }

    public int getPlayoffsLoses() {
        return playoffsLoses;
    }

    public void setPlayoffsLoses(int nbPlayoffsLoses) {
        playoffsLoses = nbPlayoffsLoses;
    }
}
