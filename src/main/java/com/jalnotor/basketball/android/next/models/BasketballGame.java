/*
 * Simulates a basketball game between two teams one action at a time. Each playNextAction call
 * picks a shooter and a defender from the same list slot of the attacking and defending teams,
 * then rolls for a steal, a foul or a shot. It updates season counters on the players and per-game
 * GameStats kept in two maps keyed by player id, and returns a text log of the action. Possession
 * changes through startNextTurn, which flips the turn, draws a new ball owner and advances the
 * clock through addSecondsPlayed; that method handles quarter ends, substitutions, extra periods
 * on a tie and, when an untied game reaches quarter 5, closingGame. The static leader helpers read
 * the stat maps, and the timeout methods track each team's remaining timeouts apart from the
 * simulation.
 */
package com.jalnotor.basketball.android.next.models;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;

import com.jalnotor.basketball.android.next.game.BasketballGameHelper;
import com.jalnotor.basketball.android.next.tools.Tuple;
import com.jalnotor.cyengine.BasketGameConsts;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;
import com.jalnotor.cyengine.tools.RandomExtension;

import java.util.Collections;

public class BasketballGame {

    public enum GameTurn { homeTeamTurn, visitorTeamTurn };

    public static final int STARTERS_COUNT = 5;
    public static final int ACTION_DURATION = 5;
    /**
     * Eleven seconds (5 + 6) that startNextTurn charges on each change of possession. This comes
     * on top of the 5 seconds already charged by the action, so an ordinary possession costs 16
     * seconds.
     */
    public static final int NEXT_TURN_DURATION = ACTION_DURATION + 6;

    private BasketTeam homeTeam;
    private BasketTeam visitorTeam;
    /**
     * Shots and free throws change the scores directly, and every winner and loser getter compares
     * these two fields.
     */
    public int homeTeamScore = 0;
    public int visitorTeamScore = 0;
    /**
     * Only closingGame sets this; after that, playNextAction returns an empty log.
     */
    private boolean isFinished = false;

    @Nullable public GameTurn startTurn;
    public GameTurn currentTurn;
    /**
     * Slot in the offense and defense player lists that the next action reads. It is drawn at
     * random on each turn change, kept through a steal, and set to 4 after an offensive rebound.
     */
    private int currentBallOwnerIndex = RandomExtension.nextInt(0, STARTERS_COUNT);
    /**
     * Cleared on each turn change and on each offensive rebound, so an assist can only come from
     * the draw made for the current made shot.
     */
    @Nullable private BasketballPlayer assistingPlayer = null;
    /**
     * Runs 1 to 4 in regulation. A value of -1 marks a tied game waiting for an extra period, and
     * 5 means the game has ended.
     */
    private int currentQuarter = 1;
    /**
     * Seconds elapsed in the current quarter. It is reset to 0 at each quarter change, so any
     * seconds past the quarter length are dropped.
     */
    private int secondsPlayed = 0;
    private int remainingHomeTimeouts;
    private int remainingVisitorTimeouts;
    public boolean isInTimeout = false;
    /**
     * onTimeoutCalled resets this to the full duration whenever it grants a timeout.
     */
    public long remainingTimeInTimeout = BasketGameConsts.TIMEOUTS_DURATION;
    /**
     * Per-game stats keyed by player id, filled lazily by getGameStats. A player who has had no
     * event yet has no entry.
     */
    private ArrayMap<String, GameStats> homeTeamStats = new ArrayMap<>();
    private ArrayMap<String, GameStats> visitorTeamStats = new ArrayMap<>();

    public long startTimestamp = System.currentTimeMillis();
    /**
     * startNextTurn refreshes this at the end of each change of possession.
     */
    public long currentTurnStartTime = System.currentTimeMillis();

    /**
     * The teams are stored as given, and the home team always has the first possession. Nearly
     * every method dereferences both teams, so both must be set before simulating.
     */
    public BasketballGame(@Nullable BasketTeam homeTeam, @Nullable BasketTeam visitorTeam) {
        this.homeTeam = homeTeam;
        this.visitorTeam = visitorTeam;

        startTurn = GameTurn.homeTeamTurn;
        currentTurn = startTurn;
        remainingHomeTimeouts = BasketGameConsts.TIMEOUTS_START_NUMBER;
        remainingVisitorTimeouts = BasketGameConsts.TIMEOUTS_START_NUMBER;
    }

    /*
     * Game simulation
     */

