/*
 * Holds the batting-against statistics shared by the baseball player types: career totals in the
 * initial fields, current-season counters in the season fields, plus a hits bonus, a handedness
 * code and a list of title codes. Subclasses call the increase methods during games and finishGame
 * after each one. updatePlayerAfterSeason then adds every season counter to its initial total and
 * zeroes it, so the career getters (initial plus season) return the same value before and after
 * the rollover.
 */
package com.jalnotor.cyengine.models.baseball;

import com.jalnotor.cyengine.BaseballGameConsts;
import com.jalnotor.cyengine.GameConsts;
import com.jalnotor.cyengine.models.SportsPlayer;
import com.jalnotor.cyengine.tools.RandomExtension;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

abstract public class BaseballPlayer extends SportsPlayer {

    /**
     * Handedness codes stored in hand; new players default to the right-hand code.
     */
    public static final int HAND_RIGHT = 0;
    public static final int HAND_LEFT = 1;

    /* SERIAL */
    static final long serialVersionUID = 6869765952235930242L;

    /**
     * Career totals from before the current season, kept as doubles because generated players
     * receive fractional values.
     */
    protected double initialRuns;
    protected double initialHits;
    protected double initialHomeruns;
    protected double initialBaseOnBall;
    protected double initialStrikeouts;
    /**
     * Adjusted through addOrRemoveHitsBonus, which keeps it within plus or minus MAX_BONUS_HITS.
     */
    protected double bonusHits;

    /* COMPILATION */
    protected double seasonHits;
    /**
     * Current-season counters, moved into the initial totals at season end.
     */
    protected double seasonRuns;
    protected double seasonHomeruns;
    protected double seasonBaseOnBall;
    protected double seasonStrikeouts;

    private int hand = HAND_RIGHT;

    /* TITLES */
    protected List<Integer> listTitles = new ArrayList<>();

    /**
     * Adds the change, then clamps the result: with a maximum of 5, a bonus of 4 plus 3 is stored
     * as 5 and -4 minus 3 as -5.
     */
    public void addOrRemoveHitsBonus(double hitsCount) {
        bonusHits += hitsCount;

        if (bonusHits > BaseballGameConsts.MAX_BONUS_HITS) bonusHits = BaseballGameConsts.MAX_BONUS_HITS;
        if (bonusHits < 0 && bonusHits < -BaseballGameConsts.MAX_BONUS_HITS) bonusHits = -BaseballGameConsts.MAX_BONUS_HITS;
    }

    /**
     * Call this method at the end of a game.
     *
     * @param inLineup true if the player took part in the game
     */
    protected void finishGame(boolean hasTeamWon, boolean inLineup) {
        // A player in the lineup plays a game and gains or loses morale depending on the result;
        // one left out only regains rest energy.
        if (inLineup) {
            this.seasonGames++;

            if (hasTeamWon) {
                addOrRemoveMorale(GameConsts.MORAL_WIN_BONUS);
            } else {
                addOrRemoveMorale(GameConsts.MORAL_LOSS_MALUS);
            }

            checkForTitles();
        } else {
            addOrRemoveEnergy(GameConsts.ENERGY_REST_BONUS);
        }
    }

    /**
     * Runs after the parent's own season rollover; each counter is added to its career total
     * before being zeroed, so the order within each pair matters.
     */
    @Override
    public void updatePlayerAfterSeason() {
        super.updatePlayerAfterSeason();

        /*
         * Move the season totals into the career totals.
         */

        initialRuns += seasonRuns;
        seasonRuns = 0;

        initialHits += seasonHits;
        seasonHits = 0;

        initialBaseOnBall += seasonBaseOnBall;
        seasonBaseOnBall = 0;

        initialHomeruns += seasonHomeruns;
        seasonHomeruns = 0;

        initialStrikeouts += seasonStrikeouts;
        seasonStrikeouts = 0;
    }

    /**
     * Title codes of 0 or below are ignored; the same code can be stored more than once.
     */
    public void addTitle(int title) {
        if (title > 0) {
            listTitles.add(title);
        }
    }

    public double getRuns() {
        return initialRuns + seasonRuns;
    }

    public void increaseRuns() {
        // Runs stop counting at 10000 per season; calls beyond that are ignored.
        if (seasonRuns < 10000) {
            this.seasonRuns++;
        }
    }

    /**
     * Retrieve the label of the player's highest title
     *
     * @param titles the titles name to retrieve player title
     * @return the best player title or null, if he did not earned any title
     */
    public String getTitleLabel(String[] titles) {
        // Returns null when the player has no titles at all.
        if (listTitles.isEmpty()) return null;

        // Get the best player title (highest code)
        int bestTitleId = Collections.max(listTitles);

        // Codes map to titles[code - 1], so an MVP code of 5 reads titles[4], and a code of 10
        // needs an array of at least ten labels.
        return titles[bestTitleId - 1];
    }

    public void generatePotential() {
        // Draws below 15 give 1, below 30 give 2, below 60 give 3 and below 90 give 4; anything
        // else gives 5.
        int player = RandomExtension.nextInt(1, 100);
        int potential;

        if (player < 15) {
            potential = 1;
        } else if (player < 30) {
            potential = 2;
        } else if (player < 60) {
            potential = 3;
        } else if (player < 90) {
            potential = 4;
        } else {
            potential = 5;
        }

        setPotential(potential);
    }

    public double getStrikeouts() {
        return initialStrikeouts + seasonStrikeouts;
    }

    public double getInitialStrikeouts() {
        return initialStrikeouts;
    }

    public double getSeasonStrikeouts() {
        return seasonStrikeouts;
    }

    public double getHits() {
        return initialHits + seasonHits;
    }

    public void increaseHits() {
        this.seasonHits++;
    }

    public double getHomeruns() {
        return initialHomeruns + seasonHomeruns;
    }

    public void increaseHomeruns() {
        this.seasonHomeruns++;
    }

    public double getWalks() {
        return initialBaseOnBall + seasonBaseOnBall;
    }

    public double getSeasonWalks() {
        return seasonBaseOnBall;
    }

    public void increaseBaseOnBall() {
        this.seasonBaseOnBall++;
    }

    public double getSeasonHits() {
        return seasonHits;
    }

    public double getSeasonRuns() {
        return seasonRuns;
    }

    public double getSeasonHomeruns() {
        return seasonHomeruns;
    }

    public double getBonusHits() {
        return bonusHits;
    }

    /**
     * Returns the live list, so changes made by a caller change this player's titles.
     */
    public List<Integer> getListTitles() {
        return listTitles;
    }

    public abstract String getNotableFactsAboutPlayer();

    public int getHand() {
        return hand;
    }

    public void setHand(int hand) {
        this.hand = hand;
    }

}
