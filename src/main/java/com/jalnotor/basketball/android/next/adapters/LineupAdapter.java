/*
 * Feeds a RecyclerView with either a team lineup or a player search result. For a team, row 0 is a
 * court header built from the team and every later row is one player, so the list index is the
 * adapter position minus one. In search mode, set through setForSearch, there is no header and
 * positions map directly. getItemCount, getItemViewType, onBindViewHolder and the click handler
 * all read the same forSearch flag, so they agree on that offset. The player list is copied at
 * construction and not changed afterwards, and a single square badge, tinted with the team color
 * or with the primary color when no team is given, is built once and used as the position
 * background of every row.
 */
package com.jalnotor.basketball.android.next.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.interfaces.IPlayerListener;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.tools.ColorUtils;
import com.jalnotor.basketball.android.next.views.BasketLineupCourt;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class LineupAdapter extends RecyclerView.Adapter<LineupAdapter.AbstractViewHolder> {

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_PLAYER = 1;
    private final Drawable coloredDrawable;
    private IPlayerListener listener;
    private BasketTeam selectedTeam;
    private List<BasketballPlayer> listPlayers;
    private boolean forSearch = false;

    public LineupAdapter(Context context, IPlayerListener listener,
                       @Nullable BasketTeam selectedTeam,
                       List<BasketballPlayer> listPlayers) {
        this.listener = listener;
        this.selectedTeam = selectedTeam;
        // Copied, so the sort below does not reorder the caller's list.
        this.listPlayers = new ArrayList<>(listPlayers);

        // A team's lineup is sorted once at construction, so rows appear in preferred-position
        // order for the adapter's whole lifetime. Search results (no team) keep the caller's sort.
        if (selectedTeam != null) {
            Collections.sort(this.listPlayers, BasketballPlayer.Companion.getPREFERRED_POSITION_COMPARATOR());
        }

        if (selectedTeam == null) {
            coloredDrawable = ColorUtils.getColoredDrawable(
                    context, R.drawable.base_square, context.getResources().getColor(R.color.colorPrimary));
        } else {
            coloredDrawable = ColorUtils.getColoredDrawable(
                    context, R.drawable.base_square, selectedTeam.getColorAsInt());
        }
    }

    @Override
    public AbstractViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header holders wrap a court view made in code rather than inflated; onBindViewHolder
        // tells the two kinds apart by holder class, not by view type.
        if (viewType == VIEW_TYPE_HEADER) {
            BasketLineupCourt lineupCourt = new BasketLineupCourt(parent.getContext());
            return new HeaderViewHolder(lineupCourt);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_lineup_player, parent, false);

            final PlayerViewHolder holder = new PlayerViewHolder(v);
            // Without a listener, player rows get no click handler at all.
            if (listener != null) {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getAdapterPosition returns -1 for a row no longer in the adapter, which
                        // becomes -2 with a header or stays -1 in search mode, and the check below
                        // drops it. A player at position 3 with a header reads listPlayers index
                        // 2.
                        int position = holder.getAdapterPosition();
                        // The header only occupies the first row outside of search mode
                        if (!forSearch) {
                            position--;
                        }

                        if (position >= 0) {
                            listener.onPlayerClick(listPlayers.get(position));
                        }
                    }
                });
            }

            return holder;
        }
    }

    @Override
    public void onBindViewHolder(AbstractViewHolder holder, int position) {
        Context context = holder.itemView.getContext();

        if (holder instanceof HeaderViewHolder) {
            BasketLineupCourt courtView = (BasketLineupCourt) holder.itemView;
            // setTeam receives null when the adapter was built without a team.
            courtView.setTeam(selectedTeam);
        } else {
            if (!forSearch) {
                position--;
            }

            BasketballPlayer player = listPlayers.get(position);

            PlayerViewHolder playerHolder = (PlayerViewHolder) holder;
            // The preferred position is used as an index into the acronyms array, so it must lie
            // within that array's bounds.
            playerHolder.playerPosition.setText(context.getResources()
                    .getStringArray(R.array.player_positions_acronyms)[player.getPreferedPosition()]);
            playerHolder.playerPosition.setBackground(coloredDrawable);
            playerHolder.playerName.setText(player.getName());
            // Locale.US keeps a dot as the decimal separator whatever the device locale, and %.1f
            // rounds, so 12.46 shows as "12.5".
            playerHolder.playersPts.setText(String.format(Locale.US, "%.1f", player.getSeasonPtsPerGame()));
            playerHolder.playerRebounds.setText(String.format(Locale.US, "%.1f", player.getSeasonReboundsPerGame()));
            playerHolder.playerAssists.setText(String.format(Locale.US, "%.1f", player.getSeasonAssistsPerGame()));
            playerHolder.playerRating.setText(String.format(Locale.US, "%d", player.getPlayerRating()));

            // Both branches set a typeface because holders are reused: a rating of 90 is bold and
            // 89 is plain, and without the else a recycled row could stay bold.
            if (player.getPlayerRating() >= 90) {
                playerHolder.playerRating.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                playerHolder.playerRating.setTypeface(Typeface.DEFAULT);
            }

        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header, so five players give six rows outside search mode and five
        // in it.
        int headerOffset = forSearch ? 0 : 1;
        return listPlayers.size() + headerOffset;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 && !forSearch ? VIEW_TYPE_HEADER : VIEW_TYPE_PLAYER;
    }

    /**
     * Only stores the flag, which changes the counts, view types and index offset read above; no
     * change notification is sent from here.
     */
    public void setForSearch(boolean forSearch) {
        this.forSearch = forSearch;
    }

    public static abstract class AbstractViewHolder extends RecyclerView.ViewHolder {

        public AbstractViewHolder(View v) {
            super(v);
        }

    }

    public static class HeaderViewHolder extends AbstractViewHolder {

        public HeaderViewHolder(View v) {
            super(v);
        }

    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, which throws if any view is
     * missing, so they are set before any bind.
     */
    public static class PlayerViewHolder extends AbstractViewHolder {

        @BindView(R.id.playerPosition)
        TextView playerPosition;
        @BindView(R.id.playerRebounds)
        TextView playerRebounds;
        @BindView(R.id.playerAssists)
        TextView playerAssists;
        @BindView(R.id.playersPts)
        TextView playersPts;
        @BindView(R.id.playerRating)
        TextView playerRating;
        @BindView(R.id.playerName)
        TextView playerName;

        public PlayerViewHolder(View v) {
            super(v);

            ButterKnife.bind(this, v);
        }

    }

}
