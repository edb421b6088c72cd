/*
 * Runs new-team setup as a two-page pager whose background color blends between pages as the user
 * swipes. The first page edits the team identity and the second the coach. The activity gets the
 * team either straight from the first fragment or from a CreateTeamUpdatedEvent on the Otto bus,
 * which it joins in onCreate and leaves in onDestroy. onValidateClick checks the team, city, name
 * and coach name, moving the pager back when a check fails. initPlayerAccount then stores a new
 * Player and BasketTeam in DataContainer and finishes with RESULT_OK.
 */
package com.jalnotor.basketball.android.next.activities;

import android.animation.ArgbEvaluator;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.api.analytics.AnalyticsUtils;
import com.jalnotor.basketball.android.next.events.CreateTeamUpdatedEvent;
import com.jalnotor.basketball.android.next.events.OttoBus;
import com.jalnotor.basketball.android.next.fragments.CreateTeamFirstFragment;
import com.jalnotor.basketball.android.next.fragments.CreateTeamThirdFragment;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.basketball.android.next.models.Player;
import com.jalnotor.basketball.android.next.models.TeamColor;
import com.jalnotor.basketball.android.next.tools.ColorUtils;
import com.jalnotor.cyengine.tools.Strings;
import com.jalnotor.basketball.android.next.tools.UIHelper;
import com.jalnotor.cyengine.models.SportsTeam;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.squareup.otto.Subscribe;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

@SuppressWarnings("unused")
public class CreateTeamActivity extends SportsActivity implements ViewPager.OnPageChangeListener {

