/*
 * Models one basketball player's numbers as matching pairs of season and career counters; the
 * total, percentage and per-game getters add or divide these pairs and return 0.0 on a zero
 * denominator, or 0.1 for free throws. finishGame records one game's result in morale, energy and
 * games played. evolvePlayerIfNeeded reads the season per-game rates to raise playerLevel and add
 * made shots to the career counters. Career efficiency gives getPlayerRating, which sets both the
 * price and the lineup order. generatePlayer fills career counters at random for a new player, and
 * the companion comparators sort rosters by order, rating or a season stat.
 */
package com.jalnotor.cyengine.models.basket

import com.jalnotor.cyengine.models.SportsPlayer
import com.jalnotor.cyengine.tools.NumberExtension
import com.jalnotor.cyengine.tools.RandomExtension
import java.util.Collections
import java.util.Comparator
import java.util.Locale

/**
 * Extends SportsPlayer and reads and writes its playerLevel, morale, energy and name members.
 */
class BasketballPlayer : SportsPlayer() {

    /**
     * Season counters. Each total and career-rate getter below adds a season counter to its career
     * counterpart.
     */
    var seasonGamesStarted: Int = 0
    var seasonGamesPlayed: Int = 0

    var season2FgA: Int = 0
    var season2Fg: Int = 0
    var season3FGA: Int = 0
    var season3FG: Int = 0

    var seasonDefense2FgA: Int = 0
    var seasonDefense2Fg: Int = 0
    var seasonDefense3FgA: Int = 0
    var seasonDefense3Fg: Int = 0

    var seasonOffensiveRebounds: Int = 0
    var seasonDefensiveRebounds: Int = 0
    var seasonSteals: Int = 0
    var seasonStealsAttempts: Int = 0
    var seasonTurnovers: Int = 0
    var seasonFreeThrowsAttempts: Int = 0
    var seasonFreeThrowsMade: Int = 0
    var seasonAssists: Int = 0
    var seasonBlocks: Int = 0

    /**
     * Career counters, filled at random by generatePlayer and raised by evolvePlayerIfNeeded.
     */
    var careerGamesStarted: Int = 0
    var careerGamesPlayed: Int = 0

    var careerTwoPointsFGAttempts: Int = 0
    var careerTwoPointsFGMade: Int = 0
    var careerThreePointsFGAttempts: Int = 0
    var careerThreePointsFGMade: Int = 0
    var careerDefenseTwoPointsFgAttempts: Int = 0
    var careerDefenseTwoPointsFgMade: Int = 0
    var careerDefenseThreePointsFGAttempts: Int = 0
    var careerDefenseThreePointsFGMade: Int = 0
    var careerOffensiveRebounds: Int = 0
    var careerDefensiveRebounds: Int = 0
    var careerSteals: Int = 0
    var careerStealsAttempts: Int = 0
    var careerTurnovers: Int = 0
    var careerFreeThrowsAttempts: Int = 0
    var careerFreeThrowsMade: Int = 0
    var careerAssists: Int = 0
    var careerBlocks: Int = 0

    /**
     * Set by finishGame to that game's gameSuccess, whether or not the player took part.
     */
    var lastGameScore: Int = 0


    /**
     * ORDER_COMPARATOR places values below 5 first, in ascending order, ahead of all other
     * players.
     */
    var order: Int = 0
    var preferedPosition: Int = 0  // Player position
    var currentPosition: Int = 0
    var originalPosition: Int = -1
    var playStyle: Int = 0

    var teamId: String = ""

    /**
     * Holds TITLE_ codes from the companion; duplicates are kept, and getTitleLabel reads only the
     * largest.
     */
    var listPlayerTitles: MutableList<Int> = ArrayList()

    override fun toString(): String {
        return super.toString() + "Preferred position: " + this.preferedPosition + "/Current position: " + this.currentPosition
    }

