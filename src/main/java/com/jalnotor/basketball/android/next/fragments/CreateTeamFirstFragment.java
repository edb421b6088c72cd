/*
 * Runs the first page of team creation, which covers city, team name, logo, colour and conference.
 * teamData is loaded when the view is created and backs every picker; each index chosen in a
 * dialog or spinner is an index into one of its lists. After a relevant change, sendUpdateWithBus
 * builds a new BasketTeam from the current widget values and posts it on the Otto bus. Colour
 * changes go straight to the parent CreateTeamActivity instead. When the view is destroyed, the
 * last team built is kept so that later calls can still return it.
 */
package com.jalnotor.basketball.android.next.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.adapters.TeamColorAdapter;
import com.jalnotor.basketball.android.next.adapters.TeamLogoAdapter;
import com.jalnotor.basketball.android.next.events.CreateTeamUpdatedEvent;
import com.jalnotor.basketball.android.next.events.OttoBus;
import com.jalnotor.basketball.android.next.interfaces.ITeamLogoListener;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.City;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.basketball.android.next.models.TeamColor;
import com.jalnotor.basketball.android.next.models.TeamData;
import com.jalnotor.basketball.android.next.models.TeamName;
import com.jalnotor.cyengine.models.SportsTeam;
import com.jalnotor.cyengine.tools.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CreateTeamFirstFragment extends CreateTeamFragment implements ITeamLogoListener {
    @BindView(R.id.teamLogo)
    ImageView teamLogo;

    @BindView(R.id.cityField)
    AutoCompleteTextView cityField;

    @BindView(R.id.teamColorSpinner)
    Spinner teamColorSpinner;

    @BindView(R.id.conferenceLabel)
    View conferenceLabel;

    @BindView(R.id.conferencesSpinner)
    Spinner conferencesSpinner;

    @BindView(R.id.teamNameField)
    TextView teamNameField;
    /**
     * Team built just before the view is torn down; sendUpdateWithBus returns it once the bound
     * views have been cleared.
     */
    @Nullable
    private SportsTeam saveTeam;

    /**
     * Kept so that onTeamLogoSelected can close the dialog the pick came from.
     */
    private AlertDialog logoDialog;

    private TeamData teamData;

    /**
     * An index into the team logo array of DataContainer, not a drawable id. The posted team
     * stores this index as its logo. It starts at 0.
     */
    private int selectedLogo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_team_first;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        teamData = DataContainer.INSTANCE.getTeamData(getActivity());

        // initSpinners reads teamData, so it must run after teamData is loaded.
        initSpinners();
    }

    @Override
    public void onDestroyView() {
        // The snapshot is taken before the parent's teardown, while the bound views still hold
        // what the user entered.
        saveTeam = sendUpdateWithBus();
        super.onDestroyView();
    }

    private void initSpinners() {
        TeamColorAdapter teamColorAdapter = new TeamColorAdapter(getActivity(), teamData.listColors);
        teamColorSpinner.setAdapter(teamColorAdapter);
        teamColorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onSelectColor(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                onSelectColor(-1);
            }
        });

        initConferencesSpinner();
        initCitiesSpinner();
    }

    private void initCitiesSpinner() {
        List<String> listCitiesName = new ArrayList<>();
        // The adapter gets the list while it is still empty. ArrayAdapter keeps that list, so the
        // names added below are what autocomplete suggests.
        ArrayAdapter<String> autoCompleteAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, listCitiesName);

        for (City city : teamData.listCities) {
            listCitiesName.add(city.name);
        }

        cityField.setAdapter(autoCompleteAdapter);
        cityField.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                String selectedCityName = ((TextView) v).getText().toString();
                // The tapped suggestion is mapped back to its index in teamData by name. A name
                // with no match gives a negative index and is ignored.
                int cityIndex = teamData.getCityIndexByName(selectedCityName);
                if (cityIndex >= 0) {
                    selectCitySelection(cityIndex);
                }
            }
        });
    }

    private void initConferencesSpinner() {
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.conferences));
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        conferencesSpinner.setAdapter(spinnerArrayAdapter);
    }

    @OnTextChanged(R.id.teamNameField)
    void afterTeamNameChange(CharSequence s) {
        String teamName = s.toString().trim();
        if (!Strings.isNullOrEmpty(teamName)) {
            sendUpdateWithBus();
        }
    }

    @OnClick(R.id.pickTeamNameIcon)
    void onPickTeamNameClick() {
        List<String> listNames = teamData.getListTeamNames();
        Collections.sort(listNames);
        String[] teamNames = listNames.toArray(new String[listNames.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.team_name)
                .setItems(teamNames, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog lists the names sorted: the tapped name is found again in the
                        // unsorted names-and-logo list.
                        selectTeamNameSelection(teamData.getListTeamNames().indexOf(teamNames[which]));
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void selectTeamNameSelection(int teamNameIndex) {
        // The index comes from getListTeamNames but is used on getListTeamNamesAndLogo, so both
        // lists must keep the same order.
        TeamName teamNameAndLogo = teamData.getListTeamNamesAndLogo().get(teamNameIndex);
        String teamName = teamNameAndLogo.getName();
        // setText triggers afterTeamNameChange, which already posts a team with the new name. The
        // logo pick and the final call below post again, so one pick can produce up to three
        // events; the last has both name and logo.
        teamNameField.setText(teamName);
        teamNameField.setError(null);
        int logo = teamNameAndLogo.getLogo();
        // A negative logo means the name has no preset logo and the current one stays. Otherwise
        // it is a position in the logo array.
        if (logo >= 0) {
            onTeamLogoSelected(logo);
        }
        sendUpdateWithBus();
    }

    /* ----
        Pick city
       ---- */

    @OnTextChanged(R.id.cityField)
    void afterCityNameChange(CharSequence s) {
        // This runs on every keystroke and on setText. Text that exactly matches a known city
        // hides the conference picker and returns without posting. Any other non-empty text shows
        // the picker again and posts the team. Blank text does nothing.
        String cityName = s.toString().trim();
        if (!Strings.isNullOrEmpty(cityName)) {
            cityField.setError(null);
            // A known city already defines its conference
            for (City city : teamData.listCities) {
                if (city.name.equals(cityName)) {
                    conferencesSpinner.setVisibility(View.GONE);
                    conferenceLabel.setVisibility(View.GONE);
                    return;
                }
            }
            if (conferencesSpinner.getVisibility() == View.GONE) {
                conferencesSpinner.setVisibility(View.VISIBLE);
                conferenceLabel.setVisibility(View.VISIBLE);
            }
            sendUpdateWithBus();
        }
    }

    private void selectCitySelection(int cityIndex) {
        City city = teamData.listCities.get(cityIndex);
        String cityName = city.name;
        cityField.setText(cityName);
        cityField.setError(null);
        // city.conference is used as a position in the conferences spinner.
        conferencesSpinner.setSelection(city.conference);
        // setText above has already run afterCityNameChange, which hid the conference picker
        // because the name matches a known city. This line shows it again with the city's
        // conference selected, and the call below posts the update that the text handler skipped.
        if (conferencesSpinner.getVisibility() == View.GONE) {
            conferencesSpinner.setVisibility(View.VISIBLE);
            conferenceLabel.setVisibility(View.VISIBLE);
        }
        sendUpdateWithBus();
    }

    @OnClick(R.id.pickCityIcon)
    void onPickCityClick() {
        // Names are listed in teamData order, so which is already a valid index for
        // selectCitySelection, unlike in the sorted team-name dialog.
        String[] cities = new String[teamData.listCities.size()];
        int i = 0;
        for (City city : teamData.listCities) {
            cities[i] = city.name;
            i++;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.city)
                .setItems(cities, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        selectCitySelection(which);
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    protected void onSelectColor(int position) {
        // position is an index into teamData.listColors. The chosen colour goes to the parent
        // activity, not to the bus.
        TeamColor color = teamData.listColors.get(position);
        getParentActivity().onSelectColor(color);
    }

    @OnClick({R.id.teamLogo, R.id.teamLogoButton})
    void onTeamLogoClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_team_logo, null);
        // The logo grid uses the first of the parent activity's background colours.
        view.setBackgroundColor(getParentActivity().getBackgroundColors()[0]);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.grid_columns_count));
        recyclerView.setLayoutManager(layoutManager);

        // The fragment is passed in as the ITeamLogoListener, and onTeamLogoSelected reads the
        // same logo array by position.
        TeamLogoAdapter adapter = new TeamLogoAdapter(this, DataContainer.INSTANCE.getListTeamLogos());
        recyclerView.setAdapter(adapter);

        builder.setView(view);
        logoDialog = builder.create();
        logoDialog.show();
    }

    @Override
    public void onTeamLogoSelected(int position) {
        int logo = DataContainer.INSTANCE.getListTeamLogos()[position];
        teamLogo.setImageResource(logo);
        // This is also called from selectTeamNameSelection when no dialog is open, which is why
        // the null and isShowing checks are needed.
        if (logoDialog != null && logoDialog.isShowing()) {
            logoDialog.dismiss();
        }
        selectedLogo = position;
        sendUpdateWithBus();
    }

    public SportsTeam sendUpdateWithBus() {
        SportsTeam team = new BasketTeam();
        // A missing city field means the view is gone. The saved snapshot is returned and nothing
        // is posted; the result is null if no snapshot has been taken yet.
        if (cityField == null || cityField.getText() == null) {
            team = saveTeam;
        } else {
            String city = cityField.getText().toString();
            team.setCity(city);
            team.setName(teamNameField.getText().toString());
            team.setLogo(selectedLogo);
            // The position of the colour spinner is an index into listColors, and the team stores
            // that colour's code.
            team.setColor(teamData.listColors.get(teamColorSpinner.getSelectedItemPosition()).code);
            // The conference is the spinner position even while the spinner is hidden for a known
            // city.
            team.setConference(conferencesSpinner.getSelectedItemPosition());
            OttoBus.INSTANCE.postToBus(new CreateTeamUpdatedEvent(team));
        }

        return team;
    }

}
