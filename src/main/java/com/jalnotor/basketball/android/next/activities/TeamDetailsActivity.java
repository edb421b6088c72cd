package com.jalnotor.basketball.android.next.activities;

import android.os.Bundle;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.fragments.TeamFragment;

/**
 * Shows the summary card of the team whose id comes in the ARGS_TEAM_ID extra.
 */
public class TeamDetailsActivity extends SportsActivity {

    @Override
    int getLayoutId() {
        return R.layout.activity_team_details;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initActionBar();

        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString(TeamFragment.ARGS_TEAM_ID, getIntent().getStringExtra(TeamFragment.ARGS_TEAM_ID));
            TeamFragment teamFragment = new TeamFragment();
            teamFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.container, teamFragment).commit();
        }
    }
}