    /**
     * Promotes at most one level per branch, but the level-3 check is a separate if. A level-1
     * player with 51 games and 22 points per game therefore becomes 2 and then 3 in one call. Each
     * promotion adds made shots to the career counters without adding attempts, which raises
     * shooting percentages and career points.
     */
    override fun evolvePlayerIfNeeded() {
        if (this.seasonGamesPlayed > 25) {
            if (this.playerLevel == 0) {
                if (this.getSeasonPtsPerGame() > 12 || this.getSeasonReboundsPerGame() > 7) {
                    this.playerLevel = 1
                    this.careerTwoPointsFGMade = this.careerTwoPointsFGMade + 25
                }
            } else if (this.playerLevel == 1 && this.seasonGamesPlayed > 32) {
                if (this.getSeasonPtsPerGame() > 16 || this.getSeasonReboundsPerGame() > 9 || this.getSeasonAssistsPerGame() > 4) {
                    this.playerLevel = 2
                    this.careerTwoPointsFGMade = this.careerTwoPointsFGMade + 25
                    this.careerThreePointsFGMade = this.careerThreePointsFGMade + 5
                }
            }
            // Needs more than 50 season games on top of the outer check for more than 25.
            if (this.seasonGamesPlayed > 50 && this.playerLevel == 2
                    && (this.getSeasonPtsPerGame() > 21 || this.getSeasonReboundsPerGame() > 12 || this.getSeasonAssistsPerGame() > 7)) {
                this.playerLevel = 3
                this.careerTwoPointsFGMade = this.careerTwoPointsFGMade + 25
                this.careerThreePointsFGMade = this.careerThreePointsFGMade + 10
            }
        }
    }

    /**
     * Level 2 with rating 80 gives 50 + 100 + 160 = 310. Level 3 gets an extra 50, so rating 99
     * gives 250 + 198 = 448.
     */
    override fun getPlayerPrice(): Int {
        var price = 50 + this.playerLevel * 50
        if (this.playerLevel == 3) {
            price += 50
        }

        // A negative career efficiency gives a negative rating, which lowers the price below its
        // level base.
        price += this.getPlayerRating() * 2
        if (price > 500) {
            price = 500
        }

        return price
    }

    fun addTitle(title: Int) {
        this.listPlayerTitles.add(title)
    }

    override fun checkForTitles() {

    }

    /**
     * Any player still at level 0 counts as ready, whatever their career points.
     */
    override fun isReadyForRetirement(): Boolean {
        return this.getCareerPointsMade() > 2000 || this.playerLevel == 0
    }

    override fun isMvp(): Boolean {
        return this.listPlayerTitles.contains(TITLE_PLAYER_MVP)
    }

    /**
     * Only sets playerLevel to 3 for the two MVP codes; listPlayerTitles stays unchanged, so isMvp
     * is not affected.
     */
    fun setTitleIfBetter(title: Int) {
        if (title == TITLE_PLAYER_MVP || title == TITLE_PLAYER_MVP_CANDIDATE) {
            this.playerLevel = 3
        }
    }

    /**
     * Uses the largest title code as an index into titles. With week (0) and MVP (4) it returns
     * titles[4], so the array needs at least max code + 1 entries.
     */
    fun getTitleLabel(titles: Array<String>): String? {
        return if (this.listPlayerTitles.isEmpty()) {
            null
        } else Collections.max(this.listPlayerTitles)?.let { titles[it] }

    }

    /**
     * Points per game always appear; assists and rebounds appear only above 5 per game. For
     * example, "18.4 Pts/G 6.2AST/G  - MVP" has two spaces before the dash because each part ends
     * with a space.
     */
    val notableFactsAboutPlayer: String
        get() {
            val sb = StringBuilder()
            sb.append(String.format(Locale.US, "%.1f", this.getSeasonPtsPerGame()))
            sb.append(" Pts/G ")
            if (this.getSeasonAssistsPerGame() > 5) {
                sb.append(String.format(Locale.US, "%.1f", this.getSeasonAssistsPerGame()))
                sb.append("AST/G ")
            }
            if (this.getSeasonReboundsPerGame() > 5) {
                sb.append(String.format(Locale.US, "%.1f", this.getSeasonReboundsPerGame()))
                sb.append("RB/G ")
            }
            if (this.listPlayerTitles.contains(TITLE_PLAYER_MVP)) {
                sb.append(" - MVP")
            }

            return sb.toString()
        }

