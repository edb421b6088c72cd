package com.jalnotor.basketball.android.next.views;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.game.BasketballGameHelper;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.GameStats;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;

import java.util.Locale;

/**
 * A view which displays the box score of a basketball game.
 */
public class BoxScoreView extends FrameLayout {

    /**
     * Text shown in every stat column of a card whose player has no stats entry.
     */
    public static final String ZERO = "0";
    public static final String NUMBER_FORMATTER = "%d";

    @BindView(R.id.visitorTeamLabel) TextView visitorTeamLabel;
    @BindView(R.id.homeTeamLabel) TextView homeTeamLabel;

    @BindView(R.id.headerPts) TextView headerPts;
    @BindView(R.id.headerRebounds) TextView headerRebounds;
    @BindView(R.id.headerAssists) TextView headerAssists;
    @BindView(R.id.headerRating) TextView headerRating;

    @BindView(R.id.boxscoreHeader) View boxscoreHeader;
    @BindView(R.id.boxscoreContainer) ViewGroup boxscoreContainer;

    /** Whether the currently displayed team is the visitor team. */
    private boolean isDisplayingVisitorTeam = true;

    private BasketTeam visitorTeam;
    private BasketTeam homeTeam;

    private ArrayMap<String, GameStats> visitorMapGameStats;
    private ArrayMap<String, GameStats> homeMapGameStats;

    public BoxScoreView(@NonNull Context context) {
        super(context);
        init();
    }

    public BoxScoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BoxScoreView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Init initialize the view.
     */
    private void init() {
        // The layout is attached to this view, so binding must come after inflation; the bound
        // fields only exist once the layout is inflated.
        View root = inflate(getContext(), R.layout.view_box_score, this);
        ButterKnife.bind(this, root);

        // Init titles
        headerPts.setText(R.string.stat_fg);
        headerRebounds.setText(R.string.stat_total_rebounds);
        headerAssists.setText(R.string.stat_assists);
        headerRating.setText(R.string.stat_pts);
    }

    /**
     * Update the visitor and home team displayed.
     * @param homeTeam the passed in home team
     * @param visitorTeam the passed in visitor team
     */
    public void setTeams(BasketTeam homeTeam, BasketTeam visitorTeam) {
        // Both teams must be stored before displayTeamLineup, because it can call updateStats,
        // which reads them.
        this.homeTeam = homeTeam;
        this.visitorTeam = visitorTeam;

        // The lineup shown follows the team last chosen with the labels.
        displayTeamLineup(isDisplayingVisitorTeam ? visitorTeam : homeTeam);

        if (visitorTeamLabel != null) {
            visitorTeamLabel.setText(visitorTeam.getTeamCompleteName(getContext()));
            visitorTeamLabel.setTextColor(visitorTeam.getColorAsInt());

            homeTeamLabel.setText(homeTeam.getTeamCompleteName(getContext()));
            homeTeamLabel.setTextColor(homeTeam.getColorAsInt());
        }
    }

    /**
     * Method to display a team lineup.
     *
     * @param team the passed in team
     */
    private void displayTeamLineup(BasketTeam team) {
        // Clears the previous team's cards so that switching teams doesn't stack two lineups.
        boxscoreContainer.removeAllViews();

        for (BasketballPlayer player : team.getListPlayers()) {
            addPlayerCard(team, player);
        }

        /*
         * Update stats while reloading lineup.
         */
        if (visitorMapGameStats != null) {
            updateStats(this.homeMapGameStats, this.visitorMapGameStats);
        }
    }

    /**
     * Add the passed in {@link BasketballPlayer} to the current lineup view.
     *
     * @param team the {@link BasketTeam} the player belongs to
     * @param player the passed in {@link BasketballPlayer}
     */
    private void addPlayerCard(BasketTeam team, BasketballPlayer player) {
        // Inflated without a parent and added explicitly below, so attributes that depend on the
        // parent layout in the item's root are not applied.
        View view = inflate(getContext(), R.layout.item_lineup_player, null);
        // The player id is the lookup key for updateStats through findViewWithTag. If two players
        // in a team share an id, only the first card is found.
        view.setTag(player.getId());

        // Hide indicators layout
        view.findViewById(R.id.indicatorsLayout).setVisibility(GONE);
        ((TextView) view.findViewById(R.id.playerName)).setText(player.getName());

        boxscoreContainer.addView(view);
    }

