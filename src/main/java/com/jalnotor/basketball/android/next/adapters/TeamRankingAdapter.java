/*
 * Shows teams as a ranked list, one row per team in the order of the given list. Each row holds
 * the rank and team name on a team-colored background, plus one per-game statistic chosen by the
 * sort mode given at construction. A row is inflated and given its click handler once in
 * onCreateViewHolder, then refilled for each position in onBindViewHolder. A click looks up the
 * team at the row's current position and passes it to the listener.
 */
package com.jalnotor.basketball.android.next.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.activities.SportsActivity;
import com.jalnotor.basketball.android.next.game.StatsEngine;
import com.jalnotor.basketball.android.next.interfaces.ITeamListener;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.tools.ColorUtils;
import com.jalnotor.basketball.android.next.views.GenericTeamRankingView;

import java.util.List;
import java.util.Locale;

public class TeamRankingAdapter extends RecyclerView.Adapter<TeamRankingAdapter.ViewHolder> {

	private final List<BasketTeam> listTeams;
	private       ITeamListener    teamListener;

	private GenericTeamRankingView.RANKING_SORT rankingSort;
	private final String                        playerTeamId;
	private final int                           playerTeamColor;

	public TeamRankingAdapter(ITeamListener teamListener, List<BasketTeam> listTeams,
							  GenericTeamRankingView.RANKING_SORT rankingSort, int playerTeamColor,
							  String playerTeamId) {
		this.teamListener = teamListener;
		this.listTeams = listTeams;
		this.rankingSort = rankingSort;
		this.playerTeamColor = playerTeamColor;
		this.playerTeamId = playerTeamId;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_standings, parent, false);
		final ViewHolder viewHolder = new ViewHolder(v);

		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (teamListener != null) {
					// The position is read when the tap happens, not when the row was created, so
					// a recycled row reports the team it shows now.
					teamListener.onTeamClick(getItem(viewHolder.getAdapterPosition()));
				}
			}
		});

		return viewHolder;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {

		final Context context = holder.itemView.getContext();
		final BasketTeam team = getItem(position);
		// Ranks are one-based and follow list order, so the team at position 0 is shown as "1. "
		// followed by its name.
		final int ranking = position + 1;
		String caracToDisplay;
		Drawable coloredBg;

		// Add the ranking number before the team name
		holder.teamName.setText(ranking + ". " + team.getTeamCompleteName(context));

		// Adding the team color
		if (SportsActivity.isMarshmallow()) {
			// When SportsActivity.isMarshmallow() holds, the row's existing background is tinted
			// in place by multiplying with the team color; otherwise a new drawable colored with
			// it replaces the background.
			holder.teamName.getBackground().setColorFilter(team.getColorAsInt(), PorterDuff.Mode.MULTIPLY);
		}
		else {
			coloredBg = ColorUtils.getColoredDrawable(context, R.drawable.team_oblique_bg_left, team.getColorAsInt());
			holder.teamName.setBackground(coloredBg);
		}

		// The stats type (pts etc) is different depending on the selection
		switch (rankingSort) {
			case REB:
				caracToDisplay = String.format(Locale.US, "%.1f", StatsEngine.getTeamTotalRebPerGame(team));
				break;
			case AST:
				caracToDisplay = String.format(Locale.US, "%.1f", StatsEngine.getTeamTotalAstPerGame(team));
				break;
			case TPTS:
				caracToDisplay = String.format(Locale.US, "%.3f", StatsEngine.getTeamTotalThreeFgPercentagePerGame(team));
				break;
			case FT:
				caracToDisplay = String.format(Locale.US, "%.3f", StatsEngine.getTeamTotalFtPercentagePerGame(team));
				break;
			default:
				caracToDisplay = String.format(Locale.US, "%.1f", StatsEngine.getTeamTotalPtsPerGame(team));
		}
		holder.teamPct.setText(caracToDisplay);

	}

	@Override
	public int getItemCount() {
		return listTeams.size();
	}

	/**
	 * Public so click handlers can map a position to its team; a position outside the list throws
	 * from List.get.
	 */
	public BasketTeam getItem(int position) {
		return listTeams.get(position);
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.teamPct) TextView teamPct;
		@BindView(R.id.teamName) TextView teamName;


		public ViewHolder(View v) {
			super(v);
			ButterKnife.bind(this, v);
		}
	}
}
