/*
 * Computes team and player statistics for advice and rankings. The three team-level methods
 * average one per-game stat over every player in the team's list and map that average to an
 * ADVICE_IMPORTANCE constant; a lower average gives a higher importance. The five comparators sort
 * teams in descending order of an averaged per-player stat, so the best team comes first. The
 * remaining methods pick the weakest starter and produce a randomized scout rating.
 */
package com.jalnotor.basketball.android.next.game;

import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.cyengine.models.SportsPlayer;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;

import java.util.Comparator;

/**
 * Engine to calculate stats for the games, players, teams, etc.
 */
public final class StatsEngine {

    /**
     * Importance levels returned by the level methods. A larger value means a weaker stat: HIGH
     * (2) is returned for the lowest averages and OPTIMIZATION (0) for the best.
     */
    public static final int ADVICE_IMPORTANCE_OPTIMIZATION = 0;
    public static final int ADVICE_IMPORTANCE_LOW = 1;
    public static final int ADVICE_IMPORTANCE_HIGH = 2;

    public static final int ADVICE_TYPE_PTS = 0;
    public static final int ADVICE_TYPE_REB = 1;
    public static final int ADVICE_TYPE_AST = 2;
    public static final int ADVICE_TYPE_COACHING = 3;

    /**
     * Negating the comparison reverses the natural order, so a team averaging 24.5 sorts before
     * one averaging 20.0. The same pattern holds for the four comparators below, and each one
     * recomputes both averages on every comparison.
     */
    public static final Comparator<BasketTeam> TEAM_PTS_COMPARATOR
            = new Comparator<BasketTeam>() {
        @Override
        public int compare(BasketTeam lhs, BasketTeam rhs) {
            return -Double.valueOf(getTeamTotalPtsPerGame(lhs))
                    .compareTo(getTeamTotalPtsPerGame(rhs));
        }
    };

    public static final Comparator<BasketTeam> TEAM_REB_COMPARATOR
            = new Comparator<BasketTeam>() {
        @Override
        public int compare(BasketTeam lhs, BasketTeam rhs) {
            return -Double.valueOf(getTeamTotalRebPerGame(lhs))
                    .compareTo(getTeamTotalRebPerGame(rhs));
        }
    };

    public static final Comparator<BasketTeam> TEAM_AST_COMPARATOR
            = new Comparator<BasketTeam>() {
        @Override
        public int compare(BasketTeam lhs, BasketTeam rhs) {
            return -Double.valueOf(getTeamTotalAstPerGame(lhs))
                    .compareTo(getTeamTotalAstPerGame(rhs));
        }
    };

    public static final Comparator<BasketTeam> TEAM_FT_COMPARATOR
            = new Comparator<BasketTeam>() {
        @Override
        public int compare(BasketTeam lhs, BasketTeam rhs) {
            return -Double.valueOf(getTeamTotalFtPercentagePerGame(lhs))
                    .compareTo(getTeamTotalFtPercentagePerGame(rhs));
        }
    };

    public static final Comparator<BasketTeam> TEAM_3FGP_COMPARATOR
            = new Comparator<BasketTeam>() {
        @Override
        public int compare(BasketTeam lhs, BasketTeam rhs) {
            return -Double.valueOf(getTeamTotalThreeFgPercentagePerGame(lhs))
                    .compareTo(getTeamTotalThreeFgPercentagePerGame(rhs));
        }
    };

    private static final float PYTHAGORIAN_PROBABILITY = 1.83f;

    private StatsEngine() { }

    /**
     * Returns the points level of the team.
     */
    public static int getPointsTeamLevel(BasketTeam team) {

        // Analyze points per game
        double totalPPG = 0.0;
        for(BasketballPlayer player : team.getListPlayers()) {
            totalPPG += player.getSeasonPtsPerGame();
        }
        // Divides by the roster size. An empty list gives 0.0/0 = NaN, which fails every less-than
        // test below, so the method then returns OPTIMIZATION.
        totalPPG /= team.getListPlayers().size();
        // Thresholds: 15.0 gives HIGH, 18.0 gives LOW and 20.0 or more gives OPTIMIZATION.
        if(totalPPG < 16.0) {
            return ADVICE_IMPORTANCE_HIGH;
        } else if(totalPPG < 20.0) {
            return ADVICE_IMPORTANCE_LOW;
        } else {
            return ADVICE_IMPORTANCE_OPTIMIZATION;
        }
    }

    /**
     * Returns the rebounds level of the team.
     */
    public static int getReboundsTeamLevel(BasketTeam team) {

        // Analyze Rebounds Per Game
        double rebTPG = 0.0;
        for(BasketballPlayer player : team.getListPlayers()) {
            rebTPG += player.getSeasonReboundsPerGame();
        }
        rebTPG /= team.getListPlayers().size();
        // Below 4.0 gives HIGH, 4.0 up to but not including 6.0 gives LOW, and anything else gives
        // OPTIMIZATION. For example, 5.2 gives LOW. The assists method below uses the same
        // thresholds.
        if(rebTPG < 4.0) {
            return ADVICE_IMPORTANCE_HIGH;
        } else if(rebTPG < 6.0) {
            return ADVICE_IMPORTANCE_LOW;
        } else {
            return ADVICE_IMPORTANCE_OPTIMIZATION;
        }
    }

