/*
 * Shows the in-game progress strip: the current quarter or overtime label, quarter progress, each
 * team's name, score and color-tinted logo, and a timeout button for the player's team. setGame
 * pulls all of this from a BasketballGame each time it is called and skips the timeout part unless
 * both teams are present. A tap anywhere on the root layout is forwarded to the hosting
 * GameActivity's onTimeoutClick.
 */
package com.jalnotor.basketball.android.next.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.activities.GameActivity;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.BasketballGame;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.basketball.android.next.tools.ColorUtils;

import java.util.Locale;

public class GameProgressView extends FrameLayout {

    /**
     * Despite the name, the same "%d" pattern also formats the team scores.
     */
    public final static String QUARTER_FORMATTER = "%d";

    @BindView(R.id.quarterTimeProgress) ProgressBar quarterTimeProgress;

    @BindView(R.id.currentQuarterLabel) TextView currentQuarterLabel;

    @BindView(R.id.firstTeamLogo) ImageView firstTeamLogo;
    @BindView(R.id.secondTeamLogo) ImageView secondTeamLogo;

    @BindView(R.id.firstTeamScore) TextView firstTeamScore;
    @BindView(R.id.secondTeamScore) TextView secondTeamScore;

    @BindView(R.id.firstTeamName) TextView firstTeamName;
    @BindView(R.id.secondTeamName) TextView secondTeamName;

    @BindView(R.id.timeoutButton) TextView timeoutButton;

    private static final long ANIMATION_DURATION = 400l;

    public GameProgressView(@NonNull Context context) {
        super(context);
        init();
    }

    public GameProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GameProgressView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = inflate(getContext(), R.layout.view_game_progress, this);
        ButterKnife.bind(this, view);

        // Fixes the scale at 100, so getQuarterProgress is read as a percentage: 45 fills the bar
        // 45 percent.
        quarterTimeProgress.setMax(100);
    }

    public void setGame(BasketballGame game, String playerTeamId) {
        Context context = getContext();

        // Quarters 1 and up show their number, so 3 shows "3"; any value below 1 shows the
        // overtime string instead.
        if(game.getCurrentQuarter() >= 1) {
            currentQuarterLabel.setText(String.format(Locale.US, QUARTER_FORMATTER, game.getCurrentQuarter()));
        } else {
            currentQuarterLabel.setText(R.string.game_ot);
        }

        quarterTimeProgress.setProgress(game.getQuarterProgress());

        BasketTeam playerTeam;
        BasketTeam homeTeam = game.getHomeTeam();
        BasketTeam awayTeam = game.getVisitorTeam();

        // Update first team UI
        if(homeTeam != null) {
            bindTeamUi(context, homeTeam, game.getHomeTeamScore(), firstTeamName, firstTeamScore, firstTeamLogo);
        }

        // Update second team UI
        if(awayTeam != null) {
            bindTeamUi(context, awayTeam, game.getVisitorTeamScore(), secondTeamName, secondTeamScore, secondTeamLogo);
        }

        // The timeout button needs both teams, since the game's timeouts are counted per side.
        if (homeTeam == null || awayTeam == null) {
            return;
        }

        // Any ID that doesn't match the home team, including one that matches neither team,
        // selects the visitor.
        if (game.getHomeTeam().getId().equals(playerTeamId)) {
            playerTeam = homeTeam;
        } else {
            playerTeam = game.getVisitorTeam();
        }

        // When a timeout is allowed, the remaining count, for example 2, is inserted into
        // game_timeout_call; otherwise the fixed zero-timeouts text is shown.
        if(game.canTeamAskForTimeout(playerTeam)) {
            int remainingTimeouts = game.getRemainingTimeouts(playerTeam);
            timeoutButton.setText(getContext().getString(R.string.game_timeout_call, remainingTimeouts));
        } else {
            timeoutButton.setText(R.string.game_timeout_zero);
        }

        // The button background takes the player's team color whether or not timeouts remain.
        timeoutButton.setBackgroundColor(playerTeam.getColorAsInt());
    }

    private void bindTeamUi(Context context, BasketTeam team, int score, TextView teamName, TextView teamScore, ImageView teamLogo) {
        teamName.setText(team.getTeamCompleteName(context));

        teamScore.setText(String.format(Locale.US, QUARTER_FORMATTER, score));

        // getLogo() indexes the shared logo resource array. Here the logo drawable itself is
        // tinted with the team color, unlike the header view, which tints the background.
        int logo = DataContainer.INSTANCE.getListTeamLogos()[team.getLogo()];
        Drawable logoDrawable = ColorUtils.getColoredDrawable(context, logo, team.getColorAsInt());

        teamLogo.setImageDrawable(logoDrawable);
    }

    /**
     * The listener sits on the whole root layout, and the cast requires the context to be a
     * GameActivity.
     */
    @OnClick(R.id.layoutRoot)
    void onTimeoutClick() {
        ((GameActivity)getContext()).onTimeoutClick();
    }
}
