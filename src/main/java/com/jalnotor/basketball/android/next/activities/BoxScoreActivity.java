/*
 * Screen that shows the box score for one game as a two-page pager, one page per team. It reads
 * the game day and game score ids from the intent and finds them in the season held by
 * DataContainer. It then resolves both teams and builds the pager. Any missing extra or failed
 * lookup finishes the activity before any UI is set. The action bar, status bar and title strip
 * take the home team's colour.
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
import com.jalnotor.basketball.android.next.models.BasketballGameDay;
import com.jalnotor.basketball.android.next.models.BasketballSeason;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.basketball.android.next.models.GameScore;
import com.jalnotor.basketball.android.next.views.BoxScoreView;
import com.google.firebase.perf.metrics.AppStartTrace;

public class BoxScoreActivity extends SportsActivity {

    /**
     * Intent extra keys. The game score id is always required. At least one of the game day id or
     * the league flag must also be present.
     */
    public static final String INTENT_GAMEDAY_ID = "INTENT_GAMEDAY_ID";
    public static final String INTENT_GAMESCORE_ID = "INTENT_GAMESCORE_ID";
    public static final String INTENT_MP_LEAGUE = "INTENT_MP_LEAGUE";

    @BindView(R.id.pager) ViewPager viewPager;
    @BindView(R.id.pager_title_strip) PagerTitleStrip pagerTitleStrip;

    private BasketTeam homeTeam;
    private BasketTeam visitorTeam;

    private GameScore selectedGameScore;

    @Override int getLayoutId() {
        return R.layout.activity_box_score;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.jalnotor.basketball.android.next.activities.BoxScoreActivity");
        super.onCreate(savedInstanceState);

        // Example: an intent with only INTENT_GAMESCORE_ID has neither of the first two keys, so
        // the first clause is true and the screen closes.
        if ((!getIntent().hasExtra(INTENT_GAMEDAY_ID) && !getIntent().hasExtra(INTENT_MP_LEAGUE))
          || !getIntent().hasExtra(INTENT_GAMESCORE_ID)) {
            finish();
        } else {
            String gamedayId = getIntent().getStringExtra(INTENT_GAMEDAY_ID);
            String gamescoreId = getIntent().getStringExtra(INTENT_GAMESCORE_ID);

            // The season comes from the shared DataContainer cache, which the application warms at
            // startup.
            BasketballSeason season = DataContainer.INSTANCE.getSeason();

            BasketballGameDay gameDay = season.getGameDayById(gamedayId);

            // finish() does not return from onCreate, so each failure case is handled in its own
            // nested else to stop later steps from running on null.
            if (gameDay == null) {
                finish();
            } else {
                selectedGameScore = gameDay.getGameScoreById(gamescoreId);

                if (selectedGameScore == null) {
                    finish();
                } else {
                    // The teams are resolved here because setBoxScoreUi and the adapter both read
                    // homeTeam and visitorTeam.
                    homeTeam = season.getTeamById(selectedGameScore.getHomeTeamId());
                    visitorTeam = season.getTeamById(selectedGameScore.getVisitorTeamId());

                    setBoxScoreUi();
                }
            }
        }
    }

    private void setBoxScoreUi() {
        initActionBar(getString(R.string.box_score));
        // The home team colour is used for the action bar, the status bar and the title strip
        // alike.
        initCustomActionBar(homeTeam.getColorAsInt());
        setStatusBarColor(homeTeam.getColorAsInt());

        pagerTitleStrip.setBackgroundColor(homeTeam.getColorAsInt());

        updateBoxScore();

        sendEvent("EVENT_BOXSCORE");
    }

    private void updateBoxScore() {
        // A fresh adapter is built from the already resolved game score and teams, so this must
        // run only after the lookups in onCreate succeed.
        BoxScorePagerAdapter adapter = new BoxScorePagerAdapter(selectedGameScore, homeTeam, visitorTeam);
        viewPager.setAdapter(adapter);
    }

    /**
     * Pager adapter with two pages. Page 0 belongs to the home team and page 1 to the visitor
     * team. Each page is a newly built BoxScoreView.
     */
    private class BoxScorePagerAdapter extends PagerAdapter {

        private BasketTeam homeTeam;
        private BasketTeam visitorTeam;

        private GameScore selectedGameScore;

        public BoxScorePagerAdapter(GameScore selectedGameScore, BasketTeam homeTeam, BasketTeam visitorTeam) {
            this.selectedGameScore = selectedGameScore;
            this.homeTeam = homeTeam;
            this.visitorTeam = visitorTeam;
        }

        @Override public Object instantiateItem(ViewGroup container, int position) {
            BoxScoreView boxScoreView =  new BoxScoreView(BoxScoreActivity.this);
            // The view opens on its visitor slot, so the page's own team is put there.
            BasketTeam pageTeam = position == 0 ? homeTeam : visitorTeam;
            BasketTeam otherTeam = position == 0 ? visitorTeam : homeTeam;
            // Example for position 1: pageTeam is the visitor and otherTeam the home team, so
            // setTeams(home, visitor) is called.
            boxScoreView.setTeams(otherTeam, pageTeam);
            // Stats are passed in the same order as the teams above, each looked up by that team's
            // id.
            boxScoreView.updateStats(selectedGameScore.getTeamHitResults(otherTeam.getId()), selectedGameScore.getTeamHitResults(pageTeam.getId()));
            container.addView(boxScoreView);

            return boxScoreView;
        }

        @Override public int getCount() {
            // Fixed at two pages, one for each team in the game.
            return 2;
        }

        @Override public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added and returned as the page key.
            container.removeView((View) object);
        }

        @Override public boolean isViewFromObject(View view, Object object) {
            // The page key is the view itself, so identity with the returned object decides the
            // match.
            return view.equals(object);
        }

        @Override public CharSequence getPageTitle(int position) {
            // Titles follow the same rule as the pages: position 0 is the home team, and any other
            // position is the visitor team.
            return position == 0 ? homeTeam.getTeamCompleteName(BoxScoreActivity.this) : visitorTeam.getTeamCompleteName(BoxScoreActivity.this);
        }
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.jalnotor.basketball.android.next.activities.BoxScoreActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.jalnotor.basketball.android.next.activities.BoxScoreActivity");
        super.onStart();
    }
}
