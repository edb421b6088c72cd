/*
 * Connects the fields and handlers of CreateTeamFirstFragment to views in its layout, and
 * disconnects them on unbind. A view that has both a field and a handler is looked up once, cast
 * for the field, and kept in a private field so that unbind can detach the same listener. Clicks
 * go through debouncing listeners; text changes go through TextWatchers whose onTextChanged passes
 * on the current text. unbind clears every field it set and removes every listener it added.
 */
package com.jalnotor.basketball.android.next.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnotor.basketball.android.next.R;

public class CreateTeamFirstFragment_ViewBinding implements Unbinder {
    private CreateTeamFirstFragment target;

    private View teamLogoView;
    private View cityFieldView;
    private TextWatcher cityFieldTextWatcher;
    private View teamNameFieldView;
    private TextWatcher teamNameFieldTextWatcher;
    private View pickCityIconView;
    private View pickTeamNameIconView;
    private View teamLogoButtonView;

    @UiThread
    public CreateTeamFirstFragment_ViewBinding(final CreateTeamFirstFragment target, View source) {
        this.target = target;

        View view;
        // The logo image and the separate logo button both lead to onTeamLogoClick.
        view = Utils.findRequiredView(source, R.id.teamLogo, "field 'teamLogo' and method 'onTeamLogoClick'");
        target.teamLogo = Utils.castView(view, R.id.teamLogo, "field 'teamLogo'", ImageView.class);
        teamLogoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTeamLogoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.cityField, "field 'cityField' and method 'afterCityNameChange'");
        target.cityField = Utils.castView(view, R.id.cityField, "field 'cityField'", AutoCompleteTextView.class);
        cityFieldView = view;
        // Only onTextChanged passes the text on. It fires on each keystroke and on every setText
        // call in code, which is how selectCitySelection re-enters afterCityNameChange.
        cityFieldTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.afterCityNameChange(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(cityFieldTextWatcher);
        target.teamColorSpinner = Utils.findRequiredViewAsType(source, R.id.teamColorSpinner, "field 'teamColorSpinner'", Spinner.class);
        // No type is given, so conferenceLabel stays a plain View; the fragment only changes its
        // visibility.
        target.conferenceLabel = Utils.findRequiredView(source, R.id.conferenceLabel, "field 'conferenceLabel'");
        target.conferencesSpinner = Utils.findRequiredViewAsType(source, R.id.conferencesSpinner, "field 'conferencesSpinner'", Spinner.class);
        view = Utils.findRequiredView(source, R.id.teamNameField, "field 'teamNameField' and method 'afterTeamNameChange'");
        target.teamNameField = Utils.castView(view, R.id.teamNameField, "field 'teamNameField'", TextView.class);
        teamNameFieldView = view;
        // This follows the same pattern as the city watcher. Each edit to the name calls
        // afterTeamNameChange, which posts a team whenever the trimmed text is not blank.
        teamNameFieldTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.afterTeamNameChange(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(teamNameFieldTextWatcher);
        // The two pick icons have handlers but no fields, so only their views are kept, for use in
        // unbind.
        view = Utils.findRequiredView(source, R.id.pickCityIcon, "method 'onPickCityClick'");
        pickCityIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPickCityClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.pickTeamNameIcon, "method 'onPickTeamNameClick'");
        pickTeamNameIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPickTeamNameClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.teamLogoButton, "method 'onTeamLogoClick'");
        teamLogoButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTeamLogoClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateTeamFirstFragment target = this.target;
        // A null target means unbind has already run; a second call throws instead of touching
        // fields that are already cleared.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are cleared, sendUpdateWithBus sees a null cityField and falls back to
        // its saved team.
        target.teamLogo = null;
        target.cityField = null;
        target.teamColorSpinner = null;
        target.conferenceLabel = null;
        target.conferencesSpinner = null;
        target.teamNameField = null;

        teamLogoView.setOnClickListener(null);
        teamLogoView = null;
        ((TextView) cityFieldView).removeTextChangedListener(cityFieldTextWatcher);
        cityFieldTextWatcher = null;
        cityFieldView = null;
        ((TextView) teamNameFieldView).removeTextChangedListener(teamNameFieldTextWatcher);
        teamNameFieldTextWatcher = null;
        teamNameFieldView = null;
        pickCityIconView.setOnClickListener(null);
        pickCityIconView = null;
        pickTeamNameIconView.setOnClickListener(null);
        pickTeamNameIconView = null;
        teamLogoButtonView.setOnClickListener(null);
        teamLogoButtonView = null;
    }
}
