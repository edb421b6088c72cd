/*
 * Reads the season and the user's team from the DataContainer singleton. It tints the action bar,
 * status bar and title strip with that team's colour, then fills the pager with one ranking page
 * per RANKING_SORT value. Each page takes its title from the ranking_players array at the same
 * index.
 */
package com.jalnotor.basketball.android.next.activities;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.BasketballSeason;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.basketball.android.next.views.GenericTeamRankingView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows team rankings, one pager page per stat, tinted with the user's team color: the team
 * counterpart of RankingsActivity.
 */
public class TeamRankingActivity extends SportsActivity {

    @Override
    int getLayoutId() {
        return R.layout.activity_team_ranking;
    }

    @BindView(R.id.viewPager) ViewPager viewPager;
    @BindView(R.id.pager_title_strip) PagerTitleStrip pagerTitleStrip;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initActionBar(getString(R.string.team_rankings));

        BasketballSeason season = DataContainer.INSTANCE.getSeason();

        // The id must match a team of the season, because the colour calls below dereference the
        // result.
        BasketTeam playerTeam = season.getTeamById(DataContainer.INSTANCE.getPlayerTeamId());

        initCustomActionBar(playerTeam.getColorAsInt());

        setStatusBarColor(playerTeam.getColorAsInt());
        pagerTitleStrip.setBackgroundColor(playerTeam.getColorAsInt());

        // The adapter keeps a reference to the season's own list, and each page copies it before
        // sorting.
        viewPager.setAdapter(new TeamRankingPagerAdapter(season.getListTeams(), playerTeam));
    }

    /**
     * One GenericTeamRankingView per stat, in the order of RANKING_SORT, which is also the order of
     * the ranking_players titles.
     */
    private class TeamRankingPagerAdapter extends PagerAdapter {
        private List<BasketTeam> listTeams;
        private final BasketTeam playerTeam;
        private String[] rankingSections;

        public TeamRankingPagerAdapter(List<BasketTeam> listTeams, BasketTeam playerTeam) {
            this.listTeams = listTeams;
            this.playerTeam = playerTeam;

            // Indexed by page position, so the array needs at least as many entries as
            // RANKING_SORT has values.
            rankingSections = getResources().getStringArray(R.array.ranking_players);
        }

        @Override public Object instantiateItem(ViewGroup container, int position) {
            // A fresh view is built for every position and never reused. The pager calls
            // destroyItem when a page leaves its cached range.
            GenericTeamRankingView rankingView = new GenericTeamRankingView(TeamRankingActivity.this);
            // The view sorts the list it is given in place, so each page gets its own copy.
            rankingView.setTeams(new ArrayList<>(listTeams), GenericTeamRankingView.RANKING_SORT.values()[position],
                    playerTeam.getId(), playerTeam.getColorAsInt());
            container.addView(rankingView);
            return rankingView;
        }

        @Override public int getCount() {
            // The page count equals the number of sort modes; for example, position 2 shows
            // RANKING_SORT.values()[2].
            return GenericTeamRankingView.RANKING_SORT.values().length;
        }

        @Override public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(((View) object));
        }

        @Override public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so matching the key to the
            // view is enough.
            return view.equals(object);
        }

        @Override public CharSequence getPageTitle(int position) {
            return rankingSections[position];
        }
    }
}
