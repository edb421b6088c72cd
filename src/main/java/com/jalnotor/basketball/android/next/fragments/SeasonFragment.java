package com.jalnotor.basketball.android.next.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.adapters.SeasonPagerAdapter;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.BasketballSeason;
import com.jalnotor.basketball.android.next.models.DataContainer;

/**
 * Season pager whose title strip takes the player's team colour.
 */
public class SeasonFragment extends DrawerFragment {

    @BindView(R.id.pager)
    ViewPager pager;

    @BindView(R.id.pager_title_strip)
    PagerTitleStrip pagerTitleStrip;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_season;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        BasketballSeason season = DataContainer.INSTANCE.getSeason();
        BasketTeam playerTeam = season.getTeamById(DataContainer.INSTANCE.getPlayerTeamId());
        // Color.parseColor throws IllegalArgumentException if the team colour string is not a
        // format it accepts.
        pagerTitleStrip.setBackgroundColor(Color.parseColor(playerTeam.getColor()));

        // The pages depend on whether the playoffs have started. The adapter is built only here,
        // so a change shows only when the view is recreated.
        SeasonPagerAdapter adapter = new SeasonPagerAdapter(getContext(), getChildFragmentManager(), season.isInPlayoffs());
        pager.setAdapter(adapter);
    }
}
