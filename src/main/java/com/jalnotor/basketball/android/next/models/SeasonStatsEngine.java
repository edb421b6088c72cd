/*
 * Picks season leaders by scanning every player of every team in a BasketballSeason.
 * calculateEverything is the only way to build an instance: it runs one pass that fills five
 * leader tuples, for points, rebounds and assists per game and for free-throw and three-point
 * percentage, which the getters then expose. The static helpers make their own passes for filtered
 * lists, player of the week, player of the month, the MVP and the MVP candidates. Each tuple pairs
 * a team with its player, and comparisons are strict, so on a tie the player seen first keeps the
 * spot.
 */
package com.jalnotor.basketball.android.next.models;

import com.jalnotor.basketball.android.next.tools.Tuple;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SeasonStatsEngine {

    /**
     * A null team part means no leader has been set yet, so in a season without players these
     * tuples come back unfilled.
     */
    private Tuple<BasketTeam, BasketballPlayer> bestBatterPts = new Tuple<>();
    private Tuple<BasketTeam, BasketballPlayer> bestBatterReb = new Tuple<>();
    private Tuple<BasketTeam, BasketballPlayer> bestBatterAst = new Tuple<>();
    private Tuple<BasketTeam, BasketballPlayer> bestBatterFt = new Tuple<>();
    private Tuple<BasketTeam, BasketballPlayer> bestBatter3Pts = new Tuple<>();

    private SeasonStatsEngine() {
    }

    /**
     * Constructs, fills and returns the engine; the private constructor means every instance is
     * computed before anyone reads it.
     */
    public static SeasonStatsEngine calculateEverything(BasketballSeason season) {
        SeasonStatsEngine statsEngine = new SeasonStatsEngine();
        statsEngine.calculateStats(season);
        return statsEngine;
    }

    /**
     * Testing first == null before reading second works because setPlayerTupleAsBest always sets
     * the team and the player together.
     */
    private void calculateStats(BasketballSeason season) {
        for (BasketTeam team : season.getListTeams()) {
            for (BasketballPlayer player : team.getListPlayers()) {
                if (bestBatterPts.first == null || bestBatterPts.second.getSeasonPtsPerGame() < player.getSeasonPtsPerGame()) {
                    setPlayerTupleAsBest(bestBatterPts, team, player);
                }
                if (bestBatterReb.first == null || bestBatterReb.second.getSeasonReboundsPerGame() < player.getSeasonReboundsPerGame()) {
                    setPlayerTupleAsBest(bestBatterReb, team, player);
                }
                if (bestBatterAst.first == null || bestBatterAst.second.getSeasonAssistsPerGame() < player.getSeasonAssistsPerGame()) {
                    setPlayerTupleAsBest(bestBatterAst, team, player);
                }
                if (bestBatterFt.first == null || bestBatterFt.second.getSeasonFreeThrowsPct() < player.getSeasonFreeThrowsPct()) {
                    setPlayerTupleAsBest(bestBatterFt, team, player);
                }
                if (bestBatter3Pts.first == null || bestBatter3Pts.second.getSeason3FGPercentage() < player.getSeason3FGPercentage()) {
                    setPlayerTupleAsBest(bestBatter3Pts, team, player);
                }
            }
        }
    }

    /**
     * Mutates the passed tuple in place, so the field it came from is updated.
     */
    private void setPlayerTupleAsBest(Tuple<BasketTeam, BasketballPlayer> bestPitcherTuple,
                                      BasketTeam team, BasketballPlayer player) {
        bestPitcherTuple.first = team;
        bestPitcherTuple.second = player;

    }

    public Tuple<BasketTeam, BasketballPlayer> getBestBatterPts() {
        return bestBatterPts;
    }

    public Tuple<BasketTeam, BasketballPlayer> getBestBatterReb() {
        return bestBatterReb;
    }

    public Tuple<BasketTeam, BasketballPlayer> getBestBatterAst() {
        return bestBatterAst;
    }

    public Tuple<BasketTeam, BasketballPlayer> getBestBatterFt() {
        return bestBatterFt;
    }

    public Tuple<BasketTeam, BasketballPlayer> getBestBatter3Pts() {
        return bestBatter3Pts;
    }

    /**
     * A playerLevel of -1 matches every level and a null searchQuery matches every name; otherwise
     * the name must contain searchQuery exactly, case included. Results follow team order, then
     * each team's roster order.
     */
    public static List<BasketballPlayer> getFilteredListPlayers(BasketballSeason season,
                                                                int playerLevel, String searchQuery) {
        List<BasketballPlayer> listPlayers = new ArrayList<>();
        for (BasketTeam team : season.getListTeams()) {
            for (BasketballPlayer player : team.getListPlayers()) {
                if ((playerLevel == -1 || player.getPlayerLevel() == playerLevel) &&
                        ((searchQuery == null) || player.getName().contains(searchQuery))) {
                    listPlayers.add(player);
                }
            }
        }
        return listPlayers;
    }

    /**
     * The highest last-game score wins; the tuple is left unfilled when no team has players.
     */
    public static Tuple<BasketTeam, BasketballPlayer> getPlayerOfTheWeek(BasketballSeason season) {
        Tuple<BasketTeam, BasketballPlayer> playerWeek = new Tuple<>();

        for (BasketTeam team : season.getListTeams()) {
            for (BasketballPlayer player : team.getListPlayers()) {
                if (playerWeek.first == null || playerWeek.second.getLastGameScore() < player.getLastGameScore()) {
                    playerWeek.first = team;
                    playerWeek.second = player;
                }
            }
        }
        return playerWeek;
    }

    /**
     * Uses the same scan as getPlayerOfTheWeek but ranks players by season efficiency.
     */
    public static Tuple<BasketTeam, BasketballPlayer> getPlayerOfMonth(BasketballSeason season) {
        Tuple<BasketTeam, BasketballPlayer> electedPlayerTuple = new Tuple<>();

        for (BasketTeam team : season.getListTeams()) {
            for (BasketballPlayer player : team.getListPlayers()) {
                if (electedPlayerTuple.first == null || electedPlayerTuple.second.getSeasonEfficiency() < player.getSeasonEfficiency()) {
                    electedPlayerTuple.first = team;
                    electedPlayerTuple.second = player;
                }
            }
        }
        return electedPlayerTuple;
    }

    /**
     * If no player has more than 40 games, the tuple is returned unfilled.
     */
    public static Tuple<BasketTeam, BasketballPlayer> getMvp(BasketballSeason season) {
        Tuple<BasketTeam, BasketballPlayer> electedPlayerTuple = new Tuple<>();

        for (BasketTeam team : season.getListTeams()) {
            for (BasketballPlayer player : team.getListPlayers()) {

                // Every pick, the first included, must have more than 40 games played; a
                // challenger also needs a strictly higher efficiency to replace the current pick.
                if (player.getSeasonGamesPlayed() > 40 && (electedPlayerTuple.first == null ||
                        electedPlayerTuple.second.getSeasonEfficiency() < player.getSeasonEfficiency())) {
                    electedPlayerTuple.first = team;
                    electedPlayerTuple.second = player;
                }

            }
        }
        return electedPlayerTuple;
    }

    /**
     * Sorts the list from getAllListPlayers in place with the efficiency comparator and returns a
     * subList view of its first three entries, in the comparator's order; with fewer than three
     * players, subList throws IndexOutOfBoundsException.
     */
    public static List<BasketballPlayer> getMvpCandidates(BasketballSeason season) {
        List<BasketballPlayer> listAllPlayers = season.getAllListPlayers();
        Collections.sort(listAllPlayers, BasketballPlayer.Companion.getEFFICIENCY_COMPARATOR());
        List<BasketballPlayer> listMvpCandidates = listAllPlayers.subList(0, 3);
        return listMvpCandidates;
    }
}
