/*
 * Shows a ranked list of players, one row per player, using the lineup player row layout. Each row
 * is numbered from its position. Its level icon is tinted with the team color when the player is
 * in the coach's list and with the primary color otherwise, and the selected player's name is
 * drawn in the team color. The figure on the right is chosen by the ranking sort, and a click
 * passes the bound player to the IPlayerListener. The lists are kept as given, so the ranking
 * order is the order of listRankedPlayers.
 */
package com.jalnotor.basketball.android.next.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.game.BasketballGameHelper;
import com.jalnotor.basketball.android.next.interfaces.IPlayerListener;
import com.jalnotor.basketball.android.next.tools.ColorUtils;
import com.jalnotor.basketball.android.next.views.GenericRankingView;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;

import java.util.List;
import java.util.Locale;

public class RankingPlayersAdapter extends RecyclerView.Adapter<RankingPlayersAdapter.ViewHolder> {

    public static final String RANKING_SEPARATOR = ". ";

    /**
     * All players to display in ranking.
     */
    private List<BasketballPlayer> listPlayers;
    /**
     * Players from the current coach team.
     */
    private List<BasketballPlayer> listCoachPlayers;
    /**
     * Selects which season figure each row shows in onBindViewHolder.
     */
    private GenericRankingView.RANKING_SORT rankingSort;
    private Context context;
    private IPlayerListener listener;
    private int teamColor;
    private String selectedPlayerId;

    public RankingPlayersAdapter(Context context, IPlayerListener listener, List<BasketballPlayer> listRankedPlayers,
                                 List<BasketballPlayer> listPlayerBatters,
                                 GenericRankingView.RANKING_SORT rankingSort, int teamColor,
                                 String selectedPlayerId) {
        this.context = context;
        this.listener = listener;
        this.listPlayers = listRankedPlayers;
        this.listCoachPlayers = listPlayerBatters;
        this.rankingSort = rankingSort;
        this.teamColor = teamColor;
        this.selectedPlayerId = selectedPlayerId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.item_lineup_player, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BasketballPlayer player = getItem(position);

        // Ranks start at 1, so position 0 shows "1. " followed by the name.
        int ranking = position + 1;

        holder.playerName.setText(ranking + RANKING_SEPARATOR + player.getName());

        Drawable playerDrawable;

        // contains compares with equals, so membership follows however BasketballPlayer defines
        // equality.
        if (isInPlayerTeam(player)) {
            playerDrawable = ColorUtils.getColoredDrawable(context,
                    BasketballGameHelper.getLevelIconFromPlayerLevel(player.getPlayerLevel()), teamColor);
        } else {
            playerDrawable = ColorUtils.getColoredDrawable(context,
                    BasketballGameHelper.getLevelIconFromPlayerLevel(player.getPlayerLevel()),
                    ContextCompat.getColor(context, R.color.colorPrimary));
        }

        holder.playerIcon.setVisibility(View.VISIBLE);
        holder.playerIcon.setImageDrawable(playerDrawable);

        // equals is called on the player id, so a null selectedPlayerId matches no row; the else
        // branch resets the color on reused holders.
        if (player.getId().equals(selectedPlayerId)) {
            holder.playerName.setTextColor(teamColor);
        } else {
            holder.playerName.setTextColor(ContextCompat.getColor(context, R.color.primary_material_dark));
        }

        String caracToDisplay;

        // The sort is compared with ==, so a null sort falls through to points per game, as does
        // any sort not listed. The two percentage sorts scale by 100, so a value of 0.756 shows as
        // "75.6".
        if (rankingSort == GenericRankingView.RANKING_SORT.REB) {
            caracToDisplay = String.format(Locale.US, "%.1f", player.getSeasonReboundsPerGame());
        } else if (rankingSort == GenericRankingView.RANKING_SORT.AST) {
            caracToDisplay = String.format(Locale.US, "%.1f", player.getSeasonAssistsPerGame());
        } else if (rankingSort == GenericRankingView.RANKING_SORT.FT) {
            caracToDisplay = String.format(Locale.US, "%.1f", player.getSeasonFreeThrowsPct() * 100);
        } else if (rankingSort == GenericRankingView.RANKING_SORT.TPTS) {
            caracToDisplay = String.format(Locale.US, "%.1f", player.getSeason3FGPercentage() * 100);
        } else {
            caracToDisplay = String.format(Locale.US, "%.1f", player.getSeasonPtsPerGame());
        }

        holder.playerRating.setText(caracToDisplay);
        // The listener is replaced on each bind so that it captures the player bound now;
        // otherwise a recycled row would report the player it showed before.
        holder.itemView.setOnClickListener(null);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onPlayerClick(player);
                }
            }
        });
    }

    private boolean isInPlayerTeam(BasketballPlayer player) {
        return listCoachPlayers.contains(player);
    }

    private BasketballPlayer getItem(int position) {
        return listPlayers.get(position);
    }

    @Override
    public int getItemCount() {
        return listPlayers.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.playerPosition)
        View playerPosition;
        @BindView(R.id.playerRating)
        TextView playerRating;
        @BindView(R.id.playerName)
        TextView playerName;
        @BindView(R.id.moraleIndicator)
        View moraleIndicator;
        @BindView(R.id.playerIcon)
        ImageView playerIcon;
        @BindView(R.id.energyIndicator)
        View energyIndicator;

        public ViewHolder(View convertView) {
            super(convertView);

            ButterKnife.bind(this, convertView);

            // These three views are hidden once when the holder is created and no bind changes
            // them, so ranking rows never show them.
            moraleIndicator.setVisibility(View.GONE);
            energyIndicator.setVisibility(View.GONE);
            playerPosition.setVisibility(View.GONE);
        }

    }


}
