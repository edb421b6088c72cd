/*
 * Models a pitcher's season and career statistics, along with derived rates, a market price, level
 * progression and random generation of a new pitcher. Game events arrive through the increase
 * methods, finishGame and setLastGameGameScore, which bump season counters and adjust morale or
 * energy. Career figures are the initial totals plus the season ones, and updatePlayerAfterSeason
 * folds each season counter into its initial counterpart and zeroes it. ERA, WHIP, FIP, VORP and
 * the saves score are computed from those counters on demand, and the static comparators rank
 * pitchers by them. generatePitcher sets the player level before calling getCoeffByLevel and
 * getInningsPlayedByLevel, because both read it.
 */
package com.jalnotor.cyengine.models.baseball;

import com.jalnotor.cyengine.BaseballGameConsts;
import com.jalnotor.cyengine.tools.NumberExtension;
import com.jalnotor.cyengine.tools.RandomExtension;

import java.util.Comparator;
import java.util.Locale;

/**
 * BaseballPitcher :
 * - "era" stands for earned run average
 * - "whip" stands for walks plus hits per inning pitched
 */
public class BaseballPitcher extends BaseballPlayer {
    /* CONSTANTS */
    private static final long serialVersionUID = 1947607486374870123L;

    /**
     * Game score at or above which setLastGameGameScore counts a quality start; exactly 70 counts.
     */
    public static final int QUALITY_START_TRESHOLD = 70;

    /**
     * This code stands for pitcher of the week in-game title
     */
    public static final int PITCHER_TITLE_PLAYER_WEEK = 1;

    /**
     * This code stands for pitcher of the month in-game title
     */
    public static final int PITCHER_TITLE_PLAYER_MONTH = 2;

    /**
     * This code stands for all-star in-game title
     */
    public static final int PITCHER_TITLE_ALL_STAR = 3;

    /**
     * This code stands for MVP candidate in-game title
     */
    public static final int PITCHER_TITLE_MVP_CANDIDATE = 4;

    /**
     * This code stands for MVP in-game title
     */
    public static final int PITCHER_TITLE_MVP = 5;

    /**
     * This code stands for closer of the year in-game title
     */
    public static final int PITCHER_TITLE_CLOSER_YEAR = 10;

    /**
     * Sorts pitchers by season strikeouts, highest first
     */
    public static final Comparator<BaseballPitcher> SO_COMPARATOR = new Comparator<BaseballPitcher>() {
        @Override public int compare(BaseballPitcher lhs, BaseballPitcher rhs) {
            return - NumberExtension.compareTo(lhs.getSeasonStrikeouts(), rhs.getSeasonStrikeouts());
        }
    };

    /**
     * Lower season ERA first. getSeasonEra returns 0 for a pitcher with no season innings, so such
     * pitchers sort to the front.
     */
    public static final Comparator<BaseballPitcher> ERA_COMPARATOR = new Comparator<BaseballPitcher>() {
        @Override public int compare(BaseballPitcher lhs, BaseballPitcher rhs) {
            return NumberExtension.compareTo(lhs.getSeasonEra(), rhs.getSeasonEra());
        }
    };

    /**
     * A pitcher who is a starter and not set as a reliever goes before one who is not a starter at
     * all; every other pair, including two starters, is ordered by ascending season ERA.
     */
    public static final Comparator<BaseballPitcher> STARTERS_ERA_COMPARATOR = new Comparator<BaseballPitcher>() {
        @Override public int compare(BaseballPitcher lhs, BaseballPitcher rhs) {
            if (lhs.isStarter() && !lhs.isSetAsReliever() && !rhs.isStarter()) {
                return -1;
            } else if (rhs.isStarter() && !rhs.isSetAsReliever() && !lhs.isStarter()) {
                return 1;
            }
            return NumberExtension.compareTo(lhs.getSeasonEra(), rhs.getSeasonEra());
        }
    };

