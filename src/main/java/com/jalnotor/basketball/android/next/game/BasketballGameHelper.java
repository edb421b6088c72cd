package com.jalnotor.basketball.android.next.game;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.GameStats;
import com.jalnotor.basketball.android.next.tools.StringUtils;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;

import java.util.Map;
import java.util.Random;

/** Basket game engine */
public abstract class BasketballGameHelper {

	/**
	 * One generator shared by every call to getHitResult; the block and steal checks draw from
	 * Math.random instead.
	 */
	private static final Random rnd = new Random();

    /**
     * According to parameters, will try to return if the shot and a defender will block the shot.
     */
	public static boolean tryToBlockShot(BasketballPlayer currentPlayer,
    BasketballPlayer defender, boolean tryingThreePoints, int playerPosition, int defendingPosition){
		double probability = 0.0; 
		if (defender.getGamesPlayed() > 0) {
			// The games-played guard avoids dividing by zero. A defender with no games starts at
			// 0, so only the level gap can give him a chance.
			probability = (defender.getTotalBlocks()/24.0)/defender.getGamesPlayed();
		}

        // Player level impacts
        if(defender.getPlayerLevel() < currentPlayer.getPlayerLevel()){
            // Each level of gap moves the chance by 0.1. For example, a shooter two levels above
            // the defender takes 0.2 off.
            probability = probability-0.1*(currentPlayer.getPlayerLevel()-defender.getPlayerLevel());
        } else if(defender.getPlayerLevel() > currentPlayer.getPlayerLevel()){
            probability = probability+0.1*(defender.getPlayerLevel()-currentPlayer.getPlayerLevel());
        }

		if (tryingThreePoints) {
			// This is applied after the level adjustment, so the level bonus is cut as well. For
			// example, 0.3 becomes 0.1.
			probability /= 3;
		}

        // Forces the result to be between 0 et 0.8 chances to block a shot
		probability = Math.min(Math.max(0,probability), 0.8);
		// Math.random() is in [0, 1), so a chance clamped to 0 never blocks.
		return Math.random() < probability;
	}

    /**
     * According to parameters, will return if defender will be steals or not.
     */
	public static boolean tryToSteal(BasketballPlayer currentPlayer, BasketballPlayer defender, BasketTeam defTeam){
		double probability = 0.0;
		// The attempts guard avoids dividing by zero; with no attempts the base chance is 0.
		if (defender.getSeasonStealsAttempts() > 0) {
			probability = (double) defender.getSeasonSteals()/
					defender.getSeasonStealsAttempts();
		}
		// Only a gap above 10 counts. For example, 25 turnovers against 12 steals gives +0.1,
		// while 20 against 12 changes nothing.
		if (Math.abs(defender.getSeasonSteals()-currentPlayer.getSeasonTurnovers()) > 10) {
			if (currentPlayer.getSeasonTurnovers() > defender.getSeasonSteals()) {
				probability += 0.1;
			} else {
				probability -= 0.1;
			}
		}
		if (defender.getCurrentPosition() == 0) {
			probability += 0.05;
		}

        // Player level impacts
        if(defender.getPlayerLevel() < currentPlayer.getPlayerLevel()){
            probability = probability-0.1*(currentPlayer.getPlayerLevel()-defender.getPlayerLevel());
        } else if(defender.getPlayerLevel() > currentPlayer.getPlayerLevel()){
            probability = probability+0.1*(defender.getPlayerLevel()-currentPlayer.getPlayerLevel());
        }

        // Forces the result to be between 0.1 et 0.8 chances to steal a shot
		probability = Math.min(Math.max(probability,0.1), 0.8);
		// The clamp floor is 0.1, so a steal stays possible even with no attempts and a large
		// level deficit.
		return Math.random() < probability;
	}

    /**
     * After a shot operation, will return result for the shot.
     */
	public static boolean getHitResult(BasketballPlayer currentPlayer,
    BasketballPlayer opponent, boolean is3pt, boolean isTeamLeading, int currentTeamCoaching, int enemyTeamCoaching,
                                       int playerPositionAttacking, int playerPositionDefending){
        // Compute probability according to player
        double higherFormula
                = currentPlayer.getShooterAverage(is3pt);

        // Player level impacts
        if(currentPlayer.getPlayerLevel() > opponent.getPlayerLevel()){
            higherFormula = higherFormula+0.05f;
        } else if(currentPlayer.getPlayerLevel() < opponent.getPlayerLevel()){
            higherFormula = higherFormula-0.05f;
        }

        // Morale impacts
        if(currentPlayer.getMorale() > 80){
            // Morale 80 is neutral and each point away moves the chance by 0.001. For example, 95
            // adds 0.015 and 50 takes off 0.03.
            higherFormula = higherFormula+((currentPlayer.getMorale()-80)/1000.0);
        } else {
            higherFormula = higherFormula-((80-currentPlayer.getMorale())/1000.0);
        }

        // A trailing team gets +0.1, which outweighs every other single adjustment here.
        if(!isTeamLeading){
            higherFormula = higherFormula+0.1;
        }

        // Attacking position matches the player position
        if(currentPlayer.getPosition() == 1 && playerPositionAttacking == 1){
            higherFormula = higherFormula+0.02;
        }

        // Defense position matches the player current position
        if(opponent.getPosition() == 4 && playerPositionDefending == 4){
            higherFormula = higherFormula-0.02;
        }

        // Coaching impacts
        if(currentTeamCoaching == BasketTeam.STRATEGY_DEFENSE || enemyTeamCoaching == BasketTeam.STRATEGY_DEFENSE || enemyTeamCoaching == BasketTeam.STRATEGY_FASTBREAK
                || (enemyTeamCoaching == BasketTeam.STRATEGY_PROTECT_PAINT && !is3pt)){
            // This penalty applies once, however many of these conditions hold.
            higherFormula = higherFormula-0.02;
        }

        if(currentTeamCoaching == BasketTeam.STRATEGY_FASTBREAK){
            higherFormula = higherFormula+0.02;
        }

        // After this the chance is capped at 0.7 but has no floor. A value of 0 or below means the
        // shot always misses.
        if((enemyTeamCoaching == BasketTeam.STRATEGY_REBOUND || enemyTeamCoaching == BasketTeam.STRATEGY_PROTECT_PAINT) && is3pt){
            higherFormula = higherFormula+0.02;
        }

        // Limit the chance to 70%
        higherFormula = Math.min(higherFormula, 0.7);

        // Returns if player scores or not
        return rnd.nextDouble() < higherFormula;
	}

