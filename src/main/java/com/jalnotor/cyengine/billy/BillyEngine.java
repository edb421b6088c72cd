package com.jalnotor.cyengine.billy;

import android.content.Context;

import com.jalnotor.cyengine.tools.Strings;
import com.google.gson.Gson;

import java.io.IOException;

/**
 * Engine of Billy. Loads the samples used to write the articles from the assets
 */
public abstract class BillyEngine {

    protected BillyData billyData;

    public void loadBillyData(final Context context) {
        try {
            String billyDataAsJson = Strings.getStringFromAssets(context, "data/billy.json");
            Gson gson = new Gson();
            billyData = gson.fromJson(billyDataAsJson, BillyData.class);
        } catch (IOException e) {
            // On a read failure the error is only printed, and billyData keeps its previous value,
            // null if never loaded.
            e.printStackTrace();
        }
    }
}
