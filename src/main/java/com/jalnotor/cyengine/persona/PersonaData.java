/*
 * Plain holder that Gson fills from the persona JSON in PersonaEngine.loadPersonaData. Gson maps
 * JSON keys to these field names by default, so renaming a field breaks loading unless the JSON
 * key changes too. There are no setters; only Gson assigns the fields, by reflection. A key
 * missing from the JSON leaves its list null, and its getter then returns null. Each getter hands
 * back the stored list itself, not a copy, so changes made by a caller are seen by every other
 * reader of this instance.
 */
package com.jalnotor.cyengine.persona;

import com.jalnotor.cyengine.persona.samples.PersonaBillySample;
import com.jalnotor.cyengine.persona.samples.PersonaInterviewSample;
import com.jalnotor.cyengine.persona.samples.PersonaStatsSample;
import com.jalnotor.cyengine.persona.samples.PersonaSummarySample;

import java.util.List;

/**
 * Persona Data loaded from the persona.json file
 */
@SuppressWarnings("unused")
public class PersonaData {

    /**
     * Searched by PersonaEngine.getCommentatorById, which matches on the commentator's id field.
     */
    private List<PersonaCommentator> listCommentators;
    /**
     * Stored as plain strings rather than PersonaCommentator objects, so they cannot be found by
     * id.
     */
    private List<String> listFans;

    /**
     * The only list typed PersonaBillySample.
     */
    private List<PersonaBillySample> listBillyIntroductions;

    /**
     * Source for both PersonaEngine.getRandomReporter and getJournalistById.
     */
    private List<PersonaCommentator> listJournalists;
    /**
     * Regular-season and playoff summaries are kept in separate lists of the same sample type. The
     * end-of-game pair below follows the same split.
     */
    private List<PersonaSummarySample> listMessagesSummary;
    private List<PersonaSummarySample> listMessagesPlayoffsSummary;

    private List<PersonaSummarySample> listMessagesEndSummary;
    private List<PersonaSummarySample> listMessagesPlayoffsEndSummary;
    /**
     * Interview and fan lists share PersonaInterviewSample, which matches the lists passed to
     * addPersonaInterview and addFanMessage.
     */
    private List<PersonaInterviewSample> listMessagesInterview;
    private List<PersonaInterviewSample> listMessagesFan;
    /**
     * Three separate stats lists share PersonaStatsSample. The generator's analytics methods take
     * such lists as listEndSummary.
     */
    private List<PersonaStatsSample> listStats;
    private List<PersonaStatsSample> listInGameResults;
    private List<PersonaStatsSample> listPitcherStats;
    /**
     * Trade and draft texts are raw strings, matching the message-string parameter of
     * addTradeMessage and addDraftMessage.
     */
    private List<String> listTradeMessages;
    private List<String> listDraftMessages;

    private List<String> listPlayersWeekMessages;
    private List<String> listPlayersMonthMessages;
    private List<String> listMvpBatterMessages;
    private List<String> listMvpPitcherMessages;
    private List<String> listEndSeasonMessages;
    /**
     * Searched by PersonaEngine.getAnalystById.
     */
    private List<PersonaCommentator> listAnalysts;

    private List<String> listCloserPitcherMessages;

    /**
     * Returns the live list held by this object, or null if the JSON had no such key.
     */
    public List<PersonaCommentator> getListCommentators() {
        return listCommentators;
    }

    public List<String> getListFans() {
        return listFans;
    }

    public List<PersonaBillySample> getListBillyIntroductions() {
        return listBillyIntroductions;
    }

    public List<PersonaCommentator> getListJournalists() {
        return listJournalists;
    }

    public List<PersonaSummarySample> getListMessagesSummary() {
        return listMessagesSummary;
    }

    public List<PersonaSummarySample> getListMessagesPlayoffsSummary() {
        return listMessagesPlayoffsSummary;
    }

    public List<PersonaSummarySample> getListMessagesEndSummary() {
        return listMessagesEndSummary;
    }

    public List<PersonaSummarySample> getListMessagesPlayoffsEndSummary() {
        return listMessagesPlayoffsEndSummary;
    }

    public List<PersonaInterviewSample> getListMessagesInterview() {
        return listMessagesInterview;
    }

    public List<PersonaInterviewSample> getListMessagesFan() {
        return listMessagesFan;
    }

    public List<PersonaStatsSample> getListStats() {
        return listStats;
    }

    public List<PersonaStatsSample> getListInGameResults() {
        return listInGameResults;
    }

    public List<String> getListTradeMessages() {
        return listTradeMessages;
    }

    public List<PersonaStatsSample> getListPitcherStats() {
        return listPitcherStats;
    }

    public List<String> getListPlayersWeekMessages() {
        return listPlayersWeekMessages;
    }

    public List<String> getListPlayersMonthMessages() {
        return listPlayersMonthMessages;
    }

    public List<String> getListMvpBatterMessages() {
        return listMvpBatterMessages;
    }

    public List<String> getListMvpPitcherMessages() {
        return listMvpPitcherMessages;
    }

    public List<String> getListEndSeasonMessages() {
        return listEndSeasonMessages;
    }

    public List<PersonaCommentator> getListAnalysts() {
        return listAnalysts;
    }

    public List<String> getListDraftMessages() {
        return listDraftMessages;
    }

    public List<String> getListCloserPitcherMessages() {
        return listCloserPitcherMessages;
    }
}
