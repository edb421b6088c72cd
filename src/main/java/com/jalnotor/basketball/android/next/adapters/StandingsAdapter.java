package com.jalnotor.basketball.android.next.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.activities.SportsActivity;
import com.jalnotor.basketball.android.next.interfaces.ITeamListener;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.BasketballTeamStats;
import com.jalnotor.basketball.android.next.tools.ColorUtils;
import com.jalnotor.basketball.android.next.tools.UIHelper;
import com.jalnotor.cyengine.models.SportsTeamStats;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Standings for two conferences of TEAMS_CONFERENCE teams, each preceded by a header. Position 0
 * is the first header, 1-10 the first conference, 11 the second header, and 12 onward the second
 * conference.
 */
public class StandingsAdapter extends RecyclerView.Adapter<StandingsAdapter.AbstractViewHolder> {
    public static final int TEAMS_CONFERENCE = 10;
    private static final int VIEW_TYPE_SECTION = 0;
    private static final int VIEW_TYPE_TEAM = 1;
    private List<BasketTeam> listTeams;
    private ArrayMap<String, BasketballTeamStats> mapTeamsStats;
    private ITeamListener listener;

    /**
     * Sorts the given list in place; getListTeams returns that same list.
     */
    public StandingsAdapter(List<BasketTeam> listTeams, List<BasketballTeamStats> listTeamsStats) {
        this.listTeams = listTeams;
        mapTeamsStats = new ArrayMap<>();
        for (BasketballTeamStats stats : listTeamsStats) {
            // Stats are keyed by team id; a duplicate id keeps the last entry.
            mapTeamsStats.put(stats.getTeamId(), stats);
        }
        sortTeams();
    }

    @Override
    public AbstractViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AbstractViewHolder viewHolder;

