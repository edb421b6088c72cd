/*
 * Models a simulated baseball hitter whose counting statistics are split into an "initial" part
 * (totals from before the current season) and a "season" part. Career getters sum both parts, and
 * season getters read only the season part. Game events call the increase methods, which bump
 * season counters and shift morale. updatePlayerAfterSeason then folds the season totals into the
 * initial ones and clears them. Rate statistics are derived on demand from these counters and
 * drive the static comparators, the evolution thresholds, the hot/cold flags and the price, while
 * generateBatter fills a new player's initial history randomly, scaled by level.
 */
package com.jalnotor.cyengine.models.baseball;

import android.util.Log;

import com.jalnotor.cyengine.BaseballGameConsts;
import com.jalnotor.cyengine.tools.NumberExtension;
import com.jalnotor.cyengine.tools.RandomExtension;

import java.util.Comparator;
import java.util.Locale;

@SuppressWarnings({"unused", "WeakerAccess"})
public class BaseballBatter extends BaseballPlayer {
	private static final long serialVersionUID = -2664769652966913402L;

	// Title codes for addTitle: codes 4 and 5 raise playerLevel to 3, and code 5 also multiplies
	// the price by 1.3 and adds " - MVP" to the facts string.
	public static final int BATTER_TITLE_PLAYER_WEEK = 1;
	public static final int BATTER_TITLE_PLAYER_MONTH = 2;
	public static final int BATTER_TITLE_ALL_STAR = 3;
	public static final int BATTER_TITLE_MVP_CANDIDATE = 4;
	public static final int BATTER_TITLE_MVP = 5;

	public static final String UT_POSITION = "UT";
	public static final String OF_POSITION = "OF";
	// isPlayingAtUtilitySpot indexes this array directly: indices 6, 8 and 10 are RF, CF and LF,
	// and indices 0, 2, 4 and 13 are 1B, 2B, 3B and SS.
	public static final String[] POSITIONS = {"1B", "1B", "2B", "2B", "3B", "3B", "RF", "RF", "CF", "CF", "LF", "LF", "C", "SS"};

	// Each initial field holds totals from before the current season, and each season field holds
	// the current season's count. They are doubles, so rates divide without casts.
	private double initialAtBat;
	private double seasonAtBat;
	private double initialDoubleHits;
	private double seasonDoubleHits;
	private double initialTripleHits;
	private double seasonTripleHits;
	private double initialSteals;
	private double seasonSteals;
	private double initialStealsAttempts;
	private double seasonStealsAttempts;
	private double initialRbi;
	private double seasonRbi;
	private String preferedPosition;
	// Defaults to an empty string, which matches no position, so the no-argument utility check is
	// false until a position is assigned.
	private String currentPosition = "";
	// Holds the largest score reported through the setter, until a zero is passed or the season
	// ends.
	private int lastGameGameScore;

	// Every comparator in this class negates NumberExtension.compareTo, reversing that helper's
	// order of the compared statistic.
	public static final Comparator<BaseballBatter> AVERAGE_COMPARATOR = new Comparator<BaseballBatter>() {
		public int compare(BaseballBatter o1, BaseballBatter o2) {
			return -NumberExtension.compareTo(o1.getSeasonAverage(), o2.getSeasonAverage());
		}
	};

	public static final Comparator<BaseballBatter> OPS_COMPARATOR = new Comparator<BaseballBatter>() {
		public int compare(BaseballBatter o1, BaseballBatter o2) {
			return -NumberExtension.compareTo(o1.getSeasonOps(), o2.getSeasonOps());
		}
	};

	public static final Comparator<BaseballBatter> LINEUP_WOBA_COMPARATOR = new Comparator<BaseballBatter>() {
		public int compare(BaseballBatter o1, BaseballBatter o2) {
			// A batter with more than 24 season at-bats is ranked by season wOBA; one with exactly
			// 24 is still ranked by career wOBA, so a few early games don't decide lineup order.
			double o1Value = o1.getSeasonAtBat() > 24 ? o1.getSeasonWoba() : o1.getCareerWoba();
			double o2Value = o2.getSeasonAtBat() > 24 ? o2.getSeasonWoba() : o2.getCareerWoba();
			return -NumberExtension.compareTo(o1Value, o2Value);
		}
	};

