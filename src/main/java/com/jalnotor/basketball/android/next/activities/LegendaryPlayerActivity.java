/*
 * Sells one in-app product, "legendary_player", over a full-screen background tinted in the
 * player's team color. A tap anywhere on the root layout starts the purchase. When the billing
 * library reports a purchase, a random free agent joins the player's team, the season is saved,
 * the sale is logged to GameAnalytics, the arrival is shown and the screen closes. Billing errors
 * other than code 1 show a toast and close the screen. A cancel leaves it open for another try.
 * billingProcessor lives from onCreate to onDestroy.
 */
package com.jalnotor.basketball.android.next.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.models.BasketballSeason;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.basketball.android.next.tools.UIHelper;
import com.jalnotor.cyengine.models.SportsPlayer;
import com.jalnotor.cyengine.models.SportsTeam;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;
import com.jalnotor.cyengine.tools.RandomExtension;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.gameanalytics.sdk.GameAnalytics;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LegendaryPlayerActivity extends SportsActivity implements BillingProcessor.IBillingHandler
{

    @BindView(R.id.opaqueBackground)
    View opaqueBackground;

    private BillingProcessor billingProcessor;
    /**
     * Set in onCreate and used again when a purchase completes.
     */
    private SportsTeam playerTeam;

    @Override
    int getLayoutId()
    {
        return R.layout.activity_legendary_players;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        AppStartTrace.setLauncherActivityOnCreateTime("com.jalnotor.basketball.android.next.activities.LegendaryPlayerActivity");
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        enableTranslucentStatusBar();
        super.onCreate(savedInstanceState);

        BasketballSeason currentSeason = DataContainer.INSTANCE.getSeason();
        playerTeam = currentSeason.getTeamById(DataContainer.INSTANCE.getPlayerTeamId());
        opaqueBackground.setBackgroundColor(playerTeam.getColorAsInt());
        billingProcessor = new BillingProcessor(this, "YOUR_GOOGLE_PLAY_LICENSE_KEY", this);
        // With the action bar hidden and a transparent status bar, the team-colored background
        // fills the whole screen.
        getSupportActionBar().hide();
        setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public void onDestroy()
    {
        // This guards release for the case where onCreate never reached the assignment.
        if (billingProcessor != null)
        {
            billingProcessor.release();
        }
        super.onDestroy();
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details)
    {
        RandomExtension.getRandomBoolean();
        // The copy lets the shuffle reorder it without changing the container's own list.
        List<BasketballPlayer> players = new ArrayList<>(DataContainer.INSTANCE.getExistingPlayers(this).get("Free Agents"));
        // Shuffling and then taking index 0 picks one free agent at random.
        Collections.shuffle(players);
        SportsPlayer plr = players.get(0);
        playerTeam.addNewPlayer(plr);
        // Saving after the add makes the new player persist with the season.
        DataContainer.INSTANCE.saveCurrentSeason();
        sendAnalyticsEvent(productId, details);
        displayPlayerArrival(plr.getId());
        // The screen closes right after showing the arrival, so one purchase adds exactly one
        // player.
        finish();
    }

    @Override
    public void onPurchaseHistoryRestored()
    {
    }

    @Override
    public void onBillingError(int errorCode, Throwable error)
    {
        // 1: purchase cancelled by the user
        if (errorCode != 1)
        {
            UIHelper.toast(this, getString(R.string.inapp_error));
            if (error != null)
            {
                error.printStackTrace();
            }
            finish();
        }
    }

    @Override
    public void onBillingInitialized()
    {
    }

    private void sendAnalyticsEvent(String id, TransactionDetails details)
    {
        // The class name is sent as the cart type, and the purchase's response data and signature
        // are sent as receipt and signature.
        GameAnalytics.addBusinessEventWithCurrency("USD", 1, "item", id, getClass().getName(), details.purchaseInfo.responseData, "google_play", details.purchaseInfo.signature);
    }

    @OnClick(R.id.layoutRoot)
    void onLayoutClick()
    {
        // This id names the product the store charges for, and it comes back as productId in
        // onProductPurchased.
        billingProcessor.purchase(this, "legendary_player");
    }

    @Override
    protected void onResume()
    {
        AppStartTrace.setLauncherActivityOnResumeTime("com.jalnotor.basketball.android.next.activities.LegendaryPlayerActivity");
        super.onResume();
    }

    @Override
    protected void onStart()
    {
        AppStartTrace.setLauncherActivityOnStartTime("com.jalnotor.basketball.android.next.activities.LegendaryPlayerActivity");
        super.onStart();
    }
}