    /**
     * Puts a pitcher who is not an active starter (not a starter, or a starter set as a reliever)
     * ahead of an active starter; pairs from the same group fall through to ascending season ERA.
     */
    public static final Comparator<BaseballPitcher> BULLPEN_ERA_COMPARATOR = new Comparator<BaseballPitcher>() {
        @Override public int compare(BaseballPitcher lhs, BaseballPitcher rhs) {
            if (!(lhs.isStarter() && !lhs.isSetAsReliever()) && rhs.isStarter() && !rhs.isSetAsReliever()) {
                return -1;
            } else if (!(rhs.isStarter() && !rhs.isSetAsReliever()) && !lhs.isSetAsReliever() && lhs.isStarter()) {
                return 1;
            }
            return NumberExtension.compareTo(lhs.getSeasonEra(), rhs.getSeasonEra());
        }
    };

    /**
     * Lower season WHIP first; pitchers with no season innings get 0 and lead.
     */
    public static final Comparator<BaseballPitcher> WHIP_COMPARATOR = new Comparator<BaseballPitcher>() {
        @Override public int compare(BaseballPitcher lhs, BaseballPitcher rhs) {
            return NumberExtension.compareTo(lhs.getSeasonWhip(), rhs.getSeasonWhip());
        }
    };

    /**
     * Negating the comparison puts higher win totals first.
     */
    public static final Comparator<BaseballPitcher> WINS_COMPARATOR = new Comparator<BaseballPitcher>() {
        @Override public int compare(BaseballPitcher lhs, BaseballPitcher rhs) {
            return - NumberExtension.compareTo(lhs.getSeasonWins(), rhs.getSeasonWins());
        }
    };

    /**
     * Negating the comparison puts higher save totals first.
     */
    public static final Comparator<BaseballPitcher> SAVES_COMPARATOR = new Comparator<BaseballPitcher>() {
        @Override public int compare(BaseballPitcher lhs, BaseballPitcher rhs) {
            return - NumberExtension.compareTo(lhs.getSeasonSaves(), rhs.getSeasonSaves());
        }
    };

    /**
     * Starters that are not set as relievers come first
     */
    public static final Comparator<BaseballPitcher> BULLPEN_COMPARATOR = new Comparator<BaseballPitcher>() {
        // Returns -1 only when lhs is an active starter and rhs is not, and 1 only in the reverse
        // case; two pitchers from the same group compare as equal, so a stable sort keeps their
        // existing order.
        @Override public int compare(BaseballPitcher lhs, BaseballPitcher rhs) {
            if ((lhs.isStarter() && !lhs.isSetAsReliever()) && (!rhs.isStarter() || rhs.isSetAsReliever())) {
                return -1;
            } else if ( (lhs.isStarter() && !lhs.isSetAsReliever()) || !rhs.isStarter() || rhs.isSetAsReliever()) {
                return 0;
            }
            return 1;
        }
    };

    /**
     * Negated so the most quality starts come first.
     */
    public static final Comparator<BaseballPitcher> QUALITY_STARTS_COMPARATOR = new Comparator<BaseballPitcher>() {
        @Override public int compare(BaseballPitcher lhs, BaseballPitcher rhs) {
            return - NumberExtension.compareTo(lhs.getSeasonQualityStartsCount(), rhs.getSeasonQualityStartsCount());
        }
    };

    /* PLAYER POSITION */
    private boolean isStarter = true;

    /**
     * Can only be switched while isStarter is true (see setIsSetAsReliever). The pitcher stays a
     * starter, but the comparators and getMvpScore then treat him like a reliever.
     */
    private boolean isSetAsReliever = false;

    /* INITIALISATION */
    private double initialInningsPlayed;
    /**
     * Career totals from before the current season; updatePlayerAfterSeason adds the season values
     * here.
     */
    private int initialWins;
    private int initialLoses;
    private int initialSaves;
    private int initialSavesAttempts;

    /* COMPILATION */
    private int seasonQualityStartsCount = 0;
    /**
     * Current-season counters, zeroed by updatePlayerAfterSeason once they have been added to the
     * initial totals.
     */
    private double seasonInningsPlayed;
    private int seasonWins;
    private int seasonLoses;
    private int seasonSaves;
    private int seasonSavesAttempts;

    /**
     * Highest game score recorded since the last reset to 0; see setLastGameGameScore.
     */
    private int lastGameGameScore;

