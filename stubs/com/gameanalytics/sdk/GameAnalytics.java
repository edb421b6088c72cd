/*
 * Stand-in for GameAnalytics' com.gameanalytics.sdk.GameAnalytics: business events go to the
 * Android log instead of the GameAnalytics service.
 */
package com.gameanalytics.sdk;

import android.util.Log;

public class GameAnalytics {

    public static void addBusinessEventWithCurrency(String currency, int amount, String itemType, String itemId,
                                                    String cartType, String receipt, String store, String signature) {
        Log.i("GameAnalytics", "Business event " + itemType + " " + itemId + ": " + amount + " " + currency
                + " (" + store + ", " + cartType + ")");
    }
}
