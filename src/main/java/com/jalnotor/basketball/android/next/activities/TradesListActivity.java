/*
 * Shows the pending trade offers from DataContainer in a grid and acts as the adapter's listener.
 * Accepting an offer opens TradeActivity with the offer's ids and money, and refusing one removes
 * it in place. The screen closes whenever the list becomes empty. onResume reloads the list, so
 * offers removed by a completed trade are gone on return.
 */
package com.jalnotor.basketball.android.next.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.adapters.TradeOffersAdapter;
import com.jalnotor.basketball.android.next.interfaces.ITradeOfferListener;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.BasketballSeason;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.basketball.android.next.models.TradeOffer;
import com.jalnotor.basketball.android.next.tools.UIHelper;
import com.jalnotor.cyengine.models.SportsTeam;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.List;

public class TradesListActivity extends SportsActivity implements ITradeOfferListener {

	@BindView(R.id.recyclerView) RecyclerView recyclerView;

	private TradeOffersAdapter adapter;

	@Override int getLayoutId() {
		return R.layout.activity_trades_list;
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		AppStartTrace.setLauncherActivityOnCreateTime("com.jalnotor.basketball.android.next.activities.TradesListActivity");
		super.onCreate(savedInstanceState);
		initActionBar(getString(R.string.trade_offers));

		RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, getResources().getInteger(R.integer.grid_columns_count));
		recyclerView.setLayoutManager(layoutManager);

		List<TradeOffer> listOffers = DataContainer.INSTANCE.getListTradeOffers();
		// Finishing here leaves adapter null, which onResume checks before touching it.
		if (listOffers.isEmpty()) {
			finish();
			return;
		}

		BasketballSeason season =  DataContainer.INSTANCE.getSeason();
		SportsTeam playerTeam = season.getTeamById(DataContainer.INSTANCE.getPlayerTeamId());

		adapter = new TradeOffersAdapter(this, season, playerTeam, listOffers);
		recyclerView.setAdapter(adapter);
	}

	@Override protected void onResume() {
		AppStartTrace.setLauncherActivityOnResumeTime("com.jalnotor.basketball.android.next.activities.TradesListActivity");
		super.onResume();
		if (adapter == null) {
			return;
		}

		// Reloaded on every resume, because a trade done in TradeActivity removes offers from
		// DataContainer.
		List<TradeOffer> listOffers = DataContainer.INSTANCE.getListTradeOffers();
		if (listOffers.isEmpty()) {
			finish();
		} else {
			adapter.setListOffers(listOffers);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onTradeClick(TradeOffer tradeOffer) {
		Intent tradeIntent = new Intent(this, TradeActivity.class);
		// The offering team and its player become the player to receive, the requested id is the
		// coach's player to give, and the offered money becomes the extra money.
		tradeIntent.putExtra(TradeActivity.INTENT_TEAM_ID, tradeOffer.getOfferTeamId());
		tradeIntent.putExtra(TradeActivity.INTENT_REQUESTED_PLAYER_ID, tradeOffer.getRequestedPlayerId());
		tradeIntent.putExtra(TradeActivity.INTENT_PLAYER_ID, tradeOffer.getOfferPlayedId());
		tradeIntent.putExtra(TradeActivity.INTENT_EXTRA_MONEY, tradeOffer.getOfferedMoney());
		startActivity(tradeIntent);
	}

	@Override
	public void onTradeRefuseClick(TradeOffer tradeOffer) {
		BasketballSeason season =  DataContainer.INSTANCE.getSeason();
		BasketTeam offeringTeam = season.getTeamById(tradeOffer.getOfferTeamId());

		UIHelper.toast(this, getString(R.string.trade_refuse_message, offeringTeam.getTeamCompleteName(this)));

		// The index is read before removal, so notifyItemRemoved receives the removed row's old
		// position.
		int startIndex = adapter.getListTradeOffers().indexOf(tradeOffer);
		DataContainer.INSTANCE.removeTradeOffer(adapter.getListTradeOffers(), tradeOffer);

		List<TradeOffer> listOffers = DataContainer.INSTANCE.getListTradeOffers();
		if (listOffers.isEmpty()) {
			finish();
		} else {
			adapter.setListOffers(listOffers);
			adapter.notifyItemRemoved(startIndex);
		}
	}

	@Override protected void onStart() {
		AppStartTrace.setLauncherActivityOnStartTime("com.jalnotor.basketball.android.next.activities.TradesListActivity");
		super.onStart();
	}
}
