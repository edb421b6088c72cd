/*
 * Hosts the season screen: a ViewPager whose pages come from SeasonPagerAdapter, and a title strip
 * tinted with the player's team color. The adapter is told whether the season is in the playoffs.
 * The fragment also adds an options menu whose schedule item opens ScheduleActivity.
 */
package com.jalnotor.basketball.android.next.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.activities.ScheduleActivity;
import com.jalnotor.basketball.android.next.adapters.SeasonPagerAdapter;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.BasketballSeason;
import com.jalnotor.basketball.android.next.models.DataContainer;

public class SeasonFragment extends DrawerFragment {

    @BindView(R.id.pager)
    ViewPager pager;

    @BindView(R.id.pager_title_strip)
    PagerTitleStrip pagerTitleStrip;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called for the fragment, so the schedule item
        // would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_season;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        BasketballSeason season = DataContainer.INSTANCE.getSeason();
        BasketTeam playerTeam = season.getTeamById(DataContainer.INSTANCE.getPlayerTeamId());
        // Color.parseColor throws IllegalArgumentException if the team's color string cannot be
        // parsed as a color.
        pagerTitleStrip.setBackgroundColor(Color.parseColor(playerTeam.getColor()));

        // The pages are managed by this fragment's child fragment manager, which ties them to this
        // fragment's lifecycle.
        SeasonPagerAdapter adapter = new SeasonPagerAdapter(getContext(), getChildFragmentManager(), season.isInPlayoffs());
        pager.setAdapter(adapter);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_season, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the schedule item is handled here; any other item goes to the superclass, and
        // returning true marks the event as consumed.
        if (item.getItemId() == R.id.action_schedule) {
            startActivity(new Intent(getContext(), ScheduleActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
