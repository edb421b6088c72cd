/*
 * Callback for reacting when a player is clicked in a draft.
 */
package com.jalnotor.basketball.android.next.interfaces;

import com.jalnotor.cyengine.models.SportsPlayer;

public interface IDraftListener {

    void onPlayerClick(SportsPlayer player);
}
