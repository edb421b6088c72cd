/*
 * Lists pending trade offers, each row naming the player asked from the user's team and the player
 * offered back, with the details and money rendered as HTML text. Each offer stores ids only, so
 * binding resolves the offering team through the season and each player through its team's roster.
 * The buttons on a row report the offer at the row's current position to the listener, either to
 * view it or to refuse it. The backing list can be swapped, but that call does not notify the
 * adapter.
 */
package com.jalnotor.basketball.android.next.adapters;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.interfaces.ITradeOfferListener;
import com.jalnotor.basketball.android.next.models.BasketballSeason;
import com.jalnotor.basketball.android.next.models.TradeOffer;
import com.jalnotor.cyengine.models.SportsTeam;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;

import java.util.List;

public class TradeOffersAdapter extends RecyclerView.Adapter<TradeOffersAdapter.ViewHolder> {

	private       ITradeOfferListener listener;
	private final BasketballSeason    season;
	private final SportsTeam          playerTeam;
	private       List<TradeOffer>    listTradeOffers;

	public TradeOffersAdapter(@Nullable ITradeOfferListener listener, BasketballSeason season, SportsTeam playerTeam,
							  List<TradeOffer> listTradeOffers) {
		this.listener = listener;
		this.season = season;
		this.playerTeam = playerTeam;
		this.listTradeOffers = listTradeOffers;
	}

	@Override
	public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
		final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trade_offer, parent, false);
		final ViewHolder holder = new ViewHolder(v);

		// With a null listener no click handlers are attached, so both buttons do nothing. A row
		// being removed or not yet laid out has no position, and its taps are ignored.
		if (listener != null) {
			holder.viewButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
						listener.onTradeClick(getItem(holder.getAdapterPosition()));
					}
				}
			});

			holder.refuseButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
						listener.onTradeRefuseClick(getItem(holder.getAdapterPosition()));
					}
				}
			});
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		TradeOffer trade = getItem(position);
		// The season must hold the offering team, because the lookup result is used below without
		// a null check.
		SportsTeam offerTeam = season.getTeamById(trade.getOfferTeamId());
		String requestedPlayerName = null, offerPlayerName = null;

		// The requested player is looked up in the user's team and the offered one in the offering
		// team. Both results are cast to BasketballPlayer, so any other player type would throw
		// ClassCastException.
		BasketballPlayer requestedPlayer = (BasketballPlayer) playerTeam.getPlayerById(trade.getRequestedPlayerId());
		BasketballPlayer offerPlayer = (BasketballPlayer) offerTeam.getPlayerById(trade.getOfferPlayedId());

		if (requestedPlayer != null) {
			requestedPlayerName = requestedPlayer.getName();
		}

		if (offerPlayer != null) {
			offerPlayerName = offerPlayer.getName();
		}

		// If either player can't be found on its team, the row's texts are cleared and the method
		// returns, so a recycled row shows nothing of the offer it was bound to before.
		if (requestedPlayerName == null || offerPlayerName == null) {
			holder.offerPlayer.setText(null);
			holder.offerDetails.setText(null);
			return;
		}

		holder.offerPlayer.setText(holder.itemView.getContext().getString(R.string.trade_player_title, requestedPlayerName, offerPlayerName));
		// Html.fromHtml turns the markup in the trade_details string into styled text, filled in
		// order with the team name, both player names and the offered money.
		holder.offerDetails.setText(Html.fromHtml(holder.itemView.getContext().getString(R.string.trade_details,
				offerTeam.getTeamCompleteName(holder.itemView.getContext()), requestedPlayerName, offerPlayerName,
				trade.getOfferedMoney())));
	}

	@Override
	public int getItemCount() {
		return listTradeOffers.size();
	}

	private TradeOffer getItem(int position) {
		return listTradeOffers.get(position);
	}

	/**
	 * Replaces only the backing list; the caller has to call one of the notify methods before the
	 * rows reflect it.
	 */
	public void setListOffers(List<TradeOffer> listOffers) {
		this.listTradeOffers = listOffers;
	}

	/**
	 * Returns the list itself, so changes made through it alter what the adapter shows.
	 */
	public List<TradeOffer> getListTradeOffers() {
		return listTradeOffers;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.offerDetails) TextView offerDetails;
		@BindView(R.id.offerPlayer) 	TextView offerPlayer;
		@BindView(R.id.refuseButton) 	View refuseButton;
		@BindView(R.id.viewButton) 	  View viewButton;

		public ViewHolder(View v) {
			super(v);
			ButterKnife.bind(this, v);

		}


	}
}
