/*
 * Carries a snapshot of the team being built on the creation form to bus subscribers.
 */
package com.jalnotor.basketball.android.next.events;

import com.jalnotor.cyengine.models.SportsTeam;

public class CreateTeamUpdatedEvent {
    private SportsTeam team;

    public CreateTeamUpdatedEvent(SportsTeam team) {
        this.team = team;
    }

    public SportsTeam getTeam() {
        return team;
    }
}
