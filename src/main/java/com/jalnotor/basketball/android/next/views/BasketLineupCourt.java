/*
 * Shows a team's five starters on a court layout, where each of five slots has a name label and a
 * square marker tinted with the team color. The layout is inflated and its views bound during
 * construction. A later setTeam call tints the markers, then fills the names from the team's first
 * five starters. A name is bold when the player's own position value equals the slot index.
 * Tapping a marker passes that slot index, 0 to 4, to the hosting LineupActivity.
 */
package com.jalnotor.basketball.android.next.views;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.activities.LineupActivity;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.tools.ColorUtils;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;

import java.util.List;

public class BasketLineupCourt extends FrameLayout {

    @BindView(R.id.pointGuardName)
    TextView pointGuardName;
    @BindView(R.id.pointGuardImage)
    TextView pointGuardImage;

    @BindView(R.id.shootingGuardName)
    TextView shootingGuardName;
    @BindView(R.id.shootingGuardImage)
    TextView shootingGuardImage;

    @BindView(R.id.smallForwardName)
    TextView smallForwardName;
    @BindView(R.id.smallForwardImage)
    TextView smallForwardImage;

    @BindView(R.id.powerForwardName)
    TextView powerForwardName;
    @BindView(R.id.powerForwardImage)
    TextView powerForwardImage;

    @BindView(R.id.centerName)
    TextView centerName;
    @BindView(R.id.centerImage)
    TextView centerImage;

    /**
     * Read by initPlayers; null until setTeam is called, so setTeam must run before any player
     * labels are filled.
     */
    private BasketTeam selectedTeam;

    public BasketLineupCourt(@NonNull Context context) {
        super(context);
        init();
    }

    public BasketLineupCourt(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BasketLineupCourt(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this, so the layout is inflated into this view and every bound field
     * is set before any public method can run.
     */
    private void init() {
        View layoutView = View.inflate(getContext(), R.layout.view_basket_lineup_court, this);
        ButterKnife.bind(this, layoutView);
    }

    public void setTeam(BasketTeam selectedTeam) {
        this.selectedTeam = selectedTeam;

        // A single drawable instance is shared as the background of all five markers.
        Drawable dotDrawable = ColorUtils.getColoredDrawable(getContext(), R.drawable.base_square, selectedTeam.getColorAsInt());
        pointGuardImage.setBackground(dotDrawable);
        shootingGuardImage.setBackground(dotDrawable);
        smallForwardImage.setBackground(dotDrawable);
        powerForwardImage.setBackground(dotDrawable);
        centerImage.setBackground(dotDrawable);

        initPlayers();
    }

    /**
     * Needs getStarters to return at least five players, or get throws IndexOutOfBoundsException.
     * List index i fills slot i: 0 point guard, 1 shooting guard, 2 small forward, 3 power
     * forward, 4 center.
     */
    private void initPlayers() {
        List<BasketballPlayer> listPlayers = selectedTeam.getStarters();

        setPlayerLabel(pointGuardName, listPlayers.get(0), 0);
        setPlayerLabel(shootingGuardName, listPlayers.get(1), 1);
        setPlayerLabel(smallForwardName, listPlayers.get(2), 2);
        setPlayerLabel(powerForwardName, listPlayers.get(3), 3);
        setPlayerLabel(centerName, listPlayers.get(4), 4);
    }

    /**
     * The slot index is compared with the player's position value. For example, a player whose
     * getPosition returns 2 is bold in slot 2 (small forward) and normal in slot 0. Both branches
     * set the typeface because labels keep their style when setTeam is called again for another
     * team.
     */
    private void setPlayerLabel(TextView textView, BasketballPlayer player, int position) {
        textView.setText(player.getName());

        // Bold when the player plays at his natural position
        if (position == player.getPosition()) {
            textView.setTypeface(null, Typeface.BOLD);
        } else {
            textView.setTypeface(null, Typeface.NORMAL);
        }
    }

    /**
     * Wired by the generated binding class. Each handler casts the context to LineupActivity, so
     * this view must be created with that activity as its context, or a ClassCastException is
     * thrown. The tapped view and its slot index are passed on.
     */
    @OnClick(R.id.pointGuardImage)
    void onPointGuardClick(View view) {
        ((LineupActivity) getContext()).replacePlayer(view, 0);
    }

    @OnClick(R.id.shootingGuardImage)
    void onShootingGuardClick(View view) {
        ((LineupActivity) getContext()).replacePlayer(view, 1);
    }

    @OnClick(R.id.smallForwardImage)
    void onSmallForwardClick(View view) {
        ((LineupActivity) getContext()).replacePlayer(view, 2);
    }

    @OnClick(R.id.powerForwardImage)
    void onPowerForwardClick(View view) {
        ((LineupActivity) getContext()).replacePlayer(view, 3);
    }

    @OnClick(R.id.centerImage)
    void onCenterClick(View view) {
        ((LineupActivity) getContext()).replacePlayer(view, 4);
    }

}
