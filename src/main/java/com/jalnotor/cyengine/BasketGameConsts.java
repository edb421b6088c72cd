package com.jalnotor.cyengine;

/** All constants useful in a basket game */
public final class BasketGameConsts {

    /**
     * Holds only static constants, so the private constructor blocks instantiation.
     * QUARTER_DURATION is 12 * 60 = 720 and TIMEOUTS_DURATION is 25 * 1000 = 25000. They are built
     * with different factors (60 and 1000), so confirm the unit each caller expects before
     * combining them. Several names repeat GameConsts with the same values, and
     * END_SEASON_MONEY_BONUS is an int here but a double there. Editing one copy leaves the other
     * unchanged.
     */
    private BasketGameConsts() {
    }

    /** Percentage format for default use */
    public static final String PERCENTAGE_FORMATTER = "%.3f";

    /** Formatter for 1 decimal after comma for percentage */
    public static final String SIMPLE_PERCENTAGE_FORMATTER = "%.1f";

    /** Duration of one quarter */
    public static final int QUARTER_DURATION = 12 * 60;

    /** Number of available timeouts */
    public static final int TIMEOUTS_START_NUMBER = 7;

    /** Duration of one timeout */
    public static final int TIMEOUTS_DURATION = 25 * 1000;

    /** Maximum number of players in a team */
    public static final int MAX_PLAYERS_COUNT = 15;

    /** Minimum permitted players */
    public static final int MIN_PLAYERS_IN_TEAM = 10;

    /** Average of hit a player can receive when he brings a team to number one */
    public static final int MAX_BONUS_HITS = 150;

    /** How many games before a player became celebrity */
    public static final int GAMES_BEFORE_CELEBRITY = 5;

    /** Duration between 2 matches */
    public static final int TIME_BETWEEN_MATCHES = 90;

    /** Maximum price of a player */
    public static final int MAX_PLAYER_PRICE = 800;

    /** Money reward by in-app purchase */
    public static final int INAPP_MONEY_BONUS = 500;

    /** Money reward by in-app purchase */
    public static final int INAPP_MINOR_MONEY_BONUS = 100;

    /** Bonus moral if the team wins the match */
    public static final int MORAL_WIN_BONUS = 10;

    /** Malus value for moral when a player has lost a game. Value between 0 and 100 */
    public static final int MORAL_LOSS_MALUS = -7;

    /** Boost energy for training in season */
    public static final int TRAINING_ENERGY_BOOST = 50;

    /** Value of boost energy just by resting */
    public static final int ENERGY_REST_BONUS = 20;

    /** Ratio of assisted shot on the whole */
    public static final double ASSISTED_SHOT_PERCENTAGE = 0.45d;

    /** Gift point to the entire staff for the year because of a good coach during the season */
    public static final int COACHING_STAFF_GIFT_BONUS = 5;

    /** Bonus value for shot percentage when a player has the best coach */
    public static final double BASKET_COACHING_BONUS = 0.02;

    /** Percentage of increase fan following for every player */
    public static final double PLAYER_FANS_BONUS = 0.05;

    /** Increment bonus of moral when the coach is popular */
    public static final int COACHING_MORAL_BONUS = 5;

    /** Money reward at the end of the season */
    public static final int END_SEASON_MONEY_BONUS = 120;
}
