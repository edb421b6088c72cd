/*
 * Draws a six-segment radial chart that compares a batter's season OPS, hits, home runs, runs, RBI
 * and average against the best values held in this class. Each segment is tinted with the team
 * color and sized by the inherited transformCharts. The two updateStatsChart overloads only store
 * the team and batter. drawChart and updateChartLabels read those values, so one of the overloads
 * must be called before drawing. The labels show the best values and are bold where the batter
 * matches them.
 */
package com.jalnotor.basketball.android.next.views;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.activities.PlayerDetailsActivity;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.BasketballSeason;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.basketball.android.next.tools.ColorUtils;
import com.jalnotor.cyengine.models.baseball.BaseballBatter;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BatterPieChart extends PlayerPieChart {

    @BindView(R.id.fullCircle)
    ImageView fullCircle;

    @BindView(R.id.opsPie)
    ImageView opsPie;
    @BindView(R.id.teamOpsLabel)
    TextView teamOpsLabel;

    @BindView(R.id.avgPie)
    ImageView avgPie;
    @BindView(R.id.teamAvgLabel)
    TextView teamAvgLabel;

    @BindView(R.id.hitsPie)
    ImageView hitsPie;
    @BindView(R.id.teamHitsLabel)
    TextView teamHitsLabel;

    @BindView(R.id.hrPie)
    ImageView hrPie;
    @BindView(R.id.teamHrLabel)
    TextView teamHrLabel;

    @BindView(R.id.runsPie)
    ImageView runsPie;
    @BindView(R.id.teamRunsLabel)
    TextView teamRunsLabel;

    @BindView(R.id.rbiPie)
    ImageView rbiPie;
    @BindView(R.id.teamRbiLabel)
    TextView teamRbiLabel;

    private BasketballPlayer bestBatterOps;

    /**
     * Used as the denominator of each stat ratio and as the number shown under each label.
     */
    private double bestOps = -1;
    private int bestHits = -1;
    private int bestHr = -1;
    private int bestRuns = -1;
    private int bestRbi = -1;
    private double bestAvg = -1;

    private BasketTeam team;
    private BaseballBatter batter;

    public BatterPieChart(@NonNull Context context) {
        super(context);
    }

    public BatterPieChart(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BatterPieChart(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The layout is inflated and bound before super.init runs. chartPieRotation is written after
     * that call, so it overrides any value the parent's init assigns.
     */
    @Override
    protected void init() {
        View layoutView = View.inflate(getContext(), R.layout.view_batter_chart, this);
        ButterKnife.bind(this, layoutView);
        super.init();

        // The chart has six segments at 60 degrees each, which covers the full 360-degree circle.
        chartPieRotation = 60;
    }

    /**
     * Needs team and batter to be set by updateStatsChart; otherwise team.getColorAsInt() throws
     * NullPointerException.
     */
    @Override
    protected void drawChart() {
        // Initialize color for full circle background
        Drawable fullDrawable = ColorUtils.getColoredDrawable(getContext(), R.drawable.full_circle, team.getColorAsInt());
        fullCircle.setImageDrawable(fullDrawable);

        // Initialize color for chart pies
        Drawable pieDrawable = ColorUtils.getColoredDrawable(getContext(), R.drawable.chart_pie, team.getColorAsInt());
        opsPie.setImageDrawable(pieDrawable);
        hitsPie.setImageDrawable(pieDrawable);
        hrPie.setImageDrawable(pieDrawable);
        runsPie.setImageDrawable(pieDrawable);
        rbiPie.setImageDrawable(pieDrawable);
        avgPie.setImageDrawable(pieDrawable);

        // Calculate ratio for each stats
        double opsRatio = ((100.0 * batter.getSeasonOps() / bestOps) / 100.0);
        double hitsRatio = ((100.0 * batter.getSeasonHits() / bestHits) / 100.0);
        double hrRatio = ((100.0 * batter.getSeasonHomeruns() / bestHr) / 100.0);
        double runsRatio = ((100.0 * batter.getSeasonRuns() / bestRuns) / 100.0);
        double rbiRatio = ((100.0 * batter.getSeasonRbi() / bestRbi) / 100.0);
        double avgRatio = ((100.0 * batter.getSeasonAverage() / bestAvg) / 100.0);

        // For each next pie, the second argument grows by 60 and the third by one
        // CHART_ANIM_DURATION. OPS gets 0 with no delay, and average gets 300 after five
        // durations.
        transformCharts(opsPie, 0, 0, opsRatio);
        transformCharts(hitsPie, 60, CHART_ANIM_DURATION, hitsRatio);
        transformCharts(hrPie, 60 * 2, CHART_ANIM_DURATION * 2, hrRatio);
        transformCharts(runsPie, 60 * 3, CHART_ANIM_DURATION * 3, runsRatio);
        transformCharts(rbiPie, 60 * 4, CHART_ANIM_DURATION * 4, rbiRatio);
        transformCharts(avgPie, 60 * 5, CHART_ANIM_DURATION * 5, avgRatio);

        updateChartLabels();
    }

    @Override
    protected void updateChartLabels() {
        // Locale.US makes the decimal separator a period, and %.3f keeps three decimals, so 0.8754
        // is shown as 0.875.
        teamOpsLabel.setText(getContext().getString(R.string.ops) + "\n" + String.format(Locale.US, "%.3f", bestOps));
        teamAvgLabel.setText(getContext().getString(R.string.avg) + "\n" + String.format(Locale.US, "%.3f", bestAvg));

        // Rounding an int stat keeps stat-sized counts unchanged. The resulting long is reused
        // below for the bold comparison.
        long bestTeamHits = Math.round(bestHits);
        teamHitsLabel.setText(getContext().getString(R.string.hits) + "\n" + Long.toString(bestTeamHits));

        long bestTeamHr = Math.round(bestHr);
        teamHrLabel.setText(getContext().getString(R.string.hr) + "\n" + Long.toString(bestTeamHr));

        long bestTeamRuns = Math.round(bestRuns);
        teamRunsLabel.setText(getContext().getString(R.string.runs) + "\n" + Long.toString(bestTeamRuns));

        long bestTeamRbi = Math.round(bestRbi);
        teamRbiLabel.setText(getContext().getString(R.string.rbi) + "\n" + Long.toString(bestTeamRbi));

        List<TextView> listTextviewsToBold = new ArrayList<>();
        // Bold needs exact equality. For OPS and average this is a double comparison, so the
        // batter's value must be identical to the best value, not just close to it.
        if (batter.getSeasonOps() == bestOps) {
            listTextviewsToBold.add(teamOpsLabel);
        }
        if (batter.getSeasonAverage() == bestAvg) {
            listTextviewsToBold.add(teamAvgLabel);
        }
        if (batter.getSeasonHits() == bestTeamHits) {
            listTextviewsToBold.add(teamHitsLabel);
        }
        if (batter.getSeasonHomeruns() == bestTeamHr) {
            listTextviewsToBold.add(teamHrLabel);
        }
        if (batter.getSeasonRuns() == bestTeamRuns) {
            listTextviewsToBold.add(teamRunsLabel);
        }
        if (batter.getSeasonRbi() == bestTeamRbi) {
            listTextviewsToBold.add(teamRbiLabel);
        }

        // Labels bolded for an earlier batter are reset first.
        for (TextView textView : new TextView[]{teamOpsLabel, teamAvgLabel, teamHitsLabel, teamHrLabel, teamRunsLabel, teamRbiLabel}) {
            textView.setTypeface(null, Typeface.NORMAL);
        }
        for (TextView textView : listTextviewsToBold) {
            textView.setTypeface(null, Typeface.BOLD);
        }
    }

    /**
     * Only stores the team and batter; nothing is redrawn here, so drawing has to be triggered
     * separately.
     */
    public void updateStatsChart(BasketTeam selectedTeam, BaseballBatter batter) {
        this.team = selectedTeam;
        this.batter = batter;
    }

    public void updateStatsChart(BasketTeam selectedTeam, BaseballBatter batter, BasketballSeason selectedSeason) {
        this.team = selectedTeam;
        this.batter = batter;
    }

    /**
     * Looks up the player's team by id in the season held by DataContainer.INSTANCE, and does
     * nothing if no team matches. When a team is found, the context is cast to
     * PlayerDetailsActivity, so that activity must host this view.
     */
    protected void navigateToPlayerDetails(BasketballPlayer player) {
        BasketballSeason season = DataContainer.INSTANCE.getSeason();
        BasketTeam batterTeam = season.getTeamById(player.getTeamId());
        if (batterTeam != null) {
            ((PlayerDetailsActivity) getContext()).seePlayerDetails(batterTeam, player);
        }
    }

}
