/*
 * Tracks which pitcher from an ordered bullpen list is currently relieving, and decides when to
 * move on to the next one. Callers pass the same list to getNextReliever each time, report runs
 * through increaseAllowedRuns, and can force a switch with callToBullpen. State is kept between
 * calls: the current reliever id, that reliever's run count, a pending-change flag and the ids
 * already used. A null current id means no reliever has been chosen yet.
 */
package com.jalnotor.basketball.android.next.models

import com.jalnotor.cyengine.models.baseball.BaseballPitcher

class BullpenManager {
    companion object {
        /**
         * The check is a strict greater-than, so the switch happens on the third run the reliever
         * allows (3 > 2), not the second.
         */
        private var RUNS_BEFORE_RELIEVER_CHANGE = 2
    }

    private var currentRelieverAllowedRuns = 0
    private var bullpenAllowedRuns = 0
    private var currentRelieverId: String? = null
    private var isChangedRequested = false
    private val listUsedRelieversId: MutableList<String> = arrayListOf()

    fun getNextReliever(listBullpenPitchers: List<BaseballPitcher>): BaseballPitcher {
        // An id that is no longer in the list also resolves to index 0, through getPitcherIndex.
        var indexReliever = currentRelieverId?.let { getPitcherIndex(listBullpenPitchers, currentRelieverId) } ?: 0

        // Change when too many runs were allowed, the current reliever is exhausted or a change was requested
        val shouldChange = currentRelieverAllowedRuns > RUNS_BEFORE_RELIEVER_CHANGE ||
                currentRelieverId?.let {
                    getPitcherById(listBullpenPitchers, currentRelieverId)?.energy == 0
                } ?: false ||
                isChangedRequested

        if (shouldChange) {
            // Advancing stops at the last pitcher. For example, with 3 pitchers and index 2 the
            // index stays 2. An empty list throws IndexOutOfBoundsException at the lookup below.
            indexReliever = if (indexReliever + 1 < listBullpenPitchers.size) {
                indexReliever + 1
            } else {
                indexReliever
            }

            // Clearing the flag makes one callToBullpen request cause only one advance.
            if (isChangedRequested) {
                isChangedRequested = false
            }
        }

        val nextReliever = listBullpenPitchers[indexReliever]

        // The run count resets only when the pitcher actually changes. A reliever held at the end
        // of the list keeps his count, so every later call still asks for a change.
        currentRelieverId?.let { currentId ->
            if (currentId != nextReliever.id) {
                currentRelieverAllowedRuns = 0
            }
        }

        currentRelieverId = nextReliever.id

        // This check keeps each id in the used list once.
        if (!listUsedRelieversId.contains(currentRelieverId!!)) {
            listUsedRelieversId.add(currentRelieverId!!)
        }

        return nextReliever
    }

    /**
     * A linear search that returns 0 when nothing matches, so a missing id looks the same as the
     * first pitcher.
     */
    private fun getPitcherIndex(listBullpenPitchers: List<BaseballPitcher>, pitcherId: String?): Int {
        listBullpenPitchers.forEachIndexed { index, baseballPitcher ->
            if (baseballPitcher.id == pitcherId) {
                return index
            }
        }

        return 0
    }

    private fun getPitcherById(listBullpenPitchers: List<BaseballPitcher>, pitcherId: String?): BaseballPitcher? {
        listBullpenPitchers.forEach {
            if (it.id == pitcherId) {
                return it
            }
        }

        return null
    }

    fun increaseAllowedRuns() {
        // Runs scored before any reliever is chosen are not counted.
        if (currentRelieverId != null) {
            bullpenAllowedRuns++
            currentRelieverAllowedRuns++
        }
    }

    fun isRelieving(): Boolean {
        return currentRelieverId != null
    }

    fun callToBullpen() {
        isChangedRequested = true
    }

    fun hasRelieverFinished(listBullpenPitchers: List<BaseballPitcher>, pitcher: BaseballPitcher): Boolean {
        // This compares list positions, with indexOf using equals. Before any reliever is chosen,
        // the first pitcher in the list reports true.
        return (listBullpenPitchers.indexOf(pitcher) == getPitcherIndex(listBullpenPitchers, currentRelieverId))
    }

    fun hasRelieverPlayed(pitcher: BaseballPitcher): Boolean {
        return listUsedRelieversId.contains(pitcher.id)
    }
}
