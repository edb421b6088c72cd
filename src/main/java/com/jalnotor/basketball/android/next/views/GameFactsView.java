/*
 * Fills a post-game summary panel. setGameScore picks the standout player on each side from the
 * per-team stats map and shows their name, city, points, rebounds and assists. It then shows a
 * story button only when the local Realm store holds an article for that game. setMoneyBonus
 * reveals the earnings row for a positive bonus, and the box score button hands control to the
 * hosting GameScoreActivity. Every constructor inflates and binds the child views, so the setters
 * can be called right after construction.
 */
package com.jalnotor.basketball.android.next.views;

import android.content.Context;
import android.content.Intent;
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
import com.jalnotor.basketball.android.next.activities.BillyActivity;
import com.jalnotor.basketball.android.next.activities.GameScoreActivity;
import com.jalnotor.basketball.android.next.game.BasketballGameHelper;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.GameScore;
import com.jalnotor.basketball.android.next.models.GameStats;
import com.jalnotor.basketball.android.next.models.realm.RealmGuardian;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;
import com.jalnotor.cyengine.models.realm.BillyArticle;

import io.realm.Realm;

import java.util.Map;

public class GameFactsView extends FrameLayout {

    @BindView(R.id.earnedMoneyLabel) TextView earnedMoneyLabel;
    @BindView(R.id.moneyContainer) View moneyContainer;

    @BindView(R.id.notableHomeName) TextView notableHomeName;
    @BindView(R.id.notableHomeStats) TextView notableHomeStats;

    @BindView(R.id.readStoryButton) View readStoryButton;

    @BindView(R.id.notableVisitorName) TextView notableVisitorName;
    @BindView(R.id.notableVisitorStats) TextView notableVisitorStats;

    public GameFactsView(@NonNull Context context) {
        super(context);
        init();
    }

    public GameFactsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GameFactsView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the layout with this view as its parent, then binds the annotated fields; every
     * setter relies on these fields already being bound.
     */
    private void init() {
        View view = inflate(getContext(), R.layout.view_game_facts, this);
        ButterKnife.bind(this, view);
    }

    /**
     * Each team's ID keys into gameScore's per-team results, so each side gets its own notable
     * player. The Realm instance is opened and closed within this call, and the click listener
     * reads only gameScore's ID when tapped.
     */
    public void setGameScore(BasketTeam homeTeam, BasketTeam awayTeam, final GameScore gameScore) {
        findNotablePlayer(homeTeam, notableHomeName, notableHomeStats, gameScore.getTeamHitResults(homeTeam.getId()));
        findNotablePlayer(awayTeam, notableVisitorName, notableVisitorStats, gameScore.getTeamHitResults(awayTeam.getId()));

        Realm realm = RealmGuardian.getRealm();
        BillyArticle billyArticle = RealmGuardian.getBillyArticleByGameScoreId(realm, gameScore.id);

        if (billyArticle != null) {
            readStoryButton.setVisibility(VISIBLE);
            readStoryButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), BillyActivity.class);
                    intent.putExtra("INTENT_GAMESCORE_ID", gameScore.getId());
                    getContext().startActivity(intent);
                }
            });
        }

        // The article was needed only for the null check, so the Realm can be closed before
        // returning; the listener above never touches it.
        realm.close();
    }

    /**
     * Only a strictly positive bonus shows the row; for 0 or negative values the container keeps
     * whatever visibility it had. Example: 150.0 is passed as the argument of the money_formatter
     * string.
     */
    public void setMoneyBonus(double moneyBonus) {
        if(moneyBonus > 0f) {
            moneyContainer.setVisibility(VISIBLE);
            earnedMoneyLabel.setText(getContext().getString(R.string.money_formatter, moneyBonus));
        }
    }

    /**
     * The notable player ID comes from the helper and is looked up both in the team roster and in
     * the stats map; if the roster has no such player, the labels are left unchanged.
     */
    private void findNotablePlayer(BasketTeam team, TextView nameLabel, TextView statsLabel, Map<String, GameStats> gamestats) {
        String bestPlayerId = BasketballGameHelper.getNotablePlayer(gamestats);
        BasketballPlayer bestPlayer = team.getPlayerById(bestPlayerId);
        GameStats playerStats = gamestats.get(bestPlayerId);
        if (bestPlayer != null) {
            displayNotablePlayer(team, bestPlayer, nameLabel, statsLabel, playerStats);
        }
    }

    private void displayNotablePlayer(BasketTeam team, BasketballPlayer bestPlayer, TextView nameLabel, TextView statsLabel, GameStats playerStats) {
        nameLabel.setText(bestPlayer.getName() + " - " + team.getCity());
        String stats = getContext().getString(R.string.notable_player_stats, playerStats.getPointsMade(), playerStats.getReboundsMade(), playerStats.getAssists());
        statsLabel.setText(stats);
    }

    /**
     * Assumes the view's context is a GameScoreActivity; any other context makes this cast throw
     * ClassCastException.
     */
    @OnClick(R.id.boxscoreButton)
    void onBoxScoreClick() {
        ((GameScoreActivity)getContext()).openBoxScore();
    }
}