    @Override
    public void evolvePlayerIfNeeded() {
        if (playerLevel == 0 &&
                (getSeasonInningsPlayed() >= 35 ||
                        (getSeasonInningsPlayed() > 25 && !isStarter()))) {
            addOrRemoveHitsBonus(-2);
            playerLevel = 1;
        } else if (playerLevel == 1 &&
                getSeasonEra() < 2.80  &&
                (getSeasonInningsPlayed() > 120 || getSeasonWins() >= 10 || getSeasonSaves() >= 12)) {
            addOrRemoveHitsBonus(-1);
            playerLevel = 2;
        } else if (playerLevel == 2 &&
                getSeasonEra() < 2.30 &&
                (getSeasonInningsPlayed() >= 150 || getSeasonSaves() > 24)) {
            addOrRemoveHitsBonus(-1);
            playerLevel = 3;
        } else if (playerLevel == 3 &&
                getSeasonEra() < 2.30 && getBonusHits() == 0) {
            addOrRemoveHitsBonus(-1);
        }
    }

    @Override
    public void updatePlayerAfterSeason() {
        // The parent first folds runs, hits, walks, homeruns and strikeouts; the pitcher-only
        // counters follow.
        super.updatePlayerAfterSeason();

        initialInningsPlayed += seasonInningsPlayed;
        seasonInningsPlayed = 0;

        initialWins += seasonWins;
        seasonWins = 0;

        initialLoses += seasonLoses;
        seasonLoses = 0;

        initialSaves += seasonSaves;
        seasonSaves = 0;

        initialSavesAttempts += seasonSavesAttempts;
        seasonSavesAttempts = 0;

        // Quality starts and the last game score are reset without being added to any career
        // total.
        seasonQualityStartsCount = 0;
        lastGameGameScore = 0;
    }

    /**
     * Get the price of a player
     *
     * @return the player price based on his STATS average
     */
    @Override
    public int getPlayerPrice() {
        // Price is the base price plus an ERA/WHIP bonus and a strikeout-rate bonus, then scaled
        // by the MVP, reliever and unique-id multipliers in turn.
        float price = getBasePrice();

        double eraBonus = 0;
        double era = getEra();
        // The ERA tiers stack. A career ERA of 1.8 with a WHIP of 1.0 earns 8.2 + 27 + 20 + (20 -
        // 3.6) + 75 = 146.6. At 10 or above no ERA bonus is added, and a WHIP above 10 makes the
        // WHIP term negative.
        if (era < 10 ) {
            eraBonus += 10 - getEra();
            eraBonus += (10 - getWhip()) * 3;

            if (era < 3.5 ) {
                eraBonus += 20;

                if (era < 2.5 ) {
                    eraBonus += 20 - (getEra() * 2);

                    if (era < 2 ) {
                        eraBonus += 75;

                        if (era < 1.2 ) {
                            eraBonus += 100;
                        }
                    }

                }
            }

            price += eraBonus;
        }

        // K per 9 innings x 3
        double strikeoutsBonus =  9 * (getStrikeouts() / getInningsPlayed()) * 3;
        // Example: 180 career strikeouts in 200 innings give 9 × 0.9 × 3 = 24.3.
        price += strikeoutsBonus;

        // The multipliers compound: an MVP reliever with a unique id is priced at 1.2 × 0.75 × 1.1
        // = 0.99 of the summed price.
        if (this.listTitles.contains(PITCHER_TITLE_MVP)) {
            price *= 1.2;
        }

        if (!isStarter()) price *= 0.75;

        if (getUniqueId() != null) price *= 1.1;

        // Math.round on a float returns an int, with halves rounded up.
        return Math.round(price);
    }

    /**
     * Left empty, so the checkForTitles call in the parent's finishGame has no effect for
     * pitchers.
     */
    @Override
    public void checkForTitles() {

    }

    @Override
    public boolean isMvp() {
        return listTitles.contains(PITCHER_TITLE_MVP);
    }

    @Override
    public boolean isReadyForRetirement() {
        // Level 0 pitchers are always ready to retire, whatever their innings; others retire past
        // 800 career innings.
        return getInningsPlayed() > 800 || playerLevel == 0;
    }

