/*
 * Application subclass that prepares process-wide services once at startup. It sets up crash
 * reporting, local storage libraries and the shared data cache in that order, bumps the
 * ask-for-review launch counter, then starts analytics and remote config work that finishes
 * asynchronously. Analytics is created on a background thread, so getAnalytics() can return null
 * until that task has run.
 */
package com.jalnotor.basketball.android.next;

import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDexApplication;

import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.basketball.android.next.tools.AskForReviewHelper;
import com.jalnotor.basketball.android.next.tools.PrefsHelper;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import io.fabric.sdk.android.Fabric;
import io.paperdb.Paper;
import io.realm.Realm;

import java.util.concurrent.Callable;

public class SportsApplication extends MultiDexApplication {

    private FirebaseAnalytics analytics;

    @Override
    public void onCreate() {
        super.onCreate();

        // Crash reporting is set up first so that Crashlytics.logException in fetchFirebaseConfig
        // has a configured reporter.
        Fabric.with(this, new Crashlytics());

        // All three storage libraries are initialised before the DataContainer calls below touch
        // any data.
        PrefsHelper.init(this);
        Paper.init(this);
        Realm.init(this);

        //cache needed data asap
        DataContainer.INSTANCE.getTeamData(this);
        DataContainer.INSTANCE.getPersonaEngine(this);
        DataContainer.INSTANCE.getBillyEngine(this);

        initAskForReview();
        initAnalytics();

        fetchFirebaseConfig();
    }

    private void initAnalytics() {
        // Runs on the shared AsyncTask pool, so the analytics field is written from another thread
        // and stays null until the task completes.
        Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                analytics = FirebaseAnalytics.getInstance(SportsApplication.this);
                return null;
            }
        });
    }

    private void fetchFirebaseConfig() {
        try {
            FirebaseApp.initializeApp(this);

            final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setDeveloperModeEnabled(false)
                    .build();
            remoteConfig.setConfigSettings(configSettings);
            // Defaults from the XML resource give every key a value before any fetch has finished
            // or when it fails.
            remoteConfig.setDefaults(R.xml.remote_config_defaults);

            Task<Void> task = remoteConfig.fetch();

            task.addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull final Task<Void> task) {
                    // onComplete fires on both success and failure, so activation is attempted
                    // whatever the fetch result was.
                    remoteConfig.activateFetched();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Counts one launch per process start, since the application's onCreate runs once per process.
     */
    private void initAskForReview() {
        AskForReviewHelper askForReviewHelper = new AskForReviewHelper(this);
        askForReviewHelper.increaseCounter();
    }

    public FirebaseAnalytics getAnalytics() {
        return analytics;
    }

}
