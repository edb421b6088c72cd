/*
 * Abstract, serializable base for a team: it holds identity, display data, conference, coaching
 * style, a win/loss streak text, and popularity and money values that are clamped on every write.
 * Subclasses supply the roster (adding players, looking them up by name or id, generating the
 * team) and the full display name. updateStreak reads and rewrites the streak text in place, and
 * addPopularity and addMoneyBonus route through their setters, so the bounds hold for incremental
 * changes as well.
 */
package com.jalnotor.cyengine.models;

import android.content.Context;
import android.graphics.Color;

import com.jalnotor.cyengine.tools.Strings;

import java.io.Serializable;
import java.util.Locale;
import java.util.UUID;

public abstract class SportsTeam implements Serializable {

    public static final int CONFERENCE_WEST = 0;
    public static final int CONFERENCE_EAST = 1;

    public static final int COACHING_TEAM_BUILDING = 0;

    public static final String FREE_AGENTS_NAME = "Free Agents";

    private static final String SHARP = "#";

    /** Conference the team belongs to : {@link #CONFERENCE_WEST} or
     * {@link #CONFERENCE_EAST}. */
    protected int conference = CONFERENCE_WEST;

    protected String streak = "/";

    /** To be fulfilled by each sport, describe the kind of coaching used */
    protected int coachingStyle = COACHING_TEAM_BUILDING;

    /**
     * Assigned a fresh random UUID on construction; setId can overwrite it.
     */
    private String id = UUID.randomUUID().toString();

    protected String name;
    /** City of the team */
    protected String city;

    protected String color;

    protected int logo;

    /**
     * Starts at 2; setPopularity keeps it between 1 and 500.
     */
    private double popularity = 2d;
    /**
     * Starts at 5; setTeamMoney never lets it drop below 0.
     */
    private double teamMoney = 5d;

    private String coachName = "coach";

    public String getFirstLetter() {
        // A null or empty city gives an empty string; otherwise the first character is upper-cased
        // with Locale.US, so the result does not depend on the device locale.
        return Strings.isNullOrEmpty(city) ? "" : city.substring(0, 1).toUpperCase(Locale.US);
    }

    public String getId() {
        return id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(final String city) {
        this.city = city;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(final String color) {
        this.color = color;
    }

    public int getColorAsInt() {
        String baseColor = color;
        // Stored colors may omit the leading '#'; for example "FF0000" becomes "#FF0000" before
        // parsing. A null color is passed through unchanged.
        if (baseColor != null && !baseColor.contains(SHARP)) {
            baseColor = SHARP + baseColor;
        }

        return Color.parseColor(baseColor);
    }

    public int getLogo() {
        return logo;
    }

    public void setLogo(final int logo) {
        this.logo = logo;
    }

    public int getConference() {
        return conference;
    }

    public void setConference(final int conference) {
        // Any value outside 0..1 falls back to CONFERENCE_WEST; for example 5 is stored as 0.
        this.conference = conference < CONFERENCE_WEST || conference > CONFERENCE_EAST
                ? CONFERENCE_WEST : conference;
    }

    public String getCoachName() {
        return coachName;
    }

    public void setCoachName(final String coachName) {
        this.coachName = coachName;
    }

    public int getCoachingStyle() {
        return coachingStyle;
    }

    public void setCoachingStyle(final int coachingStyle) {
        this.coachingStyle = coachingStyle;
    }

    public String getStreak() {
        return streak;
    }

    public void updateStreak(final boolean win) {
        // The streak is kept as a letter followed by a count, "W<n>" or "L<n>". The count is read
        // by stripping the letter and parsing what remains.
        if (streak.contains("W")) {
            if (win) {
                // Increase streak
                int wins = Integer.valueOf(streak.replace("W", ""));
                wins++;
                streak = "W" + wins;
            } else {
                // A loss after a winning run resets the count, so "W3" followed by a loss becomes
                // "L1".
                streak = "L1";
            }
        } else if (streak.contains("L")) {
            if (win) {
                streak = "W1";
            } else {
                int defeats = Integer.valueOf(streak.replace("L", ""));
                defeats++;
                streak = "L" + defeats;
            }
        } else {
            // No streak yet
            if (win) {
                streak = "W1";
            } else {
                streak = "L1";
            }
        }
    }

    public abstract SportsPlayer getPlayerByName(final String name);

    public abstract SportsPlayer getPlayerById(final String playerId);

    public abstract void generateTeam(final Context context);

    public abstract String getTeamCompleteName(final Context context);

    public abstract String getTeamCompleteName(final Context context, final boolean firstName);

    public abstract void addNewPlayer(final SportsPlayer player);

    @Override
    public String toString() {
        // The positional arguments swap the order, so city "Paris" and name "Lions" print as
        // "Lions Paris".
        return String.format(Locale.US, "%2$s %1$s", city, name);
    }

    public double getPopularity() {
        return popularity;
    }

    public void setPopularity(double popularity) {
        // Clamps to the range 1..500; for example, addPopularity(5) at 499 stores 500.
        if (popularity < 1) {
            popularity = 1;
        } else if (popularity > 500) {
            popularity = 500;
        }

        this.popularity = popularity;
    }

    public void addPopularity(final double popularity) {
        setPopularity(getPopularity() + popularity);
    }

    public void addMoneyBonus(final double bonusMoney) {
        setTeamMoney(getTeamMoney() + bonusMoney);
    }

    public double getTeamMoney() {
        return teamMoney;
    }

    public void setTeamMoney(double teamMoney) {
        // Only a lower bound applies: a negative bonus larger than the balance leaves 0, and there
        // is no upper limit.
        teamMoney = teamMoney < 0 ? 0 : teamMoney;
        this.teamMoney = teamMoney;
    }
}
