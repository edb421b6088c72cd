package com.jalnotor.cyengine.models;

import com.jalnotor.cyengine.tools.RandomExtension;

import java.io.Serializable;
import java.util.Comparator;
import java.util.UUID;

/**
 * Two players are equal when their generated id matches. Name and uniqueId play no part in equals
 * or hashCode.
 */
public abstract class SportsPlayer implements Serializable {

    /**
     * Orders case-sensitively by String.compareTo. A player with a null name on either side makes
     * it throw NullPointerException.
     */
    public static final Comparator<SportsPlayer> NAME_COMPARATOR =
            new Comparator<SportsPlayer>() {
                @Override
                public int compare(SportsPlayer lhs, SportsPlayer rhs) {
                    return lhs.getName().compareTo(rhs.getName());
                }
            };
    /**
     * The values rise with rank, from rookie 0 to all-star 3, and upgradePlayerLevel relies on
     * this order to allow only upgrades.
     */
    public static final int PLAYER_LEVEL_NORMAL = 1;
    public static final int PLAYER_LEVEL_ELITE = 2;
    public static final int PLAYER_LEVEL_ROOKIE = 0;
    public static final int PLAYER_LEVEL_ALL_STAR = 3;
    public static final float ELITE_LEVEL_COEFF = 1.1f;
    public static final float ROOKIE_LEVEL_COEFF = 0.85f;

    public String name;
    /** Player level starts at 1 and can only be upgraded */
    protected int playerLevel = PLAYER_LEVEL_NORMAL;

    /** Value between 0 and 100 */
    public int morale = 50;
    /** Value between 0 and 100 */
    protected int energy = 100;
    /** Unique ID of the player */
    private String uniqueId;
    /** Potential of the player, between 0 and 15 */
    protected int potential = 0;

    /** Unique id of the player */
    private String id = generatePlayerId();
    /** Number of games played by the player during a season */
    protected double seasonGames;
    /** Number of games played in the past */
    protected double initialGames;

    protected static final float GENERATE_MIN_AMPLITUDE = 0.85f;

    protected static final float GENERATE_MAX_AMPLITUDE = 1.15f;

    public abstract int getPlayerPrice();

    public abstract boolean isReadyForRetirement();

    /** Evolve or not the player based on some values and random number */
    public abstract void evolvePlayerIfNeeded();

    /** Check if the performance of the player during the season allow it to get some reward */
    public abstract void checkForTitles();

    /** Check if the player is MVP elected in the season */
    public abstract boolean isMvp();

    /**
     * evolvePlayerIfNeeded runs before seasonGames is folded into initialGames, so it still sees
     * this season's games.
     */
    public void updatePlayerAfterSeason() {
        morale = 75;
        energy = 100;
        evolvePlayerIfNeeded();

        initialGames += seasonGames;
        seasonGames = 0;
    }

    /**
     * The result is clamped to 0..100, e.g. morale 95 with a bonus of 10 ends at 100.
     */
    public void addOrRemoveMorale(final int moralBonus) {
        changeMorale(morale + moralBonus);
    }

    public void changeMorale(final int newMoral) {
        if (newMoral < 0) {
            morale = 0;
        } else if (newMoral > 100) {
            morale = 100;
        } else {
            morale = newMoral;
        }
    }

    public void addOrRemoveEnergy(final int bonus) {
        changeEnergy(energy + bonus);
    }

    private void changeEnergy(final int newEnergy) {
        if (newEnergy < 0) {
            energy = 0;
        } else if (newEnergy > 100) {
            energy = 100;
        } else {
            energy = newEnergy;
        }
    }

    /**
     * The compound assignment truncates back to int, e.g. an elite player priced 153 trades at 214
     * (153 * 1.4 = 214.2).
     */
    public int getPlayerPriceForTrade() {
        int price = getPlayerPrice();

        if (playerLevel == PLAYER_LEVEL_ELITE) {
            price *= 1.4d;
        } else if (playerLevel == PLAYER_LEVEL_ALL_STAR) {
            price *= 1.8d;
        }

        return price;
    }

