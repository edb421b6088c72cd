/*
 * Shows a game as a fixed list of three rows: a header with both teams and scores, a progress
 * view, and a box score. onCreateViewHolder builds each row's custom view in code according to its
 * view type. onBindViewHolder reads the current values from the BasketballGame on every bind, so a
 * rebind after notifying the adapter shows updated scores and stats. The box score gets its teams
 * once, when its view is created, while its stats are refreshed on every bind.
 */
package com.jalnotor.basketball.android.next.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.jalnotor.basketball.android.next.models.BasketballGame;
import com.jalnotor.basketball.android.next.views.BoxScoreView;
import com.jalnotor.basketball.android.next.views.GameHeaderView;
import com.jalnotor.basketball.android.next.views.GameProgressView;

public class GameAdapter extends RecyclerView.Adapter<GameAdapter.AbstractViewHolder> {

    /**
     * Row types; getItemViewType maps positions 0, 1 and 2 to these in order.
     */
    private static final int VIEW_TYPE_HEADER    = 0;
    private static final int VIEW_TYPE_PROGRESS  = 1;
    private static final int VIEW_TYPE_BOXSCORE  = 2;

    private BasketballGame currentGame;
    private String playerTeamId;

    public GameAdapter(BasketballGame game, String playerTeamId) {
        this.currentGame = game;
        this.playerTeamId = playerTeamId;
    }

    @Override
    public AbstractViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AbstractViewHolder holder;
        // Views are created in code rather than inflated. Only the box score needs setup at
        // creation, where it receives the two teams once.
        if(viewType == VIEW_TYPE_HEADER) {
            View v = new GameHeaderView(parent.getContext());
            holder = new HeaderViewHolder(v);
        } else if(viewType == VIEW_TYPE_PROGRESS) {
            holder = new GameProgressViewHolder(new GameProgressView(parent.getContext()));
        } else {
            BoxScoreView boxScoreView = new BoxScoreView(parent.getContext());
            boxScoreView.setTeams(currentGame.getHomeTeam(), currentGame.getVisitorTeam());
            holder = new BoxScoreViewHolder(boxScoreView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(AbstractViewHolder holder, int position) {
        final int viewType = getItemViewType(position);

        // The header takes the scores from the game's public fields at bind time.
        if (viewType == VIEW_TYPE_HEADER) {
            ((GameHeaderView) holder.itemView).setTeams(
                    currentGame.getHomeTeam(),
                    currentGame.getVisitorTeam(),
                    currentGame.homeTeamScore,
                    currentGame.visitorTeamScore
            );
        } else if(viewType == VIEW_TYPE_PROGRESS) {
            ((GameProgressView) holder.itemView).setGame(currentGame, playerTeamId);
        } else if(viewType == VIEW_TYPE_BOXSCORE) {
            ((BoxScoreView)holder.itemView).updateStats(
                    currentGame.getHomeTeamStats(),
                    currentGame.getVisitorTeamStats()
            );
        }
    }

    @Override
    public int getItemCount() {
        // Always three rows, whatever the game's state.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // The initial value is always overwritten. For example, position 2, or any position past
        // 1, falls to the box score type.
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
     * Base for the three holders. The subclasses only mark which kind of row each holder is, and
     * binding is done by casting itemView.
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