        if (viewType == VIEW_TYPE_SECTION) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_standings_section, parent, false);

            viewHolder = new SectionViewHolder(v);
        } else {

            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_standings, parent, false);

            final TeamViewHolder holder = new TeamViewHolder(v);
            viewHolder = holder;

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (listener != null) {
                        int position = holder.getAdapterPosition();
                        // Subtracts the headers passed so far plus one for the first header. For
                        // example, position 1 gives 0, 10 gives 9, 12 gives 12-1-1 = 10, and 21
                        // gives 19.
                        int teamPosition = (int) (position - Math.floor(position / (TEAMS_CONFERENCE + 1))) - 1;
                        final BasketTeam team = getItem(teamPosition);

                        listener.onTeamClick(team);
                    }
                }
            });
        }
        return viewHolder;
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the {@link StandingsAdapter.AbstractViewHolder#itemView} to reflect the item at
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
     * {@link StandingsAdapter.AbstractViewHolder#getAdapterPosition()} which will
     * have the updated adapter position.
     * <p/>
     * Override {@link #onBindViewHolder(RecyclerView.ViewHolder, int, List)} instead if Adapter can
     * handle efficient partial bind.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     *                 item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(AbstractViewHolder holder, int position) {
        final Context context = holder.itemView.getContext();
        int viewType = getItemViewType(position);

        if (viewType == VIEW_TYPE_SECTION) {
            SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
            String[] conferences = context.getResources().getStringArray(R.array.conferences);

            // Integer division: the header at 0 gives index 0, the header at 11 gives 1.
            int index = position / StandingsAdapter.TEAMS_CONFERENCE;
            sectionViewHolder.conferenceName.setText(conferences[index]);
        } else {
            // Same mapping as in the click handler: position 12 gives team 10.
            int teamPosition = (int) (position - Math.floor(position / (TEAMS_CONFERENCE + 1))) - 1;

            TeamViewHolder teamHolder = (TeamViewHolder) holder;

            final BasketTeam team = getItem(teamPosition);
            // Every team needs a stats entry, because stats is used below without a null check.
            final BasketballTeamStats stats = getStatsByTeamId(team.getId());

            teamHolder.teamName.setText(team.getTeamCompleteName(context));

            // On Marshmallow the existing background is tinted. Otherwise a tinted copy of the
            // left oblique drawable replaces it.
            if (SportsActivity.isMarshmallow()) {
                teamHolder.teamName.getBackground().setColorFilter(team.getColorAsInt(), PorterDuff.Mode.MULTIPLY);
            } else {
                Drawable logoDrawable = ColorUtils.getColoredDrawable(context, R.drawable.team_oblique_bg_left, team.getColorAsInt());
                teamHolder.teamName.setBackground(logoDrawable);
            }

            teamHolder.teamWins.setText(String.format(Locale.US, "%d", stats.getWins()));
            teamHolder.teamLoses.setText(String.format(Locale.US, "%d", stats.getLoses()));
            // Win percentage with three decimals, e.g. 0.750.
            teamHolder.teamPct.setText(String.format(Locale.US, "%.3f", stats.getPercentage()));

            teamHolder.teamStrk.setText(stats.getStreak());

            String gameBehind = "-";

            if (teamPosition % TEAMS_CONFERENCE != 0) { // Only set the game behind if it's another team than the first of conference or conference.

                // teamPosition / 5 is already integer division, so floor changes nothing: team 7
                // gives 5 and team 13 gives 10. Teams 5 and 15 are compared with themselves and
                // show 0.0.
                int secondTeamIndex = (int) (Math.floor(teamPosition / 5) * 5); // first team of the current group of five
                BasketTeam secondTeam = getItem(secondTeamIndex);
                if (secondTeam != null) {
                    SportsTeamStats secondTeamStats = getStatsByTeamId(secondTeam.getId());
                    if (secondTeamStats != null) {
                        gameBehind = getGamesBehind(secondTeamStats, stats);
                    }
                }
            }

            teamHolder.teamGb.setText(gameBehind);
        }

        // Phones in portrait hide the games-behind and streak columns. Both branches set
        // visibility because recycled rows keep their last state. This also runs for header rows,
        // so the header layout must contain these ids too.
        if (!UIHelper.isTablet(context) && !UIHelper.isLandscape(context)) {
            holder.itemView.findViewById(R.id.teamGb).setVisibility(View.GONE);
            holder.itemView.findViewById(R.id.teamStrk).setVisibility(View.GONE);
        } else {
            holder.itemView.findViewById(R.id.teamGb).setVisibility(View.VISIBLE);
            holder.itemView.findViewById(R.id.teamStrk).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        int size = listTeams.size();
        // Two extra rows for the conference headers.
        size += 2;
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // A header sits before each conference, at position 0 and at position TEAMS_CONFERENCE + 1
        // = 11.
        if (position == 0 || position == TEAMS_CONFERENCE + 1) {
            return VIEW_TYPE_SECTION;
        }

        return VIEW_TYPE_TEAM;
    }

    /**
     * The first argument is the reference team and the second is the team shown, giving half the
     * win gap plus half the loss gap. A reference at 30-10 and a team at 25-15 give (5 + 5) / 2 =
     * 5.0, and Double.toString yields "5.0".
     */
    private String getGamesBehind(SportsTeamStats stats, SportsTeamStats secondTeamStats) {
        double gamesBehind = ((stats.getWins() - secondTeamStats.getWins() +
                (secondTeamStats.getLoses() - stats.getLoses())) / 2.0);

        return Double.toString(gamesBehind);
    }

    /**
     * position here is a team index, not an adapter position.
     */
    public BasketTeam getItem(int position) {
        return listTeams.get(position);
    }

    private void sortTeams() {
        // The first pass groups teams by ascending conference number.
        Collections.sort(listTeams, new Comparator<BasketTeam>() {
            @Override
            public int compare(BasketTeam lhs, BasketTeam rhs) {
                return Integer.valueOf(lhs.getConference()).compareTo(rhs.getConference());
            }
        });

        // The second pass orders by descending win percentage within a conference and returns 0
        // across conferences. It relies on Collections.sort being stable to keep the first pass's
        // grouping. Equal percentages keep their earlier order.
        Collections.sort(listTeams, new Comparator<BasketTeam>() {
            @Override
            public int compare(BasketTeam lhs, BasketTeam rhs) {
                int result = 0;
                if (lhs.getConference() == rhs.getConference()) {
                    BasketballTeamStats lhsStats = getStatsByTeamId(lhs.getId());
                    BasketballTeamStats rhsStats = getStatsByTeamId(rhs.getId());
                    double lhsAverage = lhsStats.getPercentage();
                    double rhsAverage = rhsStats.getPercentage();
                    if (lhsAverage > rhsAverage) {
                        result = -1;
                    } else if (lhsAverage < rhsAverage) {
                        result = 1;
                    }
                }

                return result;
            }
        });
    }

    /**
     * Looks up by team id and returns null when the team has no stats.
     */
    public BasketballTeamStats getStatsByTeamId(String teamId) {
        return mapTeamsStats.get(teamId);
    }

    public List<BasketTeam> getListTeams() {
        return listTeams;
    }

    public void setListener(ITeamListener listener) {
        this.listener = listener;
    }

    public static class TeamViewHolder extends AbstractViewHolder {
        @BindView(R.id.teamPct) TextView teamPct;
        @BindView(R.id.teamGb) TextView teamGb;
        @BindView(R.id.teamLoses) TextView teamLoses;
        @BindView(R.id.teamStrk) TextView teamStrk;
        @BindView(R.id.teamName) AppCompatTextView teamName;
        @BindView(R.id.teamWins) TextView teamWins;

        public TeamViewHolder(View v) {
            super(v);
        }
    }

    public static class SectionViewHolder extends AbstractViewHolder {
        @BindView(R.id.conferenceName) TextView conferenceName;

        public SectionViewHolder(View v) {
            super(v);
        }
    }

    public static abstract class AbstractViewHolder extends RecyclerView.ViewHolder {
        public AbstractViewHolder(View v) {
            super(v);

            ButterKnife.bind(this, v);
        }
    }
}
