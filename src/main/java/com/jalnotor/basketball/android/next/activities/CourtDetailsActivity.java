/*
 * Shows the player in one lineup slot of the user's team and lets the user pick a replacement,
 * which is returned to the caller as an activity result. onCreate resolves the team from
 * DataContainer and the player from the intent extras. updateUi then fills the current player's
 * card, up to two suggested teammates whose preferred position matches the slot, and a spinner
 * listing every other teammate. A replacement chosen by tapping a suggestion card or by the
 * validate menu action goes through validatePlayer, which returns the slot position and the
 * replacement's id with RESULT_OK and finishes.
 */
package com.jalnotor.basketball.android.next.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.BasketballSeason;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.basketball.android.next.tools.ColorUtils;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.Locale;

public class CourtDetailsActivity extends SportsActivity {

    /**
     * Keys shared by the incoming intent and the result intent; validatePlayer writes the position
     * and batter id back under the same names.
     */
    public static final String INTENT_TEAM_ID = "INTENT_TEAM_ID";
    public static final String INTENT_POSITION = "INTENT_POSITION";
    public static final String INTENT_BATTER_ID = "INTENT_BATTER_ID";

    @BindView(R.id.suggestionsSpinner)
    Spinner suggestionsSpinner;

    /**
     * Slot index read from INTENT_POSITION; it is only echoed back in the result and is not used
     * to choose the player.
     */
    private int position;
    private BasketTeam selectedTeam;
    /**
     * Player currently in the slot; the suggestions and the spinner both exclude this player's id.
     */
    private BasketballPlayer selectedPlayer;

    @Override
    int getLayoutId() {
        return R.layout.activity_court_details;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The performance-trace timestamp is recorded before super, so it marks the start of the
        // lifecycle callback.
        AppStartTrace.setLauncherActivityOnCreateTime("com.jalnotor.basketball.android.next.activities" +
                ".CourtDetailsActivity");
        // Android rejects feature requests once content has been set, so this comes before
        // super.onCreate; the overlay lets the layout draw under the action bar.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);

        BasketballSeason season = DataContainer.INSTANCE.getSeason();
        // The team comes from the stored player's team id, not from INTENT_TEAM_ID; that extra
        // only has to be present for the check below.
        selectedTeam = season.getTeamById(DataContainer.INSTANCE.getPlayerTeamId());
        int color = selectedTeam.getColorAsInt();

        setStatusBarColor(color);
        mActionBarBackgroundDrawable = initCustomActionBar(color);
        // The action bar background starts fully transparent (alpha 0 out of 255).
        mActionBarBackgroundDrawable.setAlpha(0);

        // All three extras are required; if any is missing, or the batter id matches no player on
        // the team, the activity finishes without setting a result.
        if (getIntent().hasExtra(INTENT_TEAM_ID) && getIntent().hasExtra(INTENT_POSITION) &&
                getIntent().hasExtra(INTENT_BATTER_ID)) {
            position = getIntent().getIntExtra(INTENT_POSITION, 0);
            selectedPlayer = selectedTeam.getPlayerById(getIntent().getStringExtra(INTENT_BATTER_ID));

            if (selectedPlayer == null) {
                finish();
            } else {
                initActionBar(selectedPlayer.getName());
                updateUi();
                sendEvent("EVENT_FIELD_DETAILS");
            }
        } else {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_field_details, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Validate takes the spinner's selected name and looks the player up by name; a null
        // selection (empty spinner) or a name with no match does nothing.
        if (item.getItemId() == R.id.action_validate) {
            Object selectedItem = suggestionsSpinner.getSelectedItem();
            if (selectedItem != null) {
                String playerName = selectedItem.toString();
                BasketballPlayer replacement = selectedTeam.getPlayerByName(playerName);
                if (replacement != null) {
                    validatePlayer(replacement);
                }
            }
        }

        return super.onOptionsItemSelected(item);
    }

    private void updateUi() {
        String[] acronyms = getResources().getStringArray(R.array.player_positions_acronyms);
        // The player's current position indexes the acronym array, and an index past the end is
        // clamped to the last entry; for example, index 7 with 5 acronyms shows acronyms[4].
        int positionLabelIndex = selectedPlayer.getCurrentPosition();

        if (positionLabelIndex >= acronyms.length) {
            positionLabelIndex = acronyms.length - 1;
        }

        ((TextView) findViewById(R.id.fieldLabel)).setText(acronyms[positionLabelIndex]);
        ((TextView) findViewById(R.id.playerName)).setText(selectedPlayer.getName() + getString(R.string.best_at_)
                + getResources().getStringArray(R.array.player_positions)[selectedPlayer.getPreferedPosition()]);

        Drawable coloredDrawable = ColorUtils.getColoredDrawable(this, R.drawable.base_square, selectedTeam.getColorAsInt());
        ((ImageView) findViewById(R.id.fieldImage)).setImageDrawable(coloredDrawable);

        View playerCarac = findViewById(R.id.playerCard);
        // The same card routine fills the current player's card and both suggestion cards.
        inflatePlayerCard(selectedPlayer, playerCarac);

        //Get the best suggestions -2 players for the position
        BasketballPlayer firstSuggestedPlayer = null;
        BasketballPlayer secondSuggestedPlayer = null;
        // Scans teammates in list order and keeps the first two whose preferred position equals
        // the selected player's current position, breaking out as soon as the second is found.
        for (BasketballPlayer player : selectedTeam.getListPlayers()) {
            if (!player.getId().equals(selectedPlayer.getId()) && player.getPreferedPosition() ==
                    selectedPlayer.getCurrentPosition()) {
                if (firstSuggestedPlayer != null) {
                    secondSuggestedPlayer = player;
                    break;
                } else {
                    firstSuggestedPlayer = player;
                }
            }
        }

        ((TextView) findViewById(R.id.suggestionsLabel)).setText(getString(R.string.fielding_suggestions,
                selectedPlayer.getName()));

        //Inflate suggestions
        if (firstSuggestedPlayer != null) {
            inflatePlayerCard(firstSuggestedPlayer, findViewById(R.id.suggestionPlayerCard));

            View suggestionSecondPlayerCard = findViewById(R.id.suggestionSecondPlayerCard);
            // With exactly one suggestion, the second card is hidden.
            if (secondSuggestedPlayer == null) {
                suggestionSecondPlayerCard.setVisibility(View.GONE);
            } else {
                inflatePlayerCard(secondSuggestedPlayer, suggestionSecondPlayerCard);
            }
        } else {
            // With no suggestion, the header and both cards are hidden.
            findViewById(R.id.lineupSuggestionsHeader).setVisibility(View.GONE);
            findViewById(R.id.suggestionPlayerCard).setVisibility(View.GONE);
            findViewById(R.id.suggestionSecondPlayerCard).setVisibility(View.GONE);
        }

        //Check number of players left
        int size = selectedTeam.getListPlayers().size() - 1;
        // Spinner size is the team count minus the current player minus each suggestion shown; for
        // example, 12 players with two suggestions leaves 9 names.
        if (firstSuggestedPlayer != null) {
            size--;

            if (secondSuggestedPlayer != null) {
                size--;
            }
        }

        //Inflate spinner
        int i = 0;
        // The array is sized from that count, so the filter below must exclude exactly the players
        // that were subtracted.
        String[] suggestions = new String[size];
        for (BasketballPlayer player : selectedTeam.getListPlayers()) {
            if (!player.getId().equals(selectedPlayer.getId()) && (firstSuggestedPlayer == null || !firstSuggestedPlayer
                    .getId().equals(player.getId()))
                    && (secondSuggestedPlayer == null || !secondSuggestedPlayer.getId().equals(player.getId()))) {
                suggestions[i] = player.getName();
                i++;
            }
        }

        // A Spinner with a non-empty adapter starts on entry 0, so validate uses the first listed
        // name unless the user changes it.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, suggestions);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        suggestionsSpinner.setAdapter(adapter);
    }

    private void inflatePlayerCard(final BasketballPlayer player, View view) {
        // The player id stored as the tag is what onSuggestionClick reads back to find the
        // replacement.
        view.setTag(player.getId());
        // Energy and morale indicators are hidden on every card built here.
        view.findViewById(R.id.energyIndicator).setVisibility(View.GONE);
        view.findViewById(R.id.moraleIndicator).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.playerName)).setText(player.getName());

