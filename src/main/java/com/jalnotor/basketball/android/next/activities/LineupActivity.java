package com.jalnotor.basketball.android.next.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.adapters.LineupAdapter;
import com.jalnotor.basketball.android.next.game.FeaturesUmpire;
import com.jalnotor.basketball.android.next.interfaces.IPlayerListener;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.BasketballSeason;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.basketball.android.next.tools.UIHelper;
import com.jalnotor.cyengine.BasketGameConsts;
import com.jalnotor.cyengine.models.SportsPlayer;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Activity with the list of player for the player team, another team or the free agent team.
 */
public class LineupActivity extends SportsActivity implements IPlayerListener {

    public static final String INTENT_FREE_AGENTS = "INTENT_FREE_AGENTS";
    public static final String INTENT_TEAM_ID = "INTENT_TEAM_ID";

    private static final int REQUEST_REPLACE_PLAYER = 304;

    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    private BasketTeam selectedTeam; // Selected team.
    private BasketballSeason selectedSeason; // Current season.
    private LineupAdapter adapter; // List adapter.
    private boolean isGameInProgress = false; // If there is a game in progress, display no option.
    private boolean isPlayerTeam = false; // Whether the displayed team is the player team.

    @Override int getLayoutId() {
        return R.layout.activity_lineup;
    }

    @Override
    public void onCreate(Bundle bundle) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.jalnotor.basketball.android.next.activities.LineupActivity");
        super.onCreate(bundle);
        initActionBar(getString(R.string.lineup));

        String teamId;
        // Both extras are checked because the free agents launch sets a team id and a flag; with
        // neither present, the screen falls back to the player team.
        if (getIntent().getExtras() == null
                || !(getIntent().hasExtra(INTENT_TEAM_ID) || getIntent().hasExtra(INTENT_FREE_AGENTS))) {
            // If we don't have a team id here, we take the player team id by default.
            teamId = DataContainer.INSTANCE.getPlayerTeamId();
        } else {
            teamId = getIntent().getStringExtra(INTENT_TEAM_ID);
        }

        // Check if we're on the player team.
        if (Objects.equals(teamId, DataContainer.INSTANCE.getPlayerTeamId())) {
            isPlayerTeam = true;
        }

        // Check if there is a game in progress.
        isGameInProgress = DataContainer.INSTANCE.getCurrentGame() != null;
        selectedSeason = DataContainer.INSTANCE.getSeason();

        // If we want to display the free agents team,
        // we don't search the selected season teams but where the free agent team is instead.
        if (getIntent().hasExtra(INTENT_FREE_AGENTS)) {
            selectedTeam = selectedSeason.getFreeAgentsTeam(this);
            setActionbarTitle("Free Agents");
        } else {
            selectedTeam = selectedSeason.getTeamById(teamId);
        }

        // If we're on the player team and that there is no game in progress,
        // we organize the team starter/reservist positions.
        if (isPlayerTeam && !isGameInProgress) {
            boolean hasChanged = selectedTeam.organizePositions();
            if (hasChanged) {
                DataContainer.INSTANCE.saveCurrentSeason();
            }
        }

        // selectedTeam must be resolved by this point; everything below uses it.
        int teamColor = selectedTeam.getColorAsInt();
        initCustomActionBar(teamColor);
        setStatusBarColor(teamColor);

        // Initializes views and adapter.
        RecyclerView.LayoutManager layoutManager =
                new GridLayoutManager(this, getResources().getInteger(R.integer.grid_columns_count));
        recyclerView.setLayoutManager(layoutManager);

        // The adapter is built once; later changes to the team are shown through
        // notifyDataSetChanged rather than a new adapter.
        adapter = new LineupAdapter(this, this, selectedTeam, selectedTeam.getListPlayers());
        recyclerView.setAdapter(adapter);
        if (isPlayerTeam) {
            unlockAchievements();
        }

        // Send the lineup event.
        sendEvent("EVENT_LINEUP");
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed replace result changes the lineup; a cancelled return leaves the order
        // untouched.
        if (requestCode == REQUEST_REPLACE_PLAYER && resultCode == RESULT_OK) {
            onReplacePlayer(data);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_lineup, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override protected void onStop() {
        super.onStop();
        // Saves on every stop so energy, money and position changes made here persist after
        // leaving the screen.
        DataContainer.INSTANCE.saveCurrentSeasonInBackground(false);
    }

    @Override protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.jalnotor.basketball.android.next.activities.LineupActivity");
        super.onResume();
        // Rebinds rows each time the screen comes back to the front, so they reflect current team
        // data.
        adapter.notifyDataSetChanged();
    }