    @Override
    public void addTitle(int title) {
        // Non-positive codes are dropped before the parent is called, so the level change below
        // never runs for them.
        if (title <= 0) return;

        super.addTitle(title);

        // MVP and MVP candidates are moved to the top level
        if (title == PITCHER_TITLE_MVP || title == PITCHER_TITLE_MVP_CANDIDATE) {
            // Setting level 3 skips the evolvePlayerIfNeeded steps; later calls then only apply
            // the level-3 branch.
            playerLevel = 3;
        }

    }

    /**
     * Get a random initial innings count according to the playing level
     *
     * @return the innings count
     */
    private double getInningsPlayedByLevel() {
        // Level 1 and any level outside 0, 2 and 3 fall into the default case of 220 innings.
        switch (playerLevel) {
            case 0:
                return 110 * RandomExtension.nextDouble(GENERATE_MIN_AMPLITUDE, GENERATE_MAX_AMPLITUDE);

            case 2:
                return 660 * RandomExtension.nextDouble(GENERATE_MIN_AMPLITUDE, GENERATE_MAX_AMPLITUDE);

            case 3:
                return 770 * RandomExtension.nextDouble(GENERATE_MIN_AMPLITUDE, GENERATE_MAX_AMPLITUDE);

            default:
                return 220 * RandomExtension.nextDouble(GENERATE_MIN_AMPLITUDE, GENERATE_MAX_AMPLITUDE);

        }
    }

    @Override
    public String getNotableFactsAboutPlayer() {
        // Builds a short line such as "12-5 180K 2.950ERA" for a starter or "30/33 SV 85K
        // 2.100ERA" for a reliever, with " - MVP" appended for an MVP.
        StringBuilder fileContent = new StringBuilder();

        if (isStarter()) {
            fileContent.append(getSeasonWins());
            fileContent.append("-");

            fileContent.append(getSeasonLoses());
            fileContent.append(" ");
        } else {
            fileContent.append(getSeasonSaves());
            fileContent.append("/");

            fileContent.append(getSeasonSavesAttempts());
            fileContent.append(" SV ");
        }


        // Strikeouts are stored as a double, so they are rounded to a whole number before
        // printing.
        fileContent.append(Long.toString(Math.round(getSeasonStrikeouts())));
        fileContent.append("K ");

        // Locale.US forces a dot as the decimal separator, whatever the default locale is.
        fileContent.append(String.format(Locale.US, "%.3f", getSeasonEra()));
        fileContent.append("ERA");

        if (listTitles.contains(BaseballPitcher.PITCHER_TITLE_MVP)) {
            fileContent.append(" - MVP");
        }

        return fileContent.toString();
    }

