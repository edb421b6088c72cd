/*
 * Shows a countdown to the next daily bonus and, once it reaches zero, two randomly picked
 * eligible bonus cards. displayBonusCard stores the team's fan count and calls updateTimerLabel,
 * which reads the remaining time from DataContainer. While the time is positive it hides the cards
 * and keeps a Timer calling it back once a second on the UI thread. At zero it stops the timer and
 * shows the bonuses, loading the list in the background first if it is absent. Tapping a card
 * hands the bonus to the hosting MainActivity, and detaching and re-attaching the view stops and
 * resumes the countdown.
 */
package com.jalnotor.basketball.android.next.views;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.activities.MainActivity;
import com.jalnotor.basketball.android.next.models.DailyBonus;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.basketball.android.next.tools.Converter;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

public class DailyBonusView extends FrameLayout {

    @BindView(R.id.bonusLabel) TextView bonusLabel;
    @BindView(R.id.bonusContainer) ViewGroup bonusContainer;

    private Timer timer;
    /**
     * Whether a countdown was running when the view was detached, so that it starts again once
     * the view is attached.
     */
    private boolean countdownStopped;
    /**
     * Fan count from the last displayBonusCard call; it decides which condition-type-1 bonuses are
     * eligible.
     */
    private int teamFans;

    public DailyBonusView(@NonNull Context context) {
        super(context);
        init();
    }

    public DailyBonusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DailyBonusView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Init initialize the view.
     */
    private void init() {
        View root = inflate(getContext(), R.layout.view_daily_bonus, this);
        ButterKnife.bind(this, root);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (countdownStopped) {
            countdownStopped = false;
            // The remaining time is read again here, so a countdown that ended while detached goes
            // straight to the bonus cards.
            updateTimerLabel();
        }
    }

    /**
     * The timer thread holds this view and its activity, so it stops when the view leaves the
     * window.
     */
    @Override
    protected void onDetachedFromWindow() {
        // This must be read before clearTimer, which sets timer to null and would hide whether a
        // countdown was running.
        countdownStopped = timer != null;
        clearTimer();
        super.onDetachedFromWindow();
    }

    public void displayBonusCard(int teamFans) {
        this.teamFans = teamFans;
        updateTimerLabel();
    }

    private boolean isBonusAvailable() {
        return DataContainer.INSTANCE.getTimeBeforeNextDailyBonus() <= 0;
    }

    private void updateTimerLabel() {
        final long timeRemaining = DataContainer.INSTANCE.getTimeBeforeNextDailyBonus();

        if (timeRemaining <= 0) {
            bonusLabel.setText(R.string.daily_bonus_label);
            displayOrLoadBonus();

            // Stops the ticks once the bonus is available; with no timer running this does
            // nothing.
            clearTimer();
        } else {
            // The remaining time is in milliseconds; for example, 3,725,000 becomes 3725 seconds
            // before formatting.
            final String timeLabel = Converter.formatSecondsCountWithHours((int) timeRemaining / 1000);
            final String label = getContext().getString(R.string.daily_bonus_next_label, timeLabel);
            // Html.fromHtml renders any markup in the formatted string resource.
            bonusLabel.setText(Html.fromHtml(label));

            if (bonusContainer.getVisibility() == VISIBLE) {
                bonusContainer.setVisibility(GONE);
            }

            // Each tick calls this method again, so without this check every tick would start
            // another timer.
            if (timer == null) {
                initTimer();
            }
        }
    }

    /**
     * Call this method when the daily bonus can be displayed to the user.
     */
    private void displayOrLoadBonus() {
        final List<DailyBonus> listBonus = DataContainer.INSTANCE.getListDailyBonus();

        if (listBonus == null) {
            // The list loads on the AsyncTask thread pool, off the UI thread; the continuation
            // runs on the main thread and calls this method again to read the loaded list.
            Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    DataContainer.INSTANCE.loadDailyBonus(getContext());
                    return null;
                }
            }).continueWith(TaskExecutors.MAIN_THREAD, new Continuation<Void, Object>() {
                @Override
                public Object then(@NonNull Task<Void> task) throws Exception {
                    displayOrLoadBonus();
                    return null;
                }
            });
        } else {
            displayBonus(listBonus);
        }
    }

    private void displayBonus(List<DailyBonus> listAllBonus) {
        final List<DailyBonus> listBonus = new ArrayList<>();

        // Filter list bonus to get only those which can still be displayed
        for (final DailyBonus bonus : listAllBonus) {
            // Type 0 is always eligible, and type 1 needs a fan count at least its condition
            // value: 500 fans qualify for 500 but not for 501. Other types are not added.
            if (bonus.getConditionType() == 0) {
                listBonus.add(bonus);
            } else if (bonus.getConditionType() == 1) {
                if (this.teamFans >= bonus.getConditionValue()) {
                    listBonus.add(bonus);
                }
            } else if (bonus.getConditionType() == 2) {
            }
        }

        // Shuffle bonus list (only 2 bonus are displayed)
        Collections.shuffle(listBonus);
        // Shuffling and then taking indices 0 and 1 picks two bonuses at random; subList needs at
        // least two eligible entries. The copy detaches the pair from the shuffled list.
        final List<DailyBonus> listAvailableBonus = new ArrayList<>(listBonus.subList(0, 2));

        bonusContainer.removeAllViews();

        // Display bonus cards
        for (final DailyBonus bonus : listAvailableBonus) {
            final View cardView = inflate(getContext(), R.layout.view_bonus_item, null);
            ((TextView) cardView.findViewById(R.id.bonusTitle)).setText(bonus.getTitle());
            ((TextView) cardView.findViewById(R.id.bonusContent)).setText(bonus.getContent());

            bonusContainer.addView(cardView);

            cardView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBonusSelected(bonus);
                }
            });
        }

        // Shows the container again after updateTimerLabel hid it during the countdown.
        if (bonusContainer.getVisibility() == GONE) {
            bonusContainer.setVisibility(VISIBLE);
        }
    }

    private void onBonusSelected(DailyBonus bonus) {
        // Availability is read again at tap time, and the label is refreshed in both branches so
        // the view matches the state afterwards.
        if (isBonusAvailable()) {
            ((MainActivity) getContext()).onBonusSelected(bonus);
            updateTimerLabel();
        } else {
            updateTimerLabel();
        }
    }

    /**
     * Method called to initialize the timer in the view.
     */
    private void initTimer() {
        timer = new Timer();
        // Ticks start after 500 ms and repeat every 1000 ms on the Timer's own thread. Each tick
        // is posted to the UI thread because views may only change there, which requires the
        // context to be an Activity.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A tick posted just before clearTimer is dropped, or it would start a
                        // new timer.
                        if (timer != null) {
                            updateTimerLabel();
                        }
                    }
                });
            }
        }, 500, 1000);
    }

    private void clearTimer() {
        if (timer != null) {
            try {
                // cancel stops future ticks and purge removes the cancelled task from the queue;
                // the null field is what updateTimerLabel and the posted tick check.
                timer.cancel();
                timer.purge();
                timer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