	public static final Comparator<BaseballBatter> RBI_COMPARATOR = new Comparator<BaseballBatter>() {
		public int compare(BaseballBatter o1, BaseballBatter o2) {
			return -NumberExtension.compareTo(o1.getSeasonRbi(), o2.getSeasonRbi());
		}
	};

	public static final Comparator<BaseballBatter> RUNS_COMPARATOR = new Comparator<BaseballBatter>() {
		public int compare(BaseballBatter o1, BaseballBatter o2) {
			return -NumberExtension.compareTo(o1.getSeasonRuns(), o2.getSeasonRuns());
		}
	};

	public static final Comparator<BaseballBatter> OBP_COMPARATOR = new Comparator<BaseballBatter>() {
		public int compare(BaseballBatter o1, BaseballBatter o2) {
			return -NumberExtension.compareTo(o1.getSeasonObp(), o2.getSeasonObp());
		}
	};

	public static final Comparator<BaseballBatter> HR_COMPARATOR = new Comparator<BaseballBatter>() {
		public int compare(BaseballBatter o1, BaseballBatter o2) {
			return -NumberExtension.compareTo(o1.getSeasonHomeruns(), o2.getSeasonHomeruns());
		}
	};

	public static final Comparator<BaseballBatter> SLG_COMPARATOR = new Comparator<BaseballBatter>() {
		public int compare(BaseballBatter o1, BaseballBatter o2) {
			return -NumberExtension.compareTo(o1.getSeasonSluggingAverage(), o2.getSeasonSluggingAverage());
		}
	};

	public static final Comparator<BaseballBatter> RC_COMPARATOR = new Comparator<BaseballBatter>() {
		public int compare(BaseballBatter o1, BaseballBatter o2) {
			return -NumberExtension.compareTo(o1.getSeasonRunsCreated(), o2.getSeasonRunsCreated());
		}
	};

	public static final Comparator<BaseballBatter> STL_COMPARATOR = new Comparator<BaseballBatter>() {
		public int compare(BaseballBatter o1, BaseballBatter o2) {
			return -NumberExtension.compareTo(o1.getSeasonSteals(), o2.getSeasonSteals());
		}
	};

