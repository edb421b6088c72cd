/*
 * Plays game days until the season reaches the playoffs, saves it, and opens the season tab of
 * MainActivity on PlayoffsFragment. The test checks that the bracket pairs the seeds from
 * getListPlayoffsTeamIds in order and that the action bar shows the playoffs title. Seeds are
 * compared by complete team name through the two helpers.
 */
package com.jalnotor.basketball.android.next.fragments;

import android.content.Context;
import android.widget.TextView;

import com.jalnotor.basketball.android.next.Leagues;
import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.SeasonPages;
import com.jalnotor.basketball.android.next.activities.MainActivity;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.BasketballSeason;
import com.jalnotor.basketball.android.next.models.DataContainer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PlayoffsFragmentTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Leagues.clearSavedGame();
    }

    @Test
    public void onceThePlayoffsBeginTheSeasonTabOpensOnTheBracket() {
        BasketTeam playerTeam = Leagues.createTeamAndLeague(context);
        BasketballSeason season = DataContainer.INSTANCE.getSeason();
        // Game days are played on the model alone. The season is saved before MainActivity is
        // built so the activity reads a season that is already in the playoffs.
        while (!season.isInPlayoffs()) {
            season.finishCurrentGameDay(context, playerTeam.getId());
        }
        DataContainer.INSTANCE.saveSeason(season);
        // Seeds are in order, so index 0 is the first seed and index 3 the fourth.
        List<String> seeds = season.getListPlayoffsTeamIds();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SeasonPages.open(main);
        PlayoffsFragment playoffs = SeasonPages.show(main, PlayoffsFragment.class);

        // The first seed meets the fourth, the second the third.
        assertEquals(name(season, seeds.get(0)), text(playoffs, R.id.firstTeamName));
        // With seeds A, B, C, D, the four slots read A, D, B, C: the first and second slots are
        // one pairing, the third and fourth the other.
        assertEquals(name(season, seeds.get(3)), text(playoffs, R.id.secondTeamName));
        assertEquals(name(season, seeds.get(1)), text(playoffs, R.id.thirdTeamName));
        assertEquals(name(season, seeds.get(2)), text(playoffs, R.id.fourthTeamName));
        assertEquals(context.getString(R.string.playoffs_title), main.getSupportActionBar().getTitle().toString());
    }

    private String name(BasketballSeason season, String teamId) {
        // Throws NullPointerException if the id matches no team in the season.
        return season.getTeamById(teamId).getTeamCompleteName(context);
    }

    private String text(PlayoffsFragment playoffs, int viewId) {
        // Reads the fragment's view, so it is valid only after the fragment has been shown.
        return ((TextView) playoffs.getView().findViewById(viewId)).getText().toString();
    }
}
