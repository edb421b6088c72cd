/*
 * Shows a scoreboard header with both teams' names, tinted logos and scores, plus inning markers.
 * Construction inflates and binds the layout and starts a delayed fade-in of both score labels.
 * setTeams then fills each side through setTeamUi, animating a score only when a previously shown
 * value changes. startPresentationMode hides the score and inning views, while names and logos
 * stay visible.
 */
package com.jalnotor.basketball.android.next.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.DataContainer;

import java.util.Locale;

public class GameHeaderView extends FrameLayout {

    /**
     * Used both for the score-change animation and for the entry fade, which also uses it as its
     * start delay.
     */
    public static final long ANIMATION_DURATION = 200l;
    @BindView(R.id.awayTeamLogo) ImageView awayTeamLogo;
    @BindView(R.id.homeTeamLogo) ImageView homeTeamLogo;

    @BindView(R.id.homeTeamLabel) TextView homeTeamLabel;
    @BindView(R.id.awayTeamLabel) TextView awayTeamLabel;

    @BindView(R.id.inningLabel) TextView inningLabel;

    @BindView(R.id.homeTeamScore) TextView homeTeamScore;
    @BindView(R.id.awayTeamScore) TextView awayTeamScore;

    @BindView(R.id.topInningSign) View topInningSign;
    @BindView(R.id.bottomInningSign) View bottomInningSign;

    public GameHeaderView(@NonNull Context context) {
        super(context);
        init();
    }

    public GameHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GameHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = inflate(getContext(), R.layout.view_game_header, this);
        ButterKnife.bind(this, view);

        animateEnterText(homeTeamScore);
        animateEnterText(awayTeamScore);
    }

    public void setTeams(BasketTeam homeTeam, BasketTeam awayTeam, int homeScore, int awayScore) {
        setTeamUi(homeTeam, homeScore, homeTeamLabel, homeTeamScore, homeTeamLogo);
        setTeamUi(awayTeam, awayScore, awayTeamLabel, awayTeamScore, awayTeamLogo);
        inningLabel.setText("-");
        topInningSign.setVisibility(GONE);
        bottomInningSign.setVisibility(GONE);
    }

    private void setTeamUi(BasketTeam team, int score, TextView teamLabel, TextView teamScore, ImageView teamLogo) {
        teamLabel.setText(team.getTeamCompleteName(getContext()));

        // Formatted with Locale.US so the digits stay ASCII whatever the device locale.
        String newScore = String.format(Locale.US, "%d", score);
        // Animates only when the text differs and is not empty. The first call writes into an
        // empty label, so no animation runs then; the entry fade from init covers it. Example:
        // with "12" shown and a new score of 14, "14" starts at alpha 0 and 16 px up, then
        // overshoots back into place over 200 ms.
        if(!teamScore.getText().toString().equals(newScore) && teamScore.getText().length() > 0) {
            teamScore.setAlpha(0f);
            teamScore.setTranslationY(-16f);

            teamScore.animate()
                    .setDuration(ANIMATION_DURATION)
                    .setInterpolator(new OvershootInterpolator())
                    .alpha(1f)
                    .translationY(0f);
        }

        teamScore.setText(newScore);

        // team.getLogo() is an index into the shared array of logo resource IDs, so it must lie
        // within that array's bounds.
        int logo = DataContainer.INSTANCE.getListTeamLogos()[team.getLogo()];
        teamLogo.setImageResource(logo);
        // MULTIPLY tints the logo's background drawable with the team color, not the logo image
        // itself.
        teamLogo.getBackground().setColorFilter(team.getColorAsInt(), PorterDuff.Mode.MULTIPLY);
    }

    public void startPresentationMode() {
        topInningSign.setVisibility(GONE);
        bottomInningSign.setVisibility(GONE);
        inningLabel.setVisibility(GONE);
        homeTeamScore.setVisibility(GONE);
        awayTeamScore.setVisibility(GONE);
    }

    /**
     * Starts the view 32 px above its place and transparent, then after a 200 ms delay slides and
     * fades it in over 200 ms.
     */
    private void animateEnterText(View view) {
        view.setTranslationY(-32f);
        view.setAlpha(0f);
        view.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(ANIMATION_DURATION)
                .setStartDelay(ANIMATION_DURATION)
                .setInterpolator(new DecelerateInterpolator());
    }
}
