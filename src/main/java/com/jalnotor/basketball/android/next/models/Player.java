/*
 * Serializable holder for a current season id, a team id and a seasons counter that starts at 1
 * and grows by one per increaseSeasonsCount call; both ids are plain strings set through setters.
 */
package com.jalnotor.basketball.android.next.models;

import java.io.Serializable;

public class Player implements Serializable {

    private int seasonsCount = 1;

    private String currentSeasonId;

    private String playerTeamId;

    public Player() {
    }

    public String getCurrentSeasonId() {
        return currentSeasonId;
    }

    public void setCurrentSeasonId(String currentSeasonId) {
        this.currentSeasonId = currentSeasonId;
    }

    public String getPlayerTeamId() {
        return playerTeamId;
    }

    public void setPlayerTeamId(String playerTeamId) {
        this.playerTeamId = playerTeamId;
    }

    public void increaseSeasonsCount() {
        seasonsCount++;
    }
}
