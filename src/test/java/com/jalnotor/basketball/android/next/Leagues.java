package com.jalnotor.basketball.android.next;

import android.content.Context;

import com.jalnotor.basketball.android.next.game.SportsGenerator;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.BasketballSeason;
import com.jalnotor.basketball.android.next.models.City;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.basketball.android.next.models.Player;
import com.jalnotor.basketball.android.next.models.TeamData;
import com.jalnotor.basketball.android.next.models.realm.RealmGuardian;
import com.jalnotor.cyengine.models.Season;
import com.jalnotor.cyengine.models.realm.PersonaMessage;

import io.realm.Realm;

/**
 * Sets up a saved game as team creation and the first league generation leave it, or clears it as
 * the end-of-season "new team" choice does.
 */
public final class Leagues {

    private Leagues() { }

    /**
     * DataContainer keeps the game in memory, and the Realm its persona messages, and both outlive
     * one test.
     */
    public static void clearSavedGame() {
        DataContainer.INSTANCE.setPlayer(null);
        if (DataContainer.INSTANCE.getSeason() != null) {
            DataContainer.INSTANCE.startNewGame();
        }
        Realm realm = RealmGuardian.getRealm();
        realm.executeTransaction(r -> r.where(PersonaMessage.class).findAll().deleteAllFromRealm());
        realm.close();
    }

    /**
     * Creates the player's team (first city, name and colour of the team data) as
     * CreateTeamActivity does, then its league as NextGameFragment does.
     *
     * @return the player's team in the saved season
     */
    public static BasketTeam createTeamAndLeague(final Context context) {
        Player player = createTeam(context);
        Season season = SportsGenerator.createNewSeason(context, DataContainer.INSTANCE,
                (BasketTeam) DataContainer.INSTANCE.getTempTeam(), null);
        DataContainer.INSTANCE.saveSeason(season);
        player.setCurrentSeasonId(season.getId());
        DataContainer.INSTANCE.savePlayer();
        DataContainer.INSTANCE.getPersonaEngine(context).createNewSeasonMessage();

        return DataContainer.INSTANCE.getSeason().getTeamById(player.getPlayerTeamId());
    }

    /**
     * Creates the player's team and its league, then finishes the first days of the season.
     *
     * @return the saved season
     */
    public static BasketballSeason createLeagueAndPlayDays(final Context context, final int days) {
        BasketTeam playerTeam = createTeamAndLeague(context);
        BasketballSeason season = DataContainer.INSTANCE.getSeason();
        for (int day = 0; day < days; day++) {
            season.finishCurrentGameDay(context, playerTeam.getId());
        }
        DataContainer.INSTANCE.saveSeason(season);
        return season;
    }

    /**
     * Creates the player's team as CreateTeamActivity does; its league is not generated yet.
     */
    public static Player createTeam(final Context context) {
        // The team data is loaded in the background from the application start.
        MainLooper.idleUntil(() -> DataContainer.INSTANCE.getTeamData(context) != null);
        TeamData teamData = DataContainer.INSTANCE.getTeamData(context);
        City city = teamData.listCities.get(0);

        BasketTeam team = new BasketTeam(city.name, teamData.getListTeamNames().get(0), teamData.listColors.get(0).code);
        team.setCoachName("Carter");
        team.setLogo(3);
        team.setConference(city.conference);
        Player player = new Player();
        player.setPlayerTeamId(team.getId());
        DataContainer.INSTANCE.saveTempTeam(team);
        DataContainer.INSTANCE.setPlayer(player);
        DataContainer.INSTANCE.savePlayer();
        return player;
    }
}
