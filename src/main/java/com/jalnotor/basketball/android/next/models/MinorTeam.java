/*
 * Minor-league basketball roster with its own win/loss record, name, color and logo. Each
 * handleMinorTeam call draws one random result and adds it to wins or losses, which
 * getWinningPercentage reads back. upgradeTeamAfterSeason then zeroes the record and asks each
 * player to update for the new season. Every roster walk except that upgrade goes through
 * getListPlayers.
 */
package com.jalnotor.basketball.android.next.models;

import android.content.Context;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.cyengine.models.baseball.BaseballPlayer;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MinorTeam implements Serializable {

    private int wins;
    private int losses;

    private List<BasketballPlayer> listPlayers = new ArrayList<>();
    private String id = UUID.randomUUID().toString();
    private String name;

    private int color;
    private int logo;

    public MinorTeam(String name, int color) {
        this.name = name;
        this.color = color;
    }

    public String getTeamCompleteName(Context context, String city) {
        return context.getString(R.string.team_name_formatter, this.name, city);
    }

    /**
     * Matches by id, skipping null entries and stopping at the first hit.
     */
    public boolean containsPlayer(BaseballPlayer selectedPlayer) {
        boolean result = false;

        for (BasketballPlayer player : getListPlayers()) {
            if (player != null && player.getId().equals(selectedPlayer.getId())) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Returns the first entry whose id equals playerId, or null if none does; null entries are
     * skipped.
     */
    public BasketballPlayer getPlayerById(String playerId) {
        BasketballPlayer result = null;
        for (BasketballPlayer player : getListPlayers()) {
            if (player != null && player.getId().equals(playerId)) {
                result = player;
                break;
            }
        }
        return result;
    }

    public void handleMinorTeam(boolean hasWon) {

        // With hasWon and 12 players the chance is 0.75 + 0.12 = 0.87; from 25 players on it
        // reaches 1.0, and since Math.random() stays below 1.0 every draw then counts as a win.
        float probability = 0.4f;
        if (hasWon) probability = 0.75f;

        // Larger rosters slightly raise the chance of winning
        probability += getListPlayers().size() / 100f;

        boolean randomResult = Math.random() < probability;

        if (randomResult) {
            wins++;
            improvePlayers();
        } else {
            losses++;
        }
    }

    private void improvePlayers() {
        for (BasketballPlayer player : getListPlayers()) {
            double playerProbability = getProbabilityToEvolve(player.getPlayerLevel());
            boolean randomResult = Math.random() < playerProbability;

            if (randomResult) {
            }
        }
    }

    /**
     * Level 0 gives 0.5, level 1 gives 0.25, level 2 gives 0.1, and any other level gives 0.05.
     */
    private float getProbabilityToEvolve(int playerLevel) {
        float evolve = 0.05f;

        if (playerLevel == 0) {
            evolve = 0.5f;
        } else if (playerLevel == 1) {
            evolve = 0.25f;
        } else if (playerLevel == 2) {
            evolve = 0.1f;
        }

        return evolve;
    }

    /**
     * Zero games gives 0.0 rather than dividing by zero; 3 wins and 1 loss give 0.75.
     */
    public double getWinningPercentage() {
        return wins + losses == 0 ? 0.0 : ((double) wins / (double) (wins + losses));
    }

    public void upgradeTeamAfterSeason() {
        wins = 0;
        losses = 0;
        for (BasketballPlayer player : listPlayers) {
            player.updatePlayerAfterSeason();
        }
    }

    public String getName() {
        return name;
    }

    /**
     * Replaces a null field with an empty list and returns the live list, so changes made through
     * it alter the roster.
     */
    public List<BasketballPlayer> getListPlayers() {
        if (listPlayers == null) listPlayers = new ArrayList<>();

        return listPlayers;
    }

    public int getWins() {
        return wins;
    }

    public int getLosses() {
        return losses;
    }

    public void setLogo(int logo) {
        this.logo = logo;
    }

    public int getLogo() {
        return logo;
    }

    public int getColor() {
        return color;
    }
}