    public String playNextAction() {

        String log;

        // Once closingGame has run, the game plays no more actions and only returns an empty log.
        if (isFinished) {
            log = "";
        } else {
            log = "";
            // The ball owner's slot, drawn by startNextTurn or set by a steal or an offensive
            // rebound, picks both the shooter and the defender, so both teams' player lists need at
            // least as many entries as the home team has starters.
            BasketballPlayer shooter = getShooter();
            BasketballPlayer defender = getDefender();
            // The action's 5 seconds are charged before anything is rolled. A quarter change and
            // its substitutions can therefore happen after the shooter and defender are chosen but
            // before the action is played.
            addSecondsPlayed(ACTION_DURATION);

            // 15% of actions start as a steal attempt. A foul can only follow a failed steal, so a
            // foul needs both rolls.
            if (Math.random() < .15) {
                // Saved because startNextTurn draws a new ball owner. Restoring it gives the ball
                // to the stealing defender's slot, which is the same index in the team that now
                // attacks.
                int stealerIndex = currentBallOwnerIndex;
                defender.setSeasonStealsAttempts(defender.getSeasonStealsAttempts() + 1);
                boolean steal = BasketballGameHelper.tryToSteal(shooter, defender, getCurrentDefenseTeam());

                if (steal) {
                    log += defender.getName() + " has stolen the ball to " + shooter.getName() + ". ";

                    defender.setSeasonSteals(defender.getSeasonSteals() + 1);
                    shooter.setSeasonTurnovers(shooter.getSeasonTurnovers() + 1);
                    // A turnover costs the ball handler 2 game-success points, the same as a
                    // missed shot.
                    increaseGameSuccess(shooter, -2);

                    getGameStats(defender).increaseSteals();
                    getGameStats(shooter).increaseTurnovers();

                    startNextTurn();
                    currentBallOwnerIndex = stealerIndex;

                    return log;
                } else {
                    // Do a foul
                    float foulProbability = 0.25f;
                    // The base foul chance is 25%. It drops to 0.225 for a defender in list slot
                    // 3, and to 0.2 if that defender's position is also 3.
                    if (getCurrentDefenseTeam().getListPlayers().indexOf(defender) == 3) {
                        foulProbability -= 0.025;

                        if (defender.getPosition() == 3) {
                            foulProbability -= 0.025;
                        }
                    }

                    // A foul always sends the shooter to two free throws and ends the possession
                    // without a field-goal attempt.
                    if (Math.random() < foulProbability) {
                        log += defender.getName() + " makes a foul on " + shooter.getName();
                        log += playFreeThrows(shooter);
                        getGameStats(defender).increaseFouls();
                        startNextTurn();

                        return log;
                    }
                }
            }

            // Do a shoot
            double threePointsProbability = shooter.getThreePtsFgPct();
            if (getCurrentOffenseTeam().getCoachingStyle() == BasketTeam.STRATEGY_LONG_RANGE) {
                threePointsProbability += .1;
            }

            // The shooter's three-point percentage is used as the chance of shooting a three, plus
            // 0.1 for a long-range offense. For example, a 0.35 shooter on such a team attempts a
            // three 45% of the time.
            boolean isThreePointer = Math.random() < threePointsProbability;
            log += shooter.getName() + " is taking the shot ";

            if (isThreePointer) {
                log += ". 3 Points shot!";
                shooter.setSeason3FGA(shooter.getSeason3FGA() + 1);
                defender.setSeasonDefense3FgA(defender.getSeasonDefense3FgA() + 1);
            } else {
                shooter.setSeason2FgA(shooter.getSeason2FgA() + 1);
                defender.setSeasonDefense2FgA(defender.getSeasonDefense2FgA() + 1);
            }

            // A tied score counts as not leading for either team.
            boolean isLeading = false;
            if (shooter.getTeamId().equals(homeTeam.getId())) {
                if (homeTeamScore > visitorTeamScore) {
                    isLeading = true;
                }
            } else {
                if (homeTeamScore < visitorTeamScore) {
                    isLeading = true;
                }
            }

            int fgaCoacingStyle = getCurrentOffenseTeam().getCoachingStyle();
            int tdCoachingStyle = getCurrentDefenseTeam().getCoachingStyle();
            boolean isMadeShot = BasketballGameHelper.getHitResult(shooter, defender, isThreePointer, isLeading, fgaCoacingStyle, tdCoachingStyle, getCurrentOffenseTeam().getListPlayers().indexOf(shooter), getCurrentDefenseTeam().getListPlayers().indexOf(defender));

            // Attempts go into GameStats after the hit roll, whatever its result, so blocked shots
            // are counted too.
            if (isThreePointer) {
                getGameStats(shooter).increaseThreePointsFGAttempts();
            } else {
                getGameStats(shooter).increaseTwoPointsFGAttempts();
            }

            if (isMadeShot) {
                // A block is only rolled for a shot that would have gone in. It turns the shot
                // into a miss that goes to the rebound branch, and it adds a season block for the
                // defender but no GameStats entry.
                boolean isShotBlocked = BasketballGameHelper.tryToBlockShot(shooter, defender, isThreePointer, getCurrentOffenseTeam().getListPlayers().indexOf(shooter), getCurrentDefenseTeam().getListPlayers().indexOf(defender));
                if (isShotBlocked) {
                    log += ". Shot blocked by " + defender.getName();
                    isMadeShot = false;
                    defender.setSeasonBlocks(defender.getSeasonBlocks() + 1);
                }
            }

            if (isMadeShot) {
                log += ". He makes the shot! ";

                int score;
                if (isThreePointer) {
                    score = 3;
                } else {
                    score = 2;
                }

                if (shooter.getTeamId().equals(homeTeam.getId())) {
                    homeTeamScore += score;
                } else {
                    visitorTeamScore += score;
                }

                // A made two raises game success by 1, and a made three by 2 through the second
                // call below.
                increaseGameSuccess(shooter);

                if (isThreePointer) {
                    increaseGameSuccess(shooter);
                    shooter.setSeason3FG(shooter.getSeason3FG() + 1);
                    defender.setSeasonDefense3Fg(defender.getSeasonDefense3Fg() + 1);

                    getGameStats(shooter).increaseThreePointsFGMade();
                } else {
                    shooter.setSeason2Fg(shooter.getSeason2Fg() + 1);
                    defender.setSeasonDefense2Fg(defender.getSeasonDefense2Fg() + 1);

                    getGameStats(shooter).increaseTwoPointsFGMade();
                }

                // The range of the assist draw comes from the home team's starter count, whichever
                // team attacks. A draw equal to the ball owner's slot leaves the shot unassisted.
                if (Math.random() < BasketGameConsts.ASSISTED_SHOT_PERCENTAGE) {
                    int playerIndex = RandomExtension.nextInt(0, homeTeam.getStarters().size() - 1);
                    if (playerIndex != currentBallOwnerIndex) {
                        assistingPlayer = getCurrentOffenseTeam().getListPlayers().get(playerIndex);
                    }
                }

                // The assist was cleared when this possession started, so only the draw just above
                // can have set it.
                if (assistingPlayer != null) {
                    assistingPlayer.setSeasonAssists(assistingPlayer.getSeasonAssists() + 1);
                    increaseGameSuccess(assistingPlayer);
                    getGameStats(assistingPlayer).increaseAssists();
                    log += assistingPlayer.getName() + " got the assist!";
                }

                startNextTurn();
            } else {
                log += ". Missing!";
                // A miss, blocked or not, costs the shooter 2 game-success points before the
                // rebound is played.
                increaseGameSuccess(shooter, -2);

                // The offense's getRebounder receives the shooter and the defense's receives null.
                // attackerTryingToRebound and the null check below handle a missing rebounder on
                // either side.
                BasketballPlayer offRebounder = getCurrentOffenseTeam().getRebounder(shooter, isThreePointer);
                BasketballPlayer defRebounder = getCurrentDefenseTeam().getRebounder(null, isThreePointer);

                boolean offRebound = attackerTryingToRebound(offRebounder, defRebounder);
                if (offRebound) {
                    log += " - Offensive rebound by " + offRebounder.getName() + ". \n";
                    offRebounder.setSeasonOffensiveRebounds(offRebounder.getSeasonOffensiveRebounds() + 1);
                    increaseGameSuccess(offRebounder);

                    getGameStats(offRebounder).increaseOffensiveRebounds();

                    // The offense keeps the ball without a turn change. Slot 4 of each list
                    // becomes the next shooter and defender, and the follow-up action is played at
                    // once by recursion, costing another 5 seconds and adding its log to this one.
                    currentBallOwnerIndex = 4;
                    assistingPlayer = null;
                    log += playNextAction();
                } else {
                    // Without a defensive rebounder the ball still changes hands, only with no
                    // rebound credited.
                    if (defRebounder != null) {
                        log = log + " - Defensive rebound by " + defRebounder.getName() + ". \n";
                        defRebounder.setSeasonDefensiveRebounds(defRebounder.getSeasonDefensiveRebounds() + 1);
                        increaseGameSuccess(defRebounder);

                        getGameStats(defRebounder).increaseDefensiveRebounds();
                    }
                    startNextTurn();
                }
            }
        }

        return log;
    }

