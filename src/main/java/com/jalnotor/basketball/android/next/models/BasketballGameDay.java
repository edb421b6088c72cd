/*
 * Game day that holds the day's game scores. prepareForSave passes the call to each score, and the
 * lookups scan the list linearly, returning the first match or null.
 */
package com.jalnotor.basketball.android.next.models;

import com.jalnotor.cyengine.models.GameDay;

import java.util.ArrayList;
import java.util.List;

public class BasketballGameDay extends GameDay {

    private List<GameScore> listGameScores = new ArrayList<>();

    //region =============================== OVERRIDE

    @Override
    public void prepareForSave() {
        for (GameScore gameScore : listGameScores) {
            gameScore.prepareForSave();
        }
    }
    //endregion

    //region =============================== GETTER/SETTER

    public List<GameScore> getListGameScores() {
        return listGameScores;
    }

    public void addGameScore(GameScore gameScore) {
        listGameScores.add(gameScore);
    }

    public GameScore getGameScoreByTeamId(String teamId) {
        for (GameScore gameScore : getListGameScores()) {
            // Matches a team as home or visitor; if a team appears in several scores, only the
            // first one is returned.
            if (gameScore.homeTeamId.equals(teamId) || gameScore.visitorTeamId.equals(teamId)) {
                return gameScore;
            }
        }

        return null;
    }

    public GameScore getGameScoreById(String gamescoreId) {
        for (GameScore gameScore: getListGameScores()) {
            // Exact, case-sensitive id comparison, unlike the player lookups in BasketTeam.
            if (gameScore.getId().equals(gamescoreId)) {
                return gameScore;
            }
        }

        return null;
    }
    //endregion
}
