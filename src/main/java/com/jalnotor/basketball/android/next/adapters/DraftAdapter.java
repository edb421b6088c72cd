/*
 * Lists draftable basketball players in a RecyclerView, sorted by preferred position, and reports
 * the player in a tapped row to an IDraftListener. Each row shows the name and a position label as
 * HTML text, plus a level icon tinted with the primary color. The caller's list is sorted in place
 * and then used directly as the backing data, so removePlayerAfterDraft and getListPlayers both
 * work on that same list.
 */
package com.jalnotor.basketball.android.next.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.game.BasketballGameHelper;
import com.jalnotor.basketball.android.next.game.SportsGenerator;
import com.jalnotor.basketball.android.next.interfaces.IDraftListener;
import com.jalnotor.basketball.android.next.tools.ColorUtils;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DraftAdapter extends RecyclerView.Adapter<DraftAdapter.ViewHolder> {

    /**
     * Separates the name from the position label in the HTML row text.
     */
    private static final String LINEBREAK = "<br/>";
    private final int teamColor;

    /**
     * Orders players by ascending preferred position. Collections.sort is stable, so players
     * sharing a position keep their incoming order; for example, positions 3, 1, 3 become 1, 3, 3.
     */
    static class PositionComparator implements Comparator<BasketballPlayer> {
        @Override
        public int compare(BasketballPlayer b1, BasketballPlayer b2) {
            return Integer.compare(b1.getPreferedPosition(), b2.getPreferedPosition());
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.playerName) TextView playerName;
        @BindView(R.id.playerIcon) ImageView playerIcon;

        @BindView(R.id.moraleIndicator) View moraleIndicator;
        @BindView(R.id.energyIndicator) View energyIndicator;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // Both indicators are hidden on every draft row, and nothing in this adapter shows
            // them again.
            moraleIndicator.setVisibility(View.GONE);
            energyIndicator.setVisibility(View.GONE);
        }
    }
    private final List<BasketballPlayer> listPlayers;
    private final List<String> listPositionAcronyms;
    private final String[] listPositions;
    private static final String POSITION_FORMATTER = "<i>%s - %s</i>";
    private final IDraftListener listener;

    public DraftAdapter(Context context, IDraftListener listener, List<BasketballPlayer> players) {
        this.listener = listener;
        listPlayers = players;

        // Sorts the caller's list in place, so the caller also sees the new order.
        Collections.sort(listPlayers, new PositionComparator());

        // Resolved once here and reused to tint every row's level icon.
        teamColor = ContextCompat.getColor(context, R.color.colorPrimary);
        listPositionAcronyms = Arrays.asList(context.getResources().getStringArray(R.array.batter_positions_acronyms));
        listPositions = context.getResources().getStringArray(R.array.batter_positions);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The click listener is set once per holder. The row is looked up on each click through
        // getAdapterPosition, so it stays right after removals; a row being removed has no
        // position and its click is ignored.
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lineup_player, parent, false);
        final ViewHolder holder = new ViewHolder(v);

        // Without a listener, rows get no click handler and taps do nothing.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    BasketballPlayer player = getItem(position);
                    listener.onPlayerClick(player);
                }
            });
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Context context = holder.itemView.getContext();
        BasketballPlayer player = getItem(position);
        StringBuilder text = new StringBuilder(player.getName());
        text.append(LINEBREAK);
        context.getString(R.string.draft_no_position);
        // The row text is the name, a line break, then the label from SportsGenerator built with
        // the acronym array. Html.fromHtml turns the <br/> into a real line break.
        text.append(SportsGenerator.getPlayerPositionLabel(context, player, listPositionAcronyms));
        holder.playerName.setText(Html.fromHtml(text.toString()));
        // The icon drawable is picked from the player's level and tinted with teamColor.
        holder.playerIcon.setImageDrawable(ColorUtils.getColoredDrawable(
                context,
                BasketballGameHelper.getLevelIconFromPlayerLevel(player.getPlayerLevel()),
                teamColor
        ));
    }

    public BasketballPlayer getItem(int position) {
        return listPlayers.get(position);
    }

    /**
     * The index is read before removal so notifyItemRemoved can animate the row that held that
     * spot. The rows after it then shift up by one.
     */
    public void removePlayerAfterDraft(BasketballPlayer player) {
        int index = listPlayers.indexOf(player);
        listPlayers.remove(player);
        notifyItemRemoved(index);
    }

    @Override
    public int getItemCount() {
        return listPlayers.size();
    }

    /**
     * Returns the live backing list in its current sorted order, without any players already
     * removed.
     */
    public List<BasketballPlayer> getListPlayers() {
        return listPlayers;
    }
}