    /**
     * Shorthand for a +1 change to game success.
     */
    private void increaseGameSuccess(BasketballPlayer shooter) {
        increaseGameSuccess(shooter, 1);
    }

    /**
     * Adds bonus, which may be negative, to the player's game-success score for this game.
     */
    private void increaseGameSuccess(BasketballPlayer shooter, int bonus) {
        getGameStats(shooter).setGameSuccess(getGameStats(shooter).getGameSuccess() + bonus);
    }

    /**
     * Chooses the home or visitor map by comparing the player's team id with the home team's id,
     * so any player not from the home team goes to the visitor map. It creates an empty GameStats
     * the first time a player is seen, so callers never get null.
     */
    private GameStats getGameStats(BasketballPlayer shooter) {
        String shooterId = shooter.getId();
        GameStats shooterStats;
        if (shooter.getTeamId().equals(homeTeam.getId())) {
            if (!homeTeamStats.containsKey(shooterId)) {
                homeTeamStats.put(shooterId, new GameStats());
            }
            shooterStats = homeTeamStats.get(shooterId);
        } else {
            if (!visitorTeamStats.containsKey(shooterId)) {
                visitorTeamStats.put(shooterId, new GameStats());
            }
            shooterStats = visitorTeamStats.get(shooterId);
        }

        return shooterStats;
    }

