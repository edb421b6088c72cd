/*
 * Base for views that show one player's details for a given team. Subclasses supply init, which
 * every constructor calls, and updateUi. setPlayer records the team, the free-agent flag and the
 * minor-team flag for subclasses to read.
 */
package com.jalnotor.basketball.android.next.views;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.cyengine.models.SportsPlayer;

public abstract class PlayerDetailsView extends FrameLayout {
  protected BasketTeam selectedTeam;
  protected boolean isFreeAgent;
  protected boolean isMinorTeam;

  public PlayerDetailsView(@NonNull Context context) {
    super(context);
    init();
  }

  public PlayerDetailsView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public PlayerDetailsView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  /**
   * Runs inside the base constructor, before any field initializers of the subclass have run. A
   * subclass field assigned here and also given an initializer is overwritten once construction
   * continues.
   */
  abstract void init();

  /**
   * Stores state only and triggers no redraw; updateUi is a separate call.
   */
  public void setPlayer(BasketTeam team, SportsPlayer player, boolean freeAgent, boolean isMinorTeam) {
    selectedTeam = team;
    isFreeAgent  = freeAgent;
    this.isMinorTeam = isMinorTeam;
  }

  public abstract void updateUi();
}
