package com.jalnotor.basketball.android.next.game.persona;

import android.content.Context;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.realm.RealmGuardian;
import com.jalnotor.basketball.android.next.tools.StringUtils;
import com.jalnotor.cyengine.models.SportsTeam;
import com.jalnotor.cyengine.models.baseball.BaseballBatter;
import com.jalnotor.cyengine.models.baseball.BaseballPitcher;
import com.jalnotor.cyengine.models.baseball.GameHit;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;
import com.jalnotor.cyengine.persona.IPersonaEngineGenerator;
import com.jalnotor.cyengine.persona.PersonaCommentator;
import com.jalnotor.cyengine.persona.PersonaData;
import com.jalnotor.cyengine.persona.PersonaEngine;
import com.jalnotor.cyengine.persona.samples.PersonaInterviewSample;
import com.jalnotor.cyengine.persona.samples.PersonaStatsSample;
import com.jalnotor.cyengine.persona.samples.PersonaSummarySample;
import com.jalnotor.cyengine.tools.RandomExtension;
import com.jalnotor.cyengine.tools.Strings;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Persona Engine Generator
 */
public class BasketballPersonaGenerator implements IPersonaEngineGenerator {
  /**
   * Add a Fan message
   *
   * @param personaData               various samples of messages
   * @param listMessagesFan           the fan messages to display in the scope of the game
   * @param lineup                    the starters of the user team
   * @param playerTeam                the team of the user
   * @param opponentTeam              the opposite team
   * @param gamescoreId               the scorer id for the game
   * @param postTime                  the time of the post
   */
  @Override
  public void addFanMessage(Context context, Realm realm, List<PersonaInterviewSample> listMessagesFan, PersonaData personaData, List<BasketballPlayer> lineup, SportsTeam playerTeam, SportsTeam opponentTeam, String gamescoreId, long postTime) {
    String content;
    PersonaInterviewSample sample;
    BasketballPlayer firstPlayer;
    BasketballPlayer secondPlayer;

    // Both players are drawn independently from the same lineup and can be the same player.
    sample = RandomExtension.getRandomElementOfList(listMessagesFan);
    firstPlayer = RandomExtension.getRandomElementOfList(lineup);
    secondPlayer = RandomExtension.getRandomElementOfList(lineup);

    // Affect the message to the fan
    content = sample.getMessage();

    // Adjust the message context
    if (secondPlayer != null) {
      content = content.replace("PLAYER2", secondPlayer.getName());
    }
    if (firstPlayer != null) {
      content = content.replace("PLAYER", firstPlayer.getName());
    }
    content = content.replace("COACH", playerTeam.getCoachName());
    content = content.replace("TEAM2", opponentTeam.getTeamCompleteName(context, true));
    // TEAM is the user's team and TEAM2 is the opponent.
    content = Strings.ucfirst(content.replace("TEAM", playerTeam.getTeamCompleteName(context, true)));

    // Persist the message to the DB
    RealmGuardian.savePersonaMessage(
        realm,
        "f",
        RandomExtension.getRandomElementOfList(personaData.getListFans()),
        content,
        gamescoreId,
        RandomExtension.nextInt(1, 5),
        postTime
    );
  }

