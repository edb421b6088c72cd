/*
 * Shows the current season's teams as a one-column list. Each tapped team is passed to the parent
 * activity to open that team's details.
 */
package com.jalnotor.basketball.android.next.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.adapters.StandingsAdapter;
import com.jalnotor.basketball.android.next.interfaces.ITeamListener;
import com.jalnotor.basketball.android.next.models.BasketballSeason;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.cyengine.models.SportsTeam;

public class StandingsFragment extends SportsFragment implements ITeamListener {

    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_standings;
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // A span count of 1 makes the grid lay out one row per team, like a vertical list.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);

        // The season must already be loaded, because it is dereferenced without a null check.
        BasketballSeason season = DataContainer.INSTANCE.getSeason();
        StandingsAdapter standingsListAdapter = new StandingsAdapter(season.getListTeams(), season.getListTeamsStats());
        // Registering the fragment as listener routes adapter taps to onTeamClick.
        standingsListAdapter.setListener(this);
        recyclerView.setAdapter(standingsListAdapter);
    }

    /**
     * Only the team id is passed on, and the parent activity resolves it.
     */
    @Override
    public void onTeamClick(SportsTeam team) {
        getParentActivity().seeTeamDetails(team.getId());
    }
}
