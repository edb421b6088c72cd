/*
 * Supplies the season screen's pager with its pages and tab titles. The isPlayoffs flag given at
 * construction picks the title array and whether an extra playoffs page goes in front of the three
 * regular pages. getItem shifts positions so the regular pages keep their order behind that extra
 * page.
 */
package com.jalnotor.basketball.android.next.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.fragments.PlayoffsFragment;
import com.jalnotor.basketball.android.next.fragments.ScoreboardFragment;
import com.jalnotor.basketball.android.next.fragments.SeasonStatsFragment;
import com.jalnotor.basketball.android.next.fragments.StandingsFragment;

public class SeasonPagerAdapter extends FragmentStatePagerAdapter {
    private static final int PAGES_COUNT = 3;

    private String[] leagueSections;
    private boolean isPlayoffs = false;

    public SeasonPagerAdapter(Context context, FragmentManager fm, boolean isPlayoffs) {
        super(fm);
        if (isPlayoffs) {
            leagueSections = context.getResources().getStringArray(R.array.league_sections_playoffs);
        } else {
            leagueSections = context.getResources().getStringArray(R.array.league_sections);
        }
        this.isPlayoffs = isPlayoffs;
    }

    @Override
    public int getCount() {
        // Playoffs adds one leading page, so the count is 4 instead of 3.
        return isPlayoffs ? PAGES_COUNT + 1 : PAGES_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        if (isPlayoffs) {
            // The shift maps pager position 0 to -1, the playoffs page; for example, position 3
            // becomes 2, the stats page.
            position -= 1;
        }

        Fragment fragment;
        if (position == -1) {
            fragment = new PlayoffsFragment();
        } else if (position == 1) {
            fragment = new ScoreboardFragment();
        } else if (position == 2) {
            fragment = new SeasonStatsFragment();
        } else {
            fragment = new StandingsFragment();
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles use the unshifted position, so the chosen array needs getCount() entries, one per
        // page, or this index goes out of bounds.
        return leagueSections[position];
    }
}