        Drawable coloredDrawable = ColorUtils.getColoredDrawable(this, R.drawable.base_square, selectedTeam.getColorAsInt());
        // The position badge gets the team-colored square, and the stats below use Locale.US with
        // one decimal, so a point is the separator on any device; for example, 18 points per game
        // shows as 18.0.
        view.findViewById(R.id.playerPosition).setBackground(coloredDrawable);

        ((TextView) view.findViewById(R.id.playerPosition)).setText(getResources().getStringArray(R.array
                .player_positions_acronyms)[player.getPreferedPosition()]);
        ((TextView) view.findViewById(R.id.playersPts)).setText(String.format(Locale.US, "%.1f", player
                .getSeasonPtsPerGame()));
        ((TextView) view.findViewById(R.id.playerRebounds)).setText(String.format(Locale.US, "%.1f", player
                .getSeasonReboundsPerGame()));
        ((TextView) view.findViewById(R.id.playerAssists)).setText(String.format(Locale.US, "%.1f", player
                .getSeasonAssistsPerGame()));
        ((TextView) view.findViewById(R.id.playerRating)).setText(String.format(Locale.US, "%d", player
                .getPlayerRating()));

        // A long press opens the player's details; returning true consumes it, so the card's click
        // handler does not also pick this player.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                seePlayerDetails(selectedTeam, player);
                return true;
            }
        });
    }

    /**
     * The result carries the original slot position plus the replacement's id under
     * INTENT_BATTER_ID, then RESULT_OK is set and the activity finishes.
     */
    private void validatePlayer(BasketballPlayer replacement) {
        Intent data = new Intent();
        data.putExtra(INTENT_POSITION, position);
        data.putExtra(INTENT_BATTER_ID, replacement.getId());
        setResult(RESULT_OK, data);
        sendEvent("EVENT_FIELD_DETAILS_REPLACE");
        finish();
    }

    /**
     * Bound to both suggestion cards; the tag set in inflatePlayerCard identifies which player was
     * tapped.
     */
    @OnClick({R.id.suggestionPlayerCard, R.id.suggestionSecondPlayerCard})
    void onSuggestionClick(View v) {
        String playerId = v.getTag().toString();
        BasketballPlayer replacement = selectedTeam.getPlayerById(playerId);
        if (replacement != null) {
            validatePlayer(replacement);
        }
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.jalnotor.basketball.android.next.activities" +
                ".CourtDetailsActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.jalnotor.basketball.android.next.activities" +
                ".CourtDetailsActivity");
        super.onStart();
    }
}