	public static BaseballBatter generateBatter(String name, String position, int level) {
		BaseballBatter batter = new BaseballBatter();
		batter.name = name;
		batter.playerLevel = level;
		batter.preferedPosition = position;

		// Every random draw below is scaled by this level coefficient. Example with coeff 1 and
		// every amplitude draw at 1: 450 at-bats, average .245 gives 110 hits, then 44 runs (110 /
		// 2.5).
		double coeff = batter.getCoeffByLevel();

		batter.initialAtBat = (int) (450 * coeff * RandomExtension.nextDouble(GENERATE_MIN_AMPLITUDE, GENERATE_MAX_AMPLITUDE));
		// Games come from dividing at-bats by the integer that nextInt(2, 4) returns.
		batter.initialGames = (int) (batter.initialAtBat / RandomExtension.nextInt(2, 4));
		double average = 0.245 * coeff * RandomExtension.nextDouble(GENERATE_MIN_AMPLITUDE, GENERATE_MAX_AMPLITUDE);
		batter.initialHits = (int) (batter.initialAtBat * average);
		batter.initialRuns = (int) ((batter.initialHits / 2.5) * RandomExtension.nextDouble(GENERATE_MIN_AMPLITUDE, GENERATE_MAX_AMPLITUDE));
		batter.initialDoubleHits = (int) (batter.initialHits * BaseballGameConsts.LEAGUE_DOUBLE);
		batter.initialTripleHits = (int) (batter.initialHits * BaseballGameConsts.LEAGUE_TRIPLE);
		batter.initialHomeruns = (int) (batter.initialHits * BaseballGameConsts.LEAGUE_HR * RandomExtension.nextDouble(1.7f, 2.3f));
		batter.initialRbi = (int) ((batter.initialHits / 2) * RandomExtension.nextDouble(GENERATE_MIN_AMPLITUDE, GENERATE_MAX_AMPLITUDE));
		batter.initialBaseOnBall = (int) (batter.initialAtBat * BaseballGameConsts.LEAGUE_BB);
		// The (int) cast applies only to initialGames, not to the whole product, so attempts and
		// steals keep fractional values.
		batter.initialStealsAttempts = (int) batter.initialGames * BaseballGameConsts.LEAGUE_STEALS_ATTEMPTS * RandomExtension.nextDouble(GENERATE_MIN_AMPLITUDE, GENERATE_MAX_AMPLITUDE) * coeff;
		batter.initialSteals = (int) batter.initialStealsAttempts * BaseballGameConsts.LEAGUE_STEALS_SUCCESS * RandomExtension.nextDouble(GENERATE_MIN_AMPLITUDE, GENERATE_MAX_AMPLITUDE) * coeff;
		// On a fresh batter the season counters are zero, so getAtBat here equals initialAtBat.
		double outs = batter.getAtBat() - batter.getHits();
		// The (2 - coeff) factor lowers strikeouts as the level coefficient rises; e.g. coeff 1.2
		// gives a factor of 0.8.
		batter.initialStrikeouts = (int) outs * BaseballGameConsts.LEAGUE_STRIKEOUTS * RandomExtension.nextDouble(GENERATE_MIN_AMPLITUDE, GENERATE_MAX_AMPLITUDE) * (2 - coeff);

		// Calls setHand(1) only when nextInt(0, 10) returns a value below 4.
		if (RandomExtension.nextInt(0, 10) < 4) {
			batter.setHand(1);
		}

		// Only level-0 players get a generated potential. Example: a rolled potential of 2 becomes
		// max(3, 4) = 4 when coeff is 1, and max(4, 5) = 5 when coeff is above 1; a roll of 6
		// becomes 7 or 8 instead.
		if (batter.playerLevel == 0) {
			batter.generatePotential();
			if (coeff == 1) {
				int potential = batter.getPotential();
				potential = Math.max(potential + 1, 4);
				batter.setPotential(potential);
			} else if (coeff > 1) {
				int potential = batter.getPotential();
				potential = Math.max(potential + 2, 5);
				batter.setPotential(potential);
			}
		}

		return batter;
	}

	public void finishGame(boolean hasTeamWon, boolean inLineup) {
		super.finishGame(hasTeamWon, inLineup);

		// The energy penalty applies only to players who were in the lineup.
		if (inLineup) {
			this.addOrRemoveEnergy(BaseballGameConsts.BATTER_GAME_ENERGY_MALUS);
		}
	}

	public int getLineupValue() {
		// Example: level 2, morale 50, energy 80 and potential 3 give 70 + 50 + 80 + 21 = 221.
		return (playerLevel * 35) + this.getMorale() + this.getEnergy() + (7 * this.getPotential());
	}

	public boolean isPlayingAtUtilitySpot() {
		return this.isPlayingAtUtilitySpot(currentPosition);

	}

	public boolean isPlayingAtUtilitySpot(String position) {
		// An "OF" player counts as utility at RF, CF or LF, and a "UT" player at 1B, 2B, 3B or SS.
		// Any other preferred position, or a null position, yields false. preferedPosition must be
		// set before calling.
		return (preferedPosition.equals(BaseballBatter.OF_POSITION) && position != null && (position.equals(POSITIONS[6]) || position.equals(POSITIONS[8]) || position.equals(POSITIONS[10])))
				|| (preferedPosition.equals(BaseballBatter.UT_POSITION) && position != null && (position.equals(POSITIONS[0]) || position.equals(POSITIONS[2]) || position.equals(POSITIONS[4]) || position.equals(POSITIONS[13])));
	}

