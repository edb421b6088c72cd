/*
 * Opens the More tab of MainActivity and checks where its rows lead. The settings, about, terms
 * and help rows must each start their activity. Settings must show the fast-game switch, and the
 * three page screens must load their fixed asset pages in a WebView. A long press on the rate row
 * must export the game save: the test reads the file path out of the toast, parses the JSON and
 * checks the team id. Helpers wait for the team page before switching tabs, and idle between
 * clicks.
 */
package com.jalnotor.basketball.android.next.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.jalnotor.basketball.android.next.HomePages;
import com.jalnotor.basketball.android.next.Leagues;
import com.jalnotor.basketball.android.next.MainLooper;
import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.activities.AboutActivity;
import com.jalnotor.basketball.android.next.activities.HelpActivity;
import com.jalnotor.basketball.android.next.activities.MainActivity;
import com.jalnotor.basketball.android.next.activities.SettingsActivity;
import com.jalnotor.basketball.android.next.activities.TermsActivity;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {

    /**
     * The export toast is this prefix followed by the file path. The prefix is 17 characters, so
     * substring(17) leaves only the path.
     */
    private static final String EXPORTED = "File exported at ";

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Leagues.clearSavedGame();
    }

    @Test
    public void theMoreTabOpensSettingsAboutTermsAndHelp() {
        Leagues.createTeamAndLeague(context);
        MainActivity main = openMoreTab();

        // Each row's intent is checked for its target class by click, then used to build that
        // activity and inspect it.
        Intent settings = click(main, R.id.settingsLayout, SettingsActivity.class);
        assertNotNull(Robolectric.buildActivity(SettingsActivity.class, settings).setup().get()
                .findViewById(R.id.fastGameSwitch));
        assertEquals("file:///android_asset/about/about.html",
                pageOf(Robolectric.buildActivity(AboutActivity.class, click(main, R.id.aboutLayout, AboutActivity.class)).setup().get()));
        assertEquals("file:///android_asset/about/terms.html",
                pageOf(Robolectric.buildActivity(TermsActivity.class, click(main, R.id.termsLayout, TermsActivity.class)).setup().get()));
        assertEquals("file:///android_asset/about/help.html",
                pageOf(Robolectric.buildActivity(HelpActivity.class, click(main, R.id.helpLayout, HelpActivity.class)).setup().get()));
    }

    @Test
    public void aLongPressOnTheRateRowExportsTheGameSave() throws Exception {
        BasketTeam team = Leagues.createTeamAndLeague(context);
        MainActivity main = openMoreTab();

        // performLongClick returns true only when a long-click listener handled the press.
        assertTrue(main.findViewById(R.id.rateLayout).performLongClick());
        // The export finishes after the press returns, so the looper is idled until a toast with
        // the prefix appears.
        MainLooper.idleUntil(() -> ShadowToast.getTextOfLatestToast().startsWith(EXPORTED));

        File file = new File(ShadowToast.getTextOfLatestToast().substring(EXPORTED.length()));
        String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        JsonObject gameSave = new JsonParser().parse(json).getAsJsonObject();
        // The save must hold the team id under player.playerTeamId. The JSON is parsed so that the
        // check does not depend on field order or formatting.
        assertEquals(team.getId(), gameSave.getAsJsonObject("player").get("playerTeamId").getAsString());
        // The long press is consumed: the store page does not open as well.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private MainActivity openMoreTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the team page to exist before tapping the More item, so the tab switch happens
        // after MainActivity's first page is in place.
        MainLooper.idleUntil(() -> HomePages.page(main, TeamFragment.class) != null);
        main.findViewById(R.id.menu_more).performClick();
        MainLooper.idle();
        return main;
    }

    /**
     * Clicks one row and asserts that the intent recorded on the shadow targets the expected
     * screen. The intent is returned so the caller can build that screen. A null intent fails with
     * a NullPointerException.
     */
    private Intent click(MainActivity main, int rowId, Class<?> screen) {
        // A click is taken only once the previous one has been let go on the main thread.
        MainLooper.idle();
        main.findViewById(rowId).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private String pageOf(Activity activity) {
        // Returns the URL most recently loaded into the activity's WebView.
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }
}
