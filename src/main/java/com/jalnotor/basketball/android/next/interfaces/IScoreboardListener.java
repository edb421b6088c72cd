/*
 * Callback for a scoreboard click, given the game day and score.
 */
package com.jalnotor.basketball.android.next.interfaces;

import com.jalnotor.basketball.android.next.models.GameScore;
import com.jalnotor.cyengine.models.GameDay;

public interface IScoreboardListener {

    void onScoreboardClick(GameDay gameDay, GameScore gameScore);
}