    /**
     * Returns false when there is no offensive rebounder and true when there is no defensive one.
     * Otherwise it rolls against the attacker's offensive rating divided by the sum of both
     * ratings. For ratings 3 and 7 the chance is 0.3, or 0.28 against a rebound-strategy defense.
     * If both ratings are 0 the share is NaN, the comparison fails, and the defense gets the ball.
     */
    public boolean attackerTryingToRebound(BasketballPlayer offRebounder, BasketballPlayer defRebounder) {
        boolean canRebound = true;
        if (offRebounder == null) {
            canRebound = false;
        } else if (defRebounder != null) {
            double total = (double) (offRebounder.getOffensiveRebounds() + defRebounder.getDefensiveRebounds());
            double offReboundProbability = (double) offRebounder.getOffensiveRebounds() / total;

            if (getCurrentDefenseTeam().getCoachingStyle() == BasketTeam.STRATEGY_REBOUND) {
                offReboundProbability -= .02;
            }

            if (!(Math.random() < offReboundProbability)) {
                canRebound = false;
            }
        }

        return canRebound;
    }

    @Nullable
    private BasketballPlayer getShooter() {
        return (currentTurn == GameTurn.homeTeamTurn) ? homeTeam.getListPlayers().get(currentBallOwnerIndex) : visitorTeam.getListPlayers().get(currentBallOwnerIndex);
    }

    @Nullable
    private BasketballPlayer getDefender() {
        return (currentTurn == GameTurn.homeTeamTurn) ? visitorTeam.getListPlayers().get(currentBallOwnerIndex) : homeTeam.getListPlayers().get(currentBallOwnerIndex);
    }

    /**
     * Plays two shots, each rolled against the shooter's free-throw probability and worth one
     * point to the shooter's team. Attempts count in season and game stats whether or not the shot
     * goes in.
     */
    private String playFreeThrows(BasketballPlayer shooter) {
        String log = "";
        double probability = shooter.getFreeThrowProbability();

        for (int index = 0; index < 2; index++) {
            shooter.setSeasonFreeThrowsAttempts(shooter.getSeasonFreeThrowsAttempts() + 1);

            if (Math.random() < probability) {
                log += shooter.getName() + " makes the free throw! ";
                shooter.setSeasonFreeThrowsMade(shooter.getSeasonFreeThrowsMade() + 1);

                if (shooter.getTeamId().equals(homeTeam.getId())) {
                    homeTeamScore += 1;
                } else {
                    visitorTeamScore += 1;
                }

                getGameStats(shooter).increaseFreeThrowsMade();
            } else {
                log += shooter.getName() + " fails his free throw ";
            }

            getGameStats(shooter).increaseFreeThrowsAttempts();
        }

        return log;
    }

