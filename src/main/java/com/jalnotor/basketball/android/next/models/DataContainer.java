/*
 * Singleton that keeps the game's state in memory and loads it lazily from two stores. The player,
 * achievement queue, daily bonus time and Play Games flag go through PrefsHelper, the first two as
 * Gson JSON. The season, minor team, current game, temp team, trade offers and each game day go
 * into the Paper book. Getters cache what they read, and changes stay in memory until the matching
 * save method writes them back. Some saves and the team data load run on
 * AsyncTask.THREAD_POOL_EXECUTOR. prepareGameSave and loadGameSave move the whole state, with the
 * Realm persona messages, into and out of a GameSave.
 */
package com.jalnotor.basketball.android.next.models;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.text.format.DateUtils;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.game.SportsGenerator;
import com.jalnotor.basketball.android.next.game.billy.BasketballBillyEngine;
import com.jalnotor.basketball.android.next.game.persona.BasketballPersonaEngine;
import com.jalnotor.basketball.android.next.models.realm.RealmGuardian;
import com.jalnotor.basketball.android.next.tools.PrefsHelper;
import com.jalnotor.cyengine.BasketGameConsts;
import com.jalnotor.cyengine.billy.BillyEngine;
import com.jalnotor.cyengine.models.GameDay;
import com.jalnotor.cyengine.models.Season;
import com.jalnotor.cyengine.models.SportsPlayer;
import com.jalnotor.cyengine.models.SportsTeam;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;
import com.jalnotor.cyengine.persona.PersonaEngine;
import com.jalnotor.cyengine.tools.Strings;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.paperdb.Paper;
import io.realm.Realm;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public enum DataContainer
{
    INSTANCE;

    private static final String PREFS_MINOR_TEAM         = "PREFS_MINOR_TEAM";
    private static final String PREFS_USER               = "PREFS_USER";
    private static final String PREFS_SEASON             = "PREFS_SEASON";
    private static final String PREFS_TEMP_TEAM          = "PREFS_TEMP_TEAM";
    private static final String PREFS_CURRENT_GAME       = "PREFS_CURRENT_GAME";
    /**
     * A prefix rather than a whole key: the game day id is appended, so id "12" is stored under
     * "PREFS_GAMEDAY_12".
     */
    private static final String PREFS_GAMEDAY            = "PREFS_GAMEDAY_";
    private static final String PREFS_DAILY_BONUS        = "PREFS_DAILY_BONUS";
    private static final String PREFS_PLAY_GAMES         = "PREFS_PLAY_GAMES";
    private static final String PREFS_ACHIEVEMENTS       = "PREFS_ACHIEVEMENTS";
    public static final String PREFS_TRADE_OFFERS        = "PREFS_TRADE_OFFERS";

    /**
     * Cached copies: once loaded they are returned without rereading storage until startNewGame or
     * loadGameSave replaces them.
     */
    private Player            player;
    private MinorTeam         minorTeam;
    private BasketballSeason currentSeason;

    private TeamData teamData;
    private List<String> listLastNames;
    private PersonaEngine personaEngine;
    private BillyEngine billyEngine;

    private List<DailyBonus> listDailyBonus;
    private List<Integer> listSelectedCustomizedTeams;
    private List<String> listAchievementsToUnlock;

    private Gson gson = new Gson();

    /**
     * getListTeamLogos returns this array itself, so a caller that writes into it changes it for
     * every later caller.
     */
    private int[] teamLogos = {
            R.drawable.ic_team_hero, R.drawable.ic_team_bandit, R.drawable.ic_team_bat, R.drawable.ic_team_bear,
            R.drawable.ic_team_bird, R.drawable.ic_team_bobcat, R.drawable.ic_team_clones, R.drawable.ic_team_condor,
            R.drawable.ic_team_cowboy, R.drawable.ic_team_demon, R.drawable.ic_team_dinosaur, R.drawable.ic_team_dolphin,
            R.drawable.ic_team_dragon, R.drawable.ic_team_eagle, R.drawable.ic_team_genius, R.drawable.ic_team_gladiator,
            R.drawable.ic_team_griffin, R.drawable.ic_team_hunter, R.drawable.ic_team_invincible, R.drawable.ic_team_leopard,
            R.drawable.ic_team_lion, R.drawable.ic_team_ogre, R.drawable.ic_team_robot, R.drawable.ic_team_runner,
            R.drawable.ic_team_shark, R.drawable.ic_team_skull, R.drawable.ic_team_thunder, R.drawable.ic_team_warrior,
            R.drawable.ic_team_wings, R.drawable.ic_team_bull, R.drawable.ic_team_tiger, R.drawable.ic_team_wolves
    };

    /**
     * Only replaces the in-memory player; nothing is persisted until savePlayer is called.
     */
    public void setPlayer(Player player)
    {
        this.player = player;
    }

    public Player getPlayer()
    {
        // Loaded from the JSON under PREFS_USER on first use; returns null when nothing is stored,
        // and stays null in memory so the next call reads prefs again.
        if (player == null)
        {
            String json = PrefsHelper.getString(PREFS_USER, null);
            if (json == null)
                return null;
            else
                player = gson.fromJson(json, Player.class);
        }

        return player;
    }

    public void savePlayer()
    {
        // Serialises the field directly, without the lazy load in getPlayer, so the player must
        // already be in memory when this is called.
        String json = gson.toJson(player);
        PrefsHelper.edit(PREFS_USER, json);
    }

    public String getPlayerTeamId()
    {
        return getPlayer() == null ? null : getPlayer().getPlayerTeamId();
    }

    public void saveSeason(Season season)
    {
        saveSeason(season, true);
    }

    /**
     * Writes the whole season object under one Paper key; with withGamedays the season is also
     * asked to save its game days, which live under their own keys.
     */
    public void saveSeason(Season season, boolean withGamedays)
    {
        Paper.book().write(PREFS_SEASON, season);

        if (withGamedays)
        {
            season.saveGamedays();
        }
    }

    public void saveCurrentSeason()
    {
        saveCurrentSeason(true);
    }

    public void saveCurrentSeason(boolean withGamedays)
    {
        // Going through getSeason loads a stored season first; when none is stored, nothing is
        // written.
        BasketballSeason currentSeason = getSeason();

        if (currentSeason != null)
            saveSeason(currentSeason, withGamedays);
    }

    public void saveCurrentSeasonInBackground()
    {
        // The returned Task is dropped, so the caller never waits for the write and never sees an
        // exception thrown inside it.
        Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, new Callable<Void>()
        {
            @Override
            public Void call() throws Exception
            {
                saveCurrentSeason();
                return null;
            }
        });
    }

    public void saveCurrentSeasonInBackground(final boolean withGamedays)
    {
        Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, new Callable<Void>()
        {
            @Override
            public Void call() throws Exception
            {
                saveCurrentSeason(withGamedays);
                return null;
            }
        });
    }

    public BasketballSeason getSeason()
    {
        if (currentSeason == null)
        {
            // Paper gives null when the key is absent, so the season is looked up again on each
            // call until one exists.
            currentSeason = Paper.book().read(PREFS_SEASON, null);
        }

        return currentSeason;
    }

    public void saveTempTeam(SportsTeam tempTeam)
    {
        Paper.book().write(PREFS_TEMP_TEAM, tempTeam);
    }

    public SportsTeam getTempTeam()
    {
        // Not cached: every call reads a fresh object from Paper, so edits to it must be written
        // back with saveTempTeam.
        return Paper.book().read(PREFS_TEMP_TEAM, null);
    }

    public int[] getListTeamLogos()
    {
        return teamLogos;
    }

    /**
     * Needs both a stored season and a player whose team id is found in that season; a missing one
     * makes a later call on null fail.
     */
    public void startNextSeason(Context context)
    {
        BasketballSeason currentSeason = getSeason();

        Player player = getPlayer();

        // The team is fetched before the upgrade and restart steps, and the money bonus goes to
        // this object.
        BasketTeam playerTeam = currentSeason.getTeamById(player.getPlayerTeamId());

        currentSeason.upgradeTeamsAfterSeason(player.getPlayerTeamId());

        MinorTeam minorTeam = getMinorTeam();
        if (minorTeam != null)
        {
            minorTeam.upgradeTeamAfterSeason();
        }

        // Add bonus to the player's team
        player.increaseSeasonsCount();
        playerTeam.addMoneyBonus(BasketGameConsts.END_SEASON_MONEY_BONUS);

        // Old game days are deleted before the restart and the day generation, so the new season
        // starts without the previous schedule.
        currentSeason.deleteAllGameDays();
        currentSeason.restartSeason(context);

        SportsGenerator.generateDaysForSeason(currentSeason);

        // Saving with game days persists the freshly generated schedule together with the season
        // and the raised season count.
        saveSeason(currentSeason);
        savePlayer();

        PersonaEngine personaEngine = getPersonaEngine(context);
        personaEngine.createNewSeasonMessage();

        saveCurrentSeason();
    }

    /**
     * The season is read through getSeason, so its game days are deleted even when it was not in
     * memory yet; with no season stored there are none. Memory is cleared first, then the Paper
     * keys are deleted, then every PrefsHelper value. The player and daily bonus values are written
     * through PrefsHelper, so clearAll is what erases them.
     */
    public void startNewGame()
    {
        player = null;

        if (getSeason() != null)
            currentSeason.deleteAllGameDays();
        currentSeason = null;
        minorTeam = null;

        deleteSeasonAndPlayer();

        PrefsHelper.clearAll();
    }

    private void deleteSeasonAndPlayer()
    {
        // Removes only these Paper keys. Player and daily bonus values written through PrefsHelper
        // are erased by PrefsHelper.clearAll in startNewGame, and game days by the season's
        // deleteAllGameDays.
        Paper.book().delete(PREFS_SEASON);
        Paper.book().delete(PREFS_DAILY_BONUS);
        Paper.book().delete(PREFS_USER);
        Paper.book().delete(PREFS_MINOR_TEAM);
        Paper.book().delete(PREFS_TRADE_OFFERS);
        Paper.book().delete(PREFS_CURRENT_GAME);
    }

    public BasketballGame getCurrentGame()
    {
        // Not cached; returns null when no game is stored.
        return Paper.book().read(PREFS_CURRENT_GAME, null);
    }

    public void saveCurrentGame(BasketballGame basketballGame)
    {
        // Passing null removes the stored game, so getCurrentGame returns null afterwards.
        if (basketballGame == null)
        {
            Paper.book().delete(PREFS_CURRENT_GAME);
        }
        else
        {
            Paper.book().write(PREFS_CURRENT_GAME, basketballGame);
        }
    }

    public MinorTeam getMinorTeam()
    {
        // Stays null when no minor team is stored; getMinorTeamOrCreateIt is the path that creates
        // one.
        if (minorTeam == null)
        {
            minorTeam = Paper.book().read(PREFS_MINOR_TEAM, null);
        }

        return minorTeam;
    }

    public void saveMinorTeam()
    {
        // The field is read when the task runs, so the write stores whatever minorTeam holds at
        // that moment, and the caller continues without waiting.
        Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, new Callable<MinorTeam>()
        {
            @Override
            public MinorTeam call() throws Exception
            {
                Paper.book().write(PREFS_MINOR_TEAM, minorTeam);
                return minorTeam;
            }
        });
    }

    public MinorTeam createMinorTeam(Context context)
    {
        // The new team is set in memory before the background save, so getMinorTeam sees it right
        // away even if the write has not finished.
        minorTeam = SportsGenerator.createNewMinorTeam(context);
        saveMinorTeam();

        return minorTeam;
    }

    public MinorTeam getMinorTeamOrCreateIt(Context context)
    {
        MinorTeam minorTeam = getMinorTeam();

        if (minorTeam == null)
        {
            minorTeam = createMinorTeam(context);
        }

        return minorTeam;
    }

    /**
     * Loads data/teams.json on a pool thread and sorts its cities. The first call normally returns
     * the still-null field, and each call made while teamData is null starts another load. Later
     * calls get the parsed data once a load has finished.
     */
    public TeamData getTeamData(final Context context)
    {
        if (teamData == null)
        {
            Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, new Callable<TeamData>()
            {
                @Override
                public TeamData call() throws Exception
                {
                    try
                    {
                        String result = Strings.getStringFromAssets(context, "data/teams.json");
                        teamData = gson.fromJson(result, TeamData.class);

                        Collections.sort(teamData.listCities);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    return teamData;
                }
            });
        }

        return teamData;
    }

    public List<String> getListLastNames(Context context)
    {
        // Loaded synchronously and reloaded while the list is null or empty; on a read or parse
        // failure the previous value, null or empty, is returned.
        if (listLastNames == null || listLastNames.isEmpty())
        {
            try
            {
                String lastNamesAsJson = Strings.getStringFromAssets(context, "data/lastnames.json");
                Type typeList = new TypeToken<List<String>>()
                {}.getType();
                listLastNames = gson.fromJson(lastNamesAsJson, typeList);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        return listLastNames;
    }

    /**
     * Not cached: the asset is read and parsed on every call, keyed by string to lists of players;
     * returns null if reading or parsing fails.
     */
    public ArrayMap<String, List<BasketballPlayer>> getExistingPlayers(Context context)
    {
        ArrayMap<String, List<BasketballPlayer>> cyberPlayers = null;

        try
        {
            String result = Strings.getStringFromAssets(context, "data/basket_players.json");

            Type type = new TypeToken<ArrayMap<String, List<BasketballPlayer>>>()
            {}.getType();
            cyberPlayers = gson.fromJson(result, type);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return cyberPlayers;
    }

    /**
     * A null argument keeps the previous selection; otherwise the given list reference itself is
     * kept.
     */
    public void setTempSelectedCities(@Nullable List<Integer> listSelectedCitiesIndex)
    {
        if (listSelectedCitiesIndex != null)
            listSelectedCustomizedTeams = listSelectedCitiesIndex;
    }

    public List<Integer> getListSelectedCustomizedTeams()
    {
        return listSelectedCustomizedTeams;
    }

    public void saveGameDay(BasketballGameDay gameDay)
    {
        Paper.book().write(PREFS_GAMEDAY + gameDay.id, gameDay);
    }

    public GameDay getGameDay(String gameDayId)
    {
        // Returns null for an id with no stored game day.
        return Paper.book().read(PREFS_GAMEDAY + gameDayId, null);
    }

    public void deleteGameDay(String gamedayId)
    {
        Paper.book().delete(PREFS_GAMEDAY + gamedayId);
    }

    // Daily Bonus

    public long getTimeBeforeNextDailyBonus()
    {
        // Remaining time is last consume time plus one day minus now. Consumed at T and checked at
        // T + 3 h gives 21 h, or 75,600,000 ms; never consumed (0) gives a large negative value.
        // Any value at or below zero means a day has passed.
        long lastBonus = PrefsHelper.getLong(PREFS_DAILY_BONUS, 0);
        return lastBonus + (DateUtils.DAY_IN_MILLIS) - System.currentTimeMillis();
    }

    /**
     * Must run before getListDailyBonus returns anything but null; on failure the previous list is
     * kept.
     */
    public void loadDailyBonus(Context context)
    {
        try
        {
            String json = Strings.getStringFromAssets(context, "data/bonus.json");
            Type listType = new TypeToken<List<DailyBonus>>()
            {}.getType();
            listDailyBonus = gson.fromJson(json, listType);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public List<DailyBonus> getListDailyBonus()
    {
        return listDailyBonus;
    }

    public void consumeDailyBonus()
    {
        PrefsHelper.edit(PREFS_DAILY_BONUS, System.currentTimeMillis());
    }

    public PersonaEngine getPersonaEngine(@Nullable Context context)
    {
        // Built and loaded once; a call with a null context before that returns null.
        if (personaEngine == null && context != null)
        {
            personaEngine = new BasketballPersonaEngine();
            personaEngine.loadPersonaData(context);
        }

        return personaEngine;
    }

    public BillyEngine getBillyEngine(@Nullable Context context)
    {
        if (billyEngine == null && context != null)
        {
            billyEngine = new BasketballBillyEngine();
            billyEngine.loadBillyData(context);
        }

        return billyEngine;
    }

    public void enablePlayGames(boolean enable)
    {
        PrefsHelper.edit(PREFS_PLAY_GAMES, enable);
    }

    public boolean hasEnabledPlayGames()
    {
        return PrefsHelper.getBoolean(PREFS_PLAY_GAMES);
    }

    public boolean unlockAchievement(String achievementId)
    {
        return unlockAchievement(achievementId, false);
    }

    /**
     * Queues an id for unlocking and returns true only when it was not already queued, so a
     * duplicate returns false. Without syncNow the queue changes only in memory until
     * saveAchievementsToUnlock runs.
     */
    public boolean unlockAchievement(String achievementId, boolean syncNow)
    {
        boolean canUnlockNewAchievement = false;
        List<String> listAchievements = getListAchievementsToUnlock();
        if (!listAchievements.contains(achievementId))
        {
            // Safe to use the field here because getListAchievementsToUnlock has just made sure it
            // is not null.
            listAchievementsToUnlock.add(achievementId);

            if (syncNow)
            {
                saveAchievementsToUnlock();
            }

            canUnlockNewAchievement = true;
        }

        return canUnlockNewAchievement;
    }

    /**
     * Drops an id from the queue once it has been unlocked; an id that is not queued is ignored.
     */
    public void onAchievementUnlocked(String achievementId, boolean saveList)
    {
        List<String> listAchievements = getListAchievementsToUnlock();

        if (listAchievements.contains(achievementId))
        {
            listAchievementsToUnlock.remove(achievementId);

            if (saveList)
            {
                saveAchievementsToUnlock();
            }
        }
    }

    public void saveAchievementsToUnlock()
    {
        PrefsHelper.edit(PREFS_ACHIEVEMENTS, gson.toJson(listAchievementsToUnlock));
    }

    /**
     * An empty list is created when nothing is stored, so callers never get null.
     */
    public List<String> getListAchievementsToUnlock()
    {
        if (listAchievementsToUnlock == null)
        {
            String listAsJson = PrefsHelper.getString(PREFS_ACHIEVEMENTS, null);

            if (listAsJson == null)
            {
                listAchievementsToUnlock = new ArrayList<>();
            }
            else
            {
                listAchievementsToUnlock = gson.fromJson(listAsJson, new TypeToken<List<String>>()
                {}.getType());
            }
        }

        return listAchievementsToUnlock;
    }

    /**
     * Uses the player and season fields, not the lazy getters, so both must be in memory already.
     * The Realm stays open only while GameSave copies the persona messages out in its constructor.
     */
    public GameSave prepareGameSave()
    {
        Realm realm = RealmGuardian.getRealm();
        GameSave gameSave = new GameSave(realm, player, currentSeason, this);
        realm.close();

        return gameSave;
    }

    /**
     * Game days are written under their own keys first, then persona messages go into Realm, and
     * finally the player, season and minor team are persisted. saveCurrentSeason also saves game
     * days. A save without a minor team deletes the stored one.
     */
    public void loadGameSave(GameSave gameSave)
    {
        player = gameSave.getPlayer();
        // The cast requires the saved season to be a BasketballSeason.
        currentSeason = (BasketballSeason) gameSave.getSeason();
        minorTeam = gameSave.getMinorTeam();

        List<GameDay> listGameDays = gameSave.getListGameDays();
        for (GameDay gameDay : listGameDays)
        {
            saveGameDay((BasketballGameDay) gameDay);
        }

        // Messages from the save are added through RealmGuardian; this method does not clear the
        // existing ones first.
        Realm realm = RealmGuardian.getRealm();
        RealmGuardian.createPersonaMessagesFromJson(realm, gameSave.getPersonaMessages());
        realm.close();

        INSTANCE.savePlayer();
        INSTANCE.saveCurrentSeason();
        if (minorTeam == null)
            Paper.book().delete(PREFS_MINOR_TEAM);
        else
            Paper.book().write(PREFS_MINOR_TEAM, minorTeam);
    }

    public List<TradeOffer> getListTradeOffers()
    {
        // Not cached: each call reads the list anew, or returns a new empty list when none is
        // stored, so edits must go through saveTradeOffers.
        return Paper.book().read(PREFS_TRADE_OFFERS, new ArrayList<TradeOffer>());
    }

    public void saveTradeOffers(List<TradeOffer> listOffers)
    {
        Paper.book().write(PREFS_TRADE_OFFERS, listOffers);
    }

    public void removeTradeOffer(List<TradeOffer> listOffers, TradeOffer tradeOffer)
    {
        // Removal uses TradeOffer equality, then the whole list is rewritten.
        listOffers.remove(tradeOffer);
        saveTradeOffers(listOffers);
    }

    public void removeTradeOfferForPlayer(@NonNull SportsPlayer player)
    {
        // Removes every offer that requests this player, matched by id, and rewrites the list even
        // when nothing matched.
        List<TradeOffer> listOffers = getListTradeOffers();

        for (int i = 0; i < listOffers.size(); i++)
        {
            TradeOffer tradeOffer = listOffers.get(i);
            if (tradeOffer.getRequestedPlayerId().equals(player.getId()))
            {
                listOffers.remove(tradeOffer);
                // Stay on this index, the next offer has shifted into it
                i--;
            }
        }

        saveTradeOffers(listOffers);
    }
}
