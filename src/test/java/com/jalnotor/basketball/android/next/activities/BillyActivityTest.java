/*
 * Plays one game day of a fresh league, then has the persona engine write a story for the player's
 * game. It checks that the score screen offers the story, that the article screen shows it with
 * the score and the winner's notable stats, and that its like animation plays only once. The saved
 * game is cleared first because DataContainer and the Realm outlive each test.
 */
package com.jalnotor.basketball.android.next.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.jalnotor.basketball.android.next.Leagues;
import com.jalnotor.basketball.android.next.MainLooper;
import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.game.billy.BasketballBillyEngine;
import com.jalnotor.basketball.android.next.game.persona.BasketballPersonaEngine;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.BasketballGameDay;
import com.jalnotor.basketball.android.next.models.BasketballSeason;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.basketball.android.next.models.GameScore;
import com.jalnotor.basketball.android.next.models.realm.RealmGuardian;
import com.jalnotor.cyengine.models.realm.PersonaMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BillyActivityTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Leagues.clearSavedGame();
    }

    /**
     * Runs what GameActivity.addBillyArticle runs once FeaturesUmpire.ENABLED_BILLY is on.
     */
    @Test
    public void billyWritesTheStoryOfAPlayedGameItsResultOpensItAndItsLikePlaysOnce() {
        BasketTeam team = Leagues.createTeamAndLeague(context);
        BasketballSeason season = DataContainer.INSTANCE.getSeason();
        // The current day is kept before it is finished, so the played game is looked up on that
        // day.
        BasketballGameDay day = season.getCurrentGameDay();
        season.finishCurrentGameDay(context, team.getId());
        GameScore gameScore = day.getGameScoreByTeamId(team.getId());
        BasketTeam home = season.getTeamById(gameScore.homeTeamId);
        BasketTeam visitor = season.getTeamById(gameScore.visitorTeamId);
        // A strictly higher home score makes home the winner. Otherwise the visitor is the winner
        // passed below, with the winner always given before the loser.
        boolean homeWon = gameScore.finalHomeTeamScore > gameScore.finalVisitorTeamScore;
        BasketballPersonaEngine personaEngine = (BasketballPersonaEngine) DataContainer.INSTANCE.getPersonaEngine(context);
        personaEngine.addBillyArticle(context, (BasketballBillyEngine) DataContainer.INSTANCE.getBillyEngine(context),
                personaEngine.getRandomReporter(), gameScore, homeWon ? home : visitor, homeWon ? visitor : home);
        Realm realm = RealmGuardian.getRealm();
        // The story is stored as a PersonaMessage keyed by the game score's id, which is how it is
        // found again here.
        PersonaMessage message = realm.where(PersonaMessage.class).equalTo("gamescoreId", gameScore.getId()).findFirst();
        realm.close();
        assertTrue(message.hasBillyArticle());

        // The score screen is given both the day id and the game score id to locate the game.
        Intent intent = new Intent(context, GameScoreActivity.class)
                .putExtra(GameScoreActivity.INTENT_GAMEDAY_ID, day.id)
                .putExtra(GameScoreActivity.INTENT_GAMESCORE_ID, gameScore.getId());
        GameScoreActivity result = Robolectric.buildActivity(GameScoreActivity.class, intent).setup().get();
        MainLooper.idle();
        // The winner's notable stats line is read from that side of the score screen, so that the
        // story can be checked for quoting it.
        String starLine = ((TextView) result.findViewById(homeWon ? R.id.notableHomeStats : R.id.notableVisitorStats)).getText().toString();
        View readStory = result.findViewById(R.id.readStoryButton);
        assertEquals(View.VISIBLE, readStory.getVisibility());
        readStory.performClick();
        // The read-story click only records an intent, which is built into the article screen by
        // hand.
        BillyActivity billy = Robolectric.buildActivity(BillyActivity.class, shadowOf(result).getNextStartedActivity()).setup().get();

        String title = ((TextView) billy.findViewById(R.id.articleTitle)).getText().toString();
        String content = ((TextView) billy.findViewById(R.id.articleContent)).getText().toString();
        // The shown title has to be part of the stored message content.
        assertTrue(message.getContent().contains(title));
        assertTrue(content.contains(gameScore.getWinnerScore() + "-" + gameScore.getLoserScore()));
        assertTrue(content.contains(starLine));
        assertTrue(content.contains((homeWon ? home : visitor).getTeamCompleteName(context)));
        // None of these upper-case words may appear as a whole word in the shown title or text.
        // (?s) lets the match span line breaks.
        assertFalse((title + content).matches("(?s).*\\b(PLAYER|STATS|TEAM2?|ADJSCORE|SCORE)\\b.*"));
        // The text is shown as HTML: its paragraph separator is no longer there as text.
        assertFalse(content.contains(BasketballBillyEngine.PARAGRAPH_SEPARATOR));

        LottieAnimationView likeImage = billy.findViewById(R.id.likeImage);
        View likeButton = billy.findViewById(R.id.likeButton);
        // The like is tapped only once the animation's composition is set, since the test waits
        // for it to appear.
        MainLooper.idleUntil(() -> likeImage.getComposition() != null);
        likeButton.performClick();
        assertTrue(likeImage.isAnimating());
        assertEquals(context.getString(R.string.billy_like_success), ((TextView) billy.findViewById(R.id.likeButtonLabel)).getText().toString());

        // Once the first animation has ended, a second tap must not start it again.
        MainLooper.idleUntil(() -> !likeImage.isAnimating());
        likeButton.performClick();
        // Also lets ButterKnife re-arm its click debounce, shared by every test.
        MainLooper.idle();
        assertFalse(likeImage.isAnimating());
    }
}