    /**
     * Rookies get a fresh random coefficient between ROOKIE_LEVEL_COEFF and ELITE_LEVEL_COEFF on
     * each call, so repeated calls can differ. Other levels get a fixed value.
     */
    protected double getCoeffByLevel() {
        final double coeff;
        switch (playerLevel) {
            case PLAYER_LEVEL_ROOKIE:
                coeff = RandomExtension.nextDouble(ROOKIE_LEVEL_COEFF, ELITE_LEVEL_COEFF);
                break;
            case PLAYER_LEVEL_ELITE:
                coeff = ELITE_LEVEL_COEFF;
                break;
            case PLAYER_LEVEL_ALL_STAR:
                coeff = 1.2f;
                break;
            case PLAYER_LEVEL_NORMAL:
            default:
                coeff = 1f;
                break;
        }
        return coeff;
    }

    /** Give the value of the most basic player in the sport */
    protected float getBasePrice() {
        // Level prices are rookie 50, normal 150, elite 200 and all-star 250. Potential bonuses
        // stack: potential 4 adds 20, 5 adds 45, 6 adds 70, and 7 or more adds 120. A normal
        // player with potential 7 is therefore worth 270.
        float basePrice = 50f * (playerLevel + 2);
        if (playerLevel == PLAYER_LEVEL_ROOKIE) {
            basePrice -= 50f;
        }
        if (getPotential() >= 4) {
            basePrice += 20f;
            if (getPotential() >= 5) {
                basePrice += 25f;
                if (getPotential() >= 6) {
                    basePrice += 25;
                    if (getPotential() >= 7) {
                        basePrice += 50;
                    }
                }
            }
        }
        return basePrice;
    }

    /**
     * A lower or equal level is ignored, so this method never lowers the level.
     */
    public void upgradePlayerLevel(final int newLevel) {
        if (newLevel > playerLevel) {
            playerLevel = newLevel;
        }
    }

    @Override
    public String toString() {
        return "SportsPlayer{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SportsPlayer that = (SportsPlayer) o;
        return getId().equals(that.getId());
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public int getPlayerLevel() {
        return playerLevel;
    }

    public int getMorale() {
        return morale;
    }

    public int getEnergy() {
        return energy;
    }

    public double getSeasonGames() {
        return seasonGames;
    }

    public double getPlayedGame() {
        return seasonGames + initialGames;
    }

    private String generatePlayerId() {
        return UUID.randomUUID().toString();
    }

    /**
     * Define the potential base of a newly generated player.
     * It will be set between 0 and 15 in any case
     */
    public void setPotential(final int potential) {
        // Out-of-range input is clamped, e.g. -3 becomes 0 and 20 becomes 15.
        this.potential = Math.min(Math.max(potential, 0), 15);
    }

    /** Get the potential of the player, between 0 and 15 */
    public int getPotential() {
        return potential;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    /** Give a random player level to a new player */
    public static int getRandomPlayerLevel() {
        // 5% to be all star
        // 15% to be rookie
        // 10% to be elite
        // 70% to be normal player
        final int playerLevel;
        // The shares above hold if nextInt returns 0..99. Then 0-4 is all-star, 5-19 rookie, 20-29
        // elite and the rest normal.
        int rnd = RandomExtension.nextInt(0, 100);
        if (rnd < 5) {
            playerLevel = PLAYER_LEVEL_ALL_STAR;
        } else if (rnd < 20) {
            playerLevel = PLAYER_LEVEL_ROOKIE;
        } else if (rnd < 30) {
            playerLevel = PLAYER_LEVEL_ELITE;
        } else {
            playerLevel = PLAYER_LEVEL_NORMAL;
        }
        return playerLevel;
    }
}
