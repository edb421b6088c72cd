/*
 * Shows the player's next-game screen: a two-page pager for the player's team, covered by a
 * loading overlay while background work runs. When the view is created and a player exists, a
 * player with no current season starts league generation; otherwise the UI is refreshed. updateUi
 * and onResume move the season forward with finishGameDay when the player's team has no game today
 * or the season says the day must be finished. Both background jobs run on the AsyncTask pool and
 * continue on the main thread, and all season data is read from and saved to the shared
 * DataContainer.INSTANCE. startLoading shows the overlay and stopLoading hides it a second later;
 * loadingTimer makes sure only the newest hide takes effect.
 */
package com.jalnotor.basketball.android.next.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.activities.MainActivity;
import com.jalnotor.basketball.android.next.game.SportsGenerator;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.BasketballGameDay;
import com.jalnotor.basketball.android.next.models.BasketballSeason;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.basketball.android.next.models.GameScore;
import com.jalnotor.basketball.android.next.tools.UIHelper;
import com.jalnotor.cyengine.models.Season;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.AddTrace;
import com.google.firebase.perf.metrics.Trace;

import io.fabric.sdk.android.Fabric;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

public class NextGameFragment extends DrawerFragment {

  /**
   * Loaded only when a player exists, and then used by every startLoading call.
   */
  private Animation rollingBallAnimation;
  /**
   * Created by the first updateUi call; later calls only notify it.
   */
  private NextGamePagerAdapter adapter;
  /** The timer of the latest stopLoading; startLoading clears it, so no older hide runs. */
  private Timer loadingTimer;

  @BindView(R.id.pager) ViewPager pager;
  @BindView(R.id.container) ViewGroup container;
  @BindView(R.id.loadingScreen) View loadingScreen;
  @BindView(R.id.loadingText) TextView loadingText;
  @BindView(R.id.loadingImage) View loadingImage;

