/*
 * Taps the bottom bar's season item, waits until the main content holds a season fragment with a
 * view, then steps that fragment's pager until a visible page of the wanted class appears. open
 * has to run before show, because show reads the tab once without waiting and uses it directly.
 */
package com.jalnotor.basketball.android.next;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.jalnotor.basketball.android.next.activities.MainActivity;
import com.jalnotor.basketball.android.next.fragments.SeasonFragment;

/**
 * Opens the season tab of the bottom bar and turns its pager to one of its pages.
 */
public final class SeasonPages {

    private SeasonPages() { }

    public static SeasonFragment open(MainActivity main) {
        main.findViewById(R.id.menu_season).performClick();
        // The tab is polled because tab() gives null until mainContent holds a SeasonFragment
        // whose view exists.
        MainLooper.idleUntil(() -> tab(main) != null);
        return tab(main);
    }

    /**
     * @return the shown page of that class, after turning the pager to it
     */
    public static <T extends Fragment> T show(MainActivity main, Class<T> pageClass) {
        SeasonFragment tab = tab(main);
        ViewPager pager = tab.getView().findViewById(R.id.pager);
        // Pages are tried in adapter order with no smooth scroll. Idling after each move lets the
        // pager attach that page's fragment before its hint is checked.
        for (int position = 0; position < pager.getAdapter().getCount(); position++) {
            pager.setCurrentItem(position, false);
            MainLooper.idle();
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                // Neighbouring pages may also exist with views, so the user-visible hint is what
                // picks the page actually shown.
                if (pageClass.isInstance(page) && page.getUserVisibleHint() && page.getView() != null) {
                    return pageClass.cast(page);
                }
            }
        }
        throw new AssertionError("No season page " + pageClass.getSimpleName());
    }

    /**
     * Gives null when mainContent holds another fragment or a season fragment with no view yet.
     */
    private static SeasonFragment tab(MainActivity main) {
        Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.mainContent);
        return tab instanceof SeasonFragment && tab.getView() != null ? (SeasonFragment) tab : null;
    }
}