    /**
     * Advances the quarter clock. When it reaches the quarter length, both teams get their
     * coaching bonus, the quarter number moves on and substitutions run: tired players are swapped
     * when entering the 2nd and 4th quarters, and starters when entering the 3rd.
     */
    private void addSecondsPlayed(int seconds) {
        secondsPlayed += seconds;

        if (secondsPlayed >= BasketGameConsts.QUARTER_DURATION) {
            applyCoachingBonus(homeTeam);
            applyCoachingBonus(visitorTeam);

            currentQuarter++;

            // A tied game left currentQuarter at -1, so the increment gives 0, which this maps to
            // 5. The check below then closes the game, or sets -1 again if the score is still
            // tied. Example: 100-100 after the 4th gives -1; the extra period ends 108-105, so 0
            // becomes 5 and closingGame runs.
            if (currentQuarter == 0) {
                currentQuarter = 5;
            } else if (currentQuarter == 2) {
                replaceTiredPlayers(homeTeam);
                replaceTiredPlayers(visitorTeam);
            } else if (currentQuarter == 3) {
                replaceStarters(homeTeam);
                replaceStarters(visitorTeam);
            } else if (currentQuarter == 4) {
                replaceTiredPlayers(homeTeam);
                replaceTiredPlayers(visitorTeam);
            }

            secondsPlayed = 0;

            if (currentQuarter == 5) {
                // Game is finished, check if there was a tie
                if (homeTeamScore == visitorTeamScore) {
                    currentQuarter = -1;
                } else {
                    closingGame();
                }
            }
        }
    }


    /**
     * Checks each of the first N list slots, N being the team's starter count. A player with
     * negative game success, or a random 33% of the others, is swapped for a bench player of the
     * same position, or one position away if none matches.
     */
    private void replaceTiredPlayers(BasketTeam team) {
        int starterCount = team.getStarters().size();
        for (int index = 0; index < starterCount; index++) {
            BasketballPlayer player = team.getListPlayers().get(index);
            int gameSuccess = getGameStats(player).getGameSuccess();

            if (gameSuccess < 0 || Math.random() < 0.33f) {
                boolean replaced = replacePlayer(team, player, 0);
                if (!replaced) {
                    replacePlayer(team, player, 1);
                }
            }
        }
    }

    /**
     * Swaps in the first bench player whose position is within the tolerance of the player's
     * current position and whose game success is not negative. It returns false and changes
     * nothing if no bench player qualifies.
     */
    private boolean replacePlayer(BasketTeam team, BasketballPlayer player, int positionMismatchTolerance) {
        boolean replaced = false;

        for (BasketballPlayer benchPlayer : team.getPlayersOnBench()) {
            int gameSuccess = getGameStats(benchPlayer).getGameSuccess();

            if (Math.abs(benchPlayer.getPosition() - player.getCurrentPosition()) <= positionMismatchTolerance && gameSuccess >= 0) {
                swapPlayers(team, player, benchPlayer);
                replaced = true;
                break;
            }
        }
        return replaced;
    }

    /**
     * Only the team-building style has an effect: every player in the list, bench included, gets a
     * game-success increase at each quarter end.
     */
    private void applyCoachingBonus(BasketTeam team) {
        int coachingStyle = team.getCoachingStyle();
        switch (coachingStyle) {
            case BasketTeam.COACHING_TEAM_BUILDING:
                for (BasketballPlayer player : team.getListPlayers()) {
                    getGameStats(player).increaseGameSuccess();
                }

                break;
        }
    }

    /**
     * Exchanges the two players' places in the team's list, which is how a bench player moves into
     * a court slot.
     */
    public void swapPlayers(BasketTeam team, BasketballPlayer player, BasketballPlayer benchPlayer) {
        int firstIndex = team.getListPlayers().indexOf(player);
        int benchIndex = team.getListPlayers().indexOf(benchPlayer);
        Collections.swap(team.getListPlayers(), firstIndex, benchIndex);
    }

    /**
     * Unlike replaceTiredPlayers, every starter slot is tried, but only with an exact position
     * match and no fallback.
     */
    private void replaceStarters(BasketTeam team) {
        int starterCount = team.getStarters().size();
        for (int index = 0; index < starterCount; index++) {
            BasketballPlayer player = team.getListPlayers().get(index);
            replacePlayer(team, player, 0);
        }
    }

