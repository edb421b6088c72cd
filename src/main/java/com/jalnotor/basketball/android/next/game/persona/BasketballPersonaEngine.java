package com.jalnotor.basketball.android.next.game.persona;

import android.content.Context;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.game.StatsEngine;
import com.jalnotor.basketball.android.next.game.billy.BasketballBillyEngine;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.GameScore;
import com.jalnotor.basketball.android.next.models.realm.RealmGuardian;
import com.jalnotor.basketball.android.next.tools.NotificationHelper;
import com.jalnotor.basketball.android.next.tools.Tuple;
import com.jalnotor.cyengine.models.SportsPlayer;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;
import com.jalnotor.cyengine.models.realm.BillyArticle;
import com.jalnotor.cyengine.models.realm.PersonaMessage;
import com.jalnotor.cyengine.persona.PersonaCommentator;
import com.jalnotor.cyengine.persona.PersonaEngine;
import com.jalnotor.cyengine.persona.samples.PersonaInterviewSample;
import com.jalnotor.cyengine.tools.RandomExtension;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Basketball Persona Engine
 */
public class BasketballPersonaEngine extends PersonaEngine {
  @Override
  public void loadPersonaData(Context context) {
    // Base data is loaded first, then the basketball generator is installed, so it replaces
    // whatever generator is set at that point.
    super.loadPersonaData(context);
    personaGenerator = new BasketballPersonaGenerator();
  }

  @Override
  public void createNewSeasonMessage() {
    // Opens its own Realm and closes it below. The message belongs to no game, so its game score
    // id is null.
    Realm realm = RealmGuardian.getRealm();

    PersonaCommentator commentator = RandomExtension.getRandomElementOfList(personaData.getListCommentators());
    String content = RandomExtension.getRandomElementOfList(personaData.getListEndSeasonMessages());

    RealmGuardian.savePersonaMessage(
        realm,
        "c" + commentator.id,
        commentator.name,
        content,
        null,
        10,
        System.currentTimeMillis()
    );

    realm.close();
  }

  /**
   * Add a draft message
   *
   * @param realm
   * @param player
   * @param team
   * @param position
   */
  public void addDraftMessage(Context context, Realm realm, BasketballPlayer player, BasketTeam team, final String position) {
    // Locale.US keeps the lowercased position the same on every device; under a Turkish locale,
    // "I" would become a dotless i. The caller owns the Realm and must close it.
    final String content = RandomExtension.getRandomElementOfList(personaData.getListDraftMessages())
        .replace("NAME", player.getName())
        .replace("POSITION", position.toLowerCase(Locale.US))
        .replace("TEAM", team.getTeamCompleteName(context, false));

    PersonaCommentator journalist = RandomExtension.getRandomElementOfList(personaData.getListJournalists());

    personaGenerator.addTradeMessage(realm, journalist, content);
  }

  /**
   * Add a trade message
   *
   * @param selectedPlayer          the traded player
   * @param tradePlayerTeam         the team where the traded player played before
   * @param newTeam                 your team, new team for the traded player
   * @param selectedPlayerToTrade   the player added to the trade, from the second team
   */
  public void addTradeMessage(Context context, SportsPlayer selectedPlayer, BasketTeam tradePlayerTeam, BasketTeam newTeam, SportsPlayer selectedPlayerToTrade, int amount) {
    // TEAM2 must be replaced before TEAM, or "TEAM2" would become the old team's name followed by
    // "2". TEAM2 is the new team and TEAM is the previous one.
    String content =
        RandomExtension.getRandomElementOfList(personaData.getListTradeMessages())
        .replace("PLAYER", selectedPlayer.getName())
            .replace("TEAM2", newTeam.getTeamCompleteName(context, true))
        .replace("TEAM", tradePlayerTeam.getTeamCompleteName(context, true));

    // Second player to trade
    if (selectedPlayerToTrade != null && amount > 0) {
      content += String.format(Locale.US, " for %s and a %dM$ contract", selectedPlayerToTrade.getName(), amount);
    } else if (selectedPlayerToTrade == null && amount > 0) {
      content += String.format(Locale.US, " for a %dM$ contract", amount);
    } else if (selectedPlayerToTrade != null && amount <= 0) {
      content += String.format(Locale.US, " for %s", selectedPlayerToTrade.getName());
    }

    PersonaCommentator journalist = RandomExtension.getRandomElementOfList(personaData.getListJournalists());

    // Persist the message
    final Realm realm = RealmGuardian.getRealm();
    personaGenerator.addTradeMessage(realm, journalist, content);
    realm.close();
  }

