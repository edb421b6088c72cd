/*
 * Fills a details screen for one basketball player with season and career averages, a rating badge
 * in the team colour, a header and a player card. setPlayer passes its arguments to the
 * PlayerDetailsView parent, keeps the player cast to BasketballPlayer and calls updateUi. updateUi
 * reads the selectedTeam, isFreeAgent and isMinorTeam fields inherited from that parent. Free
 * agents lose the season sections, minor-team players lose the stats card, and players at level 0
 * who are not free agents lose the career block. The rankings arrow opens RankingsActivity for the
 * shown player.
 */
package com.jalnotor.basketball.android.next.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.activities.RankingsActivity;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.BasketballSeason;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.basketball.android.next.tools.ColorUtils;
import com.jalnotor.cyengine.models.SportsPlayer;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;

import java.util.Locale;

public class PlayerBasketDetailsView extends PlayerDetailsView {

    @BindView(R.id.playerRating)
    TextView playerRating;

    @BindView(R.id.playerCard)
    PlayerCard playerCard;

    @BindView(R.id.playerDetailsHeader)
    PlayerDetailsHeaderView playerDetailsHeader;

    @BindView(R.id.seasonPts)
    TextView seasonPts;
    @BindView(R.id.seasonFg)
    TextView seasonFg;
    @BindView(R.id.season3Fg)
    TextView season3Fg;
    @BindView(R.id.seasonRebounds)
    TextView seasonRebounds;
    @BindView(R.id.seasonAssists)
    TextView seasonAssists;
    @BindView(R.id.seasonFt)
    TextView seasonFt;
    @BindView(R.id.seasonSteals)
    TextView seasonSteals;
    @BindView(R.id.seasonBlocks)
    TextView seasonBlocks;
    @BindView(R.id.seasonTurnovers)
    TextView seasonTurnovers;

    @BindView(R.id.careerPts)
    TextView careerPts;
    @BindView(R.id.careerFg)
    TextView careerFg;
    @BindView(R.id.career3Fg)
    TextView career3Fg;
    @BindView(R.id.careerRebounds)
    TextView careerRebounds;
    @BindView(R.id.careerAssists)
    TextView careerAssists;
    @BindView(R.id.careerFt)
    TextView careerFt;
    @BindView(R.id.careerSteals)
    TextView careerSteals;
    @BindView(R.id.careerBlocks)
    TextView careerBlocks;
    @BindView(R.id.careerTurnovers)
    TextView careerTurnovers;

    @BindView(R.id.batterPieChart)
    BatterPieChart batterPieChart;
    @BindView(R.id.leagueBatterPieChart)
    BatterPieChart leagueBatterPieChart;
    @BindView(R.id.careerStatsLayout)
    View careerStatsLayout;
    @BindView(R.id.bonusHitsLabel)
    TextView bonusHitsLabel;

    @BindView(R.id.statsCard)
    View statsCard;

    // Free agent details
    @BindView(R.id.seasonStatsTitle)
    View seasonStatsTitle;
    @BindView(R.id.seasonStatsSeparator)
    View seasonStatsSeparator;
    @BindView(R.id.seasonStatsLabels)
    View seasonStatsLabels;
    @BindView(R.id.seasonStatsValues)
    View seasonStatsValues;
    @BindView(R.id.advancedSeasonHeaders)
    View advancedSeasonHeaders;
    @BindView(R.id.advancedSeasonValues)
    View advancedSeasonValues;

    /**
     * Set in setPlayer; every update method reads it, so none of them can run before a player is
     * given.
     */
    private BasketballPlayer selectedPlayer;

    public PlayerBasketDetailsView(@NonNull Context context) {
        super(context);
    }

    @Override
    void init() {
        View view = inflate(getContext(), R.layout.view_player_batter_details, this);
        ButterKnife.bind(this, view);
    }

    @Override
    public void setPlayer(BasketTeam selectedTeam, SportsPlayer player, boolean isFreeAgent, boolean isMinorTeam) {
        super.setPlayer(selectedTeam, player, isFreeAgent, isMinorTeam);
        // Assigned after super.setPlayer and before updateUi, so updateUi sees the current player.
        // A player that is not a BasketballPlayer throws ClassCastException here.
        this.selectedPlayer = (BasketballPlayer) player;

        updateUi();
    }

