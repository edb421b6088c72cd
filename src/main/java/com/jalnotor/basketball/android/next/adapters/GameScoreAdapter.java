/*
 * Shows a finished game's result as three fixed rows: a header with the final scores, a facts view
 * with the score details and money bonus, and a box score. All data comes from the GameScore and
 * the two teams passed to the constructor and kept in final fields, so every bind redraws the same
 * result. Rows are chosen by position: 0 is the header, 1 the facts view, and the rest the box
 * score.
 */
package com.jalnotor.basketball.android.next.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.GameScore;
import com.jalnotor.basketball.android.next.views.BoxScoreView;
import com.jalnotor.basketball.android.next.views.GameFactsView;
import com.jalnotor.basketball.android.next.views.GameHeaderView;

/**
 * Adapter used to display the BasketballGame result.
 */
public class GameScoreAdapter extends RecyclerView.Adapter<GameScoreAdapter.AbstractViewHolder> {

    private static final int VIEW_TYPE_HEADER    = 0;
    /**
     * The middle row keeps the progress name but holds a GameFactsView in this adapter.
     */
    private static final int VIEW_TYPE_PROGRESS  = 1;
    private static final int VIEW_TYPE_BOXSCORE  = 2;

    private final GameScore gameScore;
    private final BasketTeam homeTeam;
    private final BasketTeam visitorTeam;
    /**
     * Shown in the facts row and passed on unchanged.
     */
    private final double moneyBonus;

    public GameScoreAdapter(GameScore game, BasketTeam homeTeam, BasketTeam visitorTeam, double moneyBonus) {
        this.gameScore = game;
        this.homeTeam = homeTeam;
        this.visitorTeam = visitorTeam;
        this.moneyBonus = moneyBonus;
    }

    @Override
    public AbstractViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AbstractViewHolder holder;
        if(viewType == VIEW_TYPE_HEADER) {
            View v = new GameHeaderView(parent.getContext());
            holder = new HeaderViewHolder(v);
        } else if(viewType == VIEW_TYPE_PROGRESS) {
            // The middle holder wraps a GameFactsView, which onBindViewHolder casts itemView back
            // to.
            holder = new GameProgressViewHolder(new GameFactsView(parent.getContext()));
        } else {
            BoxScoreView boxScoreView = new BoxScoreView(parent.getContext());
            // The box score receives its teams once, at creation.
            boxScoreView.setTeams(homeTeam, visitorTeam);
            holder = new BoxScoreViewHolder(boxScoreView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(AbstractViewHolder holder, int position) {
        // Each row's type is recomputed from its position. The box score row then loads each
        // team's hit results from the GameScore by team id, home first and visitor second,
        // matching the order given to setTeams.
        final int viewType = getItemViewType(position);

        // The header shows the final scores stored in the GameScore.
        if (viewType == VIEW_TYPE_HEADER) {
            ((GameHeaderView) holder.itemView).setTeams(
                    homeTeam,
                    visitorTeam,
                    gameScore.finalHomeTeamScore,
                    gameScore.finalVisitorTeamScore
            );
        }
        else if(viewType == VIEW_TYPE_PROGRESS) {
            ((GameFactsView) holder.itemView).setGameScore(
                    homeTeam,
                    visitorTeam,
                    gameScore);

            ((GameFactsView) holder.itemView).setMoneyBonus(moneyBonus);
        }
        else if(viewType == VIEW_TYPE_BOXSCORE) {
            ((BoxScoreView)holder.itemView).updateStats(
                    gameScore.getTeamHitResults(homeTeam.getId()),
                    gameScore.getTeamHitResults(visitorTeam.getId())
            );
        }
    }

    @Override
    public int getItemCount() {
        // The result screen always has exactly three rows.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header, 1 the facts row, and 2 or higher the box score.
        int type = VIEW_TYPE_PROGRESS;
        if(position == 0) {
            type = VIEW_TYPE_HEADER;
        } else if (position == 1) {
            type = VIEW_TYPE_PROGRESS;
        } else {
            type = VIEW_TYPE_BOXSCORE;
        }
        return type;
    }

    /**
     * The holder subclasses carry no fields; they only mark which view each row holds.
     */
    public static abstract class AbstractViewHolder extends RecyclerView.ViewHolder {
        public AbstractViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public static class HeaderViewHolder extends AbstractViewHolder {
        public HeaderViewHolder(View v) {
            super(v);
        }
    }

    public static class GameProgressViewHolder extends AbstractViewHolder {
        public GameProgressViewHolder(View v) {
            super(v);
        }
    }

    public static class BoxScoreViewHolder extends AbstractViewHolder {
        public BoxScoreViewHolder(View v) {
            super(v);
        }
    }
}
