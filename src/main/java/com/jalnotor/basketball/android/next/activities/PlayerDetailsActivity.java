package com.jalnotor.basketball.android.next.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.adapters.TrainingAdapter;
import com.jalnotor.basketball.android.next.api.analytics.AnalyticsUtils;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.BasketballSeason;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.basketball.android.next.tools.UIHelper;
import com.jalnotor.basketball.android.next.views.PlayerBasketDetailsView;
import com.jalnotor.cyengine.BasketGameConsts;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;

import java.util.Locale;

/**
 * Details of one player of a team, of the free agents or of the minor team, with the card action
 * that fits him: training, enrolment or trade.
 */
public class PlayerDetailsActivity extends SportsActivity {

    public static final String INTENT_TEAM_ID = "INTENT_TEAM_ID";
    public static final String INTENT_PLAYER_ID = "INTENT_PLAYER_ID";
    public static final String INTENT_MINOR_TEAM = "INTENT_MINOR_TEAM";

    private static final int REQUEST_TRADE = 305;

    @BindView(R.id.playerDetailsContainer) ViewGroup playerDetailsContainer;

    private BasketTeam selectedTeam;
    private BasketballPlayer selectedPlayer;
    private boolean isFreeAgent = false;
    private boolean isMinorTeam = false;
    private PlayerBasketDetailsView detailsView;

    @Override int getLayoutId() {
        return R.layout.activity_player_details;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String teamId = getIntent().getStringExtra(INTENT_TEAM_ID);
        String playerId = getIntent().getStringExtra(INTENT_PLAYER_ID);
        isMinorTeam = getIntent().getBooleanExtra(INTENT_MINOR_TEAM, false);

        BasketballSeason season = DataContainer.INSTANCE.getSeason();
        selectedTeam = season.getTeamById(teamId);
        // The free agents team is kept apart from the league teams.
        if (selectedTeam == null && season.getFreeAgentsTeam(this).getId().equals(teamId)) {
            selectedTeam = season.getFreeAgentsTeam(this);
            isFreeAgent = true;
        }

        // A minor team player is looked up in the minor team, the team id being his parent team.
        if (selectedTeam != null) {
            selectedPlayer = isMinorTeam ? DataContainer.INSTANCE.getMinorTeam().getPlayerById(playerId)
                    : selectedTeam.getPlayerById(playerId);
        }

        if (selectedPlayer == null) {
            finish();
            return;
        }

        int teamColor = selectedTeam.getColorAsInt();
        initActionBar(selectedPlayer.getName());
        initCustomActionBar(teamColor);
        setStatusBarColor(teamColor);

        detailsView = new PlayerBasketDetailsView(this);
        playerDetailsContainer.addView(detailsView);
        detailsView.setPlayer(selectedTeam, selectedPlayer, isFreeAgent, isMinorTeam);

        sendEvent("EVENT_PLAYER_DETAILS");
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Once traded, the player belongs to another team and these details are outdated.
        if (requestCode == REQUEST_TRADE && resultCode == RESULT_OK) {
            finish();
        }
    }

    // region Player card actions

    public void onTradeClick() {
        Intent intent = new Intent(this, TradeActivity.class);
        intent.putExtra(TradeActivity.INTENT_TEAM_ID, selectedTeam.getId());
        intent.putExtra(TradeActivity.INTENT_PLAYER_ID, selectedPlayer.getId());
        startActivityForResult(intent, REQUEST_TRADE);
    }

    // Open a dialog to choose the training type and perform it if the team has enough money.
    public void onTrainingClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_team_training, null);

        final Spinner trainingSpinner = (Spinner) view.findViewById(R.id.trainingSpinner);
        trainingSpinner.setAdapter(new TrainingAdapter(this, getResources().getStringArray(R.array.team_trainings)));

        final TextView trainingDescription = (TextView) view.findViewById(R.id.trainingDescription);
        trainingDescription.setText(String.format(getResources().getStringArray(R.array.trainings_description)[0],
                selectedPlayer.getName()));

        String moneyText = getString(R.string.money_formatter, selectedTeam.getTeamMoney());
        ((TextView) view.findViewById(R.id.budgectLabel)).setText(getString(R.string.budget_label, moneyText));

        trainingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                trainingDescription.setText(String.format(
                        getResources().getStringArray(R.array.team_trainings_description)[position], selectedPlayer.getName()));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        builder.setTitle(R.string.training);
        builder.setView(view);
        final Dialog dialog = builder.create();
        view.findViewById(R.id.trainingValidateButton).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                int position = trainingSpinner.getSelectedItemPosition();
                // Same index as team_trainings, as in the team training of the lineup.
                int price = Integer.valueOf(getResources().getStringArray(R.array.team_trainings_price)[position]);
                if (price > selectedTeam.getTeamMoney()) {
                    UIHelper.toast(PlayerDetailsActivity.this, getString(R.string.training_not_enough_money));
                } else {
                    dialog.dismiss();
                    validateTraining(position, price);
                }
            }
        });

        dialog.show();
        sendEvent("EVENT_TRAINING_DIALOG");
    }

    // Every training gives the player the energy a team training gives each player.
    private void validateTraining(int position, int price) {
        selectedPlayer.addOrRemoveEnergy(BasketGameConsts.TRAINING_ENERGY_BOOST);
        selectedTeam.addMoneyBonus(-price);
        UIHelper.toast(this, getString(R.string.training_complete));
        if (isMinorTeam) {
            DataContainer.INSTANCE.saveMinorTeam();
        }
        DataContainer.INSTANCE.saveCurrentSeasonInBackground(false);
        detailsView.updateUi();
        sendEvent(String.format(Locale.US, AnalyticsUtils.EVENT_TRAINING_DETAILS, position));
    }

    // Move the free agent into the player team.
    public void onEnrolClick() {
        BasketballSeason season = DataContainer.INSTANCE.getSeason();
        BasketTeam playerTeam = season.getTeamById(DataContainer.INSTANCE.getPlayerTeamId());

        selectedTeam.removePlayerById(selectedPlayer.getId());
        playerTeam.addNewPlayer(selectedPlayer);
        DataContainer.INSTANCE.saveCurrentSeason();

        sendEvent("EVENT_ENROLMENT_FREE_AGENTS");
        finish();
        displayPlayerArrival(selectedPlayer.getId());
    }

    // endregion
}