    public int getCurrentQuarter() {
        return currentQuarter;
    }

    public int getQuarterProgress() {
        // Integer percentage of the quarter elapsed, rounded down: 150 seconds of a 600-second
        // quarter gives 25.
        return secondsPlayed * 100 / BasketGameConsts.QUARTER_DURATION;
    }

    /**
     * Gives the ball to the other team and draws a new ball owner, using the home team's starter
     * count as the range. It then clears the assist, charges NEXT_TURN_DURATION and lets both
     * teams manage energy. The clock charge can end a quarter or the game before the timestamp is
     * refreshed.
     */
    private void startNextTurn() {
        if (currentTurn == GameTurn.homeTeamTurn) {
            currentTurn = GameTurn.visitorTeamTurn;
        } else {
            currentTurn = GameTurn.homeTeamTurn;
        }

        currentBallOwnerIndex = RandomExtension.nextInt(0, homeTeam.getStarters().size());
        assistingPlayer = null;
        addSecondsPlayed(NEXT_TURN_DURATION);
        homeTeam.manageCourtAndBenchEnergy();
        visitorTeam.manageCourtAndBenchEnergy();

        currentTurnStartTime = System.currentTimeMillis();
    }

    //
    // Game final stats
    //

    private void closingGame() {
        // Marks the game over first. The winner is read from the scores, which differ here because
        // a tied game never reaches this method.
        isFinished = true;

        boolean hasHomeTeamWon = getWinnerTeam() == getHomeTeam();
        boolean hasVisitorTeamWon = !hasHomeTeamWon;

        int playerIndex = 0;
        // Each list is sorted by position before its loop, so the first-10 and first-5 flags
        // passed to finishGame, along with the player's game success, refer to places in that
        // sorted order.
        Collections.sort(homeTeam.getListPlayers(), BasketballPlayer.Companion.getPOSITION_COMPARATOR());
        for (BasketballPlayer player : homeTeam.getListPlayers()) {
            player.finishGame(hasHomeTeamWon, playerIndex < 10, playerIndex < 5, getGameStats(player).getGameSuccess());
            playerIndex++;
        }

        playerIndex = 0;
        Collections.sort(visitorTeam.getListPlayers(), BasketballPlayer.Companion.getPOSITION_COMPARATOR());
        for (BasketballPlayer player : visitorTeam.getListPlayers()) {
            player.finishGame(hasVisitorTeamWon, playerIndex < 10, playerIndex < 5, getGameStats(player).getGameSuccess());
            playerIndex++;
        }

        // Only the visitor team's lineup is rotated.
        visitorTeam.rotateLineup(true);
    }

    public @NonNull Tuple<BasketballPlayer, GameStats> getBestShooter() {
        return getBestShooter(homeTeamStats, visitorTeamStats, homeTeam, visitorTeam);
    }

    /**
     * Takes each team's top scorer and returns the home one unless the visitor one has strictly
     * more points. If both maps are empty, it returns a tuple of two nulls.
     */
    public static @NonNull Tuple<BasketballPlayer, GameStats> getBestShooter(@NonNull ArrayMap<String, GameStats> firstTeamStats, @NonNull ArrayMap<String, GameStats> secondTeamStats, @NonNull BasketTeam homeTeam, @NonNull BasketTeam visitorTeam) {
        String bestPlayedFromHome = getBestShooterInTeam(firstTeamStats);
        String bestPlayedFromVisitors = getBestShooterInTeam(secondTeamStats);

        @Nullable GameStats homeStats = firstTeamStats.get(bestPlayedFromHome);
        @Nullable GameStats visitorStats = secondTeamStats.get(bestPlayedFromVisitors);

        Tuple<BasketballPlayer, GameStats> stats;
        if (homeStats == null && visitorStats == null) {
            stats = new Tuple<>(null, null);
        } else if (homeStats == null || visitorStats == null || homeStats.getPointsMade() >= visitorStats.getPointsMade()) {
            stats = new Tuple<>(homeTeam.getPlayerById(bestPlayedFromHome), homeStats);
        } else {
            stats = new Tuple<>(visitorTeam.getPlayerById(bestPlayedFromVisitors), visitorStats);
        }

        return stats;
    }

