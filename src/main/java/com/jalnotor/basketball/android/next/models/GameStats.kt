/*
 * Accumulates one game's counting statistics through increment methods. Points, rebounds and
 * field-goal totals are computed on demand from the separate two-point, three-point and rebound
 * counters, so they always match those counters. The fields are public vars, so they can also be
 * set directly without going through the increments.
 */
package com.jalnotor.basketball.android.next.models

class GameStats {

    var assists = 0
    var fouls = 0
    var offensiveRebounds = 0
    var defensiveRebounds = 0
    var freeThrowsMade = 0
    var freeThrowsAttempts = 0
    var turnovers = 0
    var steals = 0
    var blocks = 0
    var twoPointsFGMade = 0
    var twoPointsFGAttempts = 0
    var threePointsFGMade = 0
    var threePointsFGAttempts = 0
    var gameSuccess = 0

    /**
     * Free throws are not included in this total. For example, 4 two-pointers and 2 three-pointers
     * give 4*2 + 2*3 = 14.
     */
    fun getPointsMade() = twoPointsFGMade * 2 + threePointsFGMade * 3

    fun getReboundsMade() = offensiveRebounds + defensiveRebounds

    fun increaseSteals() {
        steals ++
    }

    fun increaseTurnovers() {
        turnovers ++
    }

    fun increaseTwoPointsFGAttempts() {
        twoPointsFGAttempts ++
    }

    fun increaseTwoPointsFGMade() {
        twoPointsFGMade ++
    }

    fun increaseThreePointsFGAttempts() {
        threePointsFGAttempts ++
    }

    fun increaseThreePointsFGMade() {
        threePointsFGMade ++
    }

    fun increaseAssists() {
        assists ++
    }

    fun increaseOffensiveRebounds() {
        offensiveRebounds ++
    }

    fun increaseDefensiveRebounds() {
        defensiveRebounds ++
    }

    fun increaseFreeThrowsMade() {
        freeThrowsMade ++
    }

    fun increaseFreeThrowsAttempts() {
        freeThrowsAttempts++
    }

    fun increaseFouls() {
        fouls++
    }

    /**
     * This counts made shots only, and free throws are excluded. With 4 two-pointers and 2
     * three-pointers it gives 6.
     */
    fun getFieldGoals() = twoPointsFGMade + threePointsFGMade

    /**
     * This is the attempt counterpart of getFieldGoals and likewise leaves out free-throw
     * attempts.
     */
    fun getFieldGoalAttempts() = twoPointsFGAttempts + threePointsFGAttempts

    fun increaseGameSuccess() {
        gameSuccess++
    }
}
