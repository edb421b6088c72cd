/*
 * Shows one player's summary card: name, a level icon tinted with the team color, level title,
 * season games, morale and energy trend icons, and team name. It can also make at most one action
 * button visible. The constructors inflate the card layout and bind its views. setPlayer fills
 * them from a player and a team and reads shared game state from DataContainer.INSTANCE. Each
 * button forwards its click to the hosting PlayerDetailsActivity, and updateMoraleAndEnergyLabels
 * can be called again on its own to refresh just the two trend icons.
 */
package com.jalnotor.basketball.android.next.views;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.activities.PlayerDetailsActivity;
import com.jalnotor.basketball.android.next.game.BasketballGameHelper;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.basketball.android.next.tools.ColorUtils;
import com.jalnotor.cyengine.models.SportsPlayer;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;

public class PlayerCard extends FrameLayout {
  @BindView(R.id.trainingButton) View trainingButton;
  @BindView(R.id.titleLabel) TextView titleLabel;
  @BindView(R.id.playerIcon) ImageView playerIcon;
  @BindView(R.id.gamesCountLabel) TextView gamesCountLabel;
  @BindView(R.id.tradeValidateButton) View tradeValidateButton;
  @BindView(R.id.moralLabel) TextView moralLabel;
  @BindView(R.id.energyLabel) TextView energyLabel;
  @BindView(R.id.teamLabel) TextView teamLabel;
  @BindView(R.id.enrolValidateButton) View enrolValidateButton;
  @BindView(R.id.nameLabel) TextView nameLabel;

  public PlayerCard(Context context) {
    super(context);
    init();
  }

  public PlayerCard(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public PlayerCard(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  private void init() {
    View v = View.inflate(getContext(), R.layout.view_player_card, this);
    ButterKnife.bind(this, v);
  }

  public void setPlayer(BasketballPlayer player, BasketTeam team, boolean tradeOpen, boolean freeAgent) {
    nameLabel.setText(player.getName());
    animateEnterText(nameLabel);

    playerIcon.setImageDrawable(ColorUtils.getColoredDrawable(getContext(),
        BasketballGameHelper.getLevelIconFromPlayerLevel(player.getPlayerLevel()), team.getColor()));
    // The player level indexes the player_level string array, so a level outside its range throws.
    // The trailing space is part of the displayed title.
    String playerTitle = getResources().getStringArray(R.array.player_level)[player.getPlayerLevel()] + " ";
    titleLabel.setText(playerTitle);
    // The games string is parsed as HTML, so markup in the games_ resource is rendered rather than
    // shown literally.
    gamesCountLabel.setText(Html.fromHtml(getContext().getString(R.string.games_,
        player.getSeasonGamesPlayed())));

    // The morale label keeps fixed text; only its trailing icon changes with the value.
    moralLabel.setText(R.string.moral_s);
    updateMoraleAndEnergyLabels(player);

    // Compares the city to the literal "Free Agents"; a team with a null city throws here.
    if (team.getCity().equals("Free Agents")) {
      teamLabel.setText("Free Agents");
    } else {
      teamLabel.setText(team.getTeamCompleteName(getContext()));
    }

    // Both values are read from the shared DataContainer singleton, so the card reflects game
    // state only as of this call.
    String yourTeamId = DataContainer.INSTANCE.getPlayerTeamId();
    boolean isPlayingAGame = DataContainer.INSTANCE.getCurrentGame() != null;

    // While a game is running no button is shown. Otherwise the checks run in order: the player's
    // own team comes before freeAgent, which comes before tradeOpen, so at most one button is made
    // visible. Buttons are only ever set to VISIBLE here, never hidden.
    if (!isPlayingAGame) {
      if (team.getId().equals(yourTeamId)) {
        trainingButton.setVisibility(VISIBLE);
      } else if (freeAgent) {
        enrolValidateButton.setVisibility(VISIBLE);
      } else if (tradeOpen) {
        tradeValidateButton.setVisibility(VISIBLE);
      }
    }
  }

  /**
   * Takes the SportsPlayer base type, so it can refresh the icons without a full setPlayer call.
   * Each icon is drawn at the right end of its label.
   */
  public void updateMoraleAndEnergyLabels(SportsPlayer player) {
    moralLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0,
        getLevelIcon(player.getMorale()), 0);
    energyLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0,
        getLevelIcon(player.getEnergy()), 0);
  }

  /**
   * Maps a level onto five icons in steps of 20, checked from the top. For example, 85 gives the
   * up icon, 65 half up, 40 the forward arrow, 39 half down, and 19 or any negative value the down
   * icon.
   */
  public int getLevelIcon(int level) {
    if (level >= 80) {
      return R.drawable.ic_action_up;
    } else if (level >= 60) {
      return R.drawable.ic_action_halfup;
    } else if (level >= 40) {
      return R.drawable.ic_navigation_forward;
    } else if (level >= 20) {
      return R.drawable.ic_action_halfdown;
    } else {
      return R.drawable.ic_action_down;
    }
  }

  /**
   * Places the view 64 pixels to the right and fully transparent, then slides it into place while
   * fading it in over 350 ms after a 100 ms delay. ViewPropertyAnimator starts on its own, so no
   * start call is needed.
   */
  private void animateEnterText(View v) {
    v.setTranslationX(64);
    v.setAlpha(0);
    v.animate()
        .alpha(1)
        .translationX(0)
        .setDuration(350)
        .setStartDelay(100)
        .setInterpolator(new DecelerateInterpolator());
  }

  /**
   * All three handlers cast the context to PlayerDetailsActivity, so the card must be inflated
   * with that activity as its context or a click throws ClassCastException.
   */
  @OnClick(R.id.tradeValidateButton)
  public void onTradeClick(){
    ((PlayerDetailsActivity) getContext()).onTradeClick();
  }

  @OnClick(R.id.trainingButton)
  void onTrainingClick() {
    ((PlayerDetailsActivity) getContext()).onTrainingClick();
  }

  @OnClick(R.id.enrolValidateButton)
  void onEnrolClick() {
    ((PlayerDetailsActivity) getContext()).onEnrolClick();
  }
}
