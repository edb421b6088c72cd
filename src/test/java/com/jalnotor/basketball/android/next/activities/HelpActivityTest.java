/*
 * Follows the help page to the tutorial. It checks that the WebView loads the help asset and pulls
 * the tutorial link out of that same asset's HTML. The link goes to the activity's WebViewClient
 * as a tap would, and the intent that client starts opens TutorialActivity. The tutorial is paged
 * to its last page, whose title is checked against the tutorial_titles array, and then closed with
 * the up button.
 */
package com.jalnotor.basketball.android.next.activities;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalnotor.basketball.android.next.MainLooper;
import com.jalnotor.basketball.android.next.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @Test
    public void theTutorialLinkOpensTheTutorialWhichPagesToItsEndAndCloses() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        WebView webView = help.findViewById(R.id.webView);
        // Robolectric's WebView shadow records the URL the activity loaded.
        assertEquals("file:///android_asset/about/help.html", shadowOf(webView).getLastLoadedUrl());

        // A tap on the page's tutorial link reaches the activity's WebViewClient.
        String link = tutorialLink(context, "about/help.html");
        // A true result means the client handled the URL itself instead of letting the WebView
        // load it; it then starts the tutorial, as the next intent shows.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link));

        Intent intent = shadowOf(help).getNextStartedActivity();
        assertEquals(TutorialActivity.class.getName(), intent.getComponent().getClassName());
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, intent).setup().get();

        // The last index is the page count minus one: with 5 pages the loop moves through pages 1
        // to 4.
        int lastPage = tutorial.pager.getAdapter().getCount() - 1;
        for (int page = 1; page <= lastPage; page++) {
            tutorial.pager.setCurrentItem(page);
            // Idling lets the pager lay out the page it was just moved to.
            MainLooper.idle();
        }
        assertEquals(lastPage, tutorial.pager.getCurrentItem());
        String lastTitle = context.getResources().getStringArray(R.array.tutorial_titles)[lastPage];
        assertTrue(showsTitle(tutorial.pager, lastTitle));

        // From Help the tutorial has no Skip/Finish item: the up button closes it.
        shadowOf(tutorial).clickMenuItem(android.R.id.home);
        assertTrue(tutorial.isFinishing());
    }

    /**
     * Searches only the pager's attached children, which include the current page.
     */
    private boolean showsTitle(ViewGroup pager, String title) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView pageTitle = pager.getChildAt(i).findViewById(R.id.tutorialTitle);
            if (title.equals(pageTitle.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    private String tutorialLink(Context context, String page) throws Exception {
        // try-with-resources closes the asset stream even when an assertion fails.
        try (InputStream in = context.getAssets().open(page)) {
            // The \A delimiter makes the whole asset a single token; an empty asset makes next()
            // throw NoSuchElementException.
            String html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            // Captures the first double-quoted href whose value contains "tutorial"; the assertion
            // fails if the page has none.
            Matcher href = Pattern.compile("href=\"([^\"]*tutorial[^\"]*)\"").matcher(html);
            assertTrue(href.find());
            return href.group(1);
        }
    }
}