    /**
     * A win adds 10 morale and a loss removes 10. A player who played also gets gameSuccess as
     * morale, counts the game and, if a starter, the start. A player who did not play gets 25
     * energy instead.
     */
    fun finishGame(hasTeamWon: Boolean, hasPlayed: Boolean, isStarter: Boolean, gameSuccess: Int) {
        if (hasTeamWon) {
            this.addOrRemoveMorale(10)
        } else {
            this.addOrRemoveMorale(-10)
        }

        if (hasPlayed) {
            this.seasonGamesPlayed = this.seasonGamesPlayed + 1
            if (isStarter) {
                this.seasonGamesStarted = this.seasonGamesStarted + 1
            }
            this.addOrRemoveMorale(gameSuccess)
        } else {
            this.addOrRemoveEnergy(25)
        }

        this.lastGameScore = gameSuccess
    }

    /**
     * Combines season and career counts. Higher energy and morale shrink the attempt count, which
     * raises the average. Returns 0.0 when no shot is made and the scaled attempts come to 0.
     */
    fun getShooterAverage(isThreePointer: Boolean): Double {
        val made: Int
        var attempts: Int
        if (isThreePointer) {
            made = this.season3FG + this.careerThreePointsFGMade
            attempts = this.season3FGA + this.careerThreePointsFGAttempts
        } else {
            made = this.season2Fg + this.careerTwoPointsFGMade
            attempts = this.season2FgA + this.careerTwoPointsFGAttempts
        }

        // Energy 100 and morale 50 sum to 200, so the coefficient is 0 and attempts stay
        // unchanged. Energy 100 and morale 100 give 0.05, so 200 attempts become 190; with 90 made
        // the average is about 0.474 instead of 0.45.
        val energyAndMoral = this.energy * 1.5 + this.morale
        val moralCoeff = (energyAndMoral - 200) / 1000

        attempts = (attempts * (1 - moralCoeff)).toInt()

        // Truncation or a low coefficient can leave fewer attempts than makes; raising attempts to
        // made keeps the average at or below 1.0.
        if (attempts == 0 || attempts < made) {
            attempts = made
        }

        return if (attempts == 0) 0.0 else made.toDouble() / attempts
    }

    /**
     * Returns the share of opponent shots the player stopped, with the same clamp as
     * getShooterAverage but no energy or morale scaling.
     */
    fun getDefenderAverage(isThreePoints: Boolean): Double {
        val made: Int
        var attempts: Int
        if (isThreePoints) {
            made = this.seasonDefense3Fg + this.careerDefenseThreePointsFGMade
            attempts = this.seasonDefense3FgA + this.careerDefenseThreePointsFGAttempts
        } else {
            made = this.seasonDefense2Fg + this.careerDefenseTwoPointsFgMade
            attempts = this.seasonDefense2FgA + this.careerDefenseTwoPointsFgAttempts
        }

        if (attempts == 0 || attempts < made) {
            attempts = made
        }

        // Allowing 40 makes on 100 attempts gives 1 - 0.4 = 0.6; no recorded attempts gives 0.0.
        return if (attempts == 0) 0.0 else 1 - made.toDouble() / attempts
    }

    /**
     * Points, rebounds, assists, steals and blocks, less missed two-pointers, missed free throws
     * and turnovers, averaged per season game. For example, 20 pts, 10 reb, 5 ast, 8 of 15 twos, 4
     * of 5 free throws and 3 turnovers in one game give 20 + 10 + 5 - 7 - 1 - 3 = 24.
     */
    fun getSeasonEfficiency(): Double {
        return if (this.seasonGamesPlayed == 0) {
            0.0
        } else (this.getSeasonPointsMade()
                + this.getSeasonTotalRebounds() + this.seasonAssists + this.seasonSteals + this.seasonBlocks - (this.season2FgA - this.season2Fg) - (this.seasonFreeThrowsAttempts - this.seasonFreeThrowsMade) - this.seasonTurnovers).toDouble() / this.seasonGamesPlayed.toDouble()
    }

    /**
     * Unlike the season figure, this also subtracts missed three-pointers. It uses season plus
     * career totals and divides in Float before widening to Double.
     */
    fun getCareerEfficiency(): Double {
        val gamesPlayed = this.getGamesPlayed().toFloat()
        return if (gamesPlayed == 0f) {
            0.0
        } else ((this.getCareerPointsMade()
                + this.getCareerTotalRebounds() + this.getTotalAssists() + this.getTotalSteals() + this.getTotalBlocks() - (this.getTotalTwoPointsFGAttempts() - this.getTotalTwoPointsFGMade()) - (this.getTotalThreePointsFGAttempts() - this.getTotalThreePointsFGMade()) - (this.getTotalFreeThrowsAttempts() - this.getTotalFreeThrowsMade()) - this.getTotalTurnovers()) / gamesPlayed).toDouble()
    }

