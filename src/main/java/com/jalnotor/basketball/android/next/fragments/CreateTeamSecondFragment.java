/*
 * Second step of team creation, where the user picks whether the star player is a batter or a
 * pitcher and types the star's name. Each label tap swaps and animates the player icon, fades the
 * other label and records the choice in isBatter, while text edits are cached in starName. Callers
 * read the result through getPlayerName and isBatter.
 */
package com.jalnotor.basketball.android.next.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.tools.AnimationConstants;

public class CreateTeamSecondFragment extends CreateTeamFragment {

    @BindView(R.id.playerIcon) ImageView playerIcon;
    @BindView(R.id.starPitcherLabel) View starPitcherLabel;
    @BindView(R.id.starBatterLabel) View starBatterLabel;
    @BindView(R.id.starNameField) EditText starNameField;

    /**
     * Starts true to match the batter look that onViewCreated applies on screen.
     */
    private boolean isBatter = true;
    private String starName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_team_second;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applies the default batter look at startup, so the labels and the icon agree with
        // isBatter before any tap.
        onStarBatterClick();
    }

    @OnClick(R.id.starBatterLabel)
    void onStarBatterClick() {
        setNewPlayerIcon(R.drawable.batter);
        starBatterLabel.animate().alpha(1f).setDuration(AnimationConstants.getAnimationMediumTime(getActivity()));
        starPitcherLabel.animate().alpha(0.4f).setDuration(AnimationConstants.getAnimationMediumTime(getActivity()));
        isBatter = true;
    }

    @OnClick(R.id.starPitcherLabel)
    void onStarPitcherClick() {
        setNewPlayerIcon(R.drawable.ic_field_small);
        starBatterLabel.animate().alpha(0.4f).setDuration(AnimationConstants.getAnimationMediumTime(getActivity()));
        starPitcherLabel.animate().alpha(1f).setDuration(AnimationConstants.getAnimationMediumTime(getActivity()));
        isBatter = false;
    }

    @OnTextChanged(R.id.starNameField)
    void onStarNameChanged() {
        starName = starNameField.getText().toString();
    }

    /**
     * Sets the icon to a hidden, shrunk and turned start pose, then animates it back to normal, so
     * each switch replays the full flip-in even if the previous animation is still running.
     */
    private void setNewPlayerIcon(int iconId) {
        playerIcon.setImageResource(iconId);
        playerIcon.setAlpha(0f);
        playerIcon.setScaleX(0.7f);
        playerIcon.setScaleY(0.7f);
        playerIcon.setRotationY(-45);

        playerIcon.animate()
                .setDuration(AnimationConstants.getAnimationMediumTime(getActivity()))
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .rotationY(0);
    }

    public String getPlayerName() {
        // While bound, this reads the live field; once the field reference is cleared it returns
        // the name cached by the text listener, which is null if nothing was ever typed.
        return starNameField == null ? starName : starNameField.getText().toString();
    }

    public boolean isBatter() {
        return isBatter;
    }
}