	public double getSeasonAverage() {
		// Returns 0 when there are no season at-bats, instead of dividing by zero.
		return seasonAtBat != 0 ? (seasonHits) / seasonAtBat : 0;
	}

	public double getAverage() {
		return this.getAtBat() != 0 ? this.getHits() / this.getAtBat() : 0;
	}

	// The else-if chain moves a player up at most one level per call, so a level-1 batter hitting
	// .300 reaches level 2 now and level 3 only on a later call. Level 3 gets one more hits bonus
	// only while getBonusHits is 0.
	public void evolvePlayerIfNeeded() {
		Log.d("BS", "Trying to evolve player " + this.name);
		// Evolution rules
		if (playerLevel == 0 && getSeasonAtBat() > 130) {
			this.addOrRemoveHitsBonus(2);
			playerLevel = 1;
		} else if (playerLevel == 1 && (getSeasonAverage() > 0.250 || getSeasonOps() > 0.766)) {
			this.addOrRemoveHitsBonus(1);
			playerLevel = 2;
		} else if (playerLevel == 2 && (getSeasonAverage() > 0.290 || getSeasonOps() > 0.833)) {
			this.addOrRemoveHitsBonus(1);
			playerLevel = 3;
		} else if (playerLevel == 3 && getSeasonOps() > 0.833 && getBonusHits() == 0) {
			this.addOrRemoveHitsBonus(1);
		}
	}

	public void updatePlayerAfterSeason() {
		super.updatePlayerAfterSeason();

		// The season totals must be added here before they are zeroed below; reversing the two
		// blocks would drop the season from the career totals.
		initialAtBat += seasonAtBat;
		initialDoubleHits += seasonDoubleHits;
		initialRbi += seasonRbi;
		initialTripleHits += seasonTripleHits;
		initialStealsAttempts += seasonStealsAttempts;
		initialSteals += seasonSteals;

		seasonAtBat = 0;
		seasonDoubleHits = 0;
		seasonRbi = 0;
		seasonTripleHits = 0;
		seasonStealsAttempts = 0;
		seasonSteals = 0;
		// Set directly rather than through the setter, whose keep-the-maximum rule would otherwise
		// apply.
		lastGameGameScore = 0;
	}

	public boolean isReadyForRetirement() {
		// True once career at-bats exceed 2000, or for any player still at level 0.
		return this.getAtBat() > 2000 || playerLevel == 0;
	}

	public int getPlayerPrice() {
		float basePrice = this.getBasePrice();
		double ops = this.getCareerOps();
		// This adds 150 times career OPS, so an OPS of .800 adds 120. The multipliers below
		// compound: an MVP with a unique id who is hot gets 1.3 × 1.1 × 1.05 ≈ 1.50 times the
		// price.
		basePrice += 1000 * ops / 100d * 15;
		basePrice += (this.getTripleHits() * 0.2);
		basePrice += (this.getHomeruns() / 2d);

		if (listTitles.contains(BATTER_TITLE_MVP)) {
			basePrice *= 1.3;
		}

		if (this.getUniqueId() != null) {
			basePrice *= 1.1;
		}

		if (this.isHot()) {
			basePrice *= 1.05;
		}

		return Math.round(basePrice);
	}

	public void checkForTitles() {
	}

	public void addTitle(int title) {
		// Title codes of zero or less are ignored entirely.
		if (title > 0) {
			super.addTitle(title);

			if (title == BATTER_TITLE_MVP || title == BATTER_TITLE_MVP_CANDIDATE) {
				playerLevel = 3;
			}
		}
	}

	public boolean isMvp() {
		return listTitles.contains(BATTER_TITLE_MVP);
	}

