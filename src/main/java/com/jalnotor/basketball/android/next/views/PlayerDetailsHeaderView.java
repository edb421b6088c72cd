/*
 * Header that shows a player's name, a level-and-position line, an optional title, and notable
 * facts. Construction inflates the header layout and binds its four text views, and setPlayer then
 * fills them from one BasketballPlayer.
 */
package com.jalnotor.basketball.android.next.views;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;

public class PlayerDetailsHeaderView extends FrameLayout {
  @BindView(R.id.playerType) TextView playerType;
  @BindView(R.id.playerTitle) TextView playerTitle;
  @BindView(R.id.playerFeaturedStats) TextView playerFeaturedStats;
  @BindView(R.id.playerName) TextView playerName;

  public PlayerDetailsHeaderView(@NonNull Context context) {
    super(context);
    init();
  }

  public PlayerDetailsHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public PlayerDetailsHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  /**
   * All three constructors call this, so the bound fields are ready before setPlayer can be
   * called.
   */
  private void init() {
    View v = View.inflate(getContext(), R.layout.view_player_details_header, this);
    ButterKnife.bind(this, v);
  }

  public void setPlayer(BasketballPlayer player) {
    playerName.setText(player.getName());

    // The level and the preferred position index two separate string arrays and are joined with a
    // space. For example, level 2 and position 0 give the third level name, a space, then the
    // first position name. Either index out of range throws.
    String playerTypeText = getResources().getStringArray(R.array.player_level)[player.getPlayerLevel()] + " "
        + getResources().getStringArray(R.array.player_positions)[player.getPreferedPosition()];
    // The whole titles array is passed to the player, which picks the label itself.
    String[] playerLabel = getResources().getStringArray(R.array.player_titles);
    playerType.setText(playerTypeText);

    String playerTitleText = player.getTitleLabel(playerLabel);
    // A null title hides the view with GONE so it takes no space. A non-null title also restores
    // visibility left hidden by an earlier call.
    if (playerTitleText != null) {
      playerTitle.setText(playerTitleText);
      playerTitle.setVisibility(VISIBLE);
    } else {
      playerTitle.setVisibility(GONE);
    }
    playerFeaturedStats.setText(player.getNotableFactsAboutPlayer());
  }
}