    fun getSeasonPointsMade(): Int {
        return this.seasonFreeThrowsMade + this.season2Fg * 2 + this.season3FG * 3
    }

    fun getCareerPointsMade(): Int {
        return this.getTotalFreeThrowsMade() + this.getTotalTwoPointsFGMade() * 2 + this.getTotalThreePointsFGMade() * 3
    }

    fun getFgPct(): Double {
        val attempts = this.getTotalTwoPointsFGAttempts() + this.getTotalThreePointsFGAttempts()
        return if (attempts == 0) 0.0 else (this.getTotalTwoPointsFGMade() + this.getTotalThreePointsFGMade()).toDouble() / attempts.toDouble()
    }

    fun getThreePtsFgPct(): Double {
        val attempts = this.getTotalThreePointsFGAttempts()
        return if (attempts == 0) 0.0 else this.getTotalThreePointsFGMade().toDouble() / attempts.toDouble()
    }

    /**
     * A player with no attempts gets 0.1, where the percentage getters return 0.0.
     */
    fun getFreeThrowProbability(): Double {
        return if (this.getTotalFreeThrowsAttempts() == 0) 0.1 else this.getTotalFreeThrowsMade().toDouble() / this.getTotalFreeThrowsAttempts().toDouble()
    }

    fun getTotalFreeThrowsAttempts(): Int {
        return this.seasonFreeThrowsAttempts + this.careerFreeThrowsAttempts
    }

    fun getTotalFreeThrowsMade(): Int {
        return this.seasonFreeThrowsMade + this.careerFreeThrowsMade
    }

    fun getTotalTwoPointsFGAttempts(): Int {
        return this.season2FgA + this.careerTwoPointsFGAttempts
    }

    fun getTotalPointsFGAttempts(): Int {
        return this.getTotalTwoPointsFGAttempts() + this.getTotalThreePointsFGAttempts()
    }

    fun getTotalPointsFGMade(): Int {
        return this.getTotalTwoPointsFGMade() + this.getTotalThreePointsFGMade()
    }

    fun getTotalThreePointsFGAttempts(): Int {
        return this.season3FGA + this.careerThreePointsFGAttempts
    }

    fun getTotalTwoPointsFGMade(): Int {
        return this.season2Fg + this.careerTwoPointsFGMade
    }

    fun getTotalThreePointsFGMade(): Int {
        return this.season3FG + this.careerThreePointsFGMade
    }

    fun getSeasonFG(): Int {
        return this.season2Fg + this.season3FG
    }

    fun getSeasonFGA(): Int {
        return this.season2FgA + this.season3FGA
    }

    fun getSeason3FGPercentage(): Double {
        return if (this.season3FGA == 0) 0.0 else this.season3FG.toDouble() / this.season3FGA
    }

    fun getSeasonFGPercentage(): Double {
        val attempts = this.getSeasonFGA().toDouble()

        return if (attempts != 0.0) {
            this.getSeasonFG() / attempts

        } else 0.0
    }

    fun getSeasonFreeThrowsPct(): Double {
        return if (this.seasonFreeThrowsAttempts == 0) 0.0 else this.seasonFreeThrowsMade.toDouble() / this.seasonFreeThrowsAttempts
    }

    fun getTotalFreeThrowsPct(): Double {
        val totalAttemps = this.seasonFreeThrowsAttempts + this.careerFreeThrowsAttempts
        val totalMade = this.seasonFreeThrowsMade + this.careerFreeThrowsMade
        return if (totalAttemps == 0) 0.0 else totalMade.toDouble() / totalAttemps.toDouble()
    }

    fun getSeasonPtsPerGame(): Double {
        return if (this.seasonGamesPlayed == 0) {
            0.0

        } else (this.seasonFreeThrowsMade + this.season2Fg * 2 + this.season3FG * 3).toDouble() / this.seasonGamesPlayed.toDouble()

    }

    fun getPtsPerGame(): Double {
        return if (this.getGamesPlayed() == 0) 0.0 else (this.getTotalFreeThrowsMade() + this.getTotalTwoPointsFGMade() * 2 + this.getTotalThreePointsFGMade() * 3).toDouble() / this.getGamesPlayed().toDouble()
    }