    /**
     * bestScore starts at 0 and the test is >=, so any entry qualifies, and on equal points the
     * last key visited wins. The result is null only for an empty map.
     */
    @Nullable
    public static String getBestShooterInTeam(@NonNull ArrayMap<String, GameStats> teamStats) {
        String bestPlayedId = null;
        int bestScore = 0;

        for (String playerId : teamStats.keySet()) {
            GameStats stats = teamStats.get(playerId);

            if (stats.getPointsMade() >= bestScore) {
                bestPlayedId = playerId;
                bestScore = stats.getPointsMade();
            }
        }

        return bestPlayedId;
    }

    public @NonNull Tuple<BasketballPlayer, GameStats> getBestRebounder() {
        return getBestRebounder(homeTeamStats, visitorTeamStats, homeTeam, visitorTeam);
    }

    /**
     * Same selection and tie rule as getBestShooter, comparing rebounds.
     */
    public static @NonNull Tuple<BasketballPlayer, GameStats> getBestRebounder(@NonNull ArrayMap<String, GameStats> firstTeamStats, @NonNull ArrayMap<String, GameStats> secondTeamStats, @NonNull BasketTeam homeTeam, @NonNull BasketTeam visitorTeam) {
        String bestPlayedFromHome = getMostReboundsInTeam(firstTeamStats);
        String bestPlayedFromVisitors = getMostReboundsInTeam(secondTeamStats);

        @Nullable GameStats homeStats = firstTeamStats.get(bestPlayedFromHome);
        @Nullable GameStats visitorStats = secondTeamStats.get(bestPlayedFromVisitors);

        Tuple<BasketballPlayer, GameStats> stats;
        if (homeStats == null && visitorStats == null) {
            stats = new Tuple<>(null, null);
        } else if (homeStats == null || visitorStats == null || homeStats.getReboundsMade() >= visitorStats.getReboundsMade()) {
            stats = new Tuple<>(homeTeam.getPlayerById(bestPlayedFromHome), homeStats);
        } else {
            stats = new Tuple<>(visitorTeam.getPlayerById(bestPlayedFromVisitors), visitorStats);
        }

        return stats;
    }

    /**
     * Same tie and empty-map rules as getBestShooterInTeam, applied to rebounds.
     */
    @Nullable
    public static String getMostReboundsInTeam(@NonNull ArrayMap<String, GameStats> teamStats) {
        String bestPlayedId = null;
        int bestScore = 0;

        for (String playerId : teamStats.keySet()) {
            GameStats stats = teamStats.get(playerId);

            if (stats.getReboundsMade() >= bestScore) {
                bestPlayedId = playerId;
                bestScore = stats.getReboundsMade();
            }
        }

        return bestPlayedId;
    }

    public @NonNull Tuple<BasketballPlayer, GameStats> getMostAssistingPlayer() {
        return getMostAssistingPlayer(homeTeamStats, visitorTeamStats, homeTeam, visitorTeam);
    }

    /**
     * Same selection and tie rule as getBestShooter, comparing assists.
     */
    public static @NonNull Tuple<BasketballPlayer, GameStats> getMostAssistingPlayer(@NonNull ArrayMap<String, GameStats> firstTeamStats, @NonNull ArrayMap<String, GameStats> secondTeamStats, @NonNull BasketTeam homeTeam, @NonNull BasketTeam visitorTeam) {
        String bestPlayedFromHome = getMostAssistsInTeam(firstTeamStats);
        String bestPlayedFromVisitors = getMostAssistsInTeam(secondTeamStats);

        @Nullable GameStats homeStats = firstTeamStats.get(bestPlayedFromHome);
        @Nullable GameStats visitorStats = secondTeamStats.get(bestPlayedFromVisitors);

        Tuple<BasketballPlayer, GameStats> stats;
        if (homeStats == null && visitorStats == null) {
            stats = new Tuple<>(null, null);
        } else if (homeStats == null || visitorStats == null || homeStats.getAssists() >= visitorStats.getAssists()) {
            stats = new Tuple<>(homeTeam.getPlayerById(bestPlayedFromHome), homeStats);
        } else {
            stats = new Tuple<>(visitorTeam.getPlayerById(bestPlayedFromVisitors), visitorStats);
        }

        return stats;
    }

    /**
     * Same tie and empty-map rules as getBestShooterInTeam, applied to assists.
     */
    @Nullable
    public static String getMostAssistsInTeam(@NonNull ArrayMap<String, GameStats> teamStats) {
        String bestPlayedId = null;
        int bestScore = 0;

        for (String playerId : teamStats.keySet()) {
            GameStats stats = teamStats.get(playerId);

            if (stats.getAssists() >= bestScore) {
                bestPlayedId = playerId;
                bestScore = stats.getAssists();
            }
        }

        return bestPlayedId;
    }

