package com.jalnotor.basketball.android.next.game.billy;

import android.content.Context;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.game.BasketballGameHelper;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.GameScore;
import com.jalnotor.basketball.android.next.models.GameStats;
import com.jalnotor.basketball.android.next.tools.StringUtils;
import com.jalnotor.cyengine.billy.BillyEngine;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;
import com.jalnotor.cyengine.models.realm.BillyArticle;
import com.jalnotor.cyengine.persona.PersonaCommentator;
import com.jalnotor.cyengine.persona.samples.PersonaBillySample;
import com.jalnotor.cyengine.tools.RandomExtension;
import com.jalnotor.cyengine.tools.Strings;

import java.util.List;
import java.util.Map;

/**
 * Basketball billy engine
 */
public class BasketballBillyEngine extends BillyEngine {
  public static final String SPACE = " ";
  /**
   * Two HTML line breaks, so this separator only shows as a paragraph gap where the text is
   * rendered as HTML.
   */
  public static final String PARAGRAPH_SEPARATOR = "<br/><br/>";

  /**
   * Write the article of a played game. Basketball has no pitcher, so the star player is always
   * told with the "Batter" samples: he is the notable player of the winning team.
   *
   * @param s               the score of the played game, with the stats of both teams
   * @param winnerTeam      the team that won the game
   * @param loserTeam       the team that lost the game
   * @param reporter        the journalist who signs the article
   * @return the article, not saved yet
   */
  public BillyArticle writeArticle(final Context context,
                                   final GameScore s,
                                   final BasketTeam winnerTeam,
                                   final BasketTeam loserTeam,
                                   final PersonaCommentator reporter) {
    Map<String, GameStats> winnerStats = s.getTeamHitResults(winnerTeam.getId());
    String starId = BasketballGameHelper.getNotablePlayer(winnerStats);
    BasketballPlayer star = winnerTeam.getPlayerById(starId);
    GameStats starStats = winnerStats.get(starId);

    // Every token a sample may hold, in replacing order: TEAM2 before TEAM and ADJSCORE before
    // SCORE, so the shorter token cannot eat the longer one. The score is the winner's first.
    String[] tokens = {
        "PLAYER", star.getName(),
        "STATS", context.getString(R.string.notable_player_stats, starStats.getPointsMade(), starStats.getReboundsMade(), starStats.getAssists()),
        "TEAM2", loserTeam.getTeamCompleteName(context, true),
        "TEAM", winnerTeam.getTeamCompleteName(context, true),
        "ADJSCORE", StringUtils.getAdjectiveForScore(context, s.getWinnerScore(), s.getLoserScore(), false),
        "SCORE", s.getWinnerScore() + "-" + s.getLoserScore()
    };

    String title = writeSample(billyData.getListArticleTitles(), tokens);
    String content = writeSample(billyData.getListIntroductionsBatter(), tokens)
        + SPACE + writeSample(billyData.getListSummaries(), tokens)
        + PARAGRAPH_SEPARATOR + writeSample(billyData.getListStatisticsBatter(), tokens)
        + SPACE + writeSample(billyData.getListConclusionsBatter(), tokens);

    // Journalists are stored under "j" plus their id, as in the persona feed.
    return new BillyArticle("j" + reporter.id, reporter.name, title, content, s.getId());
  }

  /**
   * A random sample of the list, its tokens replaced and its first letter upper-cased
   *
   * @param samples   the samples of one part of the article
   * @param tokens    pairs of a token and its text
   */
  private String writeSample(final List<PersonaBillySample> samples, final String[] tokens) {
    String content = RandomExtension.getRandomElementOfList(samples).getMessage();

    for (int i = 0; i < tokens.length; i += 2) {
      content = content.replace(tokens[i], tokens[i + 1]);
    }

    return Strings.ucfirst(content);
  }
}