  /**
   * Add a Persona interview for a game
   *
   * @param interviewer               the persona used to display an interview message
   * @param listSamples               the list of interview messages
   * @param winnerTeam                the winning team
   * @param loserTeam                 the losing team
   * @param gamescoreId               the gamescore id of the game
   * @param postTime                  time of the post
   */
  @Override
  public void addPersonaInterview(Context context, Realm realm, PersonaEngine personaEngine, PersonaCommentator interviewer, List<PersonaInterviewSample> listSamples, SportsTeam winnerTeam, SportsTeam loserTeam, String gamescoreId, long postTime) {
    String content;
    // Both the engine and the two teams must be basketball types, or these casts throw
    // ClassCastException.
    BasketballPersonaEngine basketballPersonaEngine = (BasketballPersonaEngine) personaEngine;
    PersonaInterviewSample sample;
    SportsTeam firstTeam;
    SportsTeam secondTeam;
    BasketballPlayer firstPlayer;
    BasketballPlayer secondPlayer;
    String coachName;

    sample = RandomExtension.getRandomElementOfList(listSamples);
    content = sample.getMessage();

    // The sample's side sets the point of view. The first team, first player and coach come from
    // that side; the second player and TEAM2 come from the other side.
    if (sample.isFromWinner()) {
      firstTeam = winnerTeam;
      secondTeam = loserTeam;
      firstPlayer = RandomExtension.getRandomElementOfList(((BasketTeam) winnerTeam).getStarters());
      secondPlayer =  RandomExtension.getRandomElementOfList(((BasketTeam) loserTeam).getStarters());
      coachName = winnerTeam.getCoachName();
    } else {
      firstTeam = loserTeam;
      secondTeam = winnerTeam;
      firstPlayer = RandomExtension.getRandomElementOfList(((BasketTeam) loserTeam).getStarters());
      secondPlayer =  RandomExtension.getRandomElementOfList(((BasketTeam) winnerTeam).getStarters());
      coachName = loserTeam.getCoachName();
    }

    // Adjust the message context
    if (secondPlayer != null) {
      content = content.replace("PLAYER2",  secondPlayer.getName());
    }
    if (firstPlayer != null) {
      content = content.replace("PLAYER", firstPlayer.getName());
    }
    // With no coach name, the COACH token stays in the text as written.
    if (coachName != null) {
      content = content.replace("COACH", coachName);
    }

    content = content.replace("TEAM2", secondTeam.getTeamCompleteName(context, true));
    content = Strings.ucfirst(content.replace("TEAM", firstTeam.getTeamCompleteName(context, true)));

    // Journalists are stored under "j" plus their id.
    RealmGuardian.savePersonaMessage(
        realm,
        "j" + interviewer.id,
        interviewer.name,
        content,
        gamescoreId,
        RandomExtension.nextInt(1, 5),
        postTime
    );
  }

  /**
   * Add an Analytics message
   *
   * @param listMessagesStats         the different stats about analytics messages
   * @param encountersList            the different batters/pitchers encounters
   * @param battingTeam               the team at bat (player or bots)
   * @param fieldingTeam              the team in field (bots if the player is at bat, and player if the player is in field)
   * @param hitResults              the occurrences of each possible hit
   * @param gameScoreId               the gamescore id
   * @param postTime                  the date of post
   */
  @Override
  public void addAnalyticsMessage(Context context, Realm realm, PersonaCommentator analyst, List<PersonaStatsSample> listMessagesStats, List<BaseballBatter> encountersList, SportsTeam battingTeam, SportsTeam fieldingTeam, Map<Integer, ArrayList<GameHit>> hitResults, String gameScoreId, long postTime) {
  }

  /**
   * Add an Analytics message
   *
   * @param listMessagesStats the different stats about analytics messages
   * @param starter           the batter or pitcher
   * @param battingTeam       the team at bat (player or bots)
   * @param fieldingTeam      the team in field (bots if the player is at bat, and player if the player is in field)
   * @param hitResults      the occurrences of each possible hit
   * @param gameScoreId       the gamescore id for the game
   * @param postTime          the date of post
   */
  @Override
  public void addAnalyticsMessageForStarter(Context context, Realm realm, List<PersonaStatsSample> listMessagesStats, BaseballPitcher starter, SportsTeam battingTeam, SportsTeam fieldingTeam, Map<Integer, ArrayList<GameHit>> hitResults, String gameScoreId, long postTime) {
  }

  /**
   * Generate the end of a game
   *
   * @param personaData               various samples of messages
   * @param teamPlayer                the winner team name
   * @param teamOther                 the loser team name
   * @param winnerScore               the winner final score
   * @param loserScore                the loser final score
   * @param isPlayoffs                is it in Playoffs ?
   * @param gamescoreId               the gamescore id of the game
   * @param postTime                  time of the post
   */
  @Override
  public void addEndSummaryForGame(final Realm realm,
                                   final Context context,
                                   final PersonaData personaData,
                                   final String teamPlayer,
                                   final String teamOther,
                                   final int winnerScore,
                                   final int loserScore,
                                   final boolean isPlayoffs,
                                   final String gamescoreId,
                                   final long postTime) {
    String content;
    PersonaSummarySample sample;

    if (isPlayoffs) {
      sample = RandomExtension.getRandomElementOfList(personaData.getListMessagesPlayoffsEndSummary());
    } else {
      sample = RandomExtension.getRandomElementOfList(personaData.getListMessagesEndSummary());
    }
    PersonaCommentator commenter = RandomExtension.getRandomElementOfList(personaData.getListCommentators());
    // Winner first: 102 and 98 give "102-98".
    final String score = winnerScore + "-" + loserScore;

    // Adjust the message context
    content = sample.getMessage();
    // The sample is a format string, so a literal percent sign in it must be written %%. The first
    // argument is the winner's name and the second is the loser's. Formatting runs before token
    // replacement, so the inserted names are also scanned for ADJSCORE and SCORE.
    content = String.format(content, teamPlayer, teamOther);
    // ADJSCORE must be replaced before SCORE, or its tail would become the score and leave "ADJ"
    // in front of it.
    content = content.replace("ADJSCORE", StringUtils.getAdjectiveForScore(context, winnerScore, loserScore, false)).replace("SCORE", score);
    content = Strings.ucfirst(content);

    // Commentators are stored under "c" plus their id.
    RealmGuardian.savePersonaMessage(
        realm,
        "c" + commenter.id,
        commenter.name,
        content,
        gamescoreId,
        9,
        postTime
    );
  }