    public @NonNull ArrayMap<String, GameStats> getVisitorTeamStats() {
        return visitorTeamStats;
    }

    public @NonNull ArrayMap<String, GameStats> getHomeTeamStats() {
        return homeTeamStats;
    }

    public @NonNull ArrayMap<String, GameStats> getTeamStats(@NonNull BasketTeam playerTeam) {
        // Any team whose id is not the home team's gets the visitor map.
        return playerTeam.getId().equals(homeTeam.getId()) ? homeTeamStats : visitorTeamStats;
    }

    /*
     * Time outs
     */

    public boolean onTimeoutCalled(@NonNull BasketTeam team) {
        // Grants a timeout if the caller is one of the two teams and still has one left: it starts
        // the timeout, resets the remaining time to the full duration and uses up one timeout.
        // Otherwise nothing changes and false is returned.
        boolean accepted = true;

        if (team.getId().equals(homeTeam.getId()) && remainingHomeTimeouts > 0) {
            isInTimeout = true;
            remainingTimeInTimeout = BasketGameConsts.TIMEOUTS_DURATION;
            remainingHomeTimeouts--;
        } else if (team.getId().equals(visitorTeam.getId()) && remainingVisitorTimeouts > 0) {
            isInTimeout = true;
            remainingTimeInTimeout = BasketGameConsts.TIMEOUTS_DURATION;
            remainingVisitorTimeouts--;
        } else {
            accepted = false;
        }

        return accepted;
    }

    public boolean canTeamAskForTimeout(@NonNull BasketTeam team) {
        // Same test as onTimeoutCalled, without changing any state.
        return (team.getId().equals(homeTeam.getId()) && remainingHomeTimeouts > 0) || (team.getId().equals(visitorTeam.getId()) && remainingVisitorTimeouts > 0);
    }

    public int getRemainingTimeouts(@NonNull BasketTeam team) {
        // Any id other than the home team's reads the visitor count.
        return (team.getId().equals(homeTeam.getId())) ? remainingHomeTimeouts : remainingVisitorTimeouts;
    }

    /*
     * Utils
     */

    public @Nullable BasketTeam getCurrentOffenseTeam() {
        return currentTurn == GameTurn.homeTeamTurn ? homeTeam : visitorTeam;
    }

    public @Nullable BasketTeam getCurrentDefenseTeam() {
        return currentTurn == GameTurn.homeTeamTurn ? visitorTeam : homeTeam;
    }

    public @Nullable BasketTeam getHomeTeam() {
        return homeTeam;
    }

    public @Nullable BasketTeam getVisitorTeam() {
        return visitorTeam;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public @Nullable BasketTeam getWinnerTeam() {
        // On a tied score the visitors are reported as the winner and, in getLoserTeam, the home
        // team as the loser.
        return homeTeamScore > visitorTeamScore ? getHomeTeam() : getVisitorTeam();
    }

    @Nullable public BasketTeam getLoserTeam() {
        return homeTeamScore > visitorTeamScore ? getVisitorTeam() : getHomeTeam();
    }

    public int getWinnerScore() {
        return homeTeamScore > visitorTeamScore ? homeTeamScore : visitorTeamScore;
    }

    public int getLoserScore() {
        return homeTeamScore > visitorTeamScore ? visitorTeamScore : homeTeamScore;
    }

    public int getHomeTeamScore() {
        return homeTeamScore;
    }

    public int getVisitorTeamScore() {
        return visitorTeamScore;
    }

    public @NonNull BasketTeam getNonPlayerTeam(@NonNull BasketTeam playerTeam) {
        // Returns the opponent of the team with the given id; any id that is not the home team's
        // gives the home team.
        return getHomeTeam().getId().equals(playerTeam.getId()) ? getVisitorTeam() : getHomeTeam();
    }

    public @NonNull BasketTeam getPlayerTeam(@NonNull BasketTeam playerTeam) {
        // Returns this game's own instance of the team, matched by id rather than by reference.
        return getHomeTeam().getId().equals(playerTeam.getId()) ? getHomeTeam() : getVisitorTeam();
    }

    public @NonNull BasketTeam getPlayerTeam(@NonNull String playerTeamId) {
        return getHomeTeam().getId().equals(playerTeamId) ? getHomeTeam() : getVisitorTeam();
    }
}
