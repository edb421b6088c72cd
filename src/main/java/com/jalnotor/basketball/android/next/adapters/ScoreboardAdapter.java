package com.jalnotor.basketball.android.next.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.interfaces.IScoreboardListener;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.BasketballGameDay;
import com.jalnotor.basketball.android.next.models.BasketballSeason;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.basketball.android.next.models.GameScore;
import com.jalnotor.basketball.android.next.tools.ColorUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Lists the games of one game day in a season, with the games of the player's team placed first.
 * Each row shows the home team first and the visitor second.
 */
public class ScoreboardAdapter extends RecyclerView.Adapter<ScoreboardAdapter.ViewHolder> {

    private IScoreboardListener listener;
    private List<GameScore> listGamescores;
    private BasketballSeason season;
    private BasketballGameDay gameDay;

    public ScoreboardAdapter(final IScoreboardListener listener, final BasketballSeason season, final BasketballGameDay gameDay, final String playerTeamId) {
        this.listener = listener;
        this.season = season;
        this.gameDay = gameDay;
        this.listGamescores = gameDay.getListGameScores();
        // Sorts the list from getListGameScores in place. A game where playerTeamId is the home or
        // visitor team ranks ahead. A null playerTeamId matches no game, since equals(null) is
        // false.
        Collections.sort(this.listGamescores, new Comparator<GameScore>() {
            @Override
            public int compare(GameScore lhs, GameScore rhs) {
                if ( (lhs.homeTeamId.equals(playerTeamId) || lhs.visitorTeamId.equals(playerTeamId)) )
                    return -1;
                else if ( (rhs.homeTeamId.equals(playerTeamId) || rhs.visitorTeamId.equals(playerTeamId)) )
                    return 1;
                return 0;
            }
        });
    }

    @Override
    public ScoreboardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scoreboard, parent, false);

        final ViewHolder holder = new ViewHolder(v);

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view ) {

                if ( listener != null ) {

                    // The position is read at click time rather than at bind time, because the row
                    // may have moved since it was bound.
                    int position = holder.getAdapterPosition();
                    listener.onScoreboardClick(gameDay, getItem(position));
                }
            }
        });

        return holder;
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the {@link ScoreboardAdapter.ViewHolder#itemView} to reflect the item at
     * the given position.
     * <p/>
     * Note that unlike {@link android.widget.ListView}, RecyclerView will not call
     * this method again if the position of the item changes in the data set unless
     * the item
     * itself is invalidated or the new position cannot be
     * determined. For this reason, you should only use the <code>position</code>
     * parameter while acquiring the related data item inside
     * this method and should not keep a copy of it. If you need the position
     * of an item later on (e.g. in a click listener), use
     * {@link ScoreboardAdapter.ViewHolder#getAdapterPosition()} which will
     * have the updated adapter position.
     * <p/>
     * Override {@link #onBindViewHolder(ViewHolder, int, List)} instead if  can
     * handle efficient partial bind.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     * item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Context context = holder.itemView.getContext();
        final GameScore gameScore = getItem(position);

        final BasketTeam homeTeam = season.getTeamById( gameScore.homeTeamId );
        final BasketTeam awayTeam = season.getTeamById( gameScore.visitorTeamId );

        // A team id the season does not resolve leaves that side of the row unbound.
        if ( homeTeam != null )
            bindTeamUi(context, homeTeam, gameScore.finalHomeTeamScore, holder.firstTeamName, holder.firstTeamScore, holder.firstTeamLogo);

        if ( awayTeam != null )
            bindTeamUi(context, awayTeam, gameScore.finalVisitorTeamScore, holder.secondTeamName, holder.secondTeamScore, holder.secondTeamLogo);

        // We set 0 by default in the score variables since those are int and we cannot check for null. So this is special case for this.
        if ( gameScore.finalHomeTeamScore == 0 && gameScore.finalVisitorTeamScore == 0 ) {
            // Both score views are hidden together, so a row never shows one side's score alone.
            holder.firstTeamScore.setVisibility( View.GONE );
            holder.secondTeamScore.setVisibility( View.GONE );
        } else {
            // A recycled row may come from an unplayed game whose scores were hidden.
            holder.firstTeamScore.setVisibility( View.VISIBLE );
            holder.secondTeamScore.setVisibility( View.VISIBLE );
        }
    }

    private void bindTeamUi(Context context, BasketTeam team, int score, TextView teamName, TextView teamScore, ImageView teamLogo) {
        teamName.setText(team.getTeamCompleteName(context));
        // Locale.US keeps the digits ASCII whatever the device locale.
        teamScore.setText(String.format(Locale.US, "%d", score));

        // team.getLogo() is an index into the shared logo resource array, so it must be within
        // that array's bounds.
        final int logo = DataContainer.INSTANCE.getListTeamLogos()[team.getLogo()];

        // The logo resource is tinted with the team colour before it is shown.
        final Drawable logoDrawable = ColorUtils.getColoredDrawable(context, logo, team.getColorAsInt());
        teamLogo.setImageDrawable(logoDrawable);
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        return listGamescores.size();
    }

    /**
     * There are no header rows, so each adapter position maps one to one onto a game.
     */
    public GameScore getItem(int index) {
        return listGamescores.get(index);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.firstTeamLogo) ImageView firstTeamLogo;
        @BindView(R.id.firstTeamName) TextView firstTeamName;
        @BindView(R.id.firstTeamScore) TextView firstTeamScore;
        @BindView(R.id.secondTeamLogo) ImageView secondTeamLogo;
        @BindView(R.id.secondTeamName) TextView secondTeamName;
        @BindView(R.id.secondTeamScore) TextView secondTeamScore;

        public ViewHolder(View v) {
            super(v);

            // Binding fails if item_scoreboard lacks any of the ids or holds a view of another
            // type.
            ButterKnife.bind( this, v );
        }
    }
}
