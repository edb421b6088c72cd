package com.jalnotor.basketball.android.next.tools;

import android.content.Context;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.cyengine.tools.Strings;

/**
 * Text built from numbers
 */
public class StringUtils {

    /** 1 gives "1st", 2 "2nd", 3 "3rd", 4 "4th", 11 to 13 "11th" to "13th", 21 "21st" */
    public static String getOrdinalFor(int value) {
        int lastTwoDigits = value % 100;
        if (lastTwoDigits >= 11 && lastTwoDigits <= 13) {
            return value + "th";
        }
        switch (value % 10) {
            case 1:
                return value + "st";
            case 2:
                return value + "nd";
            case 3:
                return value + "rd";
            default:
                return value + "th";
        }
    }

    /**
     * Adjective for the margin of a game, from R.array.score_adjectives (narrowest first): up to
     * 3 points, up to 9, up to 19, then 20 and more.
     */
    public static String getAdjectiveForScore(Context context, int winnerScore, int loserScore, boolean capitalize) {
        String[] adjectives = context.getResources().getStringArray(R.array.score_adjectives);
        int margin = winnerScore - loserScore;
        String adjective;
        if (margin <= 3) {
            adjective = adjectives[0];
        } else if (margin <= 9) {
            adjective = adjectives[1];
        } else if (margin <= 19) {
            adjective = adjectives[2];
        } else {
            adjective = adjectives[3];
        }
        return capitalize ? Strings.ucfirst(adjective) : adjective;
    }
}
