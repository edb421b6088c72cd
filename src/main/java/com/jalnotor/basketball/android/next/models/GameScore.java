/*
 * Final result of one game: the two team ids, their scores, a summary and a string-keyed stats map
 * per side. A new instance gets a random UUID, initFromGame fills it from a finished game, and the
 * lookups pick home or visitor by comparing a team id with homeTeamId. prepareForSave drops the
 * bulky stats and team objects and keeps the ids and scores.
 */
package com.jalnotor.basketball.android.next.models;

import android.annotation.SuppressLint;
import android.support.v4.util.ArrayMap;

import java.io.Serializable;
import java.util.UUID;

public class GameScore implements Serializable
{
    private static final long serialVersionUID = 624953550756197546L;

    public static final int GAME_TURN_HOME = 0;
    public static final int GAME_TURN_AWAY = 1;

    public String id;

    public int inningsCount;
    public int finalHomeTeamScore;
    public int finalVisitorTeamScore;
    public String homeTeamId;
    public String visitorTeamId;
    public BasketTeam homeTeam;
    public BasketTeam visitorTeam;
    public String summary;

    @SuppressLint("UseSparseArrays")
    public ArrayMap<String, GameStats> homeHitResults = new ArrayMap<>();
    @SuppressLint("UseSparseArrays")
    public ArrayMap<String, GameStats> visitorHitResults = new ArrayMap<>();

    public GameScore()
    {
        // Each instance gets a random UUID; copy overwrites it with the source's id.
        id = UUID.randomUUID().toString();
    }

    public void initFromGame(BasketballGame game)
    {
        // A null game leaves every field as it was. The team objects are not set here, and the
        // stats maps are whatever the game's getters return.
        if (game != null)
        {
            homeTeamId = game.getHomeTeam().getId();
            visitorTeamId = game.getVisitorTeam().getId();
            finalHomeTeamScore = game.homeTeamScore;
            finalVisitorTeamScore = game.visitorTeamScore;

            homeHitResults = game.getHomeTeamStats();
            visitorHitResults = game.getVisitorTeamStats();

            summary = "Completed";
        }
    }

    public void copy(GameScore gameScore)
    {
        // Takes the id, count, scores, summary and map references, but not the team ids or team
        // objects, which keep their own values.
        id = gameScore.id;
        inningsCount = gameScore.inningsCount;

        finalHomeTeamScore = gameScore.finalHomeTeamScore;
        finalVisitorTeamScore = gameScore.finalVisitorTeamScore;

        summary = gameScore.summary;

        homeHitResults = gameScore.homeHitResults;
        visitorHitResults = gameScore.visitorHitResults;
    }

    public int getTeamScore(String teamId)
    {
        // Any id other than the home id gets the visitor score: with home "A", asking for "C"
        // returns the visitor's score. homeTeamId must be set.
        return homeTeamId.equals(teamId) ? finalHomeTeamScore : finalVisitorTeamScore;
    }

    public ArrayMap<String, GameStats> getTeamHitResults(String teamId)
    {
        // teamId must not be null; an id that is not the home id selects the visitor side.
        return teamId.equals(homeTeamId) ? homeHitResults : visitorHitResults;
    }

    public ArrayMap<String, GameStats> getOtherTeamHitResults(String teamId)
    {
        return teamId.equals(homeTeamId) ? visitorHitResults : homeHitResults;
    }

    public int getWinnerScore()
    {
        // On a tie both getWinnerScore and getLoserScore return the same number, for example 80
        // for 80 to 80.
        return finalHomeTeamScore > finalVisitorTeamScore ? finalHomeTeamScore : finalVisitorTeamScore;
    }

    public int getLoserScore()
    {
        return finalHomeTeamScore > finalVisitorTeamScore ? finalVisitorTeamScore : finalHomeTeamScore;
    }

    public void prepareForSave()
    {
        // After this the stats getters return null, while the ids and scores remain readable.
        homeHitResults = null;
        visitorHitResults = null;
        homeTeam = null;
        visitorTeam = null;
    }

    public String getId()
    {
        return id;
    }

    public int getHomeTeamScore()
    {
        return finalHomeTeamScore;
    }

    public int getVisitorTeamScore()
    {
        return finalVisitorTeamScore;
    }

    public int getInningsCount()
    {
        return inningsCount;
    }

    public String getHomeTeamId()
    {
        return homeTeamId;
    }

    public String getVisitorTeamId()
    {
        return visitorTeamId;
    }
}