  /**
   * Notify starting summary message to the user, by displaying it into the timeline
   *
   * @param personaData               various samples of messages
   * @param teamPlayer                the first team of the game
   * @param teamOther                 the second team of the game
   * @param isPlayoffs                is it in playoffs ?
   * @param gamescoreId               the gamescore id of the game
   * @param postTime                  time of the post
   */
  @Override
  public void addStartingSummaryForGame(final Realm realm,
                                        final Context context,
                                        final PersonaData personaData,
                                        final SportsTeam teamPlayer,
                                        final SportsTeam teamOther,
                                        final boolean isPlayoffs,
                                        final String gamescoreId,
                                        final long postTime) {
    PersonaSummarySample sample;
    String content;
    PersonaCommentator secondCommentator;
    // Indexed by getConference(), so each team's conference must be a valid index into this array.
    String[] conferences = context.getResources().getStringArray(R.array.conferences);

    if (isPlayoffs) {
      sample = RandomExtension.getRandomElementOfList(personaData.getListMessagesPlayoffsSummary());
    } else {
      sample = RandomExtension.getRandomElementOfList(personaData.getListMessagesSummary());
    }
    PersonaCommentator commentator = RandomExtension.getRandomElementOfList(personaData.getListCommentators());

    // Get the second commentator
    if (personaData.getListCommentators().indexOf(commentator) == 0) {
      secondCommentator = personaData.getListCommentators().get(1);
    } else {
      secondCommentator = personaData.getListCommentators().get(0);
    }

    content = sample.getMessage();
    // The first format argument is the first team and the second is the other. CONFERENCE2 goes
    // before CONFERENCE so the shorter token cannot eat the longer one's prefix.
    content = String.format(content, teamPlayer.getTeamCompleteName(context, true), teamOther.getTeamCompleteName(context, true));
    content = content.replace("CONFERENCE2", conferences[teamOther.getConference()]);
    content = content.replace("CONFERENCE", conferences[teamPlayer.getConference()]);
    content = Strings.ucfirst(content.replace("COMMENTATOR2", secondCommentator.name));

    RealmGuardian.savePersonaMessage(
        realm,
        "c" + commentator.id,
        commentator.name,
        content,
        gamescoreId,
        0,
        postTime
    );
  }

  /**
   * Create an in game message
   *
   * @param commentator         the commentator that send the message
   * @param message             the content of the message
   * @param gamescoreId         the id of the gamescore
   */
  @Override
  public void createInGameMessage(Realm realm, PersonaCommentator commentator, String message, String gamescoreId) {
  }

  /**
   * Add a trade message to the list
   *
   * @param commentator         the commentator that send the message
   * @param message             the content of the message
   */
  @Override
  public void addTradeMessage(Realm realm, PersonaCommentator commentator, String message) {
    // Trade, generic and draft messages all use the journalist id, no game id, the value 10 and
    // the current time.
    RealmGuardian.savePersonaMessage(
        realm,
        "j" + commentator.id,
        commentator.name,
        message,
        null,
        10,
        System.currentTimeMillis()
    );
  }

  /**
   * Add a info message to the list
   *  @param commentator         the commentator that send the message
   * @param message             the content of the message
   */
  @Override
  public void addGenericMessage(Realm realm, PersonaCommentator commentator, String message) {
    RealmGuardian.savePersonaMessage(
        realm,
        "j" + commentator.id,
        commentator.name,
        message,
        null,
        10,
        System.currentTimeMillis()
    );
  }

  @Override
  public void addDraftMessage(Realm realm, PersonaCommentator commentator, String message) {
    RealmGuardian.savePersonaMessage(
        realm,
        "j" + commentator.id,
        commentator.name,
        message,
        null,
        10,
        System.currentTimeMillis()
    );
  }
}