    fun getSeasonReboundsPerGame(): Double {
        return if (this.seasonGamesPlayed == 0) 0.0 else this.getSeasonTotalRebounds().toDouble() / this.seasonGamesPlayed.toDouble()
    }

    fun getReboundsPerGame(): Double {
        return if (this.getGamesPlayed() == 0) 0.0 else this.getCareerTotalRebounds().toDouble() / this.getGamesPlayed().toDouble()
    }

    fun getSeasonTotalRebounds(): Int {
        return this.seasonOffensiveRebounds + this.seasonDefensiveRebounds
    }

    /**
     * Includes the season rebounds, matching the other career-wide getters.
     */
    fun getCareerTotalRebounds(): Int {
        return this.getSeasonTotalRebounds() + this.careerOffensiveRebounds + this.careerDefensiveRebounds
    }

    fun getOffensiveRebounds(): Int {
        return this.seasonOffensiveRebounds + this.careerOffensiveRebounds
    }

    fun getDefensiveRebounds(): Int {
        return this.seasonDefensiveRebounds + this.careerDefensiveRebounds
    }

    fun getSeasonAssistsPerGame(): Double {
        return if (this.seasonGamesPlayed == 0) 0.0 else this.seasonAssists.toDouble() / this.seasonGamesPlayed.toDouble()
    }

    fun getAssistsPerGame(): Double {
        return if (this.getGamesPlayed() == 0) 0.0 else this.getTotalAssists().toDouble() / this.getGamesPlayed().toDouble()
    }

    fun getTotalAssists(): Int {
        return this.careerAssists + this.seasonAssists
    }

    fun getGamesPlayed(): Int {
        return this.seasonGamesPlayed + this.careerGamesPlayed
    }

    fun getTotalSteals(): Int {
        return this.careerSteals + this.seasonSteals
    }

    fun getTotalBlocks(): Int {
        return this.careerBlocks + this.seasonBlocks
    }

    fun getTotalTurnovers(): Int {
        return this.careerTurnovers + this.seasonTurnovers
    }

    fun getSeasonStealsPerGame(): Double {
        return if (this.seasonGamesPlayed == 0) 0.0 else this.seasonSteals.toDouble() / this.seasonGamesPlayed.toDouble()
    }

    fun getTotalStealsPerGame(): Double {
        return if (this.getGamesPlayed() == 0) 0.0 else this.getTotalSteals().toDouble() / this.getGamesPlayed().toDouble()
    }

    fun getSeasonBlocksPerGame(): Double {
        return if (this.seasonGamesPlayed == 0) 0.0 else this.seasonBlocks.toDouble() / this.seasonGamesPlayed.toDouble()
    }

    fun getTotalBlocksPerGame(): Double {
        return if (this.getGamesPlayed() == 0) 0.0 else this.getTotalBlocks().toDouble() / this.getGamesPlayed().toDouble()
    }

    fun getSeasonTurnoversPerGame(): Double {
        return if (this.seasonGamesPlayed == 0) 0.0 else this.seasonTurnovers.toDouble() / this.seasonGamesPlayed.toDouble()
    }

    fun getTotalTurnoversPerGame(): Double {
        return if (this.getGamesPlayed() == 0) 0.0 else this.getTotalTurnovers().toDouble() / this.getGamesPlayed().toDouble()
    }

    fun getPosition(): Int {
        return this.preferedPosition
    }

    /**
     * Clamps into 1..5, so 0 becomes 1 and 7 becomes 5. getPosition returns the same
     * preferedPosition.
     */
    fun setPosition(position: Int) {
        var position = position
        if (position < 1) {
            position = 1
        } else if (position > 5) {
            position = 5
        }
        this.preferedPosition = position
    }

    /**
     * Career efficiency 28 maps to 100, which is capped at 99. Efficiency 14 gives 50, and 27.9
     * gives 99.6, which is also capped at 99.
     */
    fun getPlayerRating(): Int {
        val efficiency = this.getCareerEfficiency()

        return Math.min(100 * efficiency / 28, 99.0).toInt()
    }

