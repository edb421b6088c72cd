/*
 * Runs one basketball league season: it holds the teams and their standings stats, builds each
 * day's schedule by pairing shuffled team ids, simulates games not yet played, and applies results
 * to rosters, standings, popularity and money. Game days are cached by id in a transient map,
 * ordered by the inherited listGamedaysIds (index equals day number) and persisted through
 * DataContainer. finishCurrentGameDay drives each day: it fills in missing scores, advances
 * currentDay, may add a trade offer, and moves from the league phase into a four-team playoff,
 * then a single-game finale. manageAwardsForPlayers hands out titles on fixed day multiples.
 */
package com.jalnotor.basketball.android.next.models;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.jalnotor.basketball.android.next.adapters.StandingsAdapter;
import com.jalnotor.basketball.android.next.game.persona.BasketballPersonaEngine;
import com.jalnotor.basketball.android.next.tools.Tuple;
import com.jalnotor.cyengine.BasketGameConsts;
import com.jalnotor.cyengine.GameConsts;
import com.jalnotor.cyengine.models.Season;
import com.jalnotor.cyengine.models.SportsPlayer;
import com.jalnotor.cyengine.models.SportsTeam;
import com.jalnotor.cyengine.models.SportsTeamStats;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;
import com.jalnotor.cyengine.tools.NumberExtension;
import com.jalnotor.cyengine.tools.RandomExtension;
import com.jalnotor.cyengine.tools.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class BasketballSeason extends Season {

    /**
     * Parallel to listTeamsStats: addNewTeam appends one stats entry per team, and lookups in both
     * lists are linear scans by id.
     */
    private List<BasketTeam> listTeams = new ArrayList<>();
    private List<BasketballTeamStats> listTeamsStats = new ArrayList<>();

    /**
     * Created lazily by getFreeAgentsTeam and replaced whenever generateNewFreeAgentsTeam runs.
     */
    private BasketTeam freeAgentsTeam;

    /**
     * Built from listTeams on the first getListTeamIds call and reused after that, so teams added
     * later appear only if this is null again.
     */
    private transient List<String> listTeamIds;
    /**
     * Transient, so it is not stored with the season; getGameDayById refills it from DataContainer
     * on demand, and the code null-checks it before each use.
     */
    private transient Map<String, BasketballGameDay> listGamedays = new HashMap<>();

    @Override
    public boolean isSeasonComplete() {
        // In league mode the season ends once currentDay passes 82 (for example day 83); in
        // playoffs it ends only when arePlayoffsFinished is set.
        return (currentDay > getDaysInSeason() && seasonType == SEASON_TYPE_LEAGUE)
                || (seasonType == SEASON_TYPE_PLAYOFFS && arePlayoffsFinished);
    }

    //----------------------------------------------
    // Method to override.
    //----------------------------------------------

    @Override
    public void addNewTeam(SportsTeam newTeam) {
        // The cast throws ClassCastException for any team that is not a BasketTeam.
        listTeams.add((BasketTeam) newTeam);
        // Each team gets a matching stats entry keyed by its id, which getTeamStatsById later
        // finds.
        BasketballTeamStats newTeamStats = new BasketballTeamStats(newTeam.getId());
        listTeamsStats.add(newTeamStats);
    }

    @Override
    public int getDaysInSeason() {
        // finishCurrentGameDay starts the playoffs once currentDay reaches this value.
        return 82;
    }

    @Override
    public void generateGameDayForDay(int day) {
        BasketballGameDay newGamedayScore = new BasketballGameDay();

        // Shuffle the team ids.
        List<String> listTeamsIds = getListTeamIds();
        // This shuffles the cached id list in place, so later getListTeamIds callers see the new
        // order.
        Collections.shuffle(listTeamsIds, new Random(System.currentTimeMillis()));

        // On day 1, if the first team was shuffled to the last slot, the list is shuffled once
        // more; the second shuffle can still leave it there.
        if (listTeamsIds.get(listTeamsIds.size() - 1).equals(listTeams.get(0).getId()) && currentDay == 1) {
            Collections.shuffle(listTeamsIds, new Random(System.currentTimeMillis()));
        }

        // Pair the teams two by two.
        for (int i = 0; i < listTeamsIds.size(); i++) {
            GameScore gameScore1 = new GameScore();
            GameScore gameScore2 = new GameScore();

            gameScore1.homeTeamId = listTeamsIds.get(i);
            gameScore2.homeTeamId = listTeamsIds.get(i);

            // Each iteration uses two ids, so the list must hold an even number of teams.
            i++;

            gameScore1.visitorTeamId = listTeamsIds.get(i);
            gameScore2.visitorTeamId = listTeamsIds.get(i);

            newGamedayScore.addGameScore(gameScore1);
        }

        // This stores the day and appends its id to listGamedaysIds, making it the next day by
        // index.
        addGameDay(newGamedayScore);
    }

    @Override
    public void saveGamedays() {
        // Only days already loaded into the cache are saved.
        if (listGamedays != null) {
            for (BasketballGameDay gameDay : listGamedays.values()) {
                DataContainer.INSTANCE.saveGameDay(gameDay);
            }
        }
    }

    //----------------------------------------------
    // Getters / Setters.
    //----------------------------------------------

    public BasketTeam getTeamById(final String id) {
        // Linear scan; returns null when no team has this id.
        for (BasketTeam team : listTeams) {
            if (team.getId().equals(id)) {
                return team;
            }
        }

        return null;
    }

    /**
     * Linear scan; returns null when no stats entry has this id.
     */
    public SportsTeamStats getTeamStatsById(final String id) {
        for (BasketballTeamStats teamStats : listTeamsStats) {
            if (teamStats.getTeamId().equals(id)) {
                return teamStats;
            }
        }

        return null;
    }


    /**
     * A flat list of every roster in listTeams order. The free agents team is not in listTeams, so
     * its players are not included.
     */
    public List<BasketballPlayer> getAllListPlayers() {
        List<BasketballPlayer> listPlayers = new ArrayList<>();

        for (BasketTeam team : listTeams) {
            listPlayers.addAll(team.getListPlayers());
        }

        return listPlayers;
    }

    /**
     * Sorts a copy by win percentage using NumberExtension.compareTo, so the field list keeps its
     * insertion order.
     */
    public List<BasketballTeamStats> getSortedListTeamStats() {
        List<BasketballTeamStats> listTeamsStats = new ArrayList<>(this.listTeamsStats);
        Collections.sort(listTeamsStats, new Comparator<BasketballTeamStats>() {
            @Override
            public int compare(BasketballTeamStats lhs, BasketballTeamStats rhs) {
                return NumberExtension.compareTo(lhs.getPercentage(), rhs.getPercentage());
            }
        });

        return listTeamsStats;
    }

    //----------------------------------------------
    // Upgrades.
    //----------------------------------------------

    public void upgradeTeamsAfterSeason(final String excludedId) {
        for (BasketTeam team : listTeams) {
            // Upgrade team's stats.
            team.upgradeTeamAfterSeason(true);

            // Remove the worst players from a team.
            if (!team.getId().equals(excludedId)) {
                // The team whose id equals excludedId keeps its roster; every other team drops its
                // worst players.
                team.removeWorstPlayersFromTeam();
            }

            // Reset all the temp team stats.
            for (BasketballTeamStats stats : listTeamsStats) {
                // Clears the season counters on every stats entry.
                stats.reinitStats();
            }
        }
    }

    //----------------------------------------------
    // Manage game days.
    //----------------------------------------------

    private void generateScoreForGameScore(GameScore currentGameScore, ArrayMap<String, BasketTeam> mapIdsAndTeams) {
        // If either id is missing from the map, nothing is simulated and the score stays as it
        // was.
        BasketTeam team1 = mapIdsAndTeams.get(currentGameScore.homeTeamId);
        BasketTeam team2 = mapIdsAndTeams.get(currentGameScore.visitorTeamId);

        if (team1 != null && team2 != null) {
            BasketballGame game = new BasketballGame(team1, team2);

            // Generate the game
            while (!game.isFinished()) {
                game.playNextAction();
            }

            // Update gamescore with the actual game score.
            currentGameScore.initFromGame(game);

            // Update team players with scores of the game.
            updateTeamsFromGame(game, "", 0);
        }
    }

    /**
     * Returns null when the current day has not been generated yet.
     */
    public GameScore getTodayTeamGameScore(final String id) {
        BasketballGameDay currentDay = getCurrentGameDay();
        return currentDay != null ? currentDay.getGameScoreByTeamId(id) : null;
    }

    public void updateTeamsFromGame(final BasketballGame game,
                                    final String playerTeamId,
                                    final int coachLevel) {

        // Only the two teams whose ids match the game's home and visitor teams are updated; every
        // other id in the loop is skipped.
        if (game == null) return;

        for (int j = 0; j < getListTeamIds().size(); j++) {
            String teamId = getListTeamIds().get(j);
            BasketTeam gameTeam = null;

            if (teamId.equals(game.getHomeTeam().getId())) {
                gameTeam = game.getHomeTeam();
            } else if (teamId.equals(game.getVisitorTeam().getId())) {
                gameTeam = game.getVisitorTeam();
            }

            if (gameTeam != null) {
                BasketTeam team = getTeamById(teamId);
                SportsTeamStats teamStats = getTeamStatsById(teamId);

                // The season team takes a fresh list holding the players from the game copy, so
                // the morale and position changes below act on these players.
                team.setListPlayers(new ArrayList<>(gameTeam.getListPlayers()));

                if (!playerTeamId.equals(teamId)) {
                    boolean teamStreakIsTooHigh = false;
                    // Rotation is forced only after day 12, when the record is outside 0.48 to
                    // 0.6. For example, 0.45 or 0.62 sets the flag, and 0.55 does not.
                    if (teamStats != null && currentDay > 12) {
                        if (teamStats.getPercentage() < 0.48 || teamStats.getPercentage() > 0.6) {
                            teamStreakIsTooHigh = true;
                        }
                    }
                    gameTeam.rotateLineup(teamStreakIsTooHigh);
                }

                // The stats update below needs hasWon, and so does the minor team step for the
                // player's team.
                boolean hasWon = game.getWinnerTeam().getId().equals(teamId);
                if (playerTeamId.equals(teamId)) {
                    // Only for the player's team: positions are reset, a coach level of 0 gives
                    // every player +5 morale, and the minor team is updated and saved.
                    team.resetToOriginalPositions();

                    // Add morale to players.
                    if (coachLevel == 0) {
                        for (BasketballPlayer p : team.getListPlayers()) {
                            p.addOrRemoveMorale(5);
                        }
                    }

                    // Generate and manage minor team player.
                    if (DataContainer.INSTANCE.getMinorTeam() != null) {
                        DataContainer.INSTANCE.getMinorTeam().handleMinorTeam(hasWon);
                        DataContainer.INSTANCE.saveMinorTeam();
                    }
                }

                // Store team stats and update team money.
                if (teamStats != null) {
                    // Stats are updated only when the team has a stats entry; the update also adds
                    // a money bonus.
                    updateTeamStatsAfterGame(game, team, teamStats, hasWon);
                }
            }
        }
    }

    private void updateTeamStatsAfterGame(final BasketballGame game, final BasketTeam gameTeam,
                                          final SportsTeamStats teamStats, boolean hasWon) {
        // The opponent must also have a stats entry, because its win percentage is read for the
        // popularity change.
        if (hasWon) {
            // Increase popularity.
            SportsTeamStats loserTeamStats = getTeamStatsById(game.getLoserTeam().getId());
            // The winner gains the loser's win percentage plus its own score divided by 10.
            gameTeam.addPopularity(loserTeamStats.getPercentage());
            gameTeam.addPopularity(game.getWinnerScore() / 10);

            // Set streak
            gameTeam.updateStreak(true);

            // Increase wins.
            if (seasonType == SEASON_TYPE_PLAYOFFS) {
                teamStats.setPlayoffsWins(teamStats.getPlayoffsWins() + 1);
            } else {
                teamStats.setWins(teamStats.getWins() + 1);
            }
        } else {
            // Decrease popularity depending on the winner's percentage.
            SportsTeamStats winnerTeamStats = getTeamStatsById(game.getWinnerTeam().getId());
            // The loser loses half of what the winner lacks from a perfect record: a winner at 0.7
            // gives -(1-0.7)/2 = -0.15. The loser's own score divided by 10 is then added back.
            gameTeam.addPopularity(-(1.0 - winnerTeamStats.getPercentage()) / 2.0);
            gameTeam.addPopularity(game.getLoserScore() / 10);

            // Set streak
            gameTeam.updateStreak(false);

            // Increase loses.
            if (seasonType == SEASON_TYPE_PLAYOFFS) {
                teamStats.setPlayoffsLoses(teamStats.getPlayoffsLoses() + 1);
            } else {
                teamStats.setLoses(teamStats.getLoses() + 1);
            }
        }

        // The streak just updated on the team is copied into the stats entry so the standings show
        // it.
        teamStats.setStreak(gameTeam.getStreak());

        // Get some money ?
        double moneyGet = getMoneyGetAfterGame(game, hasWon);
        gameTeam.addMoneyBonus(moneyGet);
    }

    /**
     * For a win with 100 points: 100*0.6/20 = 3.0, plus 2 = 5.0, times 0.8 = 4.0. For a loss with
     * 90 points: 90*0.3/20 = 1.35, plus 1 = 2.35, times 0.8 = 1.88.
     */
    public double getMoneyGetAfterGame(final BasketballGame game, boolean hasWon) {
        double moneyGet = 0.0;

        if (hasWon) {
            moneyGet += ((double) game.getWinnerScore()) * 0.6 / 20;
            moneyGet += 2.0; // Bonus if you win.
        } else {
            moneyGet += ((double) game.getLoserScore()) * 0.3 / 20;
            moneyGet += 1.0;
        }

        moneyGet *= 0.8;

        return moneyGet;
    }

    public void updateGameScoreForTeamAndDay(final GameScore newGameScore) {
        // The current game day must exist; only the first score with the same home and visitor ids
        // is overwritten.
        BasketballGameDay day = getCurrentGameDay();

        for (GameScore gameScore : day.getListGameScores()) {
            if (gameScore != null
                    && gameScore.homeTeamId.equals(newGameScore.getHomeTeamId())
                    && gameScore.visitorTeamId.equals(newGameScore.getVisitorTeamId())) {
                gameScore.copy(newGameScore);
                break;
            }
        }
    }

    //----------------------------------------------
    // Manage GameDays.
    //----------------------------------------------

    private void addGameDay(final BasketballGameDay gameDay) {
        if (listGamedays == null) {
            listGamedays = new HashMap<>();
        }
        listGamedays.put(gameDay.id, gameDay);
        // The position in listGamedaysIds is the day number that getGameDay uses, so days must be
        // added in play order.
        listGamedaysIds.add(gameDay.id);
        // Each new day is saved right away, so it can be reloaded by id after the cache is lost.
        DataContainer.INSTANCE.saveGameDay(gameDay);
    }

    /**
     * Synchronized so that two callers cannot simulate games or advance currentDay for the same
     * day at once.
     */
    public synchronized void finishCurrentGameDay(final Context context, final String playerTeamId) {
        // Finish every gamescores, to be 100% sure.
        ArrayMap<String, BasketTeam> mapIdsAndTeams = new ArrayMap<>();
        for (BasketTeam team : listTeams) {
            mapIdsAndTeams.put(team.getId(), team);
        }

        List<GameScore> listGameScores = getCurrentGameDay().getListGameScores();
        for (GameScore gameScore : listGameScores) {
            // A score with no summary and 0-0 counts as unplayed and is simulated here, so no game
            // of the day is left without a result.
            if (Strings.isNullOrEmpty(gameScore.summary)
                    && gameScore.finalHomeTeamScore == 0
                    && gameScore.finalVisitorTeamScore == 0) {
                generateScoreForGameScore(gameScore, mapIdsAndTeams);
            }
        }
        Log.d("BS", "Gamescores are safe");

        // The day advances after every score is set. The checks below read the new day value.
        currentDay += 1;
        hasToFinishDay = false;
        if (seasonType == SEASON_TYPE_PLAYOFFS) {
            playoffsDay += 1;
        }

        // While trades are open, another team makes an offer every ten days.
        if (areTradesOpen() && currentDay % 10 == 0) {
            addTradeOffer(playerTeamId);
        }

        if (seasonType == SEASON_TYPE_LEAGUE) {
            // Reaching day 82 switches the season to playoffs and schedules the first two
            // semifinal days.
            if (currentDay >= getDaysInSeason()) {
                startPlayoffs();
            }
        } else if (seasonType == SEASON_TYPE_PLAYOFFS) {
            if (currentPlayoffsStep == 2) {
                Log.d("BS", "Finishing playoffs");
                // Playoff wins were reset before the finale, so its one game leaves the first
                // finalist with 1 win if it won and 0 if it lost.
                int team1Wins = getTeamStatsById(listPlayoffsFinaleTeamIds.get(0)).getPlayoffsWins();
                if (team1Wins == 1) {
                    playoffsChampionTeamId = listPlayoffsFinaleTeamIds.get(0);
                } else {
                    playoffsChampionTeamId = listPlayoffsFinaleTeamIds.get(1);
                }

                arePlayoffsFinished = true;
            } else {
                // In the semifinal step, a third game day or the finale may be scheduled depending
                // on the series results.
                checkIfPlayoffsDayIsNeeded();
            }
        }
    }

    /**
     * Another team offers its player for trade for one of the player team, adding money when the
     * requested player is worth more. Only teams that TradeActivity lets give their player for the
     * requested one make offers: an all-star only for an all-star, a level-0 player with potential
     * 4 or more only for a player of level 2 or above. With no such team, no offer is made.
     */
    private void addTradeOffer(final String playerTeamId) {
        // The player's team must exist, because its trade candidate is read without a null check.
        BasketTeam playerTeam = getTeamById(playerTeamId);
        BasketballPlayer requestedPlayer = playerTeam.getBatterForTrade();
        List<BasketTeam> otherTeams = new ArrayList<>();
        for (BasketTeam team : listTeams) {
            BasketballPlayer player = team.getBatterForTrade();
            if (team != playerTeam && !(player.getPlayerLevel() == 3 && requestedPlayer.getPlayerLevel() < 3)
                    && !(player.getPlayerLevel() == 0 && player.getPotential() >= 4 && requestedPlayer.getPlayerLevel() < 2)) {
                otherTeams.add(team);
            }
        }
        if (otherTeams.isEmpty()) {
            return;
        }
        BasketTeam offerTeam = RandomExtension.getRandomElementOfList(otherTeams);

        BasketballPlayer offerPlayer = offerTeam.getBatterForTrade();
        // A requested player priced 120 against an offered one priced 100 adds 20; if the offered
        // player costs more, the money is 0.
        int offeredMoney = Math.max(0, requestedPlayer.getPlayerPrice() - offerPlayer.getPlayerPrice());

        List<TradeOffer> listOffers = DataContainer.INSTANCE.getListTradeOffers();
        // The offer is appended to the stored list, and the whole list is saved back.
        listOffers.add(new TradeOffer(offerTeam.getId(), offerPlayer.getId(), offeredMoney, requestedPlayer.getId()));
        DataContainer.INSTANCE.saveTradeOffers(listOffers);
    }

    /**
     * Returns null when currentDay is past the last generated day.
     */
    public BasketballGameDay getCurrentGameDay() {
        return getGameDay(currentDay);
    }

    @Nullable
    public BasketballGameDay getLastGameDay() {
        // Day 0 has no previous day, so null is returned.
        return currentDay == 0 ? null : getGameDay(currentDay - 1);
    }

    public BasketballGameDay getGameDay(final int day) {
        BasketballGameDay gameDay;
        // Only the upper bound is checked; a day at or past the number of stored days gives null.
        if (day >= listGamedaysIds.size()) {
            gameDay = null;
        } else {
            String id = listGamedaysIds.get(day);
            gameDay = getGameDayById(id);
        }

        return gameDay;
    }

    public BasketballGameDay getGameDayById(final String id) {
        if (listGamedays == null) {
            listGamedays = new HashMap<>();
        }

        // A cache miss loads the day from DataContainer and caches whatever is returned.
        BasketballGameDay gameDay = listGamedays.get(id);
        if (gameDay == null) {
            gameDay = (BasketballGameDay) DataContainer.INSTANCE.getGameDay(id);
            listGamedays.put(id, gameDay);
        }

        return gameDay;
    }

    /**
     * Clears the cache, deletes each stored day, then empties the order list, so getGameDay
     * returns null for every day.
     */
    public void deleteAllGameDays() {
        if (listGamedays != null) {
            listGamedays.clear();
        }
        for (String id : listGamedaysIds) {
            DataContainer.INSTANCE.deleteGameDay(id);
        }

        listGamedaysIds.clear();
    }

    //----------------------------------------------
    // Manage Playoffs.
    //----------------------------------------------

    private void startPlayoffs() {
        Log.d("BS", "Starting the Playoffs");

        // Getting the first 2 of each conference.
        StandingsAdapter adapter = new StandingsAdapter(listTeams, listTeamsStats);

        // Positions 0 and 1, then 10 and 11, of the adapter's order are taken as the top two of
        // each conference; the adapter must hold at least 12 teams.
        SportsTeam team1Conf1 = adapter.getItem(0);
        SportsTeam team2Conf1 = adapter.getItem(1);
        SportsTeam team1Conf2 = adapter.getItem(10);
        SportsTeam team2Conf2 = adapter.getItem(11);

        // The playoff state is reset so that finishCurrentGameDay and isSeasonComplete follow the
        // playoff path from here on.
        seasonType = SEASON_TYPE_PLAYOFFS;
        arePlayoffsFinished = false;
        currentPlayoffsStep = 1;
        playoffsDay = 1;
        playoffsChampionTeamId = null;

        // Update the ArrayList.
        listPlayoffsTeamIds.clear();
        // The order is conference 1 first, conference 1 second, conference 2 first, conference 2
        // second; later code relies on these indexes.
        listPlayoffsTeamIds.add(team1Conf1.getId());
        listPlayoffsTeamIds.add(team2Conf1.getId());
        listPlayoffsTeamIds.add(team1Conf2.getId());
        listPlayoffsTeamIds.add(team2Conf2.getId());

        generateGameDaysForPlayoffs();
    }

    private void generateGameDaysForPlayoffs() {
        if (playoffsDay == 1) {
            Log.d("BS", "playoffsDay=1");
            if (currentPlayoffsStep == 1) {
                // Two identical days are scheduled: index 0 hosts index 3, and index 1 hosts index
                // 2. This makes each semifinal at least two games.
                for (int i = 0; i < 2; i++) {
                    BasketballGameDay gameDay = new BasketballGameDay();

                    GameScore gameScore1 = new GameScore();
                    gameScore1.homeTeamId = listPlayoffsTeamIds.get(0);
                    gameScore1.visitorTeamId = listPlayoffsTeamIds.get(3);
                    gameDay.addGameScore(gameScore1);

                    GameScore gameScore2 = new GameScore();
                    gameScore2.homeTeamId = listPlayoffsTeamIds.get(1);
                    gameScore2.visitorTeamId = listPlayoffsTeamIds.get(2);
                    gameDay.addGameScore(gameScore2);

                    addGameDay(gameDay);
                }
            }
        } else {
            checkIfPlayoffsDayIsNeeded();
        }
    }

    private void checkIfPlayoffsDayIsNeeded() {
        Log.d("BS", "checkIfPlayoffsDayIsNeeded");
        if (currentPlayoffsStep == 1) {
            // Series are checked only after the two opening days.
            if (playoffsDay > 2) {
                Log.d("BS", "Playoffs day 3");
                int team1Wins = getTeamStatsById(listPlayoffsTeamIds.get(0)).getPlayoffsWins();
                int team2Wins = getTeamStatsById(listPlayoffsTeamIds.get(3)).getPlayoffsWins();

                BasketballGameDay gameDay = new BasketballGameDay();
                boolean needAnotherGameDay = false;

                // A series tied 1-1 needs a third game. For example, 2-0 in one series and 1-1 in
                // the other adds a day holding only the tied pair.
                if (team1Wins == 1 && team2Wins == 1) {
                    needAnotherGameDay = true;
                    GameScore gameScore1 = new GameScore();
                    gameScore1.homeTeamId = listPlayoffsTeamIds.get(0);
                    gameScore1.visitorTeamId = listPlayoffsTeamIds.get(3);
                    gameDay.addGameScore(gameScore1);
                }

                int team3Wins = getTeamStatsById(listPlayoffsTeamIds.get(1)).getPlayoffsWins();
                int team4Wins = getTeamStatsById(listPlayoffsTeamIds.get(2)).getPlayoffsWins();

                if (team3Wins == 1 && team4Wins == 1) {
                    needAnotherGameDay = true;
                    GameScore gameScore2 = new GameScore();
                    gameScore2.homeTeamId = listPlayoffsTeamIds.get(1);
                    gameScore2.visitorTeamId = listPlayoffsTeamIds.get(2);
                    gameDay.addGameScore(gameScore2);
                }

                // After a third game no series is tied, so the next check falls through to the
                // finale.
                if (needAnotherGameDay) {
                    Log.d("BS", "Game 3");
                    addGameDay(gameDay);
                } else {
                    Log.d("BS", "Finale game");
                    // Set up the finale.
                    currentPlayoffsStep = 2;
                    // The team with more playoff wins in each series goes to the finale.
                    if (team1Wins > team2Wins) {
                        listPlayoffsFinaleTeamIds.add(listPlayoffsTeamIds.get(0));
                    } else {
                        listPlayoffsFinaleTeamIds.add(listPlayoffsTeamIds.get(3));
                    }

                    if (team3Wins > team4Wins) {
                        listPlayoffsFinaleTeamIds.add(listPlayoffsTeamIds.get(1));
                    } else {
                        listPlayoffsFinaleTeamIds.add(listPlayoffsTeamIds.get(2));
                    }

                    // Reinit stats.
                    getTeamStatsById(listPlayoffsTeamIds.get(0)).reinitPlayoffsStats();
                    getTeamStatsById(listPlayoffsTeamIds.get(1)).reinitPlayoffsStats();
                    getTeamStatsById(listPlayoffsTeamIds.get(2)).reinitPlayoffsStats();
                    getTeamStatsById(listPlayoffsTeamIds.get(3)).reinitPlayoffsStats();

                    // Playoff wins were reset just above, so after the single finale game the
                    // winner holds exactly one win, which finishCurrentGameDay checks to pick the
                    // champion.
                    generatePlayoffsFinale();
                }
            }
        }
    }

    private void generatePlayoffsFinale() {
        BasketballGameDay gameDay = new BasketballGameDay();

        GameScore gameScore = new GameScore();
        // The first finalist, from the 0-versus-3 series, hosts the finale.
        gameScore.homeTeamId = listPlayoffsFinaleTeamIds.get(0);
        gameScore.visitorTeamId = listPlayoffsFinaleTeamIds.get(1);
        gameDay.addGameScore(gameScore);

        addGameDay(gameDay);
    }

    //----------------------------------------------
    // Manage awards for players.
    //----------------------------------------------

    public void manageAwardsForPlayers(final Context context) {
        // Vote for player of the week.
        if (seasonType == SEASON_TYPE_LEAGUE) {
            // Awards run only in the league phase. The weekly vote runs every 4th day, for example
            // 4 and 8; day 16 also triggers the monthly vote below.
            if ((currentDay > 0) && (currentDay % 4 == 0)) {
                voteForPlayersOfWeek(context);
            }

            // Vote for player of the month.
            if (currentDay > 0 && currentDay % 16 == 0) {
                voteForPlayersOfMonth(context);
            }

            // Vote for all-star/NBA teams.
            if (currentDay == GameConsts.ALL_STAR_DAY) {
                voteForAllStarPlayers(context);
            }

            // Vote for MVP.
            if (currentDay == GameConsts.MVP_ELECTION_DAY) {
                voteForMvpPlayers(context);
            }
        }
    }

    private void voteForPlayersOfWeek(final Context context) {
        // Vote every week.
        Tuple<BasketTeam, BasketballPlayer> playerOfTheWeek = SeasonStatsEngine.getPlayerOfTheWeek(this);
        // The pick depends on each player's last game score, which is logged here.
        Log.d("BS", "Player of the week GS: " + playerOfTheWeek.second.getLastGameScore());
        playerOfTheWeek.second.addTitle(BasketballPlayer.Companion.getTITLE_PLAYER_WEEK());
        BasketballPersonaEngine engine = (BasketballPersonaEngine) DataContainer.INSTANCE.getPersonaEngine(context);
        engine.addPlayersOfTheWeekMessage(context, playerOfTheWeek);

        // Reset lastestScore.
        for (BasketTeam team : listTeams) {
            for (BasketballPlayer player : team.getListPlayers()) {
                player.setLastGameScore(0);
            }
        }
    }

    private void voteForPlayersOfMonth(final Context context) {
        // Vote every month.
        Tuple<BasketTeam, BasketballPlayer> playerOfMonth = SeasonStatsEngine.getPlayerOfMonth(this);
        playerOfMonth.second.addTitle(BasketballPlayer.Companion.getTITLE_PLAYER_MONTH());
        BasketballPersonaEngine engine = (BasketballPersonaEngine) DataContainer.INSTANCE.getPersonaEngine(context);
        engine.addPlayersOfTheMonthMessage(context, playerOfMonth);
    }

    private void voteForMvpPlayers(final Context context) {
        // Season stats are recalculated first, so that the MVP and candidate queries read current
        // values.
        SeasonStatsEngine.calculateEverything(this);

        Tuple<BasketTeam, BasketballPlayer> mvpPlayer = SeasonStatsEngine.getMvp(this);
        List<BasketballPlayer> candidates = SeasonStatsEngine.getMvpCandidates(this);
        for (BasketballPlayer player : candidates) {
            player.addTitle(BasketballPlayer.Companion.getTITLE_PLAYER_MVP_CANDIDATE());
        }
        // The MVP gets the MVP title in addition to any candidate title from the loop.
        mvpPlayer.second.addTitle(BasketballPlayer.Companion.getTITLE_PLAYER_MVP());
        BasketballPersonaEngine engine = (BasketballPersonaEngine) DataContainer.INSTANCE.getPersonaEngine(context);
        engine.addMvpMessage(context, mvpPlayer);
    }

    private void voteForAllStarPlayers(final Context context) {
        // Every team gets the upgrade with false, while upgradeTeamsAfterSeason passes true.
        for (BasketTeam team : listTeams) {
            team.upgradeTeamAfterSeason(false);
        }
    }

    //----------------------------------------------
    // Manage custom team stats.
    //----------------------------------------------

    public void relaxTeam(String teamId) {
        // An unknown id changes nothing; otherwise every player gets the energy rest bonus.
        BasketTeam team = getTeamById(teamId);

        if (team != null) {
            for (SportsPlayer player : team.getListPlayers()) {
                player.addOrRemoveEnergy(BasketGameConsts.ENERGY_REST_BONUS);
            }
        }
    }

    public void improveTeamMorale(String teamId, int quantity) {
        // An unknown id changes nothing; otherwise every player's morale changes by quantity.
        BasketTeam team = getTeamById(teamId);

        if (team != null) {
            for (SportsPlayer player : team.getListPlayers()) {
                player.addOrRemoveMorale(quantity);
            }
        }
    }

    //----------------------------------------------
    // Getters / Setters.
    //----------------------------------------------

    public List<BasketTeam> getListTeams() {
        // Returns the live list, so callers' changes act on the season itself.
        return listTeams;
    }

    public List<BasketballTeamStats> getListTeamsStats() {
        return listTeamsStats;
    }

    //----------------------------------------------
    // Free Agents Team zone.
    //----------------------------------------------

    public BasketTeam getFreeAgentsTeam(final Context context) {
        // The team is generated on first access and then reused.
        if (freeAgentsTeam == null) {
            generateNewFreeAgentsTeam(context);
        }

        return freeAgentsTeam;
    }

    /**
     * Each call replaces any existing free agents team with a newly generated roster.
     */
    public void generateNewFreeAgentsTeam(final Context context) {
        freeAgentsTeam = new BasketTeam();
        freeAgentsTeam.setName(SportsTeam.FREE_AGENTS_NAME);
        freeAgentsTeam.setCity(SportsTeam.FREE_AGENTS_NAME);
        freeAgentsTeam.setColor("#b0120a");

        freeAgentsTeam.generateTeam(context);
    }

    //----------------------------------------------
    // Getters / Setters.
    //----------------------------------------------

    public List<String> getListTeamIds() {
        // Built from the current listTeams and then cached; see listTeamIds.
        if (listTeamIds == null) {
            listTeamIds = new ArrayList<>();

            for (BasketTeam team : listTeams) {
                listTeamIds.add(team.getId());
            }
        }
        return listTeamIds;
    }

}
