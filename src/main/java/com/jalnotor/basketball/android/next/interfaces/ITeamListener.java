/*
 * Callback for reacting when a team entry is clicked.
 */
package com.jalnotor.basketball.android.next.interfaces;

import com.jalnotor.cyengine.models.SportsTeam;

public interface ITeamListener {

    void onTeamClick(SportsTeam team);
}
