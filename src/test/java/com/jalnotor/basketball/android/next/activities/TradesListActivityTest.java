package com.jalnotor.basketball.android.next.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalnotor.basketball.android.next.Clicks;
import com.jalnotor.basketball.android.next.Leagues;
import com.jalnotor.basketball.android.next.MainLooper;
import com.jalnotor.basketball.android.next.R;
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

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TradesListActivityTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Leagues.clearSavedGame();
        Clicks.allowTaps();
    }

    @Test
    public void aTradeOfferIsListedViewedAndAcceptedAnotherRefused() throws Exception {
        BasketTeam team = Leagues.createTeamAndLeague(context);
        BasketballSeason season = DataContainer.INSTANCE.getSeason();
        // Other teams make offers while the game days go by, until one can be accepted.
        List<TradeOffer> offers = DataContainer.INSTANCE.getListTradeOffers();
        while (offers.size() < 2 || acceptable(offers) == null) {
            assertTrue(season.areTradesOpen());
            season.finishCurrentGameDay(context, team.getId());
            offers = DataContainer.INSTANCE.getListTradeOffers();
        }
        int accepted = offers.indexOf(acceptable(offers));
        int refused = accepted == 0 ? 1 : 0;

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainLooper.idle();
        Clicks.tap(main.findViewById(R.id.action_trade_offers));
        Intent listIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(TradesListActivity.class.getName(), listIntent.getComponent().getClassName());
        TradesListActivity list = Robolectric.buildActivity(TradesListActivity.class, listIntent).setup().get();
        MainLooper.idle();
        RecyclerView recyclerView = list.findViewById(R.id.recyclerView);
        assertEquals(offers.size(), recyclerView.getAdapter().getItemCount());

        TradeOffer refusedOffer = offers.get(refused);
        Clicks.tap(row(recyclerView, refused).findViewById(R.id.refuseButton));
        BasketTeam refusedTeam = season.getTeamById(refusedOffer.getOfferTeamId());
        assertEquals(context.getString(R.string.trade_refuse_message, refusedTeam.getTeamCompleteName(context)),
                ShadowToast.getTextOfLatestToast());
        assertEquals(offers.size() - 1, DataContainer.INSTANCE.getListTradeOffers().size());

        TradeOffer offer = offers.get(accepted);
        BasketTeam offerTeam = season.getTeamById(offer.getOfferTeamId());
        // Both teams have the money the trade may ask for.
        team.addMoneyBonus(1000);
        offerTeam.addMoneyBonus(1000);
        Clicks.tap(row(recyclerView, accepted > refused ? accepted - 1 : accepted).findViewById(R.id.viewButton));
        TradeActivity trade = Robolectric.buildActivity(TradeActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        MainLooper.idle();
        Clicks.tap(trade.findViewById(R.id.validateTradeButton));
        Thread.sleep(3700);
        MainLooper.idle();

        assertNotNull(team.getPlayerById(offer.getOfferPlayedId()));
        assertNotNull(offerTeam.getPlayerById(offer.getRequestedPlayerId()));
        assertNull(team.getPlayerById(offer.getRequestedPlayerId()));
    }

    private View row(RecyclerView recyclerView, int position) {
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * An offer the offering team agrees to: an all-star only for an all-star, a promising rookie
     * only for an elite player or better.
     */
    private TradeOffer acceptable(List<TradeOffer> offers) {
        BasketballSeason season = DataContainer.INSTANCE.getSeason();
        BasketTeam team = season.getTeamById(DataContainer.INSTANCE.getPlayerTeamId());
        for (TradeOffer offer : offers) {
            BasketballPlayer offered = season.getTeamById(offer.getOfferTeamId()).getPlayerById(offer.getOfferPlayedId());
            BasketballPlayer requested = team.getPlayerById(offer.getRequestedPlayerId());
            boolean allStarRefused = offered.getPlayerLevel() == 3 && requested.getPlayerLevel() < 3;
            boolean rookieRefused = offered.getPlayerLevel() == 0 && offered.getPotential() >= 4 && requested.getPlayerLevel() < 2;
            if (!allStarRefused && !rookieRefused) {
                return offer;
            }
        }
        return null;
    }
}
