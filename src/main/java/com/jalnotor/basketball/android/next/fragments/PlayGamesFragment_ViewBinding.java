/*
 * Connects PlayGamesFragment's annotated fields and click handlers to the views of its inflated
 * layout, as ButterKnife does for @BindView and @OnClick. The constructor looks up each required
 * view by id and stores it in the fragment. For the six clickable views it also attaches a
 * DebouncingOnClickListener that calls the matching handler. unbind reverses this by clearing the
 * fragment's view fields and removing the listeners, and it may run only once after the
 * constructor.
 */
package com.jalnotor.basketball.android.next.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnotor.basketball.android.next.R;

public class PlayGamesFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private PlayGamesFragment target;

  /**
   * Kept so unbind can remove the listeners. The load and save buttons have no field in the
   * fragment, so these are the only references to them.
   */
  private View leaderboardsButtonView;
  private View achievementsButtonView;
  private View enablePlayGamesButtonView;
  private View streamingButtonView;
  private View loadGameButtonView;
  private View saveGameButtonView;

  @UiThread
  public PlayGamesFragment_ViewBinding(final PlayGamesFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.leaderboardsButton, "field 'leaderboardsButton' and method 'onLeaderboardsClick'");
    target.leaderboardsButton = view;
    leaderboardsButtonView = view;
    // DebouncingOnClickListener ignores further clicks, on any view using it, until the main
    // thread runs the re-enable it posts. A quick double tap therefore calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeaderboardsClick();
      }
    });
    target.playGamesLayout = Utils.findRequiredView(source, R.id.playGamesLayout, "field 'playGamesLayout'");
    target.loadingScreen = Utils.findRequiredView(source, R.id.loadingScreen, "field 'loadingScreen'");
    // findRequiredViewAsType also casts the found view to the given class.
    target.teamLogo = Utils.findRequiredViewAsType(source, R.id.teamLogo, "field 'teamLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.achievementsButton, "field 'achievementsButton' and method 'onAchievementsClick'");
    target.achievementsButton = view;
    achievementsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAchievementsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.enablePlayGamesButton, "field 'enablePlayGamesButton' and method 'onEnablePlayGamesClick'");
    target.enablePlayGamesButton = view;
    enablePlayGamesButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnablePlayGamesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.streamingButton, "field 'streamingButton' and method 'onStreamingClick'");
    target.streamingButton = view;
    streamingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStreamingClick();
      }
    });
    target.loadingImage = Utils.findRequiredView(source, R.id.loadingImage, "field 'loadingImage'");
    target.teamName = Utils.findRequiredViewAsType(source, R.id.teamName, "field 'teamName'", TextView.class);
    target.loadingText = Utils.findRequiredViewAsType(source, R.id.loadingText, "field 'loadingText'", TextView.class);
    target.gameSavesCard = Utils.findRequiredView(source, R.id.gameSavesCard, "field 'gameSavesCard'");
    view = Utils.findRequiredView(source, R.id.loadGameButton, "method 'onLoadGameClick'");
    loadGameButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoadGameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.saveGameButton, "method 'onSaveGameClick'");
    saveGameButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveGameClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayGamesFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leaderboardsButton = null;
    target.playGamesLayout = null;
    target.loadingScreen = null;
    target.teamLogo = null;
    target.achievementsButton = null;
    target.enablePlayGamesButton = null;
    target.streamingButton = null;
    target.loadingImage = null;
    target.teamName = null;
    target.loadingText = null;
    target.gameSavesCard = null;

    // Removing the listeners drops their references to the fragment held through the final target
    // parameter.
    leaderboardsButtonView.setOnClickListener(null);
    leaderboardsButtonView = null;
    achievementsButtonView.setOnClickListener(null);
    achievementsButtonView = null;
    enablePlayGamesButtonView.setOnClickListener(null);
    enablePlayGamesButtonView = null;
    streamingButtonView.setOnClickListener(null);
    streamingButtonView = null;
    loadGameButtonView.setOnClickListener(null);
    loadGameButtonView = null;
    saveGameButtonView.setOnClickListener(null);
    saveGameButtonView = null;
  }
}
