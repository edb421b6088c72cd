package com.jalnotor.basketball.android.next;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.jalnotor.basketball.android.next.activities.MainActivity;
import com.jalnotor.basketball.android.next.fragments.NextGameFragment;

/**
 * Finds the pages of the home screen: the team card and the persona feed of the next-game tab.
 */
public final class HomePages {

    private HomePages() { }

    /**
     * @return the page of that class, or null while the league or the pager is not ready
     */
    public static <T extends Fragment> T page(MainActivity activity, Class<T> pageClass) {
        Fragment tab = activity.getSupportFragmentManager().findFragmentById(R.id.mainContent);
        if (!(tab instanceof NextGameFragment) || tab.getView() == null) {
            return null;
        }
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            if (pageClass.isInstance(page) && page.getView() != null) {
                return pageClass.cast(page);
            }
        }
        return null;
    }

    /**
     * @return the text of a view of that page, or an empty text while the page is not there
     */
    public static String text(MainActivity activity, Class<? extends Fragment> pageClass, int viewId) {
        Fragment page = page(activity, pageClass);
        if (page == null) {
            return "";
        }
        View view = page.getView().findViewById(viewId);
        return ((TextView) view).getText().toString();
    }
}
