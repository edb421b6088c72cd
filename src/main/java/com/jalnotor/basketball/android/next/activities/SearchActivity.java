/*
 * Lets the user filter season players by level and name, sort them, and list the results in a
 * grid. Filters and results take turns on screen. Tapping the summary bar reopens the filters and
 * hides the results. Validating hides the filters, writes summaries from the labels of the checked
 * radio buttons, builds a new adapter over the filtered and sorted list, and then shows or hides
 * the empty view. Tapping a result opens that player's details with the player's own team.
 */
package com.jalnotor.basketball.android.next.activities;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.adapters.LineupAdapter;
import com.jalnotor.basketball.android.next.interfaces.IPlayerListener;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.BasketballSeason;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.basketball.android.next.models.SeasonStatsEngine;
import com.jalnotor.cyengine.models.SportsPlayer;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;
import com.google.firebase.perf.metrics.AppStartTrace;

import github.nisrulz.recyclerviewhelper.RVHItemDividerDecoration;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SearchActivity extends SportsActivity implements IPlayerListener {

    @Override
    int getLayoutId() {
        return R.layout.activity_search;
    }

    @BindView(R.id.nameField) EditText nameField;
    @BindView(R.id.resultsRecyclerView) RecyclerView resultsRecyclerView;
    @BindView(R.id.searchSummaryLabel) TextView searchSummaryLabel;
    @BindView(R.id.emptyView) View emptyView;
    @BindView(R.id.searchFiltersLayout) View searchFiltersLayout;
    @BindView(R.id.searchSortSummaryLabel) TextView searchSortSummaryLabel;
    @BindView(R.id.searchSummaryLayout) View searchSummaryLayout;
    @BindView(R.id.headerPlayers) View headerPlayers;
    @BindView(R.id.playerSortRadio) RadioGroup playerSortRadio;
    @BindView(R.id.playerLevelRadio) RadioGroup playerLevelRadio;

    @Override public void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.jalnotor.basketball.android.next.activities.SearchActivity");
        super.onCreate(savedInstanceState);

        initActionBar(R.string.search);

        // Pre-checking the 'any' level gives onValidateClick a real checked id when it looks up
        // the level radio's label.
        playerLevelRadio.check(R.id.playerLevelAnyCheck);

        // The column count comes from an integer resource, so it can vary with the device
        // configuration.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, getResources().getInteger(R.integer.grid_columns_count));
        resultsRecyclerView.setLayoutManager(layoutManager);

        RVHItemDividerDecoration decor = new RVHItemDividerDecoration(this, LinearLayoutManager.VERTICAL);
        resultsRecyclerView.addItemDecoration(decor);

        sendEvent("EVENT_SEARCH");
    }

    /**
     * The results and their header are hidden too, so only the filter form remains until validate
     * is pressed again.
     */
    @OnClick(R.id.searchSummaryLayout) void onSearchSummaryLayoutClick() {
        searchFiltersLayout.setVisibility(View.VISIBLE);
        searchSummaryLayout.setVisibility(View.GONE);

        resultsRecyclerView.setVisibility(View.GONE);
        headerPlayers.setVisibility(View.GONE);
    }

    /**
     * The steps run in a set order. setPlayerResults must run before updateEmptyView, because
     * updateEmptyView reads the item count of the adapter just installed; before the first
     * validate, the recycler has no adapter.
     */
    @OnClick(R.id.validateButton) void onValidateClick() {
        searchFiltersLayout.setVisibility(View.GONE);
        searchSummaryLayout.setVisibility(View.VISIBLE);

        resultsRecyclerView.setVisibility(View.VISIBLE);
        headerPlayers.setVisibility(View.VISIBLE);

        BasketballSeason season = DataContainer.INSTANCE.getSeason();

        String nameQuery = nameField.getText().toString();
        int playerLevel = getLevelFromSelection();

        // The checked radio's visible label is shown in the summary, so the summary shows the
        // user's choice as labelled, not the numeric level.
        RadioButton playerLevelSelectedRadio = (RadioButton) findViewById(playerLevelRadio.getCheckedRadioButtonId());

        String searchSummary = getString(R.string.search_criteria_formatter, playerLevelSelectedRadio.getText());
        searchSummaryLabel.setText(searchSummary);

        RadioButton playerSortSelectedRadio = (RadioButton) findViewById(playerSortRadio.getCheckedRadioButtonId());
        searchSortSummaryLabel.setText(getString(R.string.search_summary_sort, playerSortSelectedRadio.getText()));

        setPlayerResults(season, nameQuery, playerLevel);

        updateEmptyView();
    }

    private void setPlayerResults(BasketballSeason season, String nameQuery, int playerLevel) {
        // The level is either one of the SportsPlayer level constants or -1 from
        // getLevelFromSelection, and the filter applies it together with the raw name text.
        List<BasketballPlayer> listPlayers = SeasonStatsEngine.getFilteredListPlayers(season, playerLevel, nameQuery);
        Comparator<BasketballPlayer> comparator = getPlayerSortComparator();
        // Collections.sort sorts the returned list in place and is stable, so players that compare
        // equal keep the order the filter produced.
        Collections.sort(listPlayers, comparator);

        // A new adapter replaces the previous one on every validate, so earlier results are
        // dropped rather than merged.
        LineupAdapter adapter = new LineupAdapter(this, this, null, listPlayers);
        adapter.setForSearch(true);

        resultsRecyclerView.setAdapter(adapter);
    }

    private void updateEmptyView() {
        // Zero matches show the empty view. Any match hides it, including when a previous search
        // had shown it.
        if (resultsRecyclerView.getAdapter().getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    // Maps the selected level radio to a player level, -1 meaning any level.
    private int getLevelFromSelection() {
        int level;
        // Switch order does not matter. default applies to any id not listed, including -1 when
        // nothing is checked, giving -1.
        switch (playerLevelRadio.getCheckedRadioButtonId()) {
            default:
                level = -1;
                break;
            case R.id.playerLevelRookieCheck:
                level = SportsPlayer.PLAYER_LEVEL_ROOKIE;
                break;
            case R.id.playerLevelRegularCheck:
                level = SportsPlayer.PLAYER_LEVEL_NORMAL;
                break;
            case R.id.playerLevelEliteCheck:
                level = SportsPlayer.PLAYER_LEVEL_ELITE;
                break;
            case R.id.playerLevelAllStarCheck:
                level = SportsPlayer.PLAYER_LEVEL_ALL_STAR;
                break;
        }
        return level;
    }

    private Comparator<BasketballPlayer> getPlayerSortComparator() {
        Comparator<BasketballPlayer> comparator;
        // Any unlisted id, including -1, falls back to sorting by name.
        switch (playerSortRadio.getCheckedRadioButtonId()) {
            default:
                comparator = BasketballPlayer.Companion.getNAME_COMPARATOR();
                break;
            case R.id.playerSortPtsCheck:
                comparator = BasketballPlayer.Companion.getPTS_PER_GAME_COMPARATOR();
                break;
            case R.id.playerSortRebCheck:
                comparator = BasketballPlayer.Companion.getREBOUNDS_PER_GAME_COMPARATOR();
                break;
            case R.id.playerSortAstCheck:
                comparator = BasketballPlayer.Companion.getASSISTS_PER_GAME_COMPARATOR();
                break;
            case R.id.playerSortRtgCheck:
                // The rating radio sorts by the rating each row shows, highest first.
                comparator = new Comparator<BasketballPlayer>() {
                    @Override public int compare(BasketballPlayer lhs, BasketballPlayer rhs) {
                        // The arguments are swapped, so for ratings 70 and 85 the call returns
                        // Integer.compare(85, 70) = 1 and the 70 player sorts after.
                        // Integer.compare also avoids the overflow a subtraction could hit.
                        return Integer.compare(rhs.getPlayerRating(), lhs.getPlayerRating());
                    }
                };
                break;
        }
        return comparator;
    }

    @Override public void onPlayerClick(SportsPlayer sportsPlayer) {
        BasketballSeason season = DataContainer.INSTANCE.getSeason();

        // The cast holds for rows from setPlayerResults, whose list is typed BasketballPlayer.
        BasketballPlayer basketballPlayer = (BasketballPlayer) sportsPlayer;

        // Details open with the player's own team, which can differ from the user's team.
        BasketTeam selectedTeam = season.getTeamById(basketballPlayer.getTeamId());

        seePlayerDetails(selectedTeam, sportsPlayer);
    }

    @Override protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.jalnotor.basketball.android.next.activities.SearchActivity");
        super.onResume();
    }

    @Override protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.jalnotor.basketball.android.next.activities.SearchActivity");
        super.onStart();
    }
}
