package com.jalnotor.basketball.android.next.activities;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.jalnotor.basketball.android.next.R;

/**
 * Game settings. The fast-game switch is kept under R.string.pref_fast_game in the default
 * SharedPreferences, where GameActivity reads it for the pace of its game loop.
 */
public class SettingsActivity extends SportsActivity {

    @BindView(R.id.fastGameSwitch) SwitchCompat fastGameSwitch;

    @Override
    int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initActionBar(R.string.settings);

        fastGameSwitch.setChecked(PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean(getString(R.string.pref_fast_game), false));
    }

    @OnCheckedChanged(R.id.fastGameSwitch) void onFastGameChanged(boolean isChecked) {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean(getString(R.string.pref_fast_game), isChecked)
                .apply();
    }
}