    /**
     * Fills the initial career totals with values scaled by level and randomised by the generation
     * amplitudes. Relievers get half the innings plus games and saves; starters get games, wins
     * and losses. Hits, walks, runs, homeruns and strikeouts are then derived from the innings
     * total.
     */
    public static BaseballPitcher generatePitcher(String name, int level, boolean isStarter) {
        BaseballPitcher pitcher = new BaseballPitcher();

        pitcher.name = name;
        pitcher.playerLevel = level;

        final double originalCoeff = pitcher.getCoeffByLevel();
        // Mirrors the level coefficient around 1, so a coefficient of 1.2 becomes 0.8. Hits, wins
        // and saves scale with this mirrored value, while strikeouts scale with the original one.
        final double coeff = 2 - originalCoeff;
        pitcher.initialInningsPlayed = pitcher.getInningsPlayedByLevel();

        if (!isStarter) {
            pitcher.setStarter(false);

            pitcher.initialInningsPlayed /= 2;
            // The cast applies to the innings before the division, so 55.7 innings give 55 / 2 =
            // 27 games through integer division.
            pitcher.initialGames = (int) pitcher.initialInningsPlayed / 2;
            pitcher.initialSavesAttempts = (int)((pitcher.initialGames / 2f) * RandomExtension.nextDouble(GENERATE_MIN_AMPLITUDE, GENERATE_MAX_AMPLITUDE));

            // initialSavesAttempts / 2 is integer division, so 7 attempts contribute 3 before the
            // coefficient and the random factor are applied.
            pitcher.initialSaves = (int)((pitcher.initialSavesAttempts / 2) * coeff * RandomExtension.nextDouble(GENERATE_MIN_AMPLITUDE, GENERATE_MAX_AMPLITUDE));
        } else {
            pitcher.setStarter(true);

            // 1 start every 7 games, coef for higher and/or lower levels
            pitcher.initialGames = (pitcher.initialInningsPlayed / 7) * RandomExtension.nextDouble(GENERATE_MIN_AMPLITUDE, GENERATE_MAX_AMPLITUDE);

            // 50% of games won for a start, increased/decreased by level
            pitcher.initialWins = (int) ((pitcher.initialGames * 0.5f) * coeff * RandomExtension.nextDouble(GENERATE_MIN_AMPLITUDE, GENERATE_MAX_AMPLITUDE));

            // Losses take every remaining start, so wins plus losses equal the truncated game
            // count.
            pitcher.initialLoses = (int) (pitcher.initialGames - pitcher.initialWins);

        }


        // Hits scale with the mirrored coefficient, so the mirrored value rises when
        // getCoeffByLevel returns less and falls when it returns more.
        pitcher.initialHits = (pitcher.initialInningsPlayed * coeff * RandomExtension.nextDouble(GENERATE_MIN_AMPLITUDE, GENERATE_MAX_AMPLITUDE));

        pitcher.initialBaseOnBall = (int) ((pitcher.initialInningsPlayed * 3) * BaseballGameConsts.LEAGUE_BB * RandomExtension.nextDouble(GENERATE_MIN_AMPLITUDE, GENERATE_MAX_AMPLITUDE));

        // Only initialHits is cast to int here, so 100.8 hits give 100 × 0.45 = 45 before the
        // random factor; the result stays a double.
        pitcher.initialRuns = ((int) pitcher.initialHits * 0.45) * RandomExtension.nextDouble(GENERATE_MIN_AMPLITUDE, GENERATE_MAX_AMPLITUDE);
        pitcher.initialHomeruns = (int) ((pitcher.initialHits * 0.1) * RandomExtension.nextDouble(GENERATE_MIN_AMPLITUDE, GENERATE_MAX_AMPLITUDE));

        // K per innings pitched
        pitcher.initialStrikeouts = ((int) pitcher.initialInningsPlayed * originalCoeff) * RandomExtension.nextDouble(GENERATE_MIN_AMPLITUDE, GENERATE_MAX_AMPLITUDE);

        // Only level 0 pitchers get a potential. A mirrored coefficient of exactly 1 raises it to
        // at least 4, and one above 1 raises it to at least 5.
        if (pitcher.playerLevel == 0) {
            pitcher.generatePotential();

            if (coeff == 1) {
                int potential = pitcher.getPotential();
                potential = Math.max(potential + 1, 4);

                pitcher.setPotential(potential);
            } else if (coeff > 1) {
                int potential = pitcher.getPotential();
                potential = Math.max(potential + 2, 5);

                pitcher.setPotential(potential);
            }
        }

        // The hand defaults to right and is switched to left when the draw from nextInt(0, 10) is
        // below 4.
        if (RandomExtension.nextInt(0, 10) < 4) pitcher.setHand(HAND_LEFT);

        return pitcher;
    }

    /**
     * @return the ERA for the player overall career
     */
    public double getEra() {
        // Career ERA is career runs per nine career innings, for example 300 runs in 1000 innings
        // give 2.7.
        return 9 * (getRuns() / getInningsPlayed());
    }

    public double getSeasonEra() {
        // Example: 20 runs in 60 innings give 3.0. With no season innings the result is 0 rather
        // than a division by zero.
        return (seasonInningsPlayed != 0) ? ((seasonRuns / seasonInningsPlayed) * 9) : 0;
    }

    @Override
    public void increaseHomeruns() {
        super.increaseHomeruns();

        // A homerun costs 4 morale, on top of the parent's count.
        addOrRemoveMorale(-4);
    }

    @Override
    public void increaseRuns() {
        super.increaseRuns();

        // Each run allowed costs 2 morale.
        addOrRemoveMorale(-2);
    }