	public String getNotableFactsAboutPlayer() {
		final StringBuilder output = new StringBuilder();
		// Locale.US keeps a dot as the decimal separator, e.g. "0.300 AVG ".
		output.append(String.format(Locale.US, "%.3f", getSeasonAverage())).append(" AVG ");

		// Example: over 60 games, 12 home runs beat the threshold of 10 and add "12HR ". Runs are
		// shown only above games / 3; otherwise the output falls back to hits.
		if (getSeasonHomeruns() > getSeasonGames() / 6.0) {
			output.append(Long.toString(Math.round(getSeasonHomeruns()))).append("HR ");
		}
		if (getSeasonRuns() > getSeasonGames() / 3.0) {
			output.append(Long.toString(Math.round(getSeasonRuns()))).append("R ");
		} else {
			output.append(Long.toString(Math.round(getSeasonHits()))).append("H ");
		}
		if (getSeasonOps() > 0.9) {
			output.append(String.format(Locale.US, "%.3f", getSeasonOps())).append(" OPS");
		}

		if (listTitles.contains(BATTER_TITLE_MVP)) {
			output.append(" - MVP");
		}

		return output.toString();
	}

	public double getAtBat() {
		return initialAtBat + seasonAtBat;
	}

	public void increaseAtBat() {
		seasonAtBat++;
	}

	public void decreaseAtBat() {
		seasonAtBat--;
	}

	// Singles are whatever hits are left after removing doubles, triples and home runs.
	public float getSingles() {
		return (float) (getHits() - getDoubleHits() - getTripleHits() - getHomeruns());
	}

	public double getDoubleHits() {
		return initialDoubleHits + seasonDoubleHits;
	}

	public void increaseDoubleHits() {
		// Morale changes per event: double +3, triple +5, RBI +1, hit +1, run +2, home run +10,
		// strikeout −2.
		seasonDoubleHits++;
		this.addOrRemoveMorale(3);
	}

	public double getTripleHits() {
		return initialTripleHits + seasonTripleHits;
	}

	public void increaseTripleHits() {
		seasonTripleHits++;
		this.addOrRemoveMorale(5);
	}

	public double getRbi() {
		return initialRbi + seasonRbi;
	}

	public void increaseRbi() {
		seasonRbi++;
		this.addOrRemoveMorale(1);
	}

	public void increaseHits() {
		super.increaseHits();
		this.addOrRemoveMorale(1);
	}

	public void increaseRuns() {
		super.increaseRuns();
		this.addOrRemoveMorale(2);
	}

	public void increaseHomeruns() {
		super.increaseHomeruns();
		this.addOrRemoveMorale(10);
	}

	public double getObp() {
		// The formula is (hits + walks) / (at-bats + walks). Example: 100 hits, 40 walks and 400
		// at-bats give 140 / 440 ≈ .318.
		return this.getAtBat() != 0 ? (this.getHits() + this.getWalks()) / (this.getAtBat() + this.getWalks()) : 0;
	}

	public double getSeasonObp() {
		return this.getSeasonAtBat() != 0 ? (this.getSeasonHits() + this.getSeasonWalks()) / (this.getSeasonAtBat() + this.getSeasonWalks()) : 0;
	}

	public double getSluggingAverage() {
		double slg = 0;
		// Slugging is total bases divided by at-bats, and 0 when there are no at-bats.
		if (getAtBat() != 0) {
			double numerator = 0;
			float single = (float) (getHits() - getDoubleHits() - getTripleHits() - getHomeruns());
			numerator += single;
			numerator += getDoubleHits() * 2;
			numerator += getTripleHits() * 3;
			numerator += getHomeruns() * 4;
			slg = numerator / getAtBat();
		}
		return slg;
	}

	public double getSeasonSluggingAverage() {
		double slg = 0;
		if (getSeasonAtBat() != 0) {
			double numerator = 0;
			// Reads the season double and triple fields directly; this matches the season getters,
			// which return the same fields.
			float single = (float) (getSeasonHits() - seasonDoubleHits - seasonTripleHits - getSeasonHomeruns());
			numerator += single;
			numerator += seasonDoubleHits * 2;
			numerator += seasonTripleHits * 3;
			numerator += getSeasonHomeruns() * 4;
			slg = numerator / getSeasonAtBat();
		}
		return slg;
	}

	public double getCareerOps() {
		return this.getObp() + this.getSluggingAverage();
	}

