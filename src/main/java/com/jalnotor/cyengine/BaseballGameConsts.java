package com.jalnotor.cyengine;

/** All constants useful in a baseball game */
public final class BaseballGameConsts {

    /**
     * Holds only static constants, so the private constructor blocks instantiation. Several values
     * are derived from others and move with them. INNING_PITCHER_ROTATION is 9 - 1 = 8.
     * MIN_RELIEVERS_COUNT is 3 - 1 = 2. MAX_PITCHERS_COUNT is 5 + 3 + 2 = 10.
     * INNINGS_MIN_BEFORE_RELIEF is 9 - (3 - 1) = 7. MAX_BATTERS_COUNT is 12 + 4 = 16. Changing
     * INNINGS_PER_MATCH or IDEAL_RELIEVERS_COUNT therefore also shifts the rotation and relief
     * innings. The energy maluses are negative, so they can be passed straight to
     * SportsPlayer.addOrRemoveEnergy, which adds its argument. TRADE_MORALE_MALUS is positive, so
     * passing it to SportsPlayer.addOrRemoveMorale as is would raise morale.
     */
    private BaseballGameConsts() {
    }

    /** Number of innings in a match */
    public static final int INNINGS_PER_MATCH = 9;
    /** Average of hit a player can receive when he brings a team to number one */
    public static final int MAX_BONUS_HITS = 15;
    /** Average of inning before the pitcher relief change by team */
    public static final int INNING_PITCHER_ROTATION = INNINGS_PER_MATCH - 1;
    /** How many games before a player became celebrity */
    public static final int GAMES_BEFORE_CELEBRITY = 5;
    /** Average of batters during season for a level 0 quality */
    public static final double LEVEL_BATTER_ELITE = 0.290d;
    /** OPS for a level 0 quality */
    public static final double LEVEL_BATTER_ELITE_OPS = 0.833d;
    /** Average of batters during season for a level 10 quality */
    public static final double LEVEL_BATTER_REGULAR = 0.250d;
    /** OPS for a level 10 quality */
    public static final double LEVEL_BATTER_REGULAR_OPS = 0.766d;
    /** Average of pitchers during season for a level 0 quality */
    public static final double LEVEL_PITCHER_ELITE = 2.3d;
    /** Average of pitchers during season for a level 5 quality */
    public static final double LEVEL_PITCHER_REGULAR = 2.8d;
    /** Average of pitchers during season for a level 10 quality */
    public static final double LEVEL_PITCHER_ROOKIE = 4d;
    /** Avg, used to calculate the team contribution to victory */
    public static final double AVG_AT_BAT = 450;
    /** Avg, used to calculate the team contribution to victory */
    public static final double AVG_AVG = 0.245d;
    /** Avg, used to calculate the team contribution to victory */
    public static final float AVG_PLAYED_INNINGS_PITCHERS = 220f;
    /** League AVG for rate and min/max values */
    public static final double MAX_AVG = 0.300d;

    /** League single rate */
    public static final float LEAGUE_SINGLE = 0.1559f;
    /** League double rate */
    public static final float LEAGUE_DOUBLE = 0.0395f;
    /** League triple rate */
    public static final float LEAGUE_TRIPLE = 0.064f;
    /** League homerun rate */
    public static final float LEAGUE_HR = 0.0193f;
    /** League BB rate */
    public static final float LEAGUE_BB = 0.0737f;
    /** League Steal rate attempts */
    public static final float LEAGUE_STEALS_ATTEMPTS = 0.30f;
    /** League Steal rate success */
    public static final float LEAGUE_STEALS_SUCCESS = 0.70f;
    /** League strikeout rate */
    public static final double LEAGUE_STRIKEOUTS = 0.20f;

    /** Double play probability */
    public static final double DOUBLE_PLAY_PROBABILITY = 0.18;

    /** Minimum amount of attempt steal by league for qualify */
    public static final int MIN_STEALS_ATTEMPTS = 5;

    /** Number of ideal pitchers in the rotation */
    public static final int IDEAL_STARTERS_COUNT = 5;
    /** Number of minimum pitchers in the rotation */
    public static final int MIN_STARTERS_COUNT = 4;
    /** Number of ideal pitchers in the bullpen */
    public static final int IDEAL_RELIEVERS_COUNT = 3;
    /** Number of minimum pitchers in the bullpen */
    public static final int MIN_RELIEVERS_COUNT = IDEAL_RELIEVERS_COUNT - 1;
    /** Maximum number of pitchers in the team */
    public static final int MAX_PITCHERS_COUNT = IDEAL_STARTERS_COUNT + IDEAL_RELIEVERS_COUNT + 2;
    /** Minimal of inning where the reliever can be call */
    public static final int INNINGS_MIN_BEFORE_RELIEF = INNINGS_PER_MATCH - (IDEAL_RELIEVERS_COUNT - 1);

    /** Number of ideal batters in the lineup */
    public static final int BATTING_LINEUP_COUNT = 9;
    /** Minimal number of batters in the team */
    public static final int MIN_BATTERS_COUNT = 12;
    /** Maximal number of batters in the team */
    public static final int MAX_BATTERS_COUNT = MIN_BATTERS_COUNT + 4;

    /** Number of rounds in draft */
    public static final int DRAFT_ROUNDS_COUNT = 2;

    /** Number of innings in extra-time when the game is considered as "late" game */
    public static final int INNINGS_BEFORE_LATE_GAME = 12;
    /** Number of innings in extra-time when the game is considered as "STUPID" game */
    public static final int INNINGS_BEFORE_STUPID_GAME = 16;

    /** Malus value for moral when a player is traded. Value between 0 and 100 */
    public static final int TRADE_MORALE_MALUS = 30;
    /** Malus value for game energy when a pitchers has thrown a game. He is out slower than a batter. */
    public static final int PITCHER_INNING_ENERGY_MALUS = -12;
    /** Malus value for game energy when a batter has played a game. */
    public static final int BATTER_GAME_ENERGY_MALUS = -7;

    /** Boost energy for training in season */
    public static final int TRAINING_ENERGY_BOOST = 50;

    /** Bonus for training session */
    public static final int TRAINING_HITS = 1;

    /** Value to increase if the trainer is the best */
    public static final float COACHING_PITCHER_BONUS = 5;
    /** Value to increase if the trainer is the best */
    public static final float COACHING_BATTER_BONUS = 5;
    /** Bonus moral when playing with good coach */
    public static final int COACHING_MORALE_BONUS = 5;

    /** Percentage of increase fan following for every player */
    public static final double PLAYER_FANS_BONUS = 0.05;

    /** Money reward by in-app purchase */
    public static final int IN_APP_MONEY_BONUS = 500;
}