    companion object {

        val LEAGUE_TWO_POINTS = 0.449f
        val LEAGUE_THREE_POINTS = 0.35f

        val TITLE_PLAYER_WEEK = 0
        val TITLE_PLAYER_MONTH = 1
        val TITLE_PLAYER_ALL_STAR = 2
        val TITLE_PLAYER_MVP_CANDIDATE = 3
        val TITLE_PLAYER_MVP = 4

        /**
         * Players with order below 5 come first, sorted by order. All others follow, sorted by
         * preferred position. Orders 2, 0, 7 (position 1) and 9 (position 3) sort as 0, 2, the
         * position-1 player, then the position-3 player.
         */
        val ORDER_COMPARATOR: Comparator<BasketballPlayer> = Comparator { lhs, rhs ->
            if (lhs.order < 5 && rhs.order >= 5) {
                -1

            } else if (lhs.order >= 5 && rhs.order < 5) {
                1
            } else if (lhs.order < 5 && rhs.order < 5) {
                NumberExtension.compareTo(lhs.order, rhs.order)
            } else {
                NumberExtension.compareTo(lhs.getPosition(), rhs.getPosition())
            }
        }

        val NAME_COMPARATOR: Comparator<BasketballPlayer> = Comparator { lhs, rhs -> lhs.name.compareTo(rhs.name) }

        /**
         * Negated, so players with the higher rating plus a fifteenth of morale and of energy come
         * first.
         */
        val LINEUP_COMPARATOR: Comparator<BasketballPlayer> = Comparator { lhs, rhs ->
            -NumberExtension.compareTo(
                    lhs.getPlayerRating().toDouble() + lhs.morale / 15 + lhs.energy / 15,
                    rhs.getPlayerRating().toDouble() + rhs.morale / 15 + rhs.energy / 15)
        }
        /**
         * The stat comparators from here down are negated where marked, so they sort the highest
         * season value first; the position comparators sort ascending.
         */
        val EFFICIENCY_COMPARATOR: Comparator<BasketballPlayer> = Comparator { lhs, rhs ->
            -lhs.getSeasonEfficiency().compareTo(rhs.getSeasonEfficiency())
        }

        val POSITION_COMPARATOR: Comparator<BasketballPlayer> = Comparator { lhs, rhs -> lhs.currentPosition.compareTo(rhs.currentPosition) }

        val PREFERRED_POSITION_COMPARATOR: Comparator<BasketballPlayer> = Comparator { lhs, rhs -> lhs.preferedPosition.compareTo(rhs.preferedPosition) }

        val PTS_PER_GAME_COMPARATOR: Comparator<BasketballPlayer> = Comparator { lhs, rhs -> -lhs.getSeasonPtsPerGame().compareTo(rhs.getSeasonPtsPerGame()) }
        val REBOUNDS_PER_GAME_COMPARATOR: Comparator<BasketballPlayer> = Comparator { lhs, rhs -> -lhs.getSeasonReboundsPerGame().compareTo(rhs.getSeasonReboundsPerGame()) }

        val ASSISTS_PER_GAME_COMPARATOR: Comparator<BasketballPlayer> = Comparator { lhs, rhs -> -lhs.getSeasonAssistsPerGame().compareTo(rhs.getSeasonAssistsPerGame()) }

        val FG_PERCENTAGE_COMPARATOR: Comparator<BasketballPlayer> = Comparator { lhs, rhs -> -lhs.getSeasonFGPercentage().compareTo(rhs.getSeasonFGPercentage()) }

        val FT_PERCENTAGE_COMPARATOR: Comparator<BasketballPlayer> = Comparator { lhs, rhs -> -lhs.getSeasonFreeThrowsPct().compareTo(rhs.getSeasonFreeThrowsPct()) }

        val THREE_PTS_PERCENTAGE_COMPARATOR: Comparator<BasketballPlayer> = Comparator { lhs, rhs -> -lhs.getSeason3FGPercentage().compareTo(rhs.getSeason3FGPercentage()) }

        val STL_PER_GAME_PERCENTAGE_COMPARATOR: Comparator<BasketballPlayer> = Comparator { lhs, rhs -> -lhs.getSeasonStealsPerGame().compareTo(rhs.getSeasonStealsPerGame()) }

        val BLOCKS_PER_GAME_PERCENTAGE_COMPARATOR: Comparator<BasketballPlayer> = Comparator { lhs, rhs -> -lhs.getSeasonBlocksPerGame().compareTo(rhs.getSeasonBlocksPerGame()) }

        /**
         * Every count scales from careerGamesPlayed, so it is drawn first; level 1 starts from a
         * base of 120 games before coeffByLevel and the random factor. Made shots derive from
         * attempts, and three-point attempts from two-point attempts. Rebounds grow with the
         * position number, assists scale by 1.5 × (5 − position) per game so position 5 gets none,
         * and blocks use the product of two random draws times position / 2.
         */
        fun generatePlayer(name: String, position: Int, level: Int): BasketballPlayer {
            val player = BasketballPlayer()
            player.name = name
            player.playerLevel = level
            // Written directly, so this position skips the 1..5 clamp in setPosition.
            player.preferedPosition = position
            val coeff = player.coeffByLevel

            // Games played
            player.careerGamesPlayed = (60.0 * (level + 1).toDouble() * coeff * RandomExtension.nextDouble(GENERATE_MIN_AMPLITUDE, GENERATE_MAX_AMPLITUDE)).toInt()

            // Base attempts per game before coeffByLevel and the random factor.
            val shotsPerGame = 15
            // Shooting
            player.careerTwoPointsFGAttempts = (shotsPerGame * coeff * RandomExtension.nextDouble(GENERATE_MIN_AMPLITUDE, GENERATE_MAX_AMPLITUDE) * player.careerGamesPlayed).toInt()
            // League make rates scale the attempts drawn just above, so made stays proportional to
            // attempts.
            player.careerTwoPointsFGMade = (player.careerTwoPointsFGAttempts.toDouble() * LEAGUE_TWO_POINTS * coeff * RandomExtension.nextDouble(GENERATE_MIN_AMPLITUDE, GENERATE_MAX_AMPLITUDE)).toInt()
            // About 30% of two-point attempts, before coeffByLevel and the random factor.
            player.careerThreePointsFGAttempts = (player.careerTwoPointsFGAttempts * 0.3 * coeff * RandomExtension.nextDouble(GENERATE_MIN_AMPLITUDE, GENERATE_MAX_AMPLITUDE)).toInt()
            player.careerThreePointsFGMade = (player.careerThreePointsFGAttempts.toDouble() * LEAGUE_THREE_POINTS * coeff * RandomExtension.nextDouble(GENERATE_MIN_AMPLITUDE, GENERATE_MAX_AMPLITUDE)).toInt()

            // Rebounds
            player.careerDefensiveRebounds = (2.5 * player.preferedPosition * player.careerGamesPlayed * coeff * RandomExtension.nextDouble(GENERATE_MIN_AMPLITUDE, GENERATE_MAX_AMPLITUDE)).toInt()
            // Roughly half the defensive rebounds drawn just above. The division is Int division,
            // so an odd total drops its remainder first.
            player.careerOffensiveRebounds = (player.careerDefensiveRebounds / 2 * RandomExtension.nextDouble(GENERATE_MIN_AMPLITUDE, GENERATE_MAX_AMPLITUDE)).toInt()

            // Assists
            player.careerAssists = (player.careerGamesPlayed * ((5 - player.preferedPosition).toDouble() * 1.5) * RandomExtension.nextDouble(GENERATE_MIN_AMPLITUDE, GENERATE_MAX_AMPLITUDE)).toInt()

            // Steals + turnovers
            player.careerSteals = RandomExtension.nextInt(2, 4) * player.careerGamesPlayed
            // Steals and turnovers each draw a separate random per-game integer and multiply it by
            // the games played.
            player.careerTurnovers = RandomExtension.nextInt(2, 4) * player.careerGamesPlayed

            // Blocks
            player.careerBlocks = (Math.random() * Math.random() * player.careerGamesPlayed.toDouble() * player.preferedPosition.toDouble() / 2.0).toInt()

            // Free throws
            player.careerFreeThrowsAttempts = RandomExtension.nextInt(5, 10) * player.careerGamesPlayed
            // Attempts divided by 1.5, then scaled by coeffByLevel and a random factor.
            player.careerFreeThrowsMade = (player.careerFreeThrowsAttempts.toDouble() / 1.5 * coeff * RandomExtension.nextDouble(GENERATE_MIN_AMPLITUDE, GENERATE_MAX_AMPLITUDE)).toInt()

            return player
        }
    }
}
