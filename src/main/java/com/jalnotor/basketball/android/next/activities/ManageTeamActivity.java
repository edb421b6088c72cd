package com.jalnotor.basketball.android.next.activities;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.cyengine.tools.Strings;

/**
 * Renames the player team.
 */
public class ManageTeamActivity extends SportsActivity {

    @BindView(R.id.teamNameField) EditText teamNameField;

    private BasketTeam playerTeam;

    @Override int getLayoutId() {
        return R.layout.activity_manage_team;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar(R.string.manage_team);

        playerTeam = DataContainer.INSTANCE.getSeason().getTeamById(DataContainer.INSTANCE.getPlayerTeamId());
        int teamColor = playerTeam.getColorAsInt();
        initCustomActionBar(teamColor);
        setStatusBarColor(teamColor);

        teamNameField.setText(playerTeam.getName());

        sendEvent("EVENT_MANAGE_TEAM");
    }

    @OnClick(R.id.renameButton)
    void onRenameClick() {
        String name = teamNameField.getText().toString().trim();
        // A blank name is ignored and the screen stays open.
        if (!Strings.isNullOrEmpty(name)) {
            playerTeam.setName(name);
            DataContainer.INSTANCE.saveCurrentSeason();
            sendEvent("EVENT_RENAME");
            finish();
        }
    }
}
