/*
 * Checks how DataContainer.INSTANCE stores a game. A GameSave serialized with Converter restores
 * the player, the season and the Realm persona messages, and a restored minor team replaces the
 * one stored. A season reads back from Paper, a finished season rolls into the next, and
 * startNewGame deletes the stored league. DataContainer holds what it reads in private fields, so
 * forgetCached clears them by reflection and the next getter reads storage, as a new process
 * would. Writes of the minor team to Paper are awaited with MainLooper.idleUntil before any
 * snapshot is taken.
 */
package com.jalnotor.basketball.android.next.models;

import android.content.Context;

import com.jalnotor.basketball.android.next.Leagues;
import com.jalnotor.basketball.android.next.MainLooper;
import com.jalnotor.basketball.android.next.models.realm.RealmGuardian;
import com.jalnotor.basketball.android.next.tools.Converter;
import com.jalnotor.cyengine.models.realm.PersonaMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import io.paperdb.Paper;
import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataContainerTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Leagues.clearSavedGame();
    }

    @Test
    public void aGameSaveRestoresThePlayerTheSeasonAndTheMessages() throws Exception {
        BasketTeam team = Leagues.createTeamAndLeague(context);
        String seasonId = DataContainer.INSTANCE.getSeason().getId();
        // The messages are read before saving so the restored list can be compared with them, in
        // order.
        List<String> savedMessages = messageContents();

        // As the Play Games hub writes a save and later reads it back.
        byte[] snapshot = Converter.serialize(DataContainer.INSTANCE.prepareGameSave());
        // Clearing the save and the Realm messages means everything checked below can only come
        // from the snapshot.
        Leagues.clearSavedGame();
        deleteAllMessages();
        assertNull(DataContainer.INSTANCE.getPlayer());

        DataContainer.INSTANCE.loadGameSave((GameSave) Converter.deserialize(snapshot));

        // Dropping the in-memory player makes the next reads use what loadGameSave stored.
        DataContainer.INSTANCE.setPlayer(null);
        assertEquals(team.getId(), DataContainer.INSTANCE.getPlayerTeamId());
        assertEquals(seasonId, DataContainer.INSTANCE.getPlayer().getCurrentSeasonId());
        forgetCachedSeason();
        BasketballSeason season = DataContainer.INSTANCE.getSeason();
        assertEquals(seasonId, season.getId());
        assertEquals(team.getName(), season.getTeamById(team.getId()).getName());
        assertNotNull(season.getCurrentGameDay().getGameScoreByTeamId(team.getId()));
        // Without at least one message, the equality below would also pass on two empty lists.
        assertFalse(savedMessages.isEmpty());
        assertEquals(savedMessages, messageContents());
    }

    @Test
    public void aRestoredMinorTeamIsTheOneReadAfterARestart() throws Exception {
        BasketTeam team = Leagues.createTeamAndLeague(context);
        // The added player marks this minor team, so it can be told apart from the one created
        // later.
        DataContainer.INSTANCE.createMinorTeam(context).getListPlayers().add(team.getListPlayers().get(0));
        // The minor team reaches Paper later, so the snapshot is taken only once its key exists.
        MainLooper.idleUntil(() -> Paper.book().exist("PREFS_MINOR_TEAM"));
        byte[] snapshot = Converter.serialize(DataContainer.INSTANCE.prepareGameSave());
        // Another game, with a minor team of its own, is stored when the save is restored.
        Leagues.clearSavedGame();
        Leagues.createTeamAndLeague(context);
        DataContainer.INSTANCE.createMinorTeam(context);
        MainLooper.idleUntil(() -> Paper.book().exist("PREFS_MINOR_TEAM"));

        DataContainer.INSTANCE.loadGameSave((GameSave) Converter.deserialize(snapshot));

        // Clearing the cached field makes getMinorTeam return what storage holds after
        // loadGameSave.
        forgetCached("minorTeam");
        MinorTeam minorTeam = DataContainer.INSTANCE.getMinorTeam();
        assertEquals(1, minorTeam.getListPlayers().size());
        assertEquals(team.getListPlayers().get(0).getId(), minorTeam.getListPlayers().get(0).getId());
    }

    @Test
    public void theSeasonReadsBackFromPaperOnceTheCacheIsCleared() {
        BasketTeam team = Leagues.createTeamAndLeague(context);
        BasketballSeason saved = DataContainer.INSTANCE.getSeason();
        String firstGameScoreId = saved.getCurrentGameDay().getGameScoreByTeamId(team.getId()).getId();

        forgetCachedSeason();
        BasketballSeason season = DataContainer.INSTANCE.getSeason();

        // A different instance with the same id shows the season was rebuilt from Paper and not
        // taken from the cache.
        assertNotSame(saved, season);
        assertEquals(saved.getId(), season.getId());
        assertEquals(20, season.getListTeams().size());
        assertEquals(team.getCity(), season.getTeamById(team.getId()).getCity());
        assertEquals(saved.getTeamById(team.getId()).getListPlayers().size(),
                season.getTeamById(team.getId()).getListPlayers().size());
        assertEquals(saved.getListGamedaysIds(), season.getListGamedaysIds());
        assertEquals(firstGameScoreId, season.getCurrentGameDay().getGameScoreByTeamId(team.getId()).getId());
    }

    @Test
    public void aFinishedSeasonIsFollowedBySeasonTwo() {
        BasketTeam team = Leagues.createTeamAndLeague(context);
        BasketballSeason season = DataContainer.INSTANCE.getSeason();
        // Every day is finished and its awards handled until the season is complete. Saving
        // afterwards stores the final state that startNextSeason works from.
        while (!season.isSeasonComplete()) {
            season.finishCurrentGameDay(context, team.getId());
            season.manageAwardsForPlayers(context);
        }
        DataContainer.INSTANCE.saveSeason(season);
        List<String> firstSeasonDays = new ArrayList<>(season.getListGamedaysIds());
        double money = season.getTeamById(team.getId()).getTeamMoney();

        DataContainer.INSTANCE.startNextSeason(context);

        forgetCachedSeason();
        BasketballSeason next = DataContainer.INSTANCE.getSeason();
        // The next season keeps the same id, but it starts at day 0 with new day ids and empty
        // standings, and the user's team has exactly 120 more money than at the end of the first
        // season.
        assertEquals(season.getId(), next.getId());
        assertEquals(0, next.getCurrentDay());
        assertFalse(next.isInPlayoffs());
        assertFalse(next.isSeasonComplete());
        assertEquals(next.getDaysInSeason(), next.getListGamedaysIds().size());
        assertFalse(next.getListGamedaysIds().contains(firstSeasonDays.get(0)));
        assertNotNull(next.getCurrentGameDay().getGameScoreByTeamId(team.getId()));
        assertEquals(money + 120, next.getTeamById(team.getId()).getTeamMoney(), 0.001);
        for (BasketballTeamStats stats : next.getListTeamsStats()) {
            assertEquals(0, stats.getWins() + stats.getLoses());
        }
        assertTrue(next.getTeamById(team.getId()).getListPlayers().size() > 0);
    }

    @Test
    public void aNewGameAfterARestartDeletesTheOldLeagueAndItsGameInProgress() {
        BasketTeam team = Leagues.createTeamAndLeague(context);
        BasketballSeason season = DataContainer.INSTANCE.getSeason();
        String firstDayId = season.getListGamedaysIds().get(0);
        GameScore gameScore = season.getTodayTeamGameScore(team.getId());
        DataContainer.INSTANCE.saveCurrentGame(new BasketballGame(
                season.getTeamById(gameScore.homeTeamId), season.getTeamById(gameScore.visitorTeamId)));

        // The app was restarted: the season has not been read back yet.
        forgetCachedSeason();
        // The assertions after this call show that the stored season, its first game day and the
        // saved game are gone, even though no season was held in memory.
        DataContainer.INSTANCE.startNewGame();

        assertNull(DataContainer.INSTANCE.getSeason());
        assertNull(DataContainer.INSTANCE.getGameDay(firstDayId));
        assertNull(DataContainer.INSTANCE.getCurrentGame());
        // Nothing is stored any more, as on a first launch.
        DataContainer.INSTANCE.startNewGame();
        assertNull(DataContainer.INSTANCE.getPlayer());
    }

    /**
     * Opens a Realm, copies the content of each persona message in the order Realm returns them
     * and closes it again, so the strings stay usable after the Realm is closed.
     */
    private static List<String> messageContents() {
        Realm realm = RealmGuardian.getRealm();
        List<String> contents = new ArrayList<>();
        for (PersonaMessage message : RealmGuardian.getPersonnaMessages(realm)) {
            contents.add(message.getContent());
        }
        realm.close();
        return contents;
    }

    /**
     * A fresh install holds no persona message yet.
     */
    private static void deleteAllMessages() {
        // The delete runs inside executeTransaction because Realm only allows writes within a
        // transaction.
        Realm realm = RealmGuardian.getRealm();
        realm.executeTransaction(r -> r.where(PersonaMessage.class).findAll().deleteAllFromRealm());
        realm.close();
    }

    /**
     * DataContainer keeps the season read from Paper until the process ends: forget it as a new
     * process would.
     */
    private static void forgetCachedSeason() {
        forgetCached("currentSeason");
    }

    /**
     * Sets the named private field of the singleton to null. A missing field raises an
     * AssertionError, so the test fails instead of going on with the cache in place.
     */
    private static void forgetCached(String fieldName) {
        try {
            Field field = DataContainer.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(DataContainer.INSTANCE, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
