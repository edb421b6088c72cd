/*
 * Robolectric tests of the trade offers flow, all reading the shared DataContainer.INSTANCE that
 * Leagues.createTeamAndLeague fills and that setUp wipes before each test. The first test shapes
 * the league so that only one team can offer a trade. It plays game days until two offers exist,
 * then opens MainActivity, moves on to TradesListActivity and TradeActivity, refuses one offer and
 * accepts the other, and checks rosters and money. The second test binds one TradeOffersAdapter
 * holder to two offers in turn and checks that the second binding leaves no text from the first.
 */
package com.jalnotor.basketball.android.next.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalnotor.basketball.android.next.Clicks;
import com.jalnotor.basketball.android.next.Leagues;
import com.jalnotor.basketball.android.next.MainLooper;
import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.adapters.TradeOffersAdapter;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.BasketballSeason;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.basketball.android.next.models.TradeOffer;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TradesListActivityTest {

    /**
     * Application context from Robolectric, set again before every test.
     */
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The saved game is wiped first so leagues and offers from an earlier test cannot carry
        // over into this one.
        Leagues.clearSavedGame();
        Clicks.allowTaps();
    }

    @Test
    public void offersComeOnlyFromTheTeamThatWillTradeOneIsAcceptedFromTheListAnotherRefused() throws Exception {
        BasketTeam team = Leagues.createTeamAndLeague(context);
        BasketballSeason season = DataContainer.INSTANCE.getSeason();
        // Elite players take the place of the team's all-stars, so the requested player is below
        // level 3, and every other team would give only an all-star, except one team without
        // all-stars whose players all become elite.
        team.getListPlayers().removeIf(player -> player.getPlayerLevel() == 3);
        // Refills the roster to 12 after the removal. For example, if 3 of 12 players were
        // removed, addRandomPlayer runs three times and gets 9, 10 and 11 as the current size.
        while (team.getListPlayers().size() < 12) {
            team.addRandomPlayer(context, team.getListPlayers().size(), 2);
        }
        // Takes the first other team whose players are all below level 3. get() throws
        // NoSuchElementException if there is none, and the test then fails here.
        BasketTeam offerTeam = season.getListTeams().stream().filter(other -> other != team
                && other.getListPlayers().stream().allMatch(player -> player.getPlayerLevel() < 3)).findFirst().get();
        for (BasketTeam other : season.getListTeams()) {
            if (other != team) {
                for (BasketballPlayer player : other.getListPlayers()) {
                    // offerTeam gets 2 and every other team gets 3, which gives the split the
                    // comment above depends on.
                    player.upgradePlayerLevel(other == offerTeam ? 2 : 3);
                }
            }
        }
        // Other teams make offers while the game days go by.
        List<TradeOffer> offers = DataContainer.INSTANCE.getListTradeOffers();
        // The list is fetched again after each day. Asserting that trades are open on each pass
        // makes the test fail, instead of looping on, if the trade window closes before two offers
        // arrive.
        while (offers.size() < 2) {
            assertTrue(season.areTradesOpen());
            season.finishCurrentGameDay(context, team.getId());
            offers = DataContainer.INSTANCE.getListTradeOffers();
        }
        // Both offers must come from offerTeam, which shows that no other team offered anything.
        assertEquals(offerTeam.getId(), offers.get(0).getOfferTeamId());
        assertEquals(offerTeam.getId(), offers.get(1).getOfferTeamId());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainLooper.idle();
        Clicks.tap(main.findViewById(R.id.action_trade_offers));
        // Robolectric does not start the next activity. The shadow only records the intent, so the
        // test checks its target and builds that activity from the same intent.
        Intent listIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(TradesListActivity.class.getName(), listIntent.getComponent().getClassName());
        TradesListActivity list = Robolectric.buildActivity(TradesListActivity.class, listIntent).setup().get();
        MainLooper.idle();
        RecyclerView recyclerView = list.findViewById(R.id.recyclerView);
        assertEquals(2, recyclerView.getAdapter().getItemCount());

        // A second tap reaches the row while it is being removed.
        View refuse = row(recyclerView, 1).findViewById(R.id.refuseButton);
        // Two clicks are made before idling. If the second click refused another offer, the size
        // check below would find 0 instead of 1.
        refuse.performClick();
        refuse.performClick();
        MainLooper.idle();
        assertEquals(context.getString(R.string.trade_refuse_message, offerTeam.getTeamCompleteName(context)),
                ShadowToast.getTextOfLatestToast());
        assertEquals(1, DataContainer.INSTANCE.getListTradeOffers().size());

        // Offer 0 stays in row 0 after row 1 is refused, so it is the offer accepted below and the
        // one whose players are checked afterwards.
        TradeOffer offer = offers.get(0);
        // Both teams have the money the trade may ask for.
        team.addMoneyBonus(1000);
        offerTeam.addMoneyBonus(1000);
        // Balances are read after the bonuses and before the trade, so they can be compared with
        // the balances after it.
        double money = team.getTeamMoney();
        double otherMoney = offerTeam.getTeamMoney();
        Clicks.tap(row(recyclerView, 0).findViewById(R.id.viewButton));
        // The view button's intent is recorded on the list activity's shadow, and that intent is
        // used to build TradeActivity.
        TradeActivity trade = Robolectric.buildActivity(TradeActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        MainLooper.idle();
        Clicks.tap(trade.findViewById(R.id.validateTradeButton));
        // The wait and the looper idle let work scheduled by the validate tap finish before the
        // rosters and balances are read.
        Thread.sleep(3700);
        MainLooper.idle();

        // The offered player has joined the team, and the requested player has moved to offerTeam
        // and left the team.
        assertNotNull(team.getPlayerById(offer.getOfferPlayedId()));
        assertNotNull(offerTeam.getPlayerById(offer.getRequestedPlayerId()));
        assertNull(team.getPlayerById(offer.getRequestedPlayerId()));
        // What one team pays, the other receives.
        assertNotEquals(money, team.getTeamMoney(), 0.001);
        // The total is conserved. For example, if the team starts with 1500, offerTeam with 1200,
        // and 300 changes hands, the sum stays 2700 whichever way the payment goes.
        assertEquals(money + otherMoney, team.getTeamMoney() + offerTeam.getTeamMoney(), 0.001);
    }

    @Test
    public void aRowReboundToAnOfferWhosePlayerLeftTheTeamShowsNoTextOfTheOfferBefore() {
        BasketTeam team = Leagues.createTeamAndLeague(context);
        BasketballSeason season = DataContainer.INSTANCE.getSeason();
        // Uses the first team in the list unless that is the player's team, in which case it uses
        // the second. This needs at least two teams.
        BasketTeam offerTeam = season.getListTeams().get(season.getListTeams().get(0) == team ? 1 : 0);
        String offerPlayerId = offerTeam.getListPlayers().get(0).getId();
        BasketballPlayer requested = team.getListPlayers().get(0);
        List<TradeOffer> offers = new ArrayList<>();
        offers.add(new TradeOffer(offerTeam.getId(), offerPlayerId, 5, requested.getId()));
        // This offer's requested id matches no player on the team, so binding it can find nothing
        // to show.
        offers.add(new TradeOffer(offerTeam.getId(), offerPlayerId, 5, "a player no longer on the team"));

        // The adapter is driven directly through createViewHolder and bindViewHolder, with no
        // RecyclerView, so one holder can be bound twice in a row.
        TradeOffersAdapter adapter = new TradeOffersAdapter(null, season, team, offers);
        TradeOffersAdapter.ViewHolder holder = adapter.createViewHolder(new FrameLayout(context), 0);
        adapter.bindViewHolder(holder, 0);
        assertTrue(text(holder.itemView, R.id.offerPlayer).startsWith(requested.getName()));
        adapter.bindViewHolder(holder, 1);

        // An empty string shows the row was cleared and not left holding the requested player's
        // name from the first binding.
        assertEquals("", text(holder.itemView, R.id.offerPlayer));
        assertEquals("", text(holder.itemView, R.id.offerDetails));
    }

    private static String text(View view, int id) {
        // Throws ClassCastException if the view with this id is not a TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private View row(RecyclerView recyclerView, int position) {
        // findViewHolderForAdapterPosition returns null when no holder is laid out at that
        // position, so a missing row fails here with a NullPointerException.
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }
}