  /**
   * Generate all the messages for a game
   *
   * @param s               the last score
   * @param homeTeam        the current home team
   * @param visitorTeam     the current visitor team
   * @param inPlayoffs      is it in playoffs ?
   * @param playerTeamId    the user chosen team
   */
  public void generateMessagesForGame(final Context context,
                                      final GameScore s,
                                      final BasketTeam homeTeam,
                                      final BasketTeam visitorTeam,
                                      final boolean inPlayoffs,
                                      final String playerTeamId) {
    // Local vars
    BasketTeam winnerTeam;
    BasketTeam loserTeam;
    BasketTeam teamPlayer;
    BasketTeam teamOther;

    // Check which team is which
    if (homeTeam.getId().equals(playerTeamId)) {
      teamPlayer =  homeTeam;
      teamOther =  visitorTeam;
    } else  {
      teamPlayer =  visitorTeam;
      teamOther =  homeTeam;
    }

    // Equal final scores fall into the else branch, so the visitor counts as winner.
    if (s.finalHomeTeamScore > s.finalVisitorTeamScore) {
      winnerTeam = homeTeam;
      loserTeam = visitorTeam;
    } else {
      winnerTeam = visitorTeam;
      loserTeam = homeTeam;
    }

    // Compared against the winner rather than teamPlayer, so this is false when the user's team is
    // neither side.
    boolean isWin = winnerTeam.getId().equals(playerTeamId);

    final List<PersonaInterviewSample> listMessagesFan = new ArrayList<>(personaData.getListMessagesFan());

    final Realm realm = RealmGuardian.getRealm();
    // One timestamp for every post of this game, so the fan posts, interviews and summary all
    // share the same post time.
    final long postTime = System.currentTimeMillis();
    final List<PersonaInterviewSample> listContextualFanSamples = new ArrayList<>();

    // Keeps only non-null samples that match the result: winner samples after a win, loser samples
    // after a loss. If no sample matches, the list is empty.
    for (final PersonaInterviewSample singleSample : listMessagesFan) {
      if (singleSample != null && (singleSample.isFromWinner() && isWin || singleSample.isFromLoser() && !isWin)) {
        listContextualFanSamples.add(singleSample);
      }
    }

    // Add a few messages from fans and from journalists
    for (int i = 0; i < 3; i++) {
      personaGenerator.addFanMessage(context, realm, listContextualFanSamples, personaData, teamPlayer.getStarters(), teamPlayer, teamOther, s.getId(), postTime);
      final PersonaCommentator commentator = RandomExtension.getRandomElementOfList(personaData.getListJournalists());
      personaGenerator.addPersonaInterview(
          context,
          realm,
          this,
          commentator,
          personaData.getListMessagesInterview(),
          winnerTeam,
          loserTeam,
          s.getId(),
          postTime
      );
    }

    personaGenerator.addEndSummaryForGame(
        realm,
        context,
        personaData,
        winnerTeam.getTeamCompleteName(context, true),
        loserTeam.getTeamCompleteName(context, true),
        s.getWinnerScore(),
        s.getLoserScore(),
        inPlayoffs,
        s.getId(),
        postTime);

    // Every generator call above reuses this one Realm, so it must stay open until they have all
    // returned.
    realm.close();
  }

  /**
   * Add Billy's article about a game, and the message of its reporter that opens it from the feed
   *
   * @param billyEngine     the engine that writes the article
   * @param reporter        the journalist who signs the article and the message
   * @param s               the score of the played game
   * @param winnerTeam      the team that won the game
   * @param loserTeam       the team that lost the game
   */
  public void addBillyArticle(final Context context,
                              final BasketballBillyEngine billyEngine,
                              final PersonaCommentator reporter,
                              final GameScore s,
                              final BasketTeam winnerTeam,
                              final BasketTeam loserTeam) {
    BillyArticle article = billyEngine.writeArticle(context, s, winnerTeam, loserTeam, reporter);

    String content = RandomExtension.getRandomElementOfList(personaData.getListBillyIntroductions()).getMessage()
        .replace("TITLE", article.getTitle());
    PersonaMessage message = new PersonaMessage("j" + reporter.id, reporter.name, content, s.getId(), 9);

    // Persist the article and its message
    final Realm realm = RealmGuardian.getRealm();
    RealmGuardian.saveBillyArticle(realm, article, message);
    realm.close();
  }

  /**
   * Add the message to display for player of the week
   *
   * @param playerOfTheWeek the player of the week
   */
  public void addPlayersOfTheWeekMessage(final Context context, final Tuple<BasketTeam, BasketballPlayer> playerOfTheWeek) {
    addGenericRewardMessage(context, playerOfTheWeek, personaData.getListPlayersWeekMessages());
  }

  /**
   * Add the message to display for player of the month
   *
   * @param playerOfMonth the player of the month
   */
  public void addPlayersOfTheMonthMessage(final Context context, final Tuple<BasketTeam, BasketballPlayer> playerOfMonth) {
    addGenericRewardMessage(context, playerOfMonth, personaData.getListPlayersMonthMessages());
  }

