package com.jalnotor.cyengine.billy;

import com.jalnotor.cyengine.persona.samples.PersonaBillySample;

import java.util.List;

/**
 * Filled by Gson from data/billy.json, so each field name must match its JSON key. A missing key
 * leaves that list null, and there are no setters.
 */
public class BillyData {

    /** Introductions of match when an hitter is the star player */
    private List<PersonaBillySample> listIntroductionsBatter;
    /** Introductions of match when an pitcher is the star player */
    private List<PersonaBillySample> listIntroductionsPitcher;
    /** Summaries of the game */
    private List<PersonaBillySample> listSummaries;
    /** Statistics of the game if the star player is an hitter */
    private List<PersonaBillySample> listStatisticsBatter;
    /** Statistics of the game if the star player is an pitcher */
    private List<PersonaBillySample> listStatisticsPitcher;
    /** Conclusions of the game if the star player is an hitter */
    private List<PersonaBillySample> listConclusionsBatter;
    /** Conclusions of the game if the star player is an pitcher */
    private List<PersonaBillySample> listConclusionsPitcher;
    /** Titles of the article */
    private List<PersonaBillySample> listArticleTitles;

    /**
     * Returns the stored list itself, so changes made by a caller are seen by every later reader.
     */
    public List<PersonaBillySample> getListIntroductionsBatter() {
        return listIntroductionsBatter;
    }

    public List<PersonaBillySample> getListIntroductionsPitcher() {
        return listIntroductionsPitcher;
    }

    public List<PersonaBillySample> getListSummaries() {
        return listSummaries;
    }

    public List<PersonaBillySample> getListStatisticsBatter() {
        return listStatisticsBatter;
    }

    public List<PersonaBillySample> getListStatisticsPitcher() {
        return listStatisticsPitcher;
    }

    public List<PersonaBillySample> getListConclusionsBatter() {
        return listConclusionsBatter;
    }

    public List<PersonaBillySample> getListConclusionsPitcher() {
        return listConclusionsPitcher;
    }

    public List<PersonaBillySample> getListArticleTitles() {
        return listArticleTitles;
    }
}