    public double getInningsPlayed() {
        return initialInningsPlayed + seasonInningsPlayed;
    }

    public void increaseInningsPlayed() {
        this.seasonInningsPlayed++;

        // Every inning costs the shared pitcher energy malus; a pitcher who is not a starter loses
        // 24 more per inning.
        addOrRemoveEnergy(BaseballGameConsts.PITCHER_INNING_ENERGY_MALUS);

        if (!isStarter) {
            addOrRemoveEnergy(-24);
        }
    }

    public double getSeasonWhip() {
        // Example: 50 walks and 150 hits in 200 innings give 1.0. It returns 0 when there are no
        // season innings.
        return (seasonInningsPlayed != 0) ? ((seasonBaseOnBall + seasonHits) / seasonInningsPlayed) : 0;
    }

    /**
     * @return the WHIP for the player overall career
     */
    public double getWhip() {
        return (getInningsPlayed() != 0) ? ((getWalks() + getHits()) / getInningsPlayed()) : 0;
    }

    public void increaseStrikeouts() {
        this.seasonStrikeouts++;

        // Each strikeout raises morale by 2.
        addOrRemoveMorale(2);
    }

    /**
     * Records the game result: a win or a loss for the starter,
     * a save attempt (and a save on a win) for the closer.
     */
    public void finishGame(boolean hasTeamWon, boolean inLineup, boolean isStarter, boolean isCloser, boolean shouldTakeWinOrLoss) {
        // The parent counts the game, adjusts morale and checks titles only when inLineup is true;
        // otherwise the player only recovers energy.
        super.finishGame(hasTeamWon, inLineup);

        // Uses the role passed for this game, not the isStarter field. A starter takes a decision
        // only when shouldTakeWinOrLoss is true, and the closer branch is reached only when
        // isStarter is false.
        if (isStarter) {
            if (shouldTakeWinOrLoss) {
                if (hasTeamWon) {
                    seasonWins++;
                } else {
                    seasonLoses++;
                }
            }
        } else if (isCloser) {
            this.seasonSavesAttempts++;
            if (hasTeamWon) seasonSaves++;
        }
    }

    /**
     * <p>Value over replacement player for the season.</p>
     * <ul>
     * <li>Replacement level Starter = (1.37 x RA9) - 0.66</li>
     * <li>Replacement level Reliever = (1.70 x RA9) - 2.27</li>
     * <li>VORP = ((Replacement level - ERA) / 9) x Innings pitched</li>
     * </ul>
     *
     * @param leagueAverageRa9 the average league RA9 for the given year
     * @return the season VORP
     */
    public double getSeasonVorp(double leagueAverageRa9) {
        // The replacement level is picked from the isStarter field. With a league RA9 of 4.5, a
        // starter's level is 1.37 × 4.5 - 0.66 = 5.505.
        double replacementLevel;
        if (isStarter) {
            replacementLevel = (1.37 * leagueAverageRa9) - 0.66;
        } else {
            replacementLevel = (1.7 * leagueAverageRa9) - 2.27;
        }

        // Continuing the example, a 3.00 season ERA over 180 innings gives ((5.505 - 3.0) / 9) ×
        // 180 = 50.1.
        return (((replacementLevel) - getSeasonEra()) / 9) * getSeasonInningsPlayed();
    }

    public String toStringComplete() {
        return getName() + " " + getSeasonInningsPlayed() + "IP " + getSeasonHits() + "H " + getSeasonRuns() + "R";
    }

    public void setStarter(boolean isStarter) {
        this.isStarter = isStarter;
    }

    public double getSeasonInningsPlayed() {
        return seasonInningsPlayed;
    }

    public int getSeasonWins() {
        return seasonWins;
    }

    public int getSeasonLoses() {
        return seasonLoses;

    }

    public int getSeasonSaves() {
        return seasonSaves;

    }

    public int getSeasonSavesAttempts() {
        return seasonSavesAttempts;
    }

    public boolean isStarter() {
        return isStarter;

    }

    public int getCareerWins() {
        return initialWins + seasonWins;
    }

    public int getCareerLoses() {
        return initialLoses + seasonLoses;
    }