	public double getSeasonOps() {
		return this.getSeasonObp() + this.getSeasonSluggingAverage();
	}

	public double getSeasonRunsCreated() {
		// With no at-bats and no walks the denominator would be zero, so the method returns 0.
		if (this.getSeasonAtBat() == 0 && this.getSeasonWalks() == 0) {
			return 0;
		}

		// Runs created estimate, including stolen bases
		double hits = this.getSeasonHits();
		double steals = this.getSeasonSteals();
		double caughtStealing = this.getSeasonStealsAttempts() - steals;
		double doubles = this.getSeasonDoubleHits();
		double triples = this.getSeasonTripleHits();
		double homeruns = this.getSeasonHomeruns();
		float singles = (float) (hits - doubles - triples - homeruns);
		double walks = this.getSeasonWalks();
		this.getSeasonStrikeouts();
		double atBat = this.getSeasonAtBat();
		double totalBases = singles + 2 * doubles + 3 * triples + 4 * homeruns;

		// The formula is (H + BB − CS) × (TB + 0.26·BB) + 0.52·SB, divided by (AB + BB). Example:
		// 100 hits, 40 walks, 5 caught, 15 steals, 160 total bases and 400 at-bats give (135 ×
		// 170.4 + 7.8) / 440 ≈ 52.3.
		return ((hits + walks - caughtStealing) * (0.26 * walks + totalBases) + 0.52 * steals) / (atBat + walks);
	}

	public double getCareerRunsCreated() {
		if (this.getAtBat() == 0 && this.getWalks() == 0) {
			return 0;
		}

		// Runs created estimate, including stolen bases
		double hits = this.getHits();
		double doubles = this.getDoubleHits();
		double triples = this.getTripleHits();
		double homeruns = this.getHomeruns();
		float singles = (float) (hits - doubles - triples - homeruns);
		double walks = this.getWalks();
		this.getStrikeouts();
		double steals = this.getSteals();
		double caughtStealing = this.getStealsAttempts() - steals;
		double atBat = this.getAtBat();
		double totalBases = singles + 2 * doubles + 3 * triples + 4 * homeruns;

		return ((hits + walks - caughtStealing) * (0.26 * walks + totalBases) + 0.52 * steals) / (atBat + walks);
	}

	public void increaseStrikeouts() {
		seasonStrikeouts++;
		this.addOrRemoveMorale(-2);
	}

	public double getSeasonVorp(double leagueAverageRunsPerOut) {
		// Example: 400 at-bats minus 100 hits is 300 outs; at 0.2 league runs per out the baseline
		// is 0.2 × 300 × 0.8 = 48, so 60 runs created gives 12.
		double ourOuts = this.getSeasonAtBat() - this.getSeasonHits();
		double averagePlayerRuns = leagueAverageRunsPerOut * ourOuts * 0.8f;
		return this.getSeasonRunsCreated() - averagePlayerRuns;
	}

	public double getStealPercentage() {
		return this.getStealsAttempts() != 0 ? this.getSteals() / this.getStealsAttempts() : 0;
	}

	public double getSeasonStealPercentage() {
		return this.getSeasonStealsAttempts() != 0 ? this.getSeasonSteals() / this.getSeasonStealsAttempts() : 0;
	}

	public void increaseStealAttempts(boolean success) {
		// Every attempt is counted, but only successes add a steal, so caught stealing is always
		// attempts minus steals.
		seasonStealsAttempts++;
		if (success) {
			seasonSteals++;
		}
	}

	public double getSeasonWoba() {
		// Weighted on-base average, including stolen bases
		double woba = (0.72 * this.getSeasonWalks()) + (0.9 * this.getSeasonSingles()) + (1.24 * this.getSeasonDoubleHits())
				+ (1.56 * this.getSeasonTripleHits()) + (1.95 * this.getSeasonHomeruns()) + (0.25 * this.getSeasonSteals()) - (0.5 * (this.getSeasonStealsAttempts() - this.getSeasonSteals()));
		// The weighted sum, where each caught steal costs 0.5, is divided by at-bats plus walks,
		// the same denominator used for OBP.
		return woba / (this.getSeasonAtBat() + this.getSeasonWalks());
	}

