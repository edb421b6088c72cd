/*
 * Marks team stats as basketball stats; all behavior comes from SportsTeamStats, keyed by team id.
 */
package com.jalnotor.basketball.android.next.models;

import com.jalnotor.cyengine.models.SportsTeamStats;

public class BasketballTeamStats extends SportsTeamStats {
    public BasketballTeamStats(String teamId) {
        super(teamId);
    }
}