    public int getCareerSaves() {
        return initialSaves + seasonSaves;
    }

    public int getCareerSaveAttempts() {
        return initialSavesAttempts + seasonSavesAttempts;
    }

    public double getCareerStrikeouts() {
        return this.initialStrikeouts + this.seasonStrikeouts;
    }

    public int getLastGameGameScore() {
        return lastGameGameScore;
    }

    public int getSeasonQualityStartsCount() {
        return seasonQualityStartsCount;
    }

    public void setLastGameGameScore(int lastGameGameScore) {
        // Keeps the highest score seen, and a 0 resets it. The quality-start check runs
        // independently on every call, so any score of 70 or more counts even when it does not
        // replace the stored maximum.
        if (lastGameGameScore == 0 || this.lastGameGameScore < lastGameGameScore) this.lastGameGameScore = lastGameGameScore;
        if (lastGameGameScore >= QUALITY_START_TRESHOLD) seasonQualityStartsCount++;
    }

    /**
     * @return true if a pitcher converted more than 3/4 of his save opportunities
     */
    public boolean isCloser() {
        // Uses the season ratio after more than 10 season attempts, otherwise the career ratio. 9
        // of 12 gives exactly 0.75, which fails the strict comparison. With no career attempts the
        // ratio is 0.0 / 0 = NaN, which also compares false.
        double r;
        if (getSeasonSavesAttempts() > 10) {
            r = ((double) getSeasonSaves()) / getSeasonSavesAttempts();
        } else {
            r = ((double) getCareerSaves()) / getCareerSaveAttempts();
        }

        return r > 0.75f;
    }

    public boolean isSetAsReliever() {
        return isSetAsReliever;
    }

    public void setIsSetAsReliever(boolean isSetAsReliever) {
        // Ignored unless the pitcher is currently a starter, so a reliever keeps whatever value
        // the flag already had.
        if (this.isStarter) this.isSetAsReliever = isSetAsReliever;
    }

    /**
     * Starters not set as relievers score 10 minus their season FIP, others score 0.
     *
     * @return the point allocated for this pitcher
     */
    public double getMvpScore() {
        return isStarter() && !isSetAsReliever() ? 10d - getFip() : 0;
    }

    /**
     *
     * <p>FIP (Fielding Independent Pitching)</p>
     * <ul>
     *     <li><strong>13</strong> is the weight for homeruns allowed</li>
     *     <li><strong>3</strong> is the weight for walks</li>
     *     <li><strong>2</strong> is the weight for strikeouts (negative)</li>
     * </ul>
     *
     * @return the FIP for the season
     */
    public double getFip() {
        // Plain weighted sum per inning. 20 HR, 50 BB and 180 K in 200 IP give (260 + 150 - 360) /
        // 200 = 0.25. Returns 0 with no innings instead of dividing by zero.
        return (getSeasonInningsPlayed() != 0) ? (13 * getSeasonHomeruns() + 3 * getSeasonWalks() - 2 * getSeasonStrikeouts()) / getSeasonInningsPlayed() : 0;
    }

    public double getSeasonSavesPercentage() {
        // Example: 27 saves in 30 attempts give 0.9; with no attempts it returns 0.
        return (seasonSavesAttempts == 0) ? 0 : (double) seasonSaves / seasonSavesAttempts;
    }

    public int getSeasonSavesScore() {
        if (seasonSavesAttempts == 0) {
            return 0;
        }

        // Example: 30 saves in 33 attempts with a 2.5 ERA give 50 + 30 + 15 × 2 - 3 × 4 = 98. The
        // ERA step then subtracts (2 - 3) = -1, which makes 99, so an ERA below 3 raises the
        // score.
        int score = 50;

        // +1 per save
        score += seasonSaves;

        // +2 more per save beyond 15
        if (seasonSaves > 15) {
            int mathWon = seasonSaves - 15;
            score += mathWon * 2;
        }

        // -4 per blown save
        int blownSaves = seasonSavesAttempts - seasonSaves;
        score -= blownSaves * 4;

        // -1 per ERA point over 3
        score -= ((int) getSeasonEra()) - 3;

        return score;
    }

}