    public static String getOrdinalFor(int value) {
        return StringUtils.getOrdinalFor(value);
    }

    /**
     * Returns the id of the player with the best game score.
     */
    public static String getNotablePlayer(Map<String, GameStats> listStats) {
        String notablePlayerId = null;
        // The null check below lets the first player win even with a negative score, so bestPlayer
        // starting at 0 does not hide negative scores.
        double bestPlayer = 0, currentPlayer = 0;

        // Check the best based on who makes the best game score
        for(String playerId : listStats.keySet()) {
            GameStats stats = listStats.get(playerId);
            currentPlayer = getGameScoreForGame(stats);

            // Strict > keeps the first of tied players in keySet order. An empty map returns null.
            if(notablePlayerId == null || currentPlayer > bestPlayer) {
                bestPlayer = currentPlayer;
                notablePlayerId = playerId;
            }
        }
        return notablePlayerId;
    }

    /**
     * Returns a game score for a game basket stats
     */
    public static double getGameScoreForGame(GameStats stats) {
        // Worked example: 20 pts, 8 FG, 15 FGA, 3/4 FT, 2 ORB, 5 DRB, 1 STL, 4 AST, 0 BLK, 2
        // fouls, 3 TO gives 20 + 3.2 - 10.5 - 0.4 + 1.4 + 1.5 + 1 + 2.8 - 0.8 - 3 = 15.2.
        return 
                stats.getPointsMade()
                + 0.4f * stats.getFieldGoals()
                - 0.7 * stats.getFieldGoalAttempts()
                - 0.4 * (stats.getFreeThrowsAttempts() - stats.getFreeThrowsMade())
                + 0.7 * stats.getOffensiveRebounds()
                + 0.3 * stats.getDefensiveRebounds()
                + stats.getSteals()
                + 0.7 * stats.getAssists()
                + 0.7 * stats.getBlocks()
                - 0.4 * stats.getFouls()
                - stats.getTurnovers();
    }

    /**
     * Level 1 and any other unlisted level use the default icon.
     */
    public static int getLevelIconFromPlayerLevel(int playerLevel) {
        switch (playerLevel) {
            case 0 : return R.drawable.basket_player_rookie;
            case 2 : return R.drawable.basket_player_elite;
            case 3 : return R.drawable.basket_player_star;
            default: return R.drawable.basket_player;
        }
    }

    /**
     * Returns a Log5 probability obtained between two objects.
     */
	public static double getLog5Probability(double chance1, double chance2) {
        // Worked example: 0.6 against 0.4 gives 0.36 / 0.52 ≈ 0.692, and equal chances give 0.5.
        // Both chances at 0, or both at 1, produce 0/0 = NaN.
        return (chance1-(chance1*chance2))/(chance1+chance2-2*(chance1*chance2));
	}

    /**
     * Return an advanced log5 probability.
     */
    public static double getAdvancedLog5Probability(double off, double def,
                                                    double mean_prob) {
        // mean_prob must be strictly between 0 and 1. When def equals mean_prob the result is off;
        // for example, off 0.6 with def and mean 0.5 gives 0.6.
        return (off*def/mean_prob)/
                (((off*def)/mean_prob)+((1-off)*(1-def)/(1-mean_prob)));
    }

    /**
     * Return a basic probability result.
     */
    public static double getBasicProbability(double off, double def) {
        // For example, off 0.6 and def 0.3 give 0.6 / 1.3 ≈ 0.46. The denominator is zero when def
        // equals 1 + off.
        return off/(1-def+off);
    }

    @ColorRes
    public static int getEnergyLevelColor(int energy) {
        // Bands are 20 wide with inclusive lower bounds, so 80 is top and 79 is high. Any negative
        // value falls to bottom.
        if (energy >= 80) {
            return R.color.energy_top;
        } else if (energy >= 60) {
            return R.color.energy_high;
        } else if (energy >= 40) {
            return R.color.energy_medium;
        } else if (energy >= 20) {
            return R.color.energy_low;
        } else {
            return R.color.energy_bottom;
        }
    }

    @DrawableRes
    public static int getGameSuccessDrawable(int success) {
        // Make drawable according to game result success
        if (success < -10) {
            // Negative checks come first. Values from -5 to 5 are neutral, and exactly 10 or -10
            // get the half icons.
            return R.drawable.ic_action_down;
        } else if (success < -5) {
            return R.drawable.ic_action_halfdown;
        } else if (success > 10) {
            return R.drawable.ic_action_up;
        } else if (success > 5) {
            return R.drawable.ic_action_halfup;
        } else {
            return R.drawable.ic_navigation_forward;
        }
    }
}
