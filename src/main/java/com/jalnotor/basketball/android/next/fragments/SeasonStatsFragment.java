/*
 * Shows the season's league leaders. These are the best and worst teams from the season's sorted
 * team stats, and the top player for points, rebounds, assists, free-throw percentage and
 * three-point percentage as worked out by SeasonStatsEngine. onViewCreated fills every tile at
 * once, each through setStatsUi, which tints the team logo with the team color and sets the label.
 * The teams shown and the engine are kept in fields so the click handlers can open team or player
 * details later. These fields are set only in onViewCreated, so the clicks rely on it having run
 * first.
 */
package com.jalnotor.basketball.android.next.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.activities.RankingsActivity;
import com.jalnotor.basketball.android.next.activities.TeamRankingActivity;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.BasketballSeason;
import com.jalnotor.basketball.android.next.models.BasketballTeamStats;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.basketball.android.next.models.SeasonStatsEngine;
import com.jalnotor.basketball.android.next.tools.ColorUtils;
import com.jalnotor.basketball.android.next.tools.Tuple;
import com.jalnotor.cyengine.models.SportsTeam;
import com.jalnotor.cyengine.models.SportsTeamStats;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;

import java.util.List;
import java.util.Locale;

public class SeasonStatsFragment extends SportsFragment {

    @BindView(R.id.bestTeamLabel)
    TextView bestTeamLabel;

    @BindView(R.id.bestTeamLogo)
    ImageView bestTeamLogo;

    @BindView(R.id.worstTeamLabel)
    TextView worstTeamLabel;

    @BindView(R.id.worstTeamLogo)
    ImageView worstTeamLogo;

    @BindView(R.id.bestPtsLabel)
    TextView bestPtsLabel;

    @BindView(R.id.bestPtsLogo)
    ImageView bestPtsLogo;

    @BindView(R.id.bestRebLabel) TextView bestRebLabel;
    @BindView(R.id.bestRebLogo) ImageView bestRebLogo;

    @BindView(R.id.bestAstLabel) TextView bestAstLabel;
    @BindView(R.id.bestAstLogo) ImageView bestAstLogo;

    @BindView(R.id.bestFtLabel) TextView bestFtLabel;
    @BindView(R.id.bestFtLogo) ImageView bestFtLogo;
    
    @BindView(R.id.best3PtsLabel) TextView best3PtsLabel;
    @BindView(R.id.best3PtsLogo) ImageView best3PtsLogo;


    /**
     * Set in setTeamStatsUi so that clicks on the best and worst tiles open the same teams the
     * tiles show.
     */
    private SportsTeam bestTeam;
    private SportsTeam worstTeam;
    /**
     * Holds the leaders the label texts were built from; the player click handlers read the same
     * leaders from it again.
     */
    private SeasonStatsEngine statsEngine;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_season_stats;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        BasketballSeason season = DataContainer.INSTANCE.getSeason();

        // Stats teams
        setTeamStatsUi(season);

        // Stats players
        statsEngine = SeasonStatsEngine.calculateEverything(season);

