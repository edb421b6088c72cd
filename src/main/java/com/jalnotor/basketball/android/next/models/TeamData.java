/*
 * Gson-mapped bundle of static lists: team names with logos, cities, loading messages, facts and
 * colors. The lookup methods scan these lists linearly and report a miss with null or -1.
 */
package com.jalnotor.basketball.android.next.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TeamData {

    @SerializedName("titles")
    private List<TeamName> listTeamNames;

    @SerializedName("cities")
    public List<City> listCities;

    @SerializedName("loadingMessages")
    public List<String> listLoadingMessages;

    @SerializedName("facts")
    public List<String> listFacts;

    @SerializedName("colors")
    public List<TeamColor> listColors;


    /**
     * Exact, case-sensitive name match; returns null when no city matches.
     */
    public City getCityByName(String name) {
        for (City city : listCities) {
            if (city.name.equals(name)) {
                return city;
            }
        }

        return null;
    }

    /**
     * Returns the position of the first exact name match, or -1 when none matches.
     */
    public int getCityIndexByName(String name) {
        int counter = 0;
        for (City city : listCities) {
            if (city.name.equals(name)) {
                return counter;
            }
            counter++;
        }

        return -1;
    }

    public List<TeamName> getListTeamNamesAndLogo() {
        return listTeamNames;
    }

    /**
     * Builds a fresh list of the names, kept in the JSON order.
     */
    public List<String> getListTeamNames() {
        List<String> listNames = new ArrayList<>();
        for (TeamName name : listTeamNames) {
            listNames.add(name.getName());
        }

        return listNames;
    }

    /**
     * Unlike the city lookups, this match ignores case; -1 means no such team.
     */
    public int getLogoFromTeamName(String teamName) {
        int result = -1;
        for (TeamName name : listTeamNames) {
            if (name.getName().equalsIgnoreCase(teamName)) {
                result = name.getLogo();
                break;
            }
        }

        return result;
    }
}
