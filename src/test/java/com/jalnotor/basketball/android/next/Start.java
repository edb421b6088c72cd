package com.jalnotor.basketball.android.next;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalnotor.basketball.android.next.activities.MainActivity;
import com.jalnotor.basketball.android.next.activities.SplashActivity;
import com.jalnotor.basketball.android.next.fragments.NextGameFragment;
import com.jalnotor.basketball.android.next.fragments.TeamFragment;
import com.jalnotor.basketball.android.next.models.City;
import com.jalnotor.basketball.android.next.models.DataContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a fresh install does: the application, then the launcher activity, then each
 * activity that the one before starts. The screen reached is drawn to target/start.png.
 *
 * With -Dstart.team=true it goes on through the welcome and team-creation screens, skips the
 * tutorial, then waits for the league and draws the home screen to target/start-home.png.
 *
 * Run: mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.team=true]
 * (the class name matches none of surefire's default test patterns, so plain "mvn test" skips it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        Activity activity = follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        draw(activity, "start.png");

        if (Boolean.getBoolean("start.team")) {
            MainActivity main = createTeam(activity);
            MainLooper.idleUntil(() -> isHomeReady(main));
            draw(main, "start-home.png");
        }
    }

    /**
     * @return the last activity of the chain started from the given one
     */
    private Activity follow(Activity activity) throws ClassNotFoundException {
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null) {
            Class<? extends Activity> activityClass =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(activityClass, next).setup().get();
            MainLooper.idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        return activity;
    }

    /**
     * Fills the team-creation screens opened from the welcome screen, as a user would.
     */
    private MainActivity createTeam(Activity welcome) throws ClassNotFoundException {
        MainLooper.idleUntil(() -> DataContainer.INSTANCE.getTeamData(welcome) != null);
        Clicks.tap(welcome.findViewById(R.id.createTeam));
        Intent creation = shadowOf(welcome).getNextStartedActivity();
        Activity createTeam = Robolectric.buildActivity(
                Class.forName(creation.getComponent().getClassName()).asSubclass(Activity.class),
                creation).setup().get();
        MainLooper.idle();

        City city = DataContainer.INSTANCE.getTeamData(welcome).listCities.get(0);
        ((TextView) createTeam.findViewById(R.id.cityField)).setText(city.name);
        ((TextView) createTeam.findViewById(R.id.teamNameField)).setText("Comets");
        Clicks.tap(createTeam.findViewById(R.id.teamLogoButton));
        RecyclerView logos = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        logos.getChildAt(2).performClick();
        ((TextView) createTeam.findViewById(R.id.coachNameField)).setText("Carter");
        Clicks.tap(createTeam.findViewById(R.id.validateButton));

        shadowOf(welcome).receiveResult(creation, shadowOf(createTeam).getResultCode(), null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(welcome).getNextStartedActivity()).setup().get();
        // The new team's tutorial opens over the home screen and is skipped.
        Activity tutorial = follow(main);
        shadowOf(tutorial).clickMenuItem(R.id.menu_finish);
        System.out.println("Start: " + tutorial.getClass().getSimpleName() + " skipped: " + tutorial.isFinishing());
        return main;
    }

    /**
     * The league is generated, the pending rest days are played and the loading screen is gone.
     */
    private boolean isHomeReady(MainActivity main) {
        NextGameFragment tab = (NextGameFragment) main.getSupportFragmentManager().findFragmentById(R.id.mainContent);
        View loadingScreen = tab.getView().findViewById(R.id.loadingScreen);
        return loadingScreen.getVisibility() == View.GONE
                && !HomePages.text(main, TeamFragment.class, R.id.teamName).isEmpty()
                && DataContainer.INSTANCE.getSeason().getCurrentGameDay()
                        .getGameScoreByTeamId(DataContainer.INSTANCE.getPlayerTeamId()) != null;
    }

    private void draw(Activity activity, String fileName) throws Exception {
        // Lets the entrance animations finish.
        for (int i = 0; i < 20; i++) {
            MainLooper.idle();
        }
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target", fileName);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Start: " + activity.getClass().getSimpleName() + " drawn to " + file.getAbsolutePath());
    }
}
