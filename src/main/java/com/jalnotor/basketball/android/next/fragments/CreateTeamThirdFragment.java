/*
 * Final step of team creation, which shows a preview of the team being built, captures the coach
 * name and lets the user pick cities to customize. The preview is refreshed by
 * CreateTeamUpdatedEvent messages from the Otto bus, to which the fragment subscribes only while
 * its views exist. Validation and the chosen city indices are handed to the parent activity.
 */
package com.jalnotor.basketball.android.next.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.events.CreateTeamUpdatedEvent;
import com.jalnotor.basketball.android.next.events.OttoBus;
import com.jalnotor.basketball.android.next.models.City;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.cyengine.tools.Strings;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class CreateTeamThirdFragment extends CreateTeamFragment {

    @BindView(R.id.teamName) TextView teamName;
    @BindView(R.id.teamIcon) ImageView teamIcon;
    @BindView(R.id.coachNameField) EditText coachNameField;

    /**
     * Trimmed coach name, which stays null until the field first changes.
     */
    private String coachName;

    /**
     * Zero-based positions into the city list, filled by the dialog's checkbox callbacks.
     */
    private List<Integer> listSelectedCustomizedTeams = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_team_third;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered after the views are bound and unregistered in onDestroyView, so the
        // subscriber never writes to unbound views.
        OttoBus.INSTANCE.registerToBus(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OttoBus.INSTANCE.unregisterFromBus(this);
    }

    @Subscribe
    public void onTeamUpdatedEvent(CreateTeamUpdatedEvent event) {
        // The team's logo value is an index into the shared logo resource array.
        int teamIconRes = DataContainer.INSTANCE.getListTeamLogos()[event.getTeam().getLogo()];
        teamIcon.setImageResource(teamIconRes);
        // Until both the city and the name are set, the title stays blank rather than showing a
        // partial name.
        if (Strings.isNullOrEmpty(event.getTeam().getCity()) || Strings.isNullOrEmpty(event.getTeam().getName())) {
            teamName.setText("");
        } else {
            teamName.setText(event.getTeam().getTeamCompleteName(getActivity()));
        }
    }

    @OnClick(R.id.validateButton)
    void onValidateClick() {
        getParentActivity().onValidateClick();
    }

    @OnClick(R.id.customizeButton)
    void onCustomizeTeamsClick() {
        sendEvent("EVENT_CUSTOMIZE_TEAMS");
        // Each opening of the dialog starts from a new empty list, so every box below starts
        // unchecked.
        listSelectedCustomizedTeams = new ArrayList<>();
        List<City> listCities = DataContainer.INSTANCE.getTeamData(getContext()).listCities;
        boolean[] listCheckCities = new boolean[listCities.size()];
        String[] listCitiesNames = new String[listCities.size()];
        for (int i = 0; i < listCities.size(); i++) {
            listCitiesNames[i] = listCities.get(i).name;
            listCheckCities[i] = listSelectedCustomizedTeams.contains(i);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.team_creation_customize)
                .setMultiChoiceItems(listCitiesNames, listCheckCities, new DialogInterface.OnMultiChoiceClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // For example, checking the third city adds 2, and unchecking it removes
                        // 2.
                        if (isChecked) {
                            listSelectedCustomizedTeams.add(which);
                        } else if (listSelectedCustomizedTeams.contains(which)) {
                            // The Integer cast selects remove(Object), which removes the value; a
                            // plain int would remove by position instead.
                            listSelectedCustomizedTeams.remove((Integer) which);
                        }
                    }
                })
                .setPositiveButton(R.string.validate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Only the validate button hands the selection over; closing the dialog
                        // any other way does not call the parent.
                        onCustomizeTeamsValidate();
                    }
                });
        builder.create().show();
    }

    @OnTextChanged(R.id.coachNameField)
    void afterCoachNameChange(CharSequence s) {
        // Called from onTextChanged with the whole current text, so "  Coach  " is stored as
        // "Coach".
        coachName = s.toString().trim();
    }

    private void onCustomizeTeamsValidate() {
        // Passes the list object itself; the next opening of the dialog replaces this field with a
        // new list instead of clearing it.
        getParentActivity().setListSelectedCities(listSelectedCustomizedTeams);
    }

    public String getCoachName() {
        return coachName;
    }
}
