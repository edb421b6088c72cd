/*
 * Draws the playoffs bracket from the current season: two semifinal pairings with their series
 * scores and, once known, the two finalists and the champion. The season is read from
 * DataContainer when the view is created. Each team slot is filled through updateTeamLayout, and
 * each score label through setTeamsScore, which reads each team's playoff wins from that same
 * season. If the season has no playoff teams yet, the layout stays as inflated.
 */
package com.jalnotor.basketball.android.next.fragments;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.activities.SportsActivity;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.BasketballSeason;
import com.jalnotor.basketball.android.next.models.DataContainer;

import java.util.List;
import java.util.Locale;

public class PlayoffsFragment extends SportsFragment {

    @BindView(R.id.firstTeamLogo) ImageView firstTeamLogo;
    @BindView(R.id.secondTeamLogo) ImageView secondTeamLogo;
    @BindView(R.id.thirdTeamLogo) ImageView thirdTeamLogo;
    @BindView(R.id.fourthTeamLogo) ImageView fourthTeamLogo;
    @BindView(R.id.finaleFirstTeamLogo) ImageView finaleFirstTeamLogo;
    @BindView(R.id.finaleSecondTeamLogo) ImageView finaleSecondTeamLogo;
    @BindView(R.id.firstTeamName) TextView firstTeamName;
    @BindView(R.id.secondTeamName) TextView secondTeamName;
    @BindView(R.id.thirdTeamName) TextView thirdTeamName;
    @BindView(R.id.fourthTeamName) TextView fourthTeamName;
    @BindView(R.id.finaleFirstTeamName) TextView finaleFirstTeamName;
    @BindView(R.id.finaleSecondTeamName) TextView finaleSecondTeamName;
    @BindView(R.id.firstTeamsScore) TextView firstTeamsScore;
    @BindView(R.id.secondTeamsScore) TextView secondTeamsScore;
    @BindView(R.id.finaleLayout) View finaleLayout;

    /**
     * Set in onViewCreated before setTeamsScore reads it.
     */
    private BasketballSeason season;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_playoffs;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        season = DataContainer.INSTANCE.getSeason();
        List<String> listPlayoffsTeamIds = season.getListPlayoffsTeamIds();

        // A non-empty list must hold at least four ids, since indices 0 to 3 are read.
        if (!listPlayoffsTeamIds.isEmpty()) {

            // The list is read as a bracket order: the first pairing is entry 0 against entry 3,
            // and the second is entry 1 against entry 2. With ids [A, B, C, D], the first score
            // line compares A with D and the second compares B with C.
            BasketTeam firstTeam = season.getTeamById(listPlayoffsTeamIds.get(0));
            BasketTeam secondTeam = season.getTeamById(listPlayoffsTeamIds.get(3));
            BasketTeam thirdTeam= season.getTeamById(listPlayoffsTeamIds.get(1));
            BasketTeam fourthTeam = season.getTeamById(listPlayoffsTeamIds.get(2));

            updateTeamLayout(firstTeam, firstTeamLogo, firstTeamName);
            updateTeamLayout(secondTeam, secondTeamLogo, secondTeamName);
            updateTeamLayout(thirdTeam, thirdTeamLogo, thirdTeamName);
            updateTeamLayout(fourthTeam, fourthTeamLogo, fourthTeamName);

            // Once the season is complete, both series score labels are hidden.
            if (season.isSeasonComplete()) {
                firstTeamsScore.setVisibility(View.GONE);
                secondTeamsScore.setVisibility(View.GONE);
            } else {
                setTeamsScore(firstTeam, secondTeam, firstTeamsScore);
                setTeamsScore(thirdTeam, fourthTeam, secondTeamsScore);
            }

            List<String> listPlayoffsFinaleTeamIds = season.getListPlayoffsFinaleTeamIds();
            // The finale list must hold at least two ids; the finale layout stays hidden until the
            // list is filled.
            if (!listPlayoffsFinaleTeamIds.isEmpty()) {
                finaleLayout.setVisibility(View.VISIBLE);
                BasketTeam finaleFirstTeam = season.getTeamById(listPlayoffsFinaleTeamIds.get(0));
                BasketTeam finaleSecondTeam = season.getTeamById(listPlayoffsFinaleTeamIds.get(1));
                updateTeamLayout(finaleFirstTeam, finaleFirstTeamLogo, finaleFirstTeamName);
                updateTeamLayout(finaleSecondTeam, finaleSecondTeamLogo, finaleSecondTeamName);

                // A known champion gets the champion image and the other finalist the runner-up
                // image. Both tinted backgrounds are cleared so only those images show.
                if (season.getPlayoffsChampionTeamId() != null) {
                    if (finaleFirstTeam.getId().equals(season.getPlayoffsChampionTeamId())) {
                        finaleFirstTeamLogo.setImageResource(R.drawable.champion);
                        finaleSecondTeamLogo.setImageResource(R.drawable.playoffs_second);
                    } else {
                        finaleFirstTeamLogo.setImageResource(R.drawable.playoffs_second);
                        finaleSecondTeamLogo.setImageResource(R.drawable.champion);
                    }

                    finaleFirstTeamLogo.setBackgroundResource(0);
                    finaleSecondTeamLogo.setBackgroundResource(0);
                    finaleFirstTeamLogo.setVisibility(View.VISIBLE);
                    finaleSecondTeamLogo.setVisibility(View.VISIBLE);
                }
            }

            // The cast requires the host activity to be a SportsActivity.
            if (season.isInPlayoffs()) {
                ((SportsActivity) getActivity()).setActionbarTitle(getString(R.string.playoffs_title));
            }
        }

    }

    /**
     * The team's logo index selects from the shared logo array. Its colour tints the view's
     * background with MULTIPLY, so the view needs a background drawable.
     */
    private void updateTeamLayout(BasketTeam team, ImageView imageView, TextView textView) {
        textView.setText(team.getTeamCompleteName(getActivity()));
        int logo = DataContainer.INSTANCE.getListTeamLogos()[team.getLogo()];
        imageView.setImageResource(logo);
        imageView.getBackground().setColorFilter(team.getColorAsInt(), PorterDuff.Mode.MULTIPLY);
    }

    private void setTeamsScore(BasketTeam firstTeam, BasketTeam secondTeam, TextView label) {
        int firstTeamScore = season.getTeamStatsById(firstTeam.getId()).getPlayoffsWins();
        int secondTeamScore = season.getTeamStatsById(secondTeam.getId()).getPlayoffsWins();

        // With no playoff wins on either side, the label is hidden. Otherwise it shows both win
        // counts in the resource's format, using Locale.US so the digits do not change with the
        // device language; for example, 2 and 1 wins fill the format with 2 then 1.
        if (firstTeamScore == 0 && secondTeamScore == 0) {
            label.setVisibility(View.GONE);
        } else {
            String score = String.format(Locale.US, getString(R.string.pitcher_wins_format), firstTeamScore, secondTeamScore);
            label.setText(score);
        }
    }
}
