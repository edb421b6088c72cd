package com.jalnotor.basketball.android.next.game;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.util.SparseArrayCompat;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.BasketballSeason;
import com.jalnotor.basketball.android.next.models.City;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.basketball.android.next.models.MinorTeam;
import com.jalnotor.cyengine.models.Season;
import com.jalnotor.cyengine.models.SportsTeam;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;
import com.jalnotor.cyengine.tools.RandomExtension;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class SportsGenerator {

    private SportsGenerator() { }

    /**
     * Will create a new season based on user team and cities list (if user customized with checkbox).
     */
    public static Season createNewSeason(Context context, DataContainer dataContainer, BasketTeam userTeam,
                                         @Nullable List<Integer> listSelectedCustomizedTeams) {
        // 19 CPU teams plus the user team make 20, matching the two quotas of 10 (9 for the user's
        // conference) in getShuffledListCities.
        int cpuConferenceTeams = 19;
        BasketballSeason season = new BasketballSeason();
        season.startSeason();

        // Add the player first team
        userTeam.generateTeam(context);
        season.addNewTeam(userTeam);

        // Add CPU teams spread over the conferences
        List<City> listShuffledCities = getShuffledListCities(context, DataContainer.INSTANCE, userTeam, listSelectedCustomizedTeams);
        // After the user's name is removed, at least 19 names must remain, or get(index) below
        // throws IndexOutOfBoundsException. The city list needs 19 entries as well.
        List<String> listShuffledTeams = new ArrayList<>(DataContainer.INSTANCE.getTeamData(context).getListTeamNames());

        // We delete the user team to not duplicate it
        listShuffledTeams.remove(userTeam.getName());
        // The user team is added first, so CPU teams follow it in the season's order.
        Collections.shuffle(listShuffledTeams);

        // Generate CPU teams
        for(int index = 0; index < cpuConferenceTeams; index++) {
            City currentCity = listShuffledCities.get(index);
            String currentTeamName = listShuffledTeams.get(index);
            int index_logo = DataContainer.INSTANCE.getTeamData(context).getLogoFromTeamName(currentTeamName);

            // A name without a logo gets a random index in [0, logo count).
            if (index_logo < 0) {
                index_logo = RandomExtension.sNextInt(DataContainer.INSTANCE.getListTeamLogos().length);
            }

            BasketTeam newTeam = new BasketTeam(currentCity.name,
                    currentTeamName,
                    currentCity.color);
            newTeam.setConference(currentCity.conference);
            newTeam.setLogo(index_logo);
            newTeam.generateTeam(context);
            newTeam.setCoachName(RandomExtension.getRandomElementOfList(DataContainer.INSTANCE
                    .getListLastNames(context)));
            season.addNewTeam(newTeam);
        }

        // Generate days in season
        generateDaysForSeason(season);
        return season;
    }

    /**
     * Will generate every possible game day for the active season.
     */
    public static void generateDaysForSeason(BasketballSeason season) {
        // Generate days in season
        for(int index = 1; index < season.getDaysInSeason()+1; index++){
            // Days are numbered from 1 through getDaysInSeason() inclusive.
            season.generateGameDayForDay(index);
        }
    }

    /**
     * Creates a new minor team based on cities and names list.
     */
    public static MinorTeam createNewMinorTeam(Context context) {
        List<String> listTeams =
                DataContainer.INSTANCE.getTeamData(context).getListTeamNames();
        List<City> listCities =
                DataContainer.INSTANCE.getTeamData(context).listCities;
        String selTeamName = RandomExtension.getRandomElementOfList(listTeams);
        City selCity = RandomExtension.getRandomElementOfList(listCities);
        int iLogo = DataContainer.INSTANCE.getTeamData(context).getLogoFromTeamName(selTeamName);
        // Color.parseColor throws IllegalArgumentException if the city color string is not a
        // recognised color.
        MinorTeam minorTeam = new MinorTeam(selTeamName, Color.parseColor(selCity.color));
        minorTeam.setLogo(iLogo);
        return minorTeam;
    }

    /**
     * Will compute a new list of cities for opponents. If the user customized the list, the
     * selected cities come first.
     */
    private static List<City> getShuffledListCities(
            Context context, DataContainer dataContainer,
            SportsTeam userTeam,
            @Nullable List<Integer> listSelectedCustomizedTeams) {

        // Retrieve data for conferences
        int sportsTeamConference = userTeam.getConference();

        // Create and shuffle the array
        List<City> listShuffledCities =
                new ArrayList<>(dataContainer.getTeamData(context).listCities);
        // Collections.sort is stable, so this shuffle survives both sorts below as the order
        // within equal groups.
        Collections.shuffle(listShuffledCities);

        // Now, move the selected customized teams first if some
        if(listSelectedCustomizedTeams != null) {
            // listSelectedCustomizedTeams holds indexes into the unshuffled listCities, which is
            // why each city is looked up by indexOf there.
            Collections.sort(listShuffledCities, new Comparator<City>() {
                @Override
                public int compare(City lhs, City rhs) {
                    int lhsPosition =
                            dataContainer.getTeamData(context).listCities.indexOf(lhs);
                    int rhsPosition =
                            dataContainer.getTeamData(context).listCities.indexOf(rhs);
                    // Negated so that selected cities (true) sort before unselected ones.
                    return -Boolean.compare(listSelectedCustomizedTeams.contains(lhsPosition),
                            listSelectedCustomizedTeams.contains(rhsPosition));
                }
            });
        }

        // Last sort, to make sure we'll have a list of first conference then second conference
        Collections.sort(listShuffledCities, new Comparator<City>() {
            // Because this sort is stable, selected cities stay ahead of the others inside each
            // conference.
            @Override
            public int compare(City lhs, City rhs) {
                return Integer.valueOf(lhs.conference)
                        .compareTo(rhs.conference);
            }
        });

        // Now, pick up the first ones for the first conference and those
        // for the second one. One team less for the player conference
        SparseArrayCompat<Integer> mapConferenceAndTotal = new SparseArrayCompat<>(2);
        // Only conferences 0 and 1 exist here. The user's conference must be one of them: get
        // returns null for any other key, and unboxing that null throws.
        mapConferenceAndTotal.put(0, 10);
        mapConferenceAndTotal.put(1, 10);
        mapConferenceAndTotal.put(sportsTeamConference,
                mapConferenceAndTotal.get(sportsTeamConference) - 1);

        // Parse all cities to return a clean list
        int currentConferencePosition = 0;
        int currentConferenceTeams = 0;

        List<City> finalListCity = new ArrayList<>();
        for(int iCountCities = 0; iCountCities < listShuffledCities.size(); iCountCities++) {
            City currentCity = listShuffledCities.get(iCountCities);

            // The user's own city is skipped by name so no CPU team shares it.
            if(!currentCity.name.equals(userTeam.getCity())) {
                // Cities are taken in conference order. Once a quota is filled, the remaining
                // cities of that conference are skipped. If a conference has fewer eligible cities
                // than its quota, the position never advances and later conferences add nothing.
                if(currentCity.conference == currentConferencePosition) {
                    int totalTeamsForConference =
                            mapConferenceAndTotal.get(currentConferencePosition);

                    // Increment and verify if we got all the teams we need for this conference
                    finalListCity.add(currentCity);
                    currentConferenceTeams++;

                    if(currentConferenceTeams >= totalTeamsForConference) {
                        // We have enough teams for this conference
                        currentConferencePosition++;
                        currentConferenceTeams = 0;

                        // Make sure we do not wander on more conferences than available
                        if(currentConferencePosition > 2) {
                            return finalListCity;
                        }
                    }
                }
            }
        }
        // The list holds at most 19 cities, conference 0 first, then conference 1.
        return finalListCity;
    }

    /**
     * Generates a list of players based on overall level and count.
     */
    public static List<BasketballPlayer> generateListPlayers(Context context, int iCount,
                                                             int iLevel) {
        List<BasketballPlayer> listPlayers =
                new ArrayList<>();
        for (int counter = 0; counter < iCount; counter++) {
            String playerName = RandomExtension.getRandomElementOfList(DataContainer.INSTANCE
                    .getListLastNames(context));
            // Positions cycle 0 to 3; for example, 6 players get 0, 1, 2, 3, 0, 1.
            int playerPosition = counter % 4;
            listPlayers.add(BasketballPlayer.Companion.generatePlayer(playerName, playerPosition, iLevel));
        }
        return listPlayers;
    }

    /**
     * Returns the active position of a player.
     */
    public static String getPlayerPositionLabel(Context context, BasketballPlayer selPlayer,
                                                       List<String> listPositionsLabel) {
        // getCurrentPosition() must index into the player_positions array, or this throws
        // ArrayIndexOutOfBoundsException.
        return context.getResources().getStringArray(R.array.player_positions)
                [selPlayer.getCurrentPosition()];
    }
}
