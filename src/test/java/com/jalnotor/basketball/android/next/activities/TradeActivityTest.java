/*
 * Covers TradeActivity. In the first test, a money-only trade for a level-1 player of another team
 * starts from PlayerDetailsActivity's trade button; after the undo delay the price must pass
 * between the two teams, the player must change team, a Realm message must name him, the result
 * must be RESULT_OK, and NewPlayerArrivalActivity must show him. In the second, a saved game in
 * progress makes the screen refuse with a toast and finish, and the player stays where he was. In
 * the third, extra money in the intent shows the other team paying it while the coach's roster is
 * cut to ten.
 */
package com.jalnotor.basketball.android.next.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalnotor.basketball.android.next.Clicks;
import com.jalnotor.basketball.android.next.Leagues;
import com.jalnotor.basketball.android.next.MainLooper;
import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.BasketballGame;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.basketball.android.next.models.realm.RealmGuardian;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TradeActivityTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Leagues.clearSavedGame();
        Clicks.allowTaps();
    }

    @Test
    public void aTradeForAnotherTeamsPlayerGoesThroughAndTheArrivalScreenShowsHim() throws Exception {
        BasketTeam team = Leagues.createTeamAndLeague(context);
        // Savings of a few seasons, enough to buy a player outright.
        team.addMoneyBonus(1000);
        BasketTeam otherTeam = DataContainer.INSTANCE.getSeason().getListTeams().get(1);
        // regularPlayerOf picks the first level-1 player of the other team, the kind traded here
        // for money alone.
        BasketballPlayer player = regularPlayerOf(otherTeam);
        // Both balances are read after the bonus, so the checks below measure only the trade
        // price.
        double money = team.getTeamMoney();
        double otherMoney = otherTeam.getTeamMoney();

        // The details intent is built by hand with the team and player ids, which opens the other
        // team's player without going through the list screens.
        Intent detailsIntent = new Intent(context, PlayerDetailsActivity.class);
        detailsIntent.putExtra("INTENT_TEAM_ID", otherTeam.getId());
        detailsIntent.putExtra("INTENT_PLAYER_ID", player.getId());
        PlayerDetailsActivity details = Robolectric.buildActivity(PlayerDetailsActivity.class, detailsIntent).setup().get();
        Clicks.tap(details.findViewById(R.id.tradeValidateButton));
        // The trade screen is built from the intent the trade button recorded, so it receives
        // whatever the details screen put in it.
        Intent tradeIntent = shadowOf(details).getNextStartedActivity();

        TradeActivity trade = Robolectric.buildActivity(TradeActivity.class, tradeIntent).setup().get();
        MainLooper.idle();
        Clicks.tap(trade.findViewById(R.id.validateTradeButton));
        // The trade goes through once its undo time is over.
        Thread.sleep(3700);
        MainLooper.idle();

        // The trade price moves in both directions: with 1200 and a price of 300, the team ends at
        // 900 and the other team gains 300.
        assertEquals(money - player.getPlayerPriceForTrade(), team.getTeamMoney(), 0.001);
        assertEquals(otherMoney + player.getPlayerPriceForTrade(), otherTeam.getTeamMoney(), 0.001);
        assertNotNull(team.getPlayerById(player.getId()));
        assertNull(otherTeam.getPlayerById(player.getId()));
        // A Realm instance is opened to read the messages and closed after use; the message at
        // index 0 must mention the traded player.
        Realm realm = RealmGuardian.getRealm();
        assertTrue(RealmGuardian.getPersonnaMessages(realm).get(0).getContent().contains(player.getName()));
        realm.close();
        assertEquals(Activity.RESULT_OK, shadowOf(trade).getResultCode());

        NewPlayerArrivalActivity arrival = Robolectric.buildActivity(NewPlayerArrivalActivity.class,
                shadowOf(trade).getNextStartedActivity()).setup().get();
        assertEquals(player.getName(), ((TextView) arrival.findViewById(R.id.playerName)).getText().toString());
    }

    @Test
    public void aTradeDuringAGameInProgressIsRefused() {
        BasketTeam team = Leagues.createTeamAndLeague(context);
        BasketTeam otherTeam = DataContainer.INSTANCE.getSeason().getListTeams().get(1);
        // Saving a game between the two teams puts a game in progress for the refusal below; the
        // saved game is cleared again at the end of the test.
        DataContainer.INSTANCE.saveCurrentGame(new BasketballGame(team, otherTeam));
        BasketballPlayer player = regularPlayerOf(otherTeam);

        Intent tradeIntent = new Intent(context, TradeActivity.class);
        tradeIntent.putExtra(TradeActivity.INTENT_TEAM_ID, otherTeam.getId());
        tradeIntent.putExtra(TradeActivity.INTENT_PLAYER_ID, player.getId());
        // The refusal happens during setup, so the toast and the finishing state are checked
        // straight after the activity is built.
        TradeActivity trade = Robolectric.buildActivity(TradeActivity.class, tradeIntent).setup().get();

        assertEquals(context.getString(R.string.trade_error_game_progress), ShadowToast.getTextOfLatestToast());
        assertTrue(trade.isFinishing());
        assertNotNull(otherTeam.getPlayerById(player.getId()));
        DataContainer.INSTANCE.saveCurrentGame(null);
    }

    /**
     * An offer whose team adds money shows that team paying it, as the validation counts it, also
     * when the coach's roster is too short to offer a player.
     */
    @Test
    public void anOfferWithExtraMoneyShowsTheOtherTeamPayingIt() {
        BasketTeam team = Leagues.createTeamAndLeague(context);
        // Players are removed from the end until at most ten remain, the short roster the doc
        // comment refers to.
        while (team.getListPlayers().size() > 10) {
            team.getListPlayers().remove(team.getListPlayers().size() - 1);
        }
        BasketTeam otherTeam = DataContainer.INSTANCE.getSeason().getListTeams().get(1);
        BasketballPlayer player = regularPlayerOf(otherTeam);

        Intent tradeIntent = new Intent(context, TradeActivity.class);
        tradeIntent.putExtra(TradeActivity.INTENT_TEAM_ID, otherTeam.getId());
        tradeIntent.putExtra(TradeActivity.INTENT_PLAYER_ID, player.getId());
        // Five is passed as an int extra, and the shown amount is compared with money_formatter
        // filled with 5f.
        tradeIntent.putExtra(TradeActivity.INTENT_EXTRA_MONEY, 5);
        TradeActivity trade = Robolectric.buildActivity(TradeActivity.class, tradeIntent).setup().get();

        // The coach's money row is hidden, while the trade money row is shown with the other
        // team's amount.
        assertEquals(View.GONE, trade.findViewById(R.id.playerMoneyContainer).getVisibility());
        assertEquals(View.VISIBLE, trade.findViewById(R.id.tradeMoneyContainer).getVisibility());
        assertEquals(String.format(context.getString(R.string.money_formatter), 5f),
                ((TextView) trade.findViewById(R.id.offerOtherTeamMoney)).getText().toString());
    }

    // A regular player: his team lets him go for money alone.
    private BasketballPlayer regularPlayerOf(BasketTeam otherTeam) {
        for (BasketballPlayer player : otherTeam.getListPlayers()) {
            if (player.getPlayerLevel() == 1) {
                return player;
            }
        }
        throw new AssertionError("No regular player in " + otherTeam.getName());
    }
}