    @Override
    public void updateUi() {

        // Text fields are filled first, so sections hidden further down still hold their values.
        updateSeasonStats();
        updateCareerStats();

        // The same team colour tints both the circle border and the rating text.
        Drawable drawableRating = ColorUtils.getColoredDrawable(getContext(), R.drawable.circle_border, selectedTeam.getColorAsInt());
        playerRating.setBackground(drawableRating);
        playerRating.setTextColor(selectedTeam.getColorAsInt());
        // Locale.US keeps Western digits whatever the device locale is.
        playerRating.setText(String.format(Locale.US, "%d", selectedPlayer.getPlayerRating()));
        BasketballSeason season = DataContainer.INSTANCE.getSeason();

        playerDetailsHeader.setPlayer(selectedPlayer);
        playerCard.setPlayer(selectedPlayer, selectedTeam, season.areTradesOpen(), isFreeAgent);

        // Free agents lose every season section, the stats card included. Because of the else, a
        // free agent on a minor team is handled only by this branch.
        if (isFreeAgent) {
            seasonStatsTitle.setVisibility(GONE);
            seasonStatsSeparator.setVisibility(GONE);
            seasonStatsLabels.setVisibility(GONE);
            seasonStatsValues.setVisibility(GONE);
            statsCard.setVisibility(GONE);
            advancedSeasonHeaders.setVisibility(GONE);
            advancedSeasonValues.setVisibility(GONE);
        } else if (isMinorTeam) {
            statsCard.setVisibility(GONE);
        }
    }

    /**
     * Percentages arrive as fractions and are scaled by 100, while per-game values are shown as
     * they are. Both round to one decimal under Locale.US: a 0.4567 field-goal rate shows as 45.7,
     * and 12.34 points per game shows as 12.3.
     */
    private void updateSeasonStats() {
        seasonPts.setText(String.format(Locale.US, "%.1f", selectedPlayer.getSeasonPtsPerGame()));
        seasonFg.setText(String.format(Locale.US, "%.1f", selectedPlayer.getSeasonFGPercentage() * 100));
        season3Fg.setText(String.format(Locale.US, "%.1f", selectedPlayer.getSeason3FGPercentage() * 100));
        seasonRebounds.setText(String.format(Locale.US, "%.1f", selectedPlayer.getSeasonReboundsPerGame()));
        seasonAssists.setText(String.format(Locale.US, "%.1f", selectedPlayer.getSeasonAssistsPerGame()));
        seasonFt.setText(String.format(Locale.US, "%.1f", selectedPlayer.getSeasonFreeThrowsPct() * 100));
        seasonSteals.setText(String.format(Locale.US, "%.1f", selectedPlayer.getSeasonStealsPerGame()));
        seasonBlocks.setText(String.format(Locale.US, "%.1f", selectedPlayer.getSeasonBlocksPerGame()));
        seasonTurnovers.setText(String.format(Locale.US, "%.1f", selectedPlayer.getSeasonTurnoversPerGame()));

    }

    private void updateCareerStats() {
        // Level 0 players outside free agency hide the career block; free agents always show it,
        // whatever their level.
        if (selectedPlayer.getPlayerLevel() == 0 && !isFreeAgent) {
            careerStatsLayout.setVisibility(GONE);
        } else {
            careerPts.setText(String.format(Locale.US, "%.1f", selectedPlayer.getPtsPerGame()));
            careerFg.setText(String.format(Locale.US, "%.1f", selectedPlayer.getFgPct() * 100));
            career3Fg.setText(String.format(Locale.US, "%.1f", selectedPlayer.getThreePtsFgPct() * 100));
            careerRebounds.setText(String.format(Locale.US, "%.1f", selectedPlayer.getReboundsPerGame()));
            careerAssists.setText(String.format(Locale.US, "%.1f", selectedPlayer.getAssistsPerGame()));
            // Career free throws, steals, blocks and turnovers come from the Total-named getters,
            // the other career values from the plain per-game getters.
            careerFt.setText(String.format(Locale.US, "%.1f", selectedPlayer.getTotalFreeThrowsPct() * 100));
            careerSteals.setText(String.format(Locale.US, "%.1f", selectedPlayer.getTotalStealsPerGame()));
            careerBlocks.setText(String.format(Locale.US, "%.1f", selectedPlayer.getTotalBlocksPerGame()));
            careerTurnovers.setText(String.format(Locale.US, "%.1f", selectedPlayer.getTotalTurnoversPerGame()));
        }
    }

    @OnClick(R.id.arrowRankings)
    void onRankingsClick() {
        Intent intent = new Intent(getContext(), RankingsActivity.class);
        intent.putExtra("INTENT_PLAYER_ID", selectedPlayer.getId());
        getContext().startActivity(intent);
    }
}
