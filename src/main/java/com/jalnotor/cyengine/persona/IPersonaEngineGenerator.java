/*
 * Contract for generators that build persona messages and write them into a Realm the caller
 * passes in. The first group takes a commentator or reporter and a finished message string. The
 * second group also takes a Context, teams, sample lists from PersonaData, a game score id and a
 * post timestamp. The created records are found later by that game score id. addPersonaInterview
 * also receives the PersonaEngine itself, so an implementation can use its lookups such as
 * getCommentatorById.
 */
package com.jalnotor.cyengine.persona;

import android.content.Context;

import com.jalnotor.cyengine.models.SportsTeam;
import com.jalnotor.cyengine.models.baseball.BaseballBatter;
import com.jalnotor.cyengine.models.baseball.BaseballPitcher;
import com.jalnotor.cyengine.models.baseball.GameHit;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;
import com.jalnotor.cyengine.persona.samples.PersonaInterviewSample;
import com.jalnotor.cyengine.persona.samples.PersonaStatsSample;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Engine Generator interface
 */
public interface IPersonaEngineGenerator {

    // Minimal messages
    void createInGameMessage(Realm realm, PersonaCommentator commentator, String message, String gameScoreId);

    /**
     * Trade, draft and generic messages share one shape: a Realm, the reporter who posts it and
     * the message text.
     */
    void addTradeMessage(Realm realm, PersonaCommentator reporter, String messageGeneric);

    void addDraftMessage(Realm realm, PersonaCommentator reporter, String messageGeneric);

    void addGenericMessage(Realm realm, PersonaCommentator reporter, String messageGeneric);

    // Complete messages
    void addStartingSummaryForGame(Realm realm, Context context, PersonaData personaData, SportsTeam homeTeam, SportsTeam awayTeam, boolean isPlayoffMode, String gamescoreId, long time);

    /**
     * Takes the two pitchers as name strings and the final home and away scores rather than team
     * or player objects.
     */
    void addEndSummaryForGame(Realm realm, Context context, PersonaData personaData, String homePitcher, String awayPitcher, int homeScore, int awayScore, boolean isPlayoffMode, String gamescoreId, long time);

    /**
     * allHits maps Integer keys to lists of GameHit, and the batter list is historical data for
     * the home side only.
     */
    void addAnalyticsMessage(Context context, Realm realm, PersonaCommentator commentator, List<PersonaStatsSample> listEndSummary, List<BaseballBatter> historicalHomeBatterList, SportsTeam homeTeam, SportsTeam awayTeam, Map<Integer, ArrayList<GameHit>> allHits, String gamescoreId, long timePost);

    /**
     * The engine parameter gives the implementation access to loaded persona data and commentator
     * lookups.
     */
    void addPersonaInterview(Context context, Realm realm, PersonaEngine personaEngine, PersonaCommentator personaCommentator, List<PersonaInterviewSample> personaInterviewSamples, SportsTeam homeTeam, SportsTeam awayTeam, String gamescoreId, long timePost);

    /**
     * Receives basketball players alongside the shared interview samples and PersonaData.
     */
    void addFanMessage(Context context, Realm realm, List<PersonaInterviewSample> personaInterviewSamples, PersonaData personaData, List<BasketballPlayer> basketPlayersList, SportsTeam homeTeam, SportsTeam awayTeam, String gamescoreId, long timePost);

    /**
     * Although its name reads as a list, the pitcher parameter is a single BaseballPitcher.
     */
    void addAnalyticsMessageForStarter(Context context, Realm realm, List<PersonaStatsSample> listEndSummary, BaseballPitcher homePitcherList, SportsTeam homeTeam, SportsTeam awayTeam, Map<Integer, ArrayList<GameHit>> allHits, String gamescoreId, long timePost);
}
