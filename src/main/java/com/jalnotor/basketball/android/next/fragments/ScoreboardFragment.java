/*
 * Shows the games of one season day in a grid of scores. onViewCreated takes the day from the
 * ARGS_DAY argument when it is present and otherwise uses the season's current day, then fills the
 * RecyclerView through a ScoreboardAdapter. The adapter reports taps back through
 * onScoreboardClick, and only games that have a score open their details. Day 0 shows the empty
 * view instead of a list.
 */
package com.jalnotor.basketball.android.next.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.adapters.ScoreboardAdapter;
import com.jalnotor.basketball.android.next.interfaces.IScoreboardListener;
import com.jalnotor.basketball.android.next.models.BasketballGameDay;
import com.jalnotor.basketball.android.next.models.BasketballSeason;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.basketball.android.next.models.GameScore;
import com.jalnotor.cyengine.models.GameDay;

public class ScoreboardFragment extends SportsFragment implements IScoreboardListener {
    /**
     * Argument key for a 1-based day number; passing 0 shows the empty scoreboard.
     */
    public static final String ARGS_DAY = "ARGS_DAY";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.emptyScoreboard)
    View emptyScoreboard;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scoreboard;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The column count comes from an integer resource, so it can differ between screen
        // configurations.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(),
                getResources().getInteger(R.integer.grid_columns_count));
        recyclerView.setLayoutManager(layoutManager);

        BasketballSeason season = DataContainer.INSTANCE.getSeason();

        // Let's try to get arguments in case we want to see an old scoreboard.
        int currentDay;
        if (getArguments() !=null && getArguments().containsKey(ARGS_DAY)){
            currentDay = getArguments().getInt(ARGS_DAY);
        }
        else{
            // If no argument is found, get current day.
            currentDay = season.getCurrentDay();
        }

        // Day 0 means there is no game day to show, so the empty view becomes visible and no
        // adapter is set on the list.
        if (currentDay == 0){
            emptyScoreboard.setVisibility(View.VISIBLE);
        }
        else{
            // Days are counted from 1 here, while getGameDay takes an index counted from 0: day 3
            // reads index 2.
            BasketballGameDay gameDay = season.getGameDay(currentDay-1);
            ScoreboardAdapter adapter = new ScoreboardAdapter(this, season, gameDay, DataContainer.INSTANCE.getPlayer().getPlayerTeamId());
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onScoreboardClick(GameDay gameDay, GameScore gameScore) {
        // A game whose two final scores are both 0 is treated as not yet played, so tapping it
        // does nothing; a score such as 0–2 still opens the details.
        if (gameScore.finalVisitorTeamScore != 0 || gameScore.finalHomeTeamScore != 0){
            getParentActivity().seeGamescoreDetails(gameDay, gameScore);
        }
    }
}