  @Override protected int getLayoutId() {
    return R.layout.fragment_next_game;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // With no player, nothing is loaded and the pager gets no adapter.
    if (DataContainer.INSTANCE.getPlayer() != null) {
      rollingBallAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rolling_ball);
      // A null season id means no league exists yet for this player, so one must be generated
      // before anything can be shown.
      if (DataContainer.INSTANCE.getPlayer().getCurrentSeasonId() == null) {
        startLeagueGeneration();
      } else {
        updateUi();
      }
    }
  }

  @Override public void onResume() {
    super.onResume();

    BasketballSeason currentSeason = DataContainer.INSTANCE.getSeason();
    if (currentSeason != null) {
      // finishGameDay(false) plays out the current day as a match day rather than a rest day.
      if (currentSeason.getHasToFinishDay()) {
        finishGameDay(false);
      }
      if (currentSeason.isSeasonComplete()) {
        getMainActivity().selectDrawerItem(R.id.menu_next_game, true);
      }
    }
  }

  public void updateUi() {
    // The hide is scheduled first. If finishGameDay then calls startLoading, loadingTimer is
    // cleared and this pending hide does nothing, so the overlay stays up for the day's work.
    stopLoading();
    BasketballSeason season = DataContainer.INSTANCE.getSeason();
    if (season != null) {
      BasketballGameDay currentGameDay = season.getCurrentGameDay();
      if (currentGameDay != null) {
        // A null score means the player's team has no game on the current day. finishGameDay calls
        // updateUi again when it succeeds, so this check runs once more on the next day.
        GameScore gameScorePlayer =
            currentGameDay.getGameScoreByTeamId(DataContainer.INSTANCE.getPlayerTeamId());
        // Forcing show the rest day
        if (gameScorePlayer == null) {
          finishGameDay(true);
        }
      }

      if (season.isSeasonComplete()) {
        getMainActivity().selectDrawerItem(R.id.menu_next_game, true);
      }
    }

    // setAdapter runs only once; after that, notifyDataSetChanged also pushes the season into the
    // team page.
    if (adapter == null) {
      adapter = new NextGamePagerAdapter(getContext(), getChildFragmentManager());
      pager.setAdapter(adapter);
    } else {
      adapter.notifyDataSetChanged();
    }
  }

  private void startLeagueGeneration() {
    startLoading(getString(R.string.loading_team_creation));
    // isBlocking is inherited and stays true until the continuation below runs on the main thread.
    isBlocking = true;

    // The callable catches every exception and returns null, so this task always succeeds and the
    // continuation detects failure by a null season.
    Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, new Callable<Season>() {
      @Override public Season call() throws Exception {
        Season season = null;
        try {
          // Create the league
          season = SportsGenerator.createNewSeason(getActivity(), DataContainer.INSTANCE,
              (BasketTeam) DataContainer.INSTANCE.getTempTeam(),
              DataContainer.INSTANCE.getListSelectedCustomizedTeams());
          // The season is saved before the player stores its id, so the saved player never points
          // at a season that was not saved.
          DataContainer.INSTANCE.saveSeason(season);

          // Update the player
          DataContainer.INSTANCE.getPlayer().setCurrentSeasonId(season.getId());
          DataContainer.INSTANCE.savePlayer();

          // Clear the selected cities
          DataContainer.INSTANCE.setTempSelectedCities(null);

          // Create the new season message
          DataContainer.INSTANCE.getPersonaEngine(getContext()).createNewSeasonMessage();
        } catch (Exception e) {
          e.printStackTrace();
          // The exception is reported to Crashlytics only when Fabric has been initialized.
          if (Fabric.isInitialized()) {
            Crashlytics.logException(e);
          }
          season = null;
        }
        return season;
      }
    }).continueWith(TaskExecutors.MAIN_THREAD, new Continuation<Season, Object>() {
      @Override public Object then(@NonNull Task<Season> task) throws Exception {
        // The overlay is hidden whether or not generation worked; after a failure the UI is not
        // refreshed.
        stopLoading();
        isBlocking = false;

        Season season = task.getResult();
        if (season != null) {
          updateUi();
          ((MainActivity) getActivity()).updateBottomBarColor();
        }

        return season;
      }
    });
  }

  @AddTrace(name = "finishGameDay")
  private void finishGameDay(final boolean isRestDay) {
    // This manual trace covers the time from here until the main-thread continuation stops it,
    // whether the task succeeds or fails.
    final Trace trace = FirebasePerformance.startTrace("finishGameDay");

    // A rest day shows its own loading text; a normal day shows the match generation text.
    int resId = isRestDay ? R.string.league_rest_day : R.string.league_matches_generation_loading;
    startLoading(getString(resId));

    Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, new Callable<Season>() {
      @Override public Season call() throws Exception {
        BasketballSeason season = DataContainer.INSTANCE.getSeason();

        // If finishing the day or handing out awards fails, the error is logged and thrown again,
        // so the rest-day relax and the save do not run.
        try {
          season.finishCurrentGameDay(getContext(), DataContainer.INSTANCE.getPlayerTeamId());
          season.manageAwardsForPlayers(getContext());
        } catch (Exception e) {
          e.printStackTrace();
          Crashlytics.logException(e);
          throw e;
        }

        unlockAchievements(season);

        // Only on a rest day is relaxTeam called for the player's team, after the day and awards
        // have been processed.
        if (isRestDay) {
          season.relaxTeam(DataContainer.INSTANCE.getPlayerTeamId());
        }

        // Reached only if finishing the day did not throw, so a failed day is never saved.
        DataContainer.INSTANCE.saveSeason(season);

        // The callable returns nothing useful; the continuation reads the season again from the
        // container.
        return null;
      }
    }).continueWith(TaskExecutors.MAIN_THREAD, new Continuation<Season, Object>() {
      @Override public Object then(@NonNull Task<Season> task) throws Exception {
        trace.stop();
        // A failed day only hides the loading screen: updateUi would start it again.
        if (!task.isSuccessful()) {
          stopLoading();
          return null;
        }
        BasketballSeason season = DataContainer.INSTANCE.getSeason();

        // True only on the first playoffs day. For example, after the last regular day has been
        // finished, isInPlayoffs turns true with getPlayoffsDay() at 1, and the toast shows once.
        if (season.isInPlayoffs() && season.getPlayoffsDay() == 1) {
          UIHelper.toast(getContext(), getString(R.string.playoffs_start));
        }

        // updateUi calls stopLoading again and makes a newer timer, so this first timer's hide
        // finds loadingTimer changed and is skipped; the overlay hides a second after the last
        // call.
        stopLoading();
        updateUi();
        return null;
      }
    });
  }

  private void unlockAchievements(BasketballSeason season) {
    if (season.getCurrentDay() >= season.getDaysInSeason()) {
    }
  }

  /**
   * The loading screen hides after a one-second delay. The Timer thread ends after it posts to the
   * UI thread, and the hide does nothing if the fragment is no longer attached, once its view is
   * gone, or if a later startLoading or stopLoading came since.
   */
  public void stopLoading() {
    // Each call makes its own Timer and records it as the newest one; the UI-thread check below
    // compares against it.
    final Timer timer = new Timer();
    loadingTimer = timer;
    timer.schedule(new TimerTask() {
      @Override public void run() {
        timer.cancel();
        if (getActivity() != null) {
          getActivity().runOnUiThread(new Runnable() {
            @Override public void run() {
              if (loadingScreen != null && loadingTimer == timer) {
                loadingScreen.setVisibility(View.GONE);
              }
            }
          });
        }
      }
    }, 1000L);
  }

  public void startLoading(String text) {
    loadingTimer = null;
    loadingText.setText(text);

    loadingImage.startAnimation(rollingBallAnimation);
    // The overlay becomes visible at once, while hiding is always delayed by stopLoading.
    loadingScreen.setVisibility(View.VISIBLE);
  }

  /**
   * Fixed two-page adapter: a team page and a team persona page, both for the player's team.
   */
  public class NextGamePagerAdapter extends FragmentStatePagerAdapter {

    private static final int PAGES_COUNT = 2;

    /**
     * Holds the most recently created page of each kind; getItem replaces these whenever the pager
     * asks for the page again.
     */
    private TeamFragment teamFragment;
    private TeamPersonaFragment teamPersonaFragment;

    public NextGamePagerAdapter(Context context, FragmentManager fm) {
      super(fm);
    }

    @Override public Fragment getItem(int position) {
      Fragment fragment;
      // Position 0 is the team page; any other position gives the persona page.
      if (position == 0) {
        teamFragment = new TeamFragment();
        fragment = teamFragment;
      } else {
        teamPersonaFragment = new TeamPersonaFragment();
        fragment = teamPersonaFragment;
      }

      Bundle bundle = new Bundle();
      // Both pages get the player's team id under the same argument key.
      bundle.putSerializable("ARGS_TEAM_ID", DataContainer.INSTANCE.getPlayerTeamId());
      fragment.setArguments(bundle);

      return fragment;
    }

    /**
     * Only the team page is handed the current season here; the persona page is not updated by
     * this call.
     */
    @Override public void notifyDataSetChanged() {
      super.notifyDataSetChanged();

      BasketballSeason season = DataContainer.INSTANCE.getSeason();

      if (teamFragment != null) {
        teamFragment.updateTeamUi(season);
      }
    }

    /**
     * Always 2, whatever the season state.
     */
    @Override public int getCount() {
      return PAGES_COUNT;
    }
  }
}
