package com.jalnotor.cyengine;

/** Constants shared by all games */
public final class GameConsts {

    /** Percentage format for default use */
    public static final String PERCENTAGE_FORMATTER = "%.3f";

    /** Formatter for 1 decimal after comma for percentage */
    public static final String SIMPLE_PERCENTAGE_FORMATTER = "%.1f";

    /** Basic formatter for one number to view */
    public static final String NUMBER_FORMATTER = "%d";

    /** Number of seconds in one day */
    public static final int ONE_DAY_S = 60 * 60 * 24;

    /** Bonus moral if the team wins the match */
    public static final int MORAL_WIN_BONUS = 10;

    /** Malus value for moral when a player has lost a game. Value between 0 and 100 */
    public static final int MORAL_LOSS_MALUS = -7;

    /** Value of boost energy just by resting */
    public static final int ENERGY_REST_BONUS = 20;

    /** Money reward at the end of the season */
    public static final double END_SEASON_MONEY_BONUS = 120d;

    /** Number of the day when the MVP is voting */
    public static final int MVP_ELECTION_DAY = 80;

    /** Number of the day when the All-Star game is played */
    public static final int ALL_STAR_DAY = 40;

    /**
     * Holds only static constants shared across sports, so the private constructor blocks
     * instantiation. ONE_DAY_S is 60 * 60 * 24 = 86400. PERCENTAGE_FORMATTER renders 0.5 as
     * "0.500", SIMPLE_PERCENTAGE_FORMATTER as "0.5". ALL_STAR_DAY (40) comes before
     * MVP_ELECTION_DAY (80).
     */
    private GameConsts() {
    }
}