    /**
     * Update the player cards with the passed in {@link GameStats} and save them so they can be reused on refresh.
     *
     * @param homeMapGameStats the {@link ArrayMap} of {@link GameStats} for current home team
     * @param visitorMapGameStats {@link ArrayMap} of {@link GameStats} for current team visitor team
     */
    public void updateStats(ArrayMap<String, GameStats> homeMapGameStats, ArrayMap<String, GameStats> visitorMapGameStats) {
        // The maps are kept so that displayTeamLineup can re-apply them after a team switch or a
        // new setTeams call.
        this.visitorMapGameStats = visitorMapGameStats;
        this.homeMapGameStats = homeMapGameStats;

        final BasketTeam team;
        final ArrayMap<String, GameStats> mapGameStats;

        /*
         * Update the view according to the displayed team.
         */
        if (isDisplayingVisitorTeam) {
            team = visitorTeam;
            mapGameStats = visitorMapGameStats;
        } else {
            team = homeTeam;
            mapGameStats = homeMapGameStats;
        }

        // Update all players cards
        int cardIndex = 0;
        for (BasketballPlayer player : team.getListPlayers()) {
            // Gives null for a player missing from the map. updatePlayerCard then shows zeros.
            GameStats stats = mapGameStats.get(player.getId());
            View view = boxscoreContainer.findViewWithTag(player.getId());

            // Null when the player has no card in the container, for example when the container
            // holds the other team's lineup.
            if (view != null) {
                // Display the first 5 players + those with points, rebounds or assists
                if (cardIndex < 5 || (stats != null && (stats.getPointsMade() > 0 || stats.getReboundsMade() > 0 || stats.getAssists() > 0))) {
                    view.setVisibility(VISIBLE);

                    updatePlayerCard(view, player, stats);
                } else {
                    view.setVisibility(GONE);
                }
            }

            cardIndex++;
        }

        /*
         * Then update backgrounds after having updated stats.
         */
        boolean hasDisplayedWhite = false;
        // Backgrounds alternate over visible cards only, in container order, so hidden cards don't
        // break the stripes. For example, visible cards A, B, C get white, light_border, white.
        for (int cardIndexOrdered = 0; cardIndexOrdered < boxscoreContainer.getChildCount(); cardIndexOrdered++) {
            final View child = boxscoreContainer.getChildAt(cardIndexOrdered);

            if (child.getVisibility() == VISIBLE) {
                if (hasDisplayedWhite) {
                    child.setBackgroundColor(getResources().getColor(R.color.light_border));
                } else {
                    child.setBackgroundColor(getResources().getColor(R.color.white));
                }

                if (!hasDisplayedWhite) {
                    hasDisplayedWhite = true;
                } else {
                    hasDisplayedWhite = false;
                }
            }
        }
    }

    /**
     * Update the passed in player card view with the passed in {@link BasketballPlayer} and {@link GameStats}.
     *
     * @param playerView the player card view to update
     * @param player the passed in {@link BasketballPlayer} to display
     * @param playerStats the {@link GameStats} for this player
     */
    protected void updatePlayerCard(View playerView, final BasketballPlayer player, final GameStats playerStats) {
        // Drawable resource for the player's game success. It is always set by one of the branches
        // below.
        int iconRating = 0;

        // Update the player card with the passed in player
        if (playerStats != null) {
            // These are field goals: two- and three-pointers combined. For
            // example, 4 twos and 1 three made from 6 and 3 attempts shows "5-9".
            String fgMade = String.format(Locale.US, NUMBER_FORMATTER, playerStats.getTwoPointsFGMade() + playerStats.getThreePointsFGMade());
            String fgAttempts = String.format(Locale.US, NUMBER_FORMATTER, playerStats.getTwoPointsFGAttempts() + playerStats.getThreePointsFGAttempts());
            ((TextView) playerView.findViewById(R.id.playersPts)).setText(String.format(Locale.US,"%s-%s", fgMade, fgAttempts));
            ((TextView) playerView.findViewById(R.id.playerRebounds)).setText(String.format(Locale.US,NUMBER_FORMATTER, playerStats.getReboundsMade()));
            ((TextView) playerView.findViewById(R.id.playerAssists)).setText(String.format(Locale.US,NUMBER_FORMATTER, playerStats.getAssists()));


            ((TextView) playerView.findViewById(R.id.playerRating)).setText(String.format(Locale.US,NUMBER_FORMATTER, playerStats.getPointsMade()));

            iconRating = BasketballGameHelper.getGameSuccessDrawable(playerStats.getGameSuccess());
        } else {
            // Reset card
            ((TextView) playerView.findViewById(R.id.playersPts)).setText(ZERO);
            ((TextView) playerView.findViewById(R.id.playerRebounds)).setText(ZERO);
            ((TextView) playerView.findViewById(R.id.playerAssists)).setText(ZERO);
            ((TextView) playerView.findViewById(R.id.playerRating)).setText(ZERO);

            // A player without stats gets the icon for a success value of 0.
            iconRating = BasketballGameHelper.getGameSuccessDrawable(0);
        }

        // Display the appropriate icon
        playerView.findViewById(R.id.playerIcon).setVisibility(VISIBLE);
        // The success icon takes the place of the position label on box score cards.
        playerView.findViewById(R.id.playerPosition).setVisibility(GONE);
        ((ImageView) playerView.findViewById(R.id.playerIcon)).setImageResource(iconRating);
    }

    /**
     * When clicking the visitor team label.
     */
    @OnClick(R.id.visitorTeamLabel)
    void onVisitorTeamClick() {
        // Acts only on an actual switch, so repeated clicks don't rebuild the lineup.
        if (! isDisplayingVisitorTeam) {
            isDisplayingVisitorTeam = true;

            displayTeamLineup(visitorTeam);

            visitorTeamLabel.setTypeface(Typeface.DEFAULT_BOLD);
            homeTeamLabel.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * When clicking the home team label.
     */
    @OnClick(R.id.homeTeamLabel)
    void onHomeTeamClick() {
        if (isDisplayingVisitorTeam) {
            isDisplayingVisitorTeam = false;

            displayTeamLineup(homeTeam);

            homeTeamLabel.setTypeface(Typeface.DEFAULT_BOLD);
            visitorTeamLabel.setTypeface(Typeface.DEFAULT);
        }
    }
}