    /**
     * Blends two ARGB colors channel by channel to fade the background during swipes.
     */
    private ArgbEvaluator argbEvaluator;
    /**
     * Background color for each page index; its four entries keep the position + 1 lookup in range
     * while scrolling from either page, and onSelectColor overwrites all of them.
     */
    private int[] backgroundColors;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.layoutRoot)
    View layoutRoot;

    @BindView(R.id.layoutRootBackground)
    View layoutRootBackground;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.pageIndicator)
    CirclePageIndicator pagerIndicator;

    private InitPagerAdapter adapter;

    /**
     * Team last reported through the bus or page change, used by onValidateClick when the fragment
     * itself returns null.
     */
    private SportsTeam firstAdapterTeam;
    /**
     * Stays null unless setListSelectedCities was called, and is saved exactly as held.
     */
    private List<Integer> listSelectedCities;
    /**
     * Guards initPlayerAccount against a second run while one is in progress.
     */
    private boolean isFinishingCreation;

    @Override
    int getLayoutId() {
        return R.layout.activity_create_team;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.jalnotor.basketball.android.next.activities" +
                ".CreateTeamActivity");
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
        initActionBar();
        setActionbarTitle("");

        argbEvaluator = new ArgbEvaluator();
        // Starting palette before a team color is chosen; entries 2 and 3 are the same color.
        backgroundColors = new int[]{
                getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.colorAccent),
                getResources().getColor(R.color.colorAccent)
        };

        adapter = new InitPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        pagerIndicator.setViewPager(viewPager);
        pagerIndicator.setOnPageChangeListener(this);
        // Keeping every page alive means both fragments, and what the user typed in them, survive
        // swiping away.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setCurrentItem(0);

        // Registration here pairs with unregistration in onDestroy, so events reach the activity
        // for its whole lifetime.
        OttoBus.INSTANCE.registerToBus(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OttoBus.INSTANCE.unregisterFromBus(this);
    }

    @Subscribe
    public void onTeamCreatedOnFirstScreen(CreateTeamUpdatedEvent evt) {
        // Only the first event is kept here; onPageSelected can still replace the team later.
        if (firstAdapterTeam == null) {
            firstAdapterTeam = evt.getTeam();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // positionOffset runs from 0 to 1 between page position and the next; for example, 0.5
        // gives each channel's midpoint between the two colors.
        int newColor = (int) argbEvaluator.evaluate(positionOffset, backgroundColors[position],
                backgroundColors[position + 1]);
        setBackgroundColor(newColor);
    }

    @Override
    public void onPageSelected(int position) {
        int color = backgroundColors[position];
        setBackgroundColor(color);

        // Get updated team on first screen for second screen
        if (position == 1 && adapter != null && adapter.firstFragment != null) {
            // Reaching page 1 asks the first fragment for its current team, and a null answer
            // keeps the earlier one.
            SportsTeam team = adapter.firstFragment.sendUpdateWithBus();
            if (team != null) {
                firstAdapterTeam = team;
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Applies the selected team color to the backgrounds and the status bar.
     */
    @SuppressWarnings("unused")
    public void onSelectColor(TeamColor teamColor) {
        // Color.parseColor throws IllegalArgumentException if teamColor.code is not a color string
        // it accepts.
        int color = Color.parseColor(teamColor.code);
        backgroundColors[0] = color;
        // Page 1 gets a darker shade from ColorUtils.darker with factor .45, and the other pages
        // use the color itself.
        backgroundColors[1] = ColorUtils.darker(color, .45f);
        backgroundColors[2] = color;
        backgroundColors[3] = color;

        setBackgroundColor(color);
        setStatusBarColor(color);
    }

    private void setBackgroundColor(int color) {
        layoutRoot.setBackgroundColor(color);
        layoutRootBackground.setBackgroundColor(color);
    }

    public void onValidateClick() {
        // The fragment's current team takes priority, and the stored team is only a fallback.
        SportsTeam team = adapter.firstFragment.sendUpdateWithBus();

        if (team == null) {
            team = firstAdapterTeam;
        }

        // With no team from either source, the pager returns to page 0 and a non-fatal exception
        // is logged to Crashlytics.
        if (team == null) {
            viewPager.setCurrentItem(0, true);
            Crashlytics.logException(new RuntimeException("Team is null on validation"));
            return;
        }

        int logo = team.getLogo();
        String city = team.getCity();
        String teamName = team.getName();
        String color = team.getColor();
        int conference = team.getConference();

        // City and team name must be non-empty; logo, color and conference are not checked.
        if (Strings.isNullOrEmpty(city) || Strings.isNullOrEmpty(teamName)) {
            UIHelper.toast(this, getString(R.string.create_team_error_name));
            viewPager.setCurrentItem(0, true);
            return;
        }

        // The coach name comes from the second page's fragment; an empty one requests index 2,
        // which ViewPager clamps to the last page.
        String coachName = adapter.thirdFragment.getCoachName();

        if (Strings.isNullOrEmpty(coachName)) {
            UIHelper.toast(this, getString(R.string.create_team_error_coach));
            viewPager.setCurrentItem(2, true);
            return;
        }

        initPlayerAccount(logo, coachName, city, teamName, conference, color);
    }

    private void initPlayerAccount(int logo, String coachName, String cityName, String teamName, int conference, String color) {
        // Orientation is locked first, so a rotation cannot recreate the activity while the
        // account is saved.
        lockCurrentOrientation();

        if (isFinishingCreation) {
            return;
        }
        isFinishingCreation = true;

        Player player = new Player();

        BasketTeam team = new BasketTeam(cityName, teamName, color);
        team.setCoachName(coachName);
        team.setLogo(logo);
        team.setConference(conference);
        // The player is linked to the team through the id the new BasketTeam holds.
        player.setPlayerTeamId(team.getId());

        // Team and cities are stored as temporary data, while the player is both set and
        // persisted.
        DataContainer.INSTANCE.saveTempTeam(team);
        DataContainer.INSTANCE.setTempSelectedCities(listSelectedCities);
        DataContainer.INSTANCE.setPlayer(player);
        DataContainer.INSTANCE.savePlayer();

        // Records the chosen city as an analytics user property.
        AnalyticsUtils.setUserCityProperty(getParentApplication().getAnalytics(), cityName);

        sendEvent("EVENT_TEAM_CREATION");
        CreateTeamActivity.this.setResult(RESULT_OK);
        CreateTeamActivity.this.finish();

        isFinishingCreation = false;
    }

    public int[] getBackgroundColors() {
        return backgroundColors;
    }

    public void setListSelectedCities(List<Integer> listSelectedCities) {
        this.listSelectedCities = listSelectedCities;
    }

    public class InitPagerAdapter extends FragmentPagerAdapter {

        /**
         * Two pages: the team page at position 0 and the coach page at position 1.
         */
        private static final int PAGES_COUNT = 2;

        /**
         * Fragments are created up front and kept in fields, so the activity can query them
         * directly. After a restore, instantiateItem points the fields at the restored fragments.
         */
        CreateTeamFirstFragment firstFragment = new CreateTeamFirstFragment();
        CreateTeamThirdFragment thirdFragment = new CreateTeamThirdFragment();

        public InitPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The manager hands back its restored fragment instead of calling getItem.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Any fragment that is not the coach fragment is cast to and stored as the first
            // page's fragment.
            if (fragment instanceof CreateTeamThirdFragment) {
                thirdFragment = (CreateTeamThirdFragment) fragment;
            } else {
                firstFragment = (CreateTeamFirstFragment) fragment;
            }
            return fragment;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions other than 0 and 1 fall back to the first fragment.
            switch (position) {
                case 0:
                    return firstFragment;
                case 1:
                    return thirdFragment;
                default:
                    return firstFragment;
            }
        }


        @Override
        public int getCount() {
            return PAGES_COUNT;
        }

    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.jalnotor.basketball.android.next.activities" +
                ".CreateTeamActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.jalnotor.basketball.android.next.activities" +
                ".CreateTeamActivity");
        super.onStart();
    }
}