    @Override public boolean onPrepareOptionsMenu(Menu menu) {
        if (!isPlayerTeam || isGameInProgress) {
            // We can't display the free agent team or train the team
            // if we aren't on our team or a game is in progress.
            menu.removeItem(R.id.action_free_agents);
            menu.removeItem(R.id.action_team_training);
        }
        if (!isPlayerTeam || !FeaturesUmpire.ENABLED_MINOR_TEAM) {
            menu.removeItem(R.id.action_minor_team);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_free_agents) {
            displayFreeAgents();
        } else if (item.getItemId() == R.id.action_team_training) {
            displayTeamTrainingDialog();
        } else if (item.getItemId() == R.id.action_minor_team) {
            displayMinorTeam();
        }
        return super.onOptionsItemSelected(item);
    }

    // region Menu actions

    // Display simple help toast.
    private void onEditClick() {
        UIHelper.toast(this, getString(R.string.lineup_help));
    }

    // Open a dialog to choose the training type and perform it if we've got enough money.
    private void displayTeamTrainingDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_team_training, null);

        ArrayAdapter<String> dataAdapter =
                new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                        getResources().getStringArray(R.array.team_trainings));
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        final Spinner trainingSpinner = (Spinner) view.findViewById(R.id.trainingSpinner);
        trainingSpinner.setAdapter(dataAdapter);

        final TextView trainingDescription = (TextView) view.findViewById(R.id.trainingDescription);
        final String description = getResources().getStringArray(R.array.trainings_description)[0];
        updateTrainingDescription(trainingDescription, description);

        String moneyText = getString(R.string.money_formatter, selectedTeam.getTeamMoney());
        TextView budgetLabel = (TextView) view.findViewById(R.id.budgectLabel);
        budgetLabel.setText(getString(R.string.budget_label, moneyText));

        builder.setTitle(R.string.team_training);
        builder.setView(view);

        trainingSpinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        updateTrainingDescription(trainingDescription,
                                getResources().getStringArray(R.array.team_trainings_description)[position]);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        updateTrainingDescription(trainingDescription,
                                getResources().getStringArray(R.array.team_trainings_description)[0]);
                    }
                });

        final Dialog dialog = builder.create();
        view.findViewById(R.id.trainingValidateButton).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                int position = trainingSpinner.getSelectedItemPosition();
                // The team_trainings, team_trainings_description and team_trainings_price arrays
                // are read by the same spinner index, so they must keep the same length and order;
                // Integer.valueOf throws on a non-numeric price.
                int price = Integer.valueOf(getResources().getStringArray(R.array.team_trainings_price)[position]);
                // A price equal to the balance is accepted: with 100 in money, a 100 training
                // leaves 0.
                if (price > selectedTeam.getTeamMoney()) {
                    UIHelper.toast(LineupActivity.this, getString(R.string.training_not_enough_money));
                } else {
                    // The dialog stays open when money is short, so another training can be
                    // picked.
                    dialog.dismiss();
                    validateTraining(position, price);
                }
            }
        });

        dialog.show();
    }

    // If we've successfully paid, we add the energy.
    private void validateTraining(int position, int price) {
        // Positions 0 and 1 each add 50 energy to every player on the team.
        if (position == 0) {
            // Day of rest
            for (SportsPlayer player : selectedTeam.getListPlayers()) {
                player.addOrRemoveEnergy(BasketGameConsts.TRAINING_ENERGY_BOOST);
            }
        } else if (position == 1) {
            // Light training
            for (SportsPlayer player : selectedTeam.getListPlayers()) {
                player.addOrRemoveEnergy(BasketGameConsts.TRAINING_ENERGY_BOOST);
            }
        }
        if (position >= 0) {
            // The price is charged as a negative bonus, e.g. 100 in money minus a 30 training
            // leaves 70.
            selectedTeam.addMoneyBonus(-price);
            UIHelper.toast(this, getString(R.string.training_complete));
            DataContainer.INSTANCE.saveCurrentSeasonInBackground(false);
            adapter.notifyDataSetChanged();
        }
    }

    private void updateTrainingDescription(TextView trainingDescription, String description) {
        // The description is formatted with the first player's name, so the team list must not be
        // empty.
        SportsPlayer starter = selectedTeam.getListPlayers().get(0);
        trainingDescription.setText(String.format(description, starter.getName()));
    }

    // Check whether we've got some special players
    // to open achievements when we access the roster of our team.
    private void unlockAchievements() {

        // Runs on a background pool, reading the team's player list off the main thread.
        Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, new Callable<Void>() {
            @Override public Void call() throws Exception {
                boolean hasChanged = false;

                for (BasketballPlayer player : selectedTeam.getListPlayers()) {
                    if (player.getListPlayerTitles().contains(BasketballPlayer.Companion.getTITLE_PLAYER_MVP())) {
                        hasChanged = hasChanged || DataContainer.INSTANCE.
                                unlockAchievement(getString(R.string.achievement_mvp));
                    }
                }

                // Achievements are only saved when at least one unlock reported a change.
                if (hasChanged) {
                    DataContainer.INSTANCE.saveAchievementsToUnlock();
                }
                return null;
            }
        });
    }

    // Open the free agents team.
    private void displayFreeAgents() {
        Intent i = new Intent(this, LineupActivity.class);
        // The team id is set to the flag's key, so the new screen doesn't match the player team id
        // and hides its own free agents item.
        i.putExtra(INTENT_TEAM_ID, INTENT_FREE_AGENTS);
        i.putExtra(INTENT_FREE_AGENTS, true);
        startActivity(i);
    }

    // Open the minor team launcher.
    private void displayMinorTeam() {
        Intent intent = new Intent(LineupActivity.this, MinorTeamActivity.class);
        startActivity(intent);
    }
    // endregion

    // Start a replace player operation for a given player in a fragment.
    public void replacePlayer(View v, int position) {
        // Players can't be replaced while a game is in progress.
        if (DataContainer.INSTANCE.getCurrentGame() == null) {
            // The position is an index into the list as currently sorted by position.
            BasketballPlayer p = selectedTeam.getListPlayers().get(position);
            Intent intent = new Intent(this, CourtDetailsActivity.class);
            intent.putExtra(INTENT_TEAM_ID, selectedTeam.getId());
            // These keys must match the ones read back in onReplacePlayer.
            intent.putExtra("INTENT_POSITION", position);
            intent.putExtra("INTENT_BATTER_ID", p.getId());
            startActivityForResult(intent, REQUEST_REPLACE_PLAYER);
        }
    }

    // Once a result from the replace player operation
    // is performed, we replace the player position.
    private void onReplacePlayer(Intent data) {
        // A missing position defaults to 0, the first player in the list.
        int intentResPosition = data.getIntExtra("INTENT_POSITION", 0);
        String intentPlayerId = data.getStringExtra("INTENT_BATTER_ID");

        BasketballPlayer selectedPlayer = selectedTeam.getPlayerById(intentPlayerId);
        BasketballPlayer clickedPlayer =
                selectedTeam.getListPlayers().get(intentResPosition);

        // Replace position
        clickedPlayer.setCurrentPosition(selectedPlayer.getCurrentPosition());
        // The original position is set too, so the swap is kept as the player's base slot.
        clickedPlayer.setOriginalPosition(selectedPlayer.getCurrentPosition());
        // This must run after both clicked-player lines have read the selected player's old
        // position. For example, with the clicked index 2 and the selected player at 7, the
        // clicked player moves to 7 and the selected one to 2.
        selectedPlayer.setCurrentPosition(intentResPosition);
        selectedPlayer.setOriginalPosition(intentResPosition);
        // Re-sorting restores list index equal to position, which replacePlayer and the next
        // result rely on.
        Collections.sort(selectedTeam.getListPlayers(), BasketballPlayer.Companion.getPOSITION_COMPARATOR());

        // Saved synchronously, unlike the background save on stop.
        DataContainer.INSTANCE.saveCurrentSeason();
        adapter.notifyDataSetChanged();
    }

    // Implementation of player click cross fragment.
    @Override
    public void onPlayerClick(SportsPlayer player) {
        seePlayerDetails(selectedTeam, player);
    }

    @Override protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.jalnotor.basketball.android.next.activities.LineupActivity");
        super.onStart();
    }
}
