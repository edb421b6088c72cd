/*
 * Callback for reacting when a player entry is clicked.
 */
package com.jalnotor.basketball.android.next.interfaces;

import com.jalnotor.cyengine.models.SportsPlayer;

public interface IPlayerListener {

    void onPlayerClick(SportsPlayer player);
}
