/*
 * Fragment for a menu screen with rows for about, terms, settings, help, rating and a Twitter
 * link. Most rows start an activity. The rate and Twitter rows hand off to TaskHelper instead. A
 * long press on the rate row exports the current game save: a worker thread converts it to JSON
 * and writes it into the app's external cache directory, then the main thread shows a toast with
 * the file path.
 */
package com.jalnotor.basketball.android.next.fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.annotation.NonNull;

import butterknife.OnClick;
import butterknife.OnLongClick;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.activities.AboutActivity;
import com.jalnotor.basketball.android.next.activities.HelpActivity;
import com.jalnotor.basketball.android.next.activities.SettingsActivity;
import com.jalnotor.basketball.android.next.activities.TermsActivity;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.basketball.android.next.models.GameSave;
import com.jalnotor.basketball.android.next.tools.FileUtils;
import com.jalnotor.basketball.android.next.tools.TaskHelper;
import com.jalnotor.basketball.android.next.tools.UIHelper;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;

import java.io.File;
import java.util.concurrent.Callable;

public class MoreFragment extends DrawerFragment {

  /**
   * Opened in a browser by onTwitterClick through TaskHelper.browserTask.
   */
  public static final String TWITTER_URL = "https://twitter.com/ExampleGameStudio";

  @Override protected int getLayoutId() {
    return R.layout.fragment_more;
  }

  @OnClick(R.id.aboutLayout) void onAboutClick() {
    Intent aboutActivity = new Intent(getActivity(), AboutActivity.class);
    startActivity(aboutActivity);
  }

  @OnClick(R.id.termsLayout) void onTermsClick() {
    Intent termsActivity = new Intent(getActivity(), TermsActivity.class);
    startActivity(termsActivity);
  }

  @OnClick(R.id.settingsLayout) void onSettingsClick() {
    Intent settingsIntent = new Intent(getActivity(), SettingsActivity.class);
    startActivity(settingsIntent);
  }

  @OnClick(R.id.rateLayout) void onRateClick() {
    TaskHelper.marketplaceTask(getActivity());
  }

  @OnClick(R.id.helpLayout) void onHelpClick() {
    Intent helpIntent = new Intent(getActivity(), HelpActivity.class);
    startActivity(helpIntent);
  }

  @OnClick(R.id.twitterLayout) void onTwitterClick() {
    TaskHelper.browserTask(getContext(), TWITTER_URL);
  }

  /**
   * Bound to the same row as onRateClick; returning true consumes the long press, so the rate
   * click does not fire as well.
   */
  @OnLongClick(R.id.rateLayout) boolean onSecretExportGameSave() {
    UIHelper.toast(getContext(), "Exporting...");

    // The save is built, serialized and written on the AsyncTask thread pool so that file work
    // stays off the UI thread.
    Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, new Callable<String>() {
      @Override public String call() throws Exception {
        GameSave gameSave = DataContainer.INSTANCE.prepareGameSave();
        Gson gson = new Gson();

        String gameSaveJson = gson.toJson(gameSave);
        // The current time in milliseconds makes each export a new file rather than overwriting
        // the last one, for example export_gamesave_12345.json.
        String path = getContext().getExternalCacheDir()
            + File.separator
            + "export_gamesave_"
            + System.currentTimeMillis()
            + ".json";
        // The callable returns the full path, and the continuation receives it as the task result.
        FileUtils.writeToFile(getContext(), new File(path), gameSaveJson);

        return path;
      }
    }).continueWith(TaskExecutors.MAIN_THREAD, new Continuation<String, Object>() {
      // Runs on the main thread through TaskExecutors.MAIN_THREAD because it shows a toast.
      @Override public Object then(@NonNull Task<String> task) throws Exception {
        String path = task.getResult();
        UIHelper.toast(getContext(), "File exported at " + path);
        return null;
      }
    });

    return true;
  }

}
