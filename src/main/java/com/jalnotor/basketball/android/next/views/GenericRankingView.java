/*
 * Shows up to fifty basketball players in a RecyclerView, ranked by one statistic chosen through
 * RANKING_SORT. A caller passes the full player list, a team, a selected player id, the sort and a
 * team colour to setListAllBatters. That method stores them and then rebuilds the list in
 * updateUi, which hands the ranked players and the team's own roster to a RankingPlayersAdapter.
 * Taps on a row come back through onPlayerClick. It resolves the player's team from the shared
 * season in DataContainer and asks the hosting SportsActivity to open that player's details.
 */
package com.jalnotor.basketball.android.next.views;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.activities.SportsActivity;
import com.jalnotor.basketball.android.next.adapters.RankingPlayersAdapter;
import com.jalnotor.basketball.android.next.interfaces.IPlayerListener;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.BasketballSeason;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.cyengine.models.SportsPlayer;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GenericRankingView extends FrameLayout implements IPlayerListener {

    /**
     * Upper bound on rows; shorter input lists are shown in full rather than padded.
     */
    public static final int PLAYERS_COUNT = 50;
    @BindView(R.id.rankingRecyclerview)
    RecyclerView rankingRecyclerview;
    /**
     * Gates the whole sort-and-adapter block in updateUi; setListAllBatters sets it to true before
     * each rebuild.
     */
    private boolean isForBatters = true;
    private List<BasketballPlayer> listAllPlayers;

    private BasketTeam playerTeam;
    private String selectedPlayerId;
    private RANKING_SORT rankingSort = RANKING_SORT.PTS;
    private int playerTeamColor;

    public GenericRankingView(@NonNull Context context) {
        super(context);
        init();
    }

    public GenericRankingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public GenericRankingView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = inflate(getContext(), R.layout.view_generic_ranking, this);
        ButterKnife.bind(this, view);
    }

    /**
     * Copies the input before sorting so the caller's list keeps its order, then sorts, truncates
     * and installs a new adapter. The layout manager and item animator are replaced on every call.
     * Reads listAllPlayers and playerTeam, so it is only reached through setListAllBatters after
     * they are set.
     */
    private void updateUi() {

        if (isForBatters) {
            List<BasketballPlayer> listRankedPlayers = new ArrayList<>(listAllPlayers);

            Comparator<BasketballPlayer> comparator;
            if (rankingSort == RANKING_SORT.PTS) {
                comparator = BasketballPlayer.Companion.getPTS_PER_GAME_COMPARATOR();
            } else if (rankingSort == RANKING_SORT.REB) {
                comparator = BasketballPlayer.Companion.getREBOUNDS_PER_GAME_COMPARATOR();
            } else if (rankingSort == RANKING_SORT.AST) {
                comparator = BasketballPlayer.Companion.getASSISTS_PER_GAME_COMPARATOR();
            } else if (rankingSort == RANKING_SORT.FT) {
                comparator = BasketballPlayer.Companion.getFT_PERCENTAGE_COMPARATOR();
            } else {
                comparator = BasketballPlayer.Companion.getTHREE_PTS_PERCENTAGE_COMPARATOR();
            }

            Collections.sort(listRankedPlayers, comparator);
            // Example: 120 players keep the first 50 after sorting; 30 players keep all 30, and an
            // empty list gives an empty ranking.
            listRankedPlayers = listRankedPlayers.subList(0, Math.min(PLAYERS_COUNT, listRankedPlayers.size()));

            RankingPlayersAdapter rankingBattersAdapter = new RankingPlayersAdapter(getContext(), this, listRankedPlayers, playerTeam.getListPlayers(), rankingSort, playerTeamColor, selectedPlayerId);
            rankingRecyclerview.setAdapter(rankingBattersAdapter);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rankingRecyclerview.setLayoutManager(linearLayoutManager);
        rankingRecyclerview.setHasFixedSize(true);

        // Set item animator
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        rankingRecyclerview.setItemAnimator(itemAnimator);
    }

    @Override
    public void onPlayerClick(SportsPlayer player) {
        // Requires the player to be a BasketballPlayer and the context to be a SportsActivity;
        // either cast throws ClassCastException otherwise.
        BasketballSeason season = DataContainer.INSTANCE.getSeason();
        BasketTeam team = season.getTeamById(((BasketballPlayer) player).getTeamId());
        ((SportsActivity) getContext()).seePlayerDetails(team, player);
    }

    /**
     * Assigns every field before calling updateUi, which reads all of them.
     */
    public void setListAllBatters(List<BasketballPlayer> listAllPlayers, BasketTeam playerTeam, String playerId, RANKING_SORT sort, int teamColor) {
        this.listAllPlayers = listAllPlayers;
        this.playerTeam = playerTeam;
        this.isForBatters = true;
        this.selectedPlayerId = playerId;
        this.playerTeamColor = teamColor;

        this.rankingSort = sort;
        updateUi();
    }

    /**
     * A separate type from GenericTeamRankingView.RANKING_SORT even though the constants match, so
     * values of one cannot be passed where the other is expected.
     */
    public enum RANKING_SORT {PTS, REB, AST, FT, TPTS}
}