    /**
     * Returns the assists level of the team.
     */
    public static int getAssistsTeamLevel(BasketTeam team) {

        // Analyze Ratio Assists
        double astTPG = 0.0;
        for(BasketballPlayer player : team.getListPlayers()) {
            astTPG += player.getSeasonAssistsPerGame();
        }
        astTPG /= team.getListPlayers().size();
        if(astTPG < 4.0) {
            return ADVICE_IMPORTANCE_HIGH;
        } else if(astTPG < 6.0) {
            return ADVICE_IMPORTANCE_LOW;
        } else {
            return ADVICE_IMPORTANCE_OPTIMIZATION;
        }
    }

    /**
     * Returns the weakest spot position player for the team.
     */
	public static int getWeakestPositionPlayer(BasketTeam team) {
        // 0.0 stands for "no minimum yet", so the first starter always sets it. Because of the
        // equality test, a later starter rated exactly 0.0 also replaces the current minimum.
        double minimumScore = 0.0;
        int playerConcernedIndex = 0;

        int currentPlayer = 0;
        for(BasketballPlayer player: team.getStarters()) {

            // Compare with minimum value
            if(minimumScore > player.getPlayerRating() || minimumScore == 0.0) {
                playerConcernedIndex = currentPlayer;
                minimumScore = player.getPlayerRating();
            }
            currentPlayer++;
        }
        return playerConcernedIndex;
    }

    /**
     * Get scout report rating according to player potential and returns a rating between 1 and 5.
     */
    public static int getScoutReportRating(SportsPlayer playerSel) {
        int posEnd;
        // iPosib ranges over 0..99. Values 0-69 (70%) keep the potential, 70-89 (20%) shift it by
        // ±1, and 90-99 (10%) shift it by ±2, with either sign equally likely.
        int iPosib = (int) (Math.random()*100);

        if(iPosib < 70) {
            posEnd = playerSel.getPotential();
        } else if(iPosib < 90) {
            int modifier = 1;
            if(Math.random() < 0.5) {
                modifier = -1;
            }
            posEnd = playerSel.getPotential() + modifier;
        } else {
            int modifier = 2;
            if(Math.random() < 0.5) {
                modifier = -2;
            }
            posEnd = playerSel.getPotential() + modifier;
        }
        // Clamps the result to 1..5. Potential 5 plus 2 gives 7, which returns 5; potential 1
        // minus 2 gives -1, which returns 1.
        return Math.max(Math.min(posEnd, 5), 1);
    }

    /**
     * Computes team points per game average.
     */
    public static double getTeamTotalPtsPerGame(BasketTeam team) {

        // Loop on each player and compute total points per game
        double totalPoints = 0;
        for(BasketballPlayer player : team.getListPlayers()) {
            totalPoints += player.getSeasonPtsPerGame();
        }
        // Returns the mean per player, not the team total. An empty roster yields NaN, since the
        // double 0.0 is divided by 0. This value drives TEAM_PTS_COMPARATOR.
        return totalPoints/team.getListPlayers().size();
    }

    /**
     * Computes team rebounds per game average.
     */
    public static double getTeamTotalRebPerGame(BasketTeam team) {

        double totalPoints = 0;
        for(BasketballPlayer player : team.getListPlayers()) {
            totalPoints += player.getSeasonReboundsPerGame();
        }
        // Uses the same per-player averaging as the points method and feeds TEAM_REB_COMPARATOR.
        return totalPoints/team.getListPlayers().size();
    }

    /**
     * Computes team assists per game average.
     */
    public static double getTeamTotalAstPerGame(BasketTeam team) {

        double totalPoints = 0;
        for(BasketballPlayer player : team.getListPlayers()) {
            totalPoints += player.getSeasonAssistsPerGame();
        }
        // Uses the same per-player averaging and feeds TEAM_AST_COMPARATOR.
        return totalPoints/team.getListPlayers().size();
    }

    /**
     * Computes team FT% per game average.
     */
    public static double getTeamTotalFtPercentagePerGame(BasketTeam team) {

        double totalPoints = 0;
        for(BasketballPlayer player : team.getListPlayers()) {
            totalPoints += player.getSeasonFreeThrowsPct();
        }
        // Takes an unweighted mean of the players' percentages, so a player with few free-throw
        // attempts counts as much as one with many. It feeds TEAM_FT_COMPARATOR.
        return totalPoints/team.getListPlayers().size();
    }

    /**
     * Computes team 3FG% per game average.
     */
    public static double getTeamTotalThreeFgPercentagePerGame(BasketTeam team) {

        double totalPoints = 0;
        for(BasketballPlayer player : team.getListPlayers()) {
            totalPoints += player.getSeason3FGPercentage();
        }
        // Uses the same unweighted mean of season three-point percentages and feeds
        // TEAM_3FGP_COMPARATOR. An empty roster gives NaN here as well.
        return totalPoints/team.getListPlayers().size();
    }
}
