/*
 * Ranks every given basketball team by one statistic and shows them in a RecyclerView. setTeams
 * stores the list, sort, highlighted team id and colour. It then calls updateUi, which picks a
 * StatsEngine comparator, sorts the list and installs a new TeamRankingAdapter. A tap on a team
 * reaches onTeamClick, which asks the hosting SportsActivity to open that team's details by id.
 */
package com.jalnotor.basketball.android.next.views;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.activities.SportsActivity;
import com.jalnotor.basketball.android.next.adapters.TeamRankingAdapter;
import com.jalnotor.basketball.android.next.game.StatsEngine;
import com.jalnotor.basketball.android.next.interfaces.ITeamListener;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.cyengine.models.SportsTeam;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GenericTeamRankingView extends FrameLayout implements ITeamListener {

    @BindView(R.id.rankingRecyclerview)
    RecyclerView rankingRecyclerview;
    private List<BasketTeam> listTeams;
    /**
     * Starts null; updateUi switches on it, which throws NullPointerException if setTeams has not
     * supplied a value.
     */
    private RANKING_SORT rankingSort;
    private String playerTeamId;
    private int playerTeamColor;

    public GenericTeamRankingView(@NonNull Context context) {
        super(context);
        init();
    }

    public GenericTeamRankingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GenericTeamRankingView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = inflate(getContext(), R.layout.view_generic_ranking, this);
        ButterKnife.bind(this, view);
    }

    /**
     * Requires the context to be a SportsActivity, otherwise the cast throws ClassCastException.
     */
    @Override
    public void onTeamClick(SportsTeam team) {
        ((SportsActivity) getContext()).seeTeamDetails(team.getId());
    }

    /**
     * Unlike the player ranking, nothing is copied or truncated here, so every team in the list is
     * shown. The layout manager is replaced on each call.
     */
    void updateUi() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rankingRecyclerview.setLayoutManager(layoutManager);
        rankingRecyclerview.setHasFixedSize(true);

        Comparator<BasketTeam> comparator;
        switch (rankingSort) {
            case REB:
                comparator = StatsEngine.TEAM_REB_COMPARATOR;
                break;
            case AST:
                comparator = StatsEngine.TEAM_AST_COMPARATOR;
                break;
            case FT:
                comparator = StatsEngine.TEAM_FT_COMPARATOR;
                break;
            case TPTS:
                comparator = StatsEngine.TEAM_3FGP_COMPARATOR;
                break;
            // PTS lands here, as would any constant without its own case.
            default:
                comparator = StatsEngine.TEAM_PTS_COMPARATOR;
                break;
        }
        // Sorts the caller's list in place, so the list passed to setTeams is reordered as well.
        Collections.sort(listTeams, comparator);
        TeamRankingAdapter teamRankingAdapter = new TeamRankingAdapter(this, listTeams, rankingSort, playerTeamColor, playerTeamId);
        rankingRecyclerview.setAdapter(teamRankingAdapter);
    }

    /**
     * Every field is assigned before updateUi runs, since updateUi reads all four.
     */
    public void setTeams(List<BasketTeam> listTeams, RANKING_SORT rankingSort, String playerTeamId, int playerTeamColor) {
        this.listTeams = listTeams;
        this.rankingSort = rankingSort;
        this.playerTeamId = playerTeamId;
        this.playerTeamColor = playerTeamColor;

        updateUi();
    }

    /**
     * A separate type from GenericRankingView.RANKING_SORT despite the matching constants.
     */
    public enum RANKING_SORT {PTS, REB, AST, FT, TPTS}
}
