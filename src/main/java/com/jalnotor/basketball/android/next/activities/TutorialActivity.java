/*
 * Shows the tutorial as swipeable pages in a ViewPager with a circle indicator, opened either as a
 * regular step or from the Help menu item. onCreate wires the adapter, the indicator and a
 * page-change listener. Each page change invalidates the options menu, so onPrepareOptionsMenu can
 * retitle its first item to skip or, on the last page, finish; choosing R.id.menu_finish closes
 * the activity. When the launching intent carries INTENT_FROM_HELP, that item is removed instead.
 * onDestroy detaches the listener added in onCreate.
 */
package com.jalnotor.basketball.android.next.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.adapters.TutorialPagerAdapter;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * The Tutorial Activity
 * Can also be opened from the Menu > Help
 */
public class TutorialActivity extends SportsActivity {

    // Key
    public static final String INTENT_FROM_HELP = "INTENT_FROM_HELP";

    // Variables
    @BindView(R.id.pager) ViewPager pager;
    @BindView(R.id.pagerIndicator) CirclePageIndicator pagerIndicator;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    /**
     * Set once in onCreate from the launching intent and read by onPrepareOptionsMenu on every
     * menu refresh.
     */
    private boolean isFromHelp = false;

    @Override int getLayoutId() { return R.layout.activity_tutorial; }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The start-trace timestamp is recorded before super runs, as in onStart and onResume.
        AppStartTrace.setLauncherActivityOnCreateTime("com.jalnotor.basketball.android.next.activities.TutorialActivity");
        super.onCreate(savedInstanceState);
        setActionbarTitle(getString(R.string.tutorial));

        // Check if Activity started from Help menu item
        isFromHelp = getIntent().hasExtra(INTENT_FROM_HELP);

        TutorialPagerAdapter adapter = new TutorialPagerAdapter(this);
        pager.setAdapter(adapter);
        pagerIndicator.setViewPager(pager);

        // Forwards each selection both to this activity, which refreshes the menu, and to the
        // indicator, so its highlighted dot follows the page.
        onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                TutorialActivity.this.onPageSelected(position);
                pagerIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        pager.addOnPageChangeListener(onPageChangeListener);

        // Rebuilds the menu now that the pager and isFromHelp are set, so the first page shows the
        // skip title.
        invalidateOptionsMenu();

        if(isFromHelp) {
            initActionBar();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the same listener instance that onCreate registered.
        pager.removeOnPageChangeListener(onPageChangeListener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_tutorial, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.menu_finish:
                finish();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // From Help, the skip/finish item is removed entirely. Otherwise item 0 is retitled: with
        // 4 pages, current item 3 gives 3 + 1 == 4 and shows finish, while items 0 to 2 show skip.
        if(isFromHelp) {
            menu.removeItem(R.id.menu_finish);
        } else if (pager.getCurrentItem() + 1  == pager.getAdapter().getCount()) {
            menu.getItem(0).setTitle(getString(R.string.finish));
        } else {
            menu.getItem(0).setTitle(getString(R.string.skip));
        }

        return super.onPrepareOptionsMenu(menu);
    }

    private void onPageSelected(int position) {
        // Only triggers a menu refresh; onPrepareOptionsMenu reads the position back from the
        // pager.
        supportInvalidateOptionsMenu();
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.jalnotor.basketball.android.next.activities.TutorialActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.jalnotor.basketball.android.next.activities.TutorialActivity");
        super.onStart();
    }
}
