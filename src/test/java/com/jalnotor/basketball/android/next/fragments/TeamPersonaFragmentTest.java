/*
 * Creates a league, opens MainActivity and waits until the persona feed page has rows. It then
 * checks that the first row's message is one of the end-of-season messages in the persona.json
 * asset, which Gson parses. Clicking that row opens a dialog, and the bio it shows must match the
 * commentator whose name is the author text minus its first character. feed returns null until the
 * page exists, so it can serve as the polling condition.
 */
package com.jalnotor.basketball.android.next.fragments;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalnotor.basketball.android.next.HomePages;
import com.jalnotor.basketball.android.next.Leagues;
import com.jalnotor.basketball.android.next.MainLooper;
import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.activities.MainActivity;
import com.jalnotor.cyengine.persona.PersonaCommentator;
import com.jalnotor.cyengine.persona.PersonaData;
import com.jalnotor.cyengine.tools.Strings;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TeamPersonaFragmentTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Leagues.clearSavedGame();
    }

    @Test
    public void theFeedShowsTheNewSeasonMessageAndATapOpensItsAuthorsBio() throws Exception {
        Leagues.createTeamAndLeague(context);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The feed fills in later, so the looper runs until the page is attached and has at least
        // one row. Both checks are needed because feed is null before the page exists.
        MainLooper.idleUntil(() -> feed(main) != null && feed(main).getChildCount() > 0);

        PersonaData personaData = new Gson().fromJson(Strings.getStringFromAssets(context, "data/persona.json"), PersonaData.class);
        View row = feed(main).getChildAt(0);
        String message = ((TextView) row.findViewById(R.id.personaMessage)).getText().toString();
        String author = ((TextView) row.findViewById(R.id.personaAuthor)).getText().toString();
        assertTrue(personaData.getListEndSeasonMessages().contains(message));

        row.performClick();
        // The click shows a dialog, and the latest dialog is the one searched for the bio view.
        View bio = ShadowDialog.getLatestDialog().findViewById(R.id.personaBio);

        // The author label holds one character before the name, and it is dropped here so the text
        // matches the names in the JSON.
        PersonaCommentator commentator = commentatorNamed(personaData.getListCommentators(), author.substring(1));
        assertEquals(commentator.bio, ((TextView) bio).getText().toString());
    }

    private RecyclerView feed(MainActivity main) {
        TeamPersonaFragment page = HomePages.page(main, TeamPersonaFragment.class);
        return page == null ? null : (RecyclerView) page.getView().findViewById(R.id.recyclerView);
    }

    /**
     * Throws an AssertionError that names the author, so a missing match fails the test with a
     * message instead of a NullPointerException. When names repeat, the first match is returned.
     */
    private PersonaCommentator commentatorNamed(List<PersonaCommentator> commentators, String name) {
        for (PersonaCommentator commentator : commentators) {
            if (commentator.name.equals(name)) {
                return commentator;
            }
        }
        throw new AssertionError("No commentator named " + name);
    }
}
