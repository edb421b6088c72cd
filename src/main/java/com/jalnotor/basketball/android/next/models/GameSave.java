/*
 * Snapshot of a whole game for export and restore. The constructor collects the player and season
 * passed in, the minor team from DataContainer, each game day listed by the season, and the
 * persona messages in Realm as one JSON string. DataContainer.prepareGameSave builds it while a
 * Realm is open, and DataContainer.loadGameSave reads it back through the getters.
 */
package com.jalnotor.basketball.android.next.models;

import com.jalnotor.basketball.android.next.models.realm.PersonaMessageSerializer;
import com.jalnotor.basketball.android.next.models.realm.RealmGuardian;
import com.jalnotor.cyengine.models.GameDay;
import com.jalnotor.cyengine.models.Season;
import com.jalnotor.cyengine.models.realm.PersonaMessage;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.realm.Realm;
import io.realm.RealmObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GameSave implements Serializable
{
    private static final long serialVersionUID = -1039839491253141995L;

    private Player player;
    private Season season;
    private MinorTeam minorTeam;
    private List<GameDay> listGameDays = new ArrayList<>();
    private String personaMessages;

    public GameSave()
    {

    }

    /**
     * The game days come from the dataContainer argument, while the minor team comes from
     * DataContainer.INSTANCE.
     */
    public GameSave(Realm realm, Player player, Season season, DataContainer dataContainer)
    {
        this.player = player;
        this.season = season;
        this.minorTeam = DataContainer.INSTANCE.getMinorTeam();

        int index = 0;

        // Game days after the first ten and more than ten days before the current day are stripped before saving
        int currentDay = season.getCurrentDay();
        List<String> listGamedaysIds = season.getListGamedaysIds();

        for (String gamedayId : listGamedaysIds)
        {
            GameDay gameDay = dataContainer.getGameDay(gamedayId);
            // Only positions 11 and up, lying more than ten days before the current day, are
            // stripped. With current day 30, positions 11 to 19 are stripped; with current day 21
            // or less, none are.
            if (index > 10 && index < currentDay - 10)
            {
                gameDay.prepareForSave();
            }

            listGameDays.add(gameDay);

            index++;
        }

        // Persona messages are exported as JSON, skipping fields declared by RealmObject
        final Gson gson = new GsonBuilder()
                .setExclusionStrategies(new ExclusionStrategy()
                {

                    @Override
                    public boolean shouldSkipField(FieldAttributes f)
                    {
                        // Fields declared on RealmObject itself are left out of the JSON.
                        return f.getDeclaringClass().equals(RealmObject.class);
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz)
                    {
                        return false;
                    }
                })
                .registerTypeAdapter(PersonaMessage.class, new PersonaMessageSerializer())
                .create();

        List<PersonaMessage> personnaMessages = RealmGuardian.exportPersonnaMessages(realm);
        personaMessages = gson.toJson(personnaMessages);
    }

    public Player getPlayer()
    {
        return player;
    }

    public Season getSeason()
    {
        return season;
    }

    public List<GameDay> getListGameDays()
    {
        return listGameDays;
    }

    public String getPersonaMessages()
    {
        return personaMessages;
    }

    public MinorTeam getMinorTeam()
    {
        return minorTeam;
    }
}
