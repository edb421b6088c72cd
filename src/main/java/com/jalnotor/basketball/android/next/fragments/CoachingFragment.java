/*
 * Shows and edits the coach of the player's team. Each method looks the team up again through the
 * DataContainer singleton, using the stored player team id and the current season. updateUI fills
 * the labels when the view is created and again after each accepted edit. The edit button opens a
 * dialog whose validate button passes the name and spinner position to validateCoachingEdit, which
 * updates the team, saves the season and refreshes the screen.
 */
package com.jalnotor.basketball.android.next.fragments;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.BasketballSeason;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.cyengine.tools.Strings;

public class CoachingFragment extends DrawerFragment {

    @BindView(R.id.teamName)
    TextView teamName;

    @BindView(R.id.currentStyleLabel)
    TextView currentStyleLabel;

    @BindView(R.id.currentStyleDescription)
    TextView currentStyleDescription;

    @BindView(R.id.adviceContent)
    TextView adviceContent;

    @BindView(R.id.coachingStyleTitle)
    TextView coachingStyleTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coaching;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateUI();
    }


    private void updateUI() {
        String playerTeamId = DataContainer.INSTANCE.getPlayerTeamId();
        BasketballSeason season = DataContainer.INSTANCE.getSeason();
        BasketTeam playerTeam = season.getTeamById(playerTeamId);

        teamName.setText(playerTeam.getTeamCompleteName(getContext()));

        String[] stylesLabel = getResources().getStringArray(R.array.coaching_styles);
        // The stored style is an index into the coaching_styles array. An index past its end falls
        // back to 0 and is written back to the team object, so with three labels a stored 5
        // becomes 0. The team is not saved at this point.
        int currentStyle = playerTeam.getCoachingStyle();
        if (currentStyle >= stylesLabel.length) {
            currentStyle = 0;
            playerTeam.setCoachingStyle(currentStyle);
        }
        coachingStyleTitle.setText(getString(R.string.coaching_coach_formatter, playerTeam.getCoachName()));
        currentStyleLabel.setText(getString(R.string.coaching_style_label, stylesLabel[currentStyle]));
        // The style is read again after the reset above, so the description uses the same index as
        // the label.
        currentStyleDescription.setText(getResources().getStringArray(R.array.coaching_styles_description)[playerTeam.getCoachingStyle()]);
    }

    @OnClick(R.id.coachingEditButton)
    void editCoaching() {
        String playerTeamId = DataContainer.INSTANCE.getPlayerTeamId();
        BasketballSeason season = DataContainer.INSTANCE.getSeason();
        final BasketTeam playerTeam = season.getTeamById(playerTeamId);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = getLayoutInflater(getArguments());
        final View dialogView = inflater.inflate(R.layout.dialog_coaching_edit, null);

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.coaching_styles));
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ((Spinner) dialogView.findViewById(R.id.coachingStylesSpinner)).setAdapter(spinnerArrayAdapter);
        ((EditText) dialogView.findViewById(R.id.coachNameField)).setText(playerTeam.getCoachName());
        ((Spinner) dialogView.findViewById(R.id.coachingStylesSpinner)).setSelection(playerTeam.getCoachingStyle());

        // Cancelling closes the dialog without calling validateCoachingEdit, so nothing changes.
        builder.setView(dialogView).setCancelable(true);
        builder.setTitle(R.string.coaching);
        final AlertDialog dialog = builder.create();
        dialogView.findViewById(R.id.validateCoachingButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String coachName = ((EditText) dialogView.findViewById(R.id.coachNameField)).getText().toString();
                // An empty name leaves the dialog open and saves nothing; only a non-empty name
                // closes it and applies the edit.
                if (!Strings.isNullOrEmpty(coachName)) {
                    int style = ((Spinner) dialogView.findViewById(R.id.coachingStylesSpinner)).getSelectedItemPosition();
                    dialog.dismiss();
                    validateCoachingEdit(coachName, style);
                }
            }
        });

        dialog.show();
    }

    protected void validateCoachingEdit(String coachName, int style) {
        String playerTeamId = DataContainer.INSTANCE.getPlayerTeamId();
        BasketballSeason season = DataContainer.INSTANCE.getSeason();
        BasketTeam playerTeam = season.getTeamById(playerTeamId);
        // This check runs before the setters below. The achievement is unlocked only when the
        // chosen style differs from the current one, not when only the name changes.
        if (playerTeam.getCoachingStyle() != style) {
            DataContainer.INSTANCE.unlockAchievement(getString(R.string.achievement_whos_the_boss));
        }
        playerTeam.setCoachName(coachName);
        playerTeam.setCoachingStyle(style);
        // The season is saved first, then updateUI redraws the labels from the updated team.
        DataContainer.INSTANCE.saveCurrentSeasonInBackground(false);
        updateUI();
    }
}
