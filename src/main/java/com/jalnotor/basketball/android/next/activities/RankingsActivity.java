/*
 * Shows season player rankings as five swipeable pages, each a GenericRankingView sorted by a
 * different stat. onCreate reads the season and the team whose id DataContainer holds as the
 * player team, then tints the action bar, status bar and title strip with that team's colour. It
 * hands the whole player list, that team and the player id from the intent to a PagerAdapter. The
 * adapter builds a fresh view whenever the pager asks for a page and removes it when the pager
 * discards it, and takes page titles from a string array resource.
 */
package com.jalnotor.basketball.android.next.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.BasketballSeason;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.basketball.android.next.views.GenericRankingView;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.List;

public class RankingsActivity extends SportsActivity {
    /**
     * Intent extra key; its value is passed unchanged to every ranking page, and getStringExtra
     * yields null when the caller did not set it.
     */
    public static final String INTENT_PLAYER_ID = "INTENT_PLAYER_ID";

    @Override
    int getLayoutId() {
        return R.layout.activity_rankings;
    }

    @BindView(R.id.viewPager) ViewPager viewPager;
    @BindView(R.id.pager_title_strip) PagerTitleStrip pagerTitleStrip;

    @Override public void onCreate(Bundle savedInstanceState) {
        // Recorded before super.onCreate so the Firebase start trace timestamp comes before any
        // base-class setup.
        AppStartTrace.setLauncherActivityOnCreateTime("com.jalnotor.basketball.android.next.activities.RankingsActivity");
        super.onCreate(savedInstanceState);

        initActionBar(getString(R.string.rankings));

        String playerId = getIntent().getStringExtra(INTENT_PLAYER_ID);

        BasketballSeason season = DataContainer.INSTANCE.getSeason();

        // The colour applied everywhere on this screen comes from this team, not from the player
        // named in the intent.
        BasketTeam playerTeam = season.getTeamById(DataContainer.INSTANCE.getPlayerTeamId());

        initCustomActionBar(playerTeam.getColorAsInt());

        setStatusBarColor(playerTeam.getColorAsInt());
        pagerTitleStrip.setBackgroundColor(playerTeam.getColorAsInt());

        // Every page receives this same list and its own sort option.
        List<BasketballPlayer> listPlayers = season.getAllListPlayers();

        RankingPagerAdapter rankingPagerAdapter = new RankingPagerAdapter(
                this,
                listPlayers,
                playerTeam,
                playerId,
                playerTeam.getColorAsInt()
        );
        // Pages are only built once the adapter is attached, so the view creation cost is paid
        // lazily as the user swipes.
        viewPager.setAdapter(rankingPagerAdapter);

        sendEvent("EVENT_RANKINGS");
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_rankings, menu);
        // Returning the base result keeps whatever the parent decides about showing the menu.
        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Other action item clicks are handled by the parent class.

        int itemId = item.getItemId();
        // Only search is handled here, and the call still falls through to the base class for
        // every item, search included.
        if (itemId == R.id.action_search) {
            openSearch();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.jalnotor.basketball.android.next.activities.RankingsActivity");
        super.onResume();
    }

    @Override protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.jalnotor.basketball.android.next.activities.RankingsActivity");
        super.onStart();
    }

    private class RankingPagerAdapter extends PagerAdapter {
        /**
         * Fixed at five, matching the five sort branches in instantiateItem and the five titles
         * read from ranking_players.
         */
        private static final int PAGES_COUNT = 5;
        private List<BasketballPlayer> listPlayers;
        private final BasketTeam playerTeam;
        private String playerId;
        private final int playerTeamColor;
        private String[] rankingSections;

        public RankingPagerAdapter(Context context,
                                   List<BasketballPlayer> listPlayers,
                                   BasketTeam playerTeam,
                                   String playerId,
                                   int playerTeamColor
        ) {
            this.listPlayers = listPlayers;
            this.playerTeam = playerTeam;
            this.playerId = playerId;
            this.playerTeamColor = playerTeamColor;

            // Read once at construction; getPageTitle indexes it by position 0 to 4, so the array
            // needs at least five entries.
            rankingSections = context.getResources().getStringArray(R.array.ranking_players);
        }

        /**
         * Position 0 falls into the final else and sorts by PTS, then 1 REB, 2 AST, 3 FT and 4
         * TPTS; any other position would also get PTS.
         */
        @Override public Object instantiateItem(ViewGroup container, int position) {
            GenericRankingView.RANKING_SORT sortOptions;

            if (position == 1) {
                sortOptions = GenericRankingView.RANKING_SORT.REB;
            } else if (position == 2) {
                sortOptions = GenericRankingView.RANKING_SORT.AST;
            } else if (position == 3) {
                sortOptions = GenericRankingView.RANKING_SORT.FT;
            } else if (position == 4) {
                sortOptions = GenericRankingView.RANKING_SORT.TPTS;
            } else {
                sortOptions = GenericRankingView.RANKING_SORT.PTS;
            }

            // A new view is created on every call and never cached, so a page swiped back into
            // range is rebuilt and re-sorted.
            GenericRankingView rankingView = new GenericRankingView(RankingsActivity.this);
            rankingView.setListAllBatters(listPlayers, playerTeam, playerId, sortOptions, playerTeamColor);
            container.addView(rankingView);
            // The view itself is the page key, which is what isViewFromObject and destroyItem
            // expect.
            return rankingView;
        }

        @Override public int getCount() {
            return PAGES_COUNT;
        }

        @Override public void destroyItem(ViewGroup container, int position, Object object) {
            // The key returned by instantiateItem is the view, so it can be cast back and detached
            // directly.
            container.removeView(((View) object));
        }

        @Override public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override public CharSequence getPageTitle(int position) {
            return rankingSections[position];
        }
    }
}