        // statsEngine is assigned to the field on the line above before use, because the player
        // click handlers need it after this method returns.
        setPlayersStatsUi(statsEngine);
    }

    /**
     * Show the best and the worst team of the league.
     */
    private void setTeamStatsUi(BasketballSeason season) {
        // The list is read as sorted from worst to best: index 0 gives the worst team and the last
        // index the best, so with 30 teams the best is at index 29. An empty list would throw
        // IndexOutOfBoundsException at get(0).
        List<BasketballTeamStats> listRankedTeamStats = season.getSortedListTeamStats();
        SportsTeamStats worstTeamStats = listRankedTeamStats.get(0);
        SportsTeamStats bestTeamStats = listRankedTeamStats.get(listRankedTeamStats.size() - 1);
        String lastTeamId = worstTeamStats.getTeamId();
        String firstTeamId = bestTeamStats.getTeamId();

        worstTeam = season.getTeamById(lastTeamId);
        bestTeam = season.getTeamById(firstTeamId);

        // The winning percentage is printed with three decimals and Locale.US, so the decimal mark
        // is a dot whatever the device locale; 0.6 shows as "0.600".
        setStatsUi(bestTeamLogo, bestTeamLabel, bestTeam.getLogo(),
                getString(R.string.league_best_team_label,
                        bestTeam.getTeamCompleteName(getContext(), false),
                        String.format(Locale.US, "%.3f", bestTeamStats.getPercentage())),
                bestTeam.getColorAsInt());

        setStatsUi(worstTeamLogo, worstTeamLabel, worstTeam.getLogo(),
                getString(R.string.league_worst_team_label,
                        worstTeam.getTeamCompleteName(getContext(), false),
                        String.format(Locale.US, "%.3f", worstTeamStats.getPercentage())),
                worstTeam.getColorAsInt());
    }

    /**
     * Update button images and text with players' stats.
     */
    private void setPlayersStatsUi(SeasonStatsEngine statsEngine) {
        // Each block below fills a format string with the player's name, the team's complete name
        // and the stat. In each tuple, first is the team and second is the player.
        String text;

        // Pts
        text = getContext().getString(R.string.has_the_most_pts,
                    statsEngine.getBestBatterPts().second.getName(),
                    statsEngine.getBestBatterPts().first.getTeamCompleteName(getContext(), true),
                    statsEngine.getBestBatterPts().second.getSeasonPtsPerGame());
        // The tile is decorated with the team's logo and color, not anything of the player's.
        setStatsUi(bestPtsLogo, bestPtsLabel, statsEngine.getBestBatterPts().first.getLogo(), text, statsEngine.getBestBatterPts().first.getColorAsInt());

        // Reb
        text = getContext().getString(R.string.has_the_most_reb,
                statsEngine.getBestBatterReb().second.getName(),
                statsEngine.getBestBatterReb().first.getTeamCompleteName(getContext(), true),
                statsEngine.getBestBatterReb().second.getSeasonReboundsPerGame());
        setStatsUi(bestRebLogo, bestRebLabel, statsEngine.getBestBatterReb().first.getLogo(), text, statsEngine.getBestBatterReb().first.getColorAsInt());

        // Ast
        text = getContext().getString(R.string.has_the_most_ast,
                statsEngine.getBestBatterAst().second.getName(),
                statsEngine.getBestBatterAst().first.getTeamCompleteName(getContext(), true),
                statsEngine.getBestBatterAst().second.getSeasonAssistsPerGame());
        setStatsUi(bestAstLogo, bestAstLabel, statsEngine.getBestBatterAst().first.getLogo(), text, statsEngine.getBestBatterAst().first.getColorAsInt());

        // Ft%
        text = getContext().getString(R.string.has_the_best_ftp,
                statsEngine.getBestBatterFt().second.getName(),
                statsEngine.getBestBatterFt().first.getTeamCompleteName(getContext(), true),
                statsEngine.getBestBatterFt().second.getSeasonFreeThrowsPct() * 100);
        // The free-throw and three-point values are multiplied by 100 before formatting, so a
        // getter result of 0.875 reaches the string as 87.5.
        setStatsUi(bestFtLogo, bestFtLabel, statsEngine.getBestBatterFt().first.getLogo(), text, statsEngine.getBestBatterFt().first.getColorAsInt());

        // 3FG%
        text = getContext().getString(R.string.has_the_best_3fgp,
                statsEngine.getBestBatter3Pts().second.getName(),
                statsEngine.getBestBatter3Pts().first.getTeamCompleteName(getContext(), true),
                statsEngine.getBestBatter3Pts().second.getSeason3FGPercentage() * 100);
        setStatsUi(best3PtsLogo, best3PtsLabel, statsEngine.getBestBatter3Pts().first.getLogo(), text, statsEngine.getBestBatter3Pts().first.getColorAsInt());
    }

    /**
     * Set stats in UI: colored team logo and label text.
     */
    private void setStatsUi(ImageView teamLogoImage, TextView textLabel, int teamLogoIndex, String text, @ColorInt int teamColor) {
        // teamLogoIndex is a position in the logo array, not a drawable id; the array entry at
        // that position is the drawable id. An index outside the array throws
        // ArrayIndexOutOfBoundsException.
        int logo = DataContainer.INSTANCE.getListTeamLogos()[teamLogoIndex];

        // The logo drawable is tinted with the team color before it is shown.
        Drawable logoDrawable = ColorUtils.getColoredDrawable(getContext(), logo, teamColor);

        teamLogoImage.setImageDrawable(logoDrawable);
        textLabel.setText(text);
    }

    @OnClick(R.id.bestTeamLayout)
    void onBestTeamClick(){
        // Uses the team chosen in setTeamStatsUi, so this throws if the view was never set up.
        getParentActivity().seeTeamDetails(bestTeam.getId());
    }

    @OnClick(R.id.worstTeamLayout)
    void onWorstTeamClick(){
        getParentActivity().seeTeamDetails(worstTeam.getId());
    }

    @OnClick(R.id.teamRankingButton)
    void onTeamRankingClick(){
        Intent intent = new Intent(getContext(), TeamRankingActivity.class);
        // Started through the fragment's own startActivity.
        startActivity(intent);
    }

    @OnClick(R.id.playersRankingsButton)
    void onPlayersRankingClick(){
        seeRankings();
    }

    /**
     * Opens the rankings activity.
     */
    private void seeRankings(){
        Intent intent = new Intent(getContext(), RankingsActivity.class);
        // Started from the fragment's context, whereas the team ranking button calls the
        // fragment's startActivity.
        getContext().startActivity(intent);
    }

    @OnClick(R.id.bestPtsLayout)
    void onBestPtsClick(){
        // Reads the leader from the same engine that filled this tile's label, so the page opened
        // matches the text shown.
        seePlayerPage(statsEngine.getBestBatterPts());
    }

    @OnClick(R.id.bestRebLayout)
    void onBestRebClick(){
        seePlayerPage(statsEngine.getBestBatterReb());
    }

    @OnClick(R.id.bestAstLayout)
    void onBestAstClick(){
        seePlayerPage(statsEngine.getBestBatterAst());
    }

    @OnClick(R.id.bestFtLayout)
    void onBestFtClick(){
        seePlayerPage(statsEngine.getBestBatterFt());
    }

    @OnClick(R.id.best3PtsLayout)
    void onBest3PtsClick(){
        seePlayerPage(statsEngine.getBestBatter3Pts());
    }


    private void seePlayerPage(Tuple<BasketTeam, BasketballPlayer> statsPair){
        // Passes the team (first) and the player (second) of the same pair that built the tile's
        // label.
        getParentActivity().seePlayerDetails(statsPair.first, statsPair.second);
    }
}