	public double getCareerWoba() {
		// Weighted on-base average, including stolen bases
		double woba = (0.72 * this.getWalks()) + (0.9 * this.getSingles()) + (1.24 * this.getDoubleHits())
				+ (1.56 * this.getTripleHits()) + (1.95 * this.getHomeruns()) + (0.25 * this.getSteals()) - (0.5 * (this.getStealsAttempts() - this.getSteals()));
		// Uses career totals, which already include the current season's counters.
		return woba / (this.getAtBat() + this.getWalks());
	}

	public float getSeasonSingles() {
		return (float) (getSeasonHits() - getSeasonDoubleHits() - getSeasonTripleHits() - getSeasonHomeruns());
	}

	public boolean isHot() {
		// Both flags need more than 50 season at-bats. Example: with a career OPS of .750, a
		// season OPS above .825 is hot and below .675 is cold. The career figure includes the
		// current season.
		return seasonAtBat > 50 && this.getSeasonOps() > (this.getCareerOps() * 1.1);
	}

	public boolean isCold() {
		return seasonAtBat > 50 && this.getSeasonOps() < (this.getCareerOps() * 0.9);
	}

	public double getInitialAtBat() {
		return initialAtBat;
	}

	public double getSeasonAtBat() {
		return seasonAtBat;
	}

	public double getInitialDoubleHits() {
		return initialDoubleHits;
	}

	public double getSeasonDoubleHits() {
		return seasonDoubleHits;
	}

	public double getInitialTripleHits() {
		return initialTripleHits;
	}

	public double getSeasonTripleHits() {
		return seasonTripleHits;
	}

	public double getInitialRbi() {
		return initialRbi;
	}

	public double getSeasonRbi() {
		return seasonRbi;
	}

	public String getPreferedPosition() {
		return preferedPosition;
	}

	public String getCurrentPosition() {
		return currentPosition;
	}

	public void setInitialAtBat(double initialAtBat) {
		this.initialAtBat = initialAtBat;
	}

	public void setSeasonAtBat(double seasonAtBat) {
		this.seasonAtBat = seasonAtBat;
	}

	public void setInitialDoubleHits(double initialDoubleHits) {
		this.initialDoubleHits = initialDoubleHits;
	}

	public void setSeasonDoubleHits(double seasonDoubleHits) {
		this.seasonDoubleHits = seasonDoubleHits;
	}

	public void setInitialTripleHits(double initialTripleHits) {
		this.initialTripleHits = initialTripleHits;
	}

	public void setSeasonTripleHits(double seasonTripleHits) {
		this.seasonTripleHits = seasonTripleHits;
	}

	public void setInitialRbi(double initialRbi) {
		this.initialRbi = initialRbi;
	}

	public void setSeasonRbi(double seasonRbi) {
		this.seasonRbi = seasonRbi;
	}

	public void setCurrentPosition(String currentPosition) {
		this.currentPosition = currentPosition;
	}

	public double getSeasonStealsAttempts() {
		return seasonStealsAttempts;
	}

	public double getSeasonSteals() {
		return seasonSteals;
	}

	public double getStealsAttempts() {
		return initialStealsAttempts + seasonStealsAttempts;
	}

	public double getSteals() {
		return initialSteals + seasonSteals;
	}

	public void setPreferedPosition(String preferedPosition) {
		this.preferedPosition = preferedPosition;
	}

	public void setLastGameGameScore(int lastGameGameScore) {
		// A new score replaces the stored one only when it is larger, and zero always resets it.
		// Example: setting 5, then 3, keeps 5; setting 0 clears it.
		if (lastGameGameScore == 0 || this.lastGameGameScore < lastGameGameScore) {
			this.lastGameGameScore = lastGameGameScore;
		}
	}

	public int getLastGameGameScore() {
		return lastGameGameScore;
	}
}