  /**
   * Add a MVP message. Add it to the messages
   *
   * @param mvpPlayer   the MVP of the season
   */
  public void addMvpMessage(final Context context, Tuple<BasketTeam, BasketballPlayer> mvpPlayer) {
    // The tuple's first element is the team and its second is the player.
    addMvpMessage(context, mvpPlayer.first, mvpPlayer.second, personaData.getListMvpBatterMessages());
  }

  /**
   * Add a MVP message. Add it to the messages
   *
   * @param team the team where the mvp plays
   * @param player the MVP of the season
   * @param listMessages the messages about the mvp
   */
  public void addMvpMessage(final Context context, final BasketTeam team, final SportsPlayer player, final List<String> listMessages) {
    String content;

    content = RandomExtension.getRandomElementOfList(listMessages);

    // Pick a journalist
    PersonaCommentator commentator = RandomExtension.getRandomElementOfList(personaData.getListJournalists());

    // PLAYER is replaced first, so a player name that contains TEAM is also rewritten by the next
    // line.
    content = content.replace("PLAYER", player.getName());
    content = content.replace("TEAM", team.getTeamCompleteName(context, true));

    // Persist the comment
    Realm realm = RealmGuardian.getRealm();
    // The notification is shown after the Realm is closed, and its body is the same text as the
    // stored message.
    personaGenerator.addGenericMessage(realm, commentator, content);
    realm.close();

    // Display a notification
    NotificationHelper.displayGameNotification(context, context.getString(R.string.season_mvp_election), content);
  }

  /**
   * Add a generic message for a player with a reward
   *
   * @param player the rewarded player
   * @param listMessages the messages to put the message in the right category
   */
  private void addGenericRewardMessage(Context context, final Tuple<BasketTeam, BasketballPlayer> player, final List<String> listMessages) {
    String content;

    // Shared by player of the week and player of the month; only the template list differs. The
    // notification title here is the app name, not the MVP election title.
    content = RandomExtension.getRandomElementOfList(listMessages);

    // Pick a journalist
    final PersonaCommentator commentator = RandomExtension.getRandomElementOfList(personaData.getListJournalists());

    content = content.replace("PLAYER", player.second.getName());
    content = content.replace("TEAM", player.first.getTeamCompleteName(context, true));

    // Persist the comment
    final Realm realm = RealmGuardian.getRealm();
    personaGenerator.addGenericMessage(realm, commentator, content);
    realm.close();

    // Display a notification
    NotificationHelper.displayGameNotification(context, context.getString(R.string.app_name), content);
  }

  /**
   * Get random team/user advice message type
   *
   * @param context        current activity context
   * @param selectedTeam   user selected team
   * @return return the message type to display
   */
  public static int getAdviceForTeam(final Context context, final BasketTeam selectedTeam) {
    return 0;
  }


  /**
   * Get the advice type based on the stats of the team
   *
   * @param team                          the targeted team
   * @param doesCoaching                  does the user has the coaching available ?
   *
   * @return the type of the different tips
   */
  public static int getAdviceType(final BasketTeam team, final boolean doesCoaching) {
    // Levels run from 0 (optimization) to 2 (high importance). Returns 0 when the points level is
    // 2 or no other stat is higher. Returns 1 when rebounds are the most urgent and 2 when assists
    // are. Returns 3 instead when coaching is available and the highest level is 0. Comparisons
    // are strict, so a tie keeps the earlier stat: points 1, rebounds 2, assists 2 gives 1.
    int score;
    int maxScore;
    int type;

    type = StatsEngine.ADVICE_TYPE_PTS;

    // Only the points level is tested against 2; rebounds and assists are read only when it
    // differs.
    score = StatsEngine.getPointsTeamLevel(team);
    maxScore = score;

    // Does the level was great enough not to display an advice ?
    if (score != StatsEngine.ADVICE_IMPORTANCE_HIGH) {
      // Check rebounds
      score = StatsEngine.getReboundsTeamLevel(team);

      if (score > maxScore) {
        maxScore = score;
        type = StatsEngine.ADVICE_TYPE_REB;
      }

      // Check assists
      score = StatsEngine.getAssistsTeamLevel(team);

      if (score > maxScore) {
        maxScore = score;
        type = StatsEngine.ADVICE_TYPE_AST;
      }

      // Example: points 1, rebounds 1, assists 2 gives 2. With every level at 0, maxScore is
      // still 0, so coaching gives 3.
      if (doesCoaching && maxScore == StatsEngine.ADVICE_IMPORTANCE_OPTIMIZATION) {
        type = StatsEngine.ADVICE_TYPE_COACHING;
      }
    }

    return type;
  }
}
