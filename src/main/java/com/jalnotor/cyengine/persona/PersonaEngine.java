/*
 * Abstract base that holds parsed persona texts and a message generator for subclasses.
 * loadPersonaData reads an asset file and replaces personaData with a new Gson-parsed instance.
 * The lookup methods read that data, so loadPersonaData must have succeeded before any of them is
 * called, or personaData is null and they throw. This class never assigns personaGenerator, so a
 * subclass must set it. A subclass must also implement createNewSeasonMessage.
 */
package com.jalnotor.cyengine.persona;

import android.content.Context;

import com.jalnotor.cyengine.tools.RandomExtension;
import com.jalnotor.cyengine.tools.Strings;
import com.google.gson.Gson;

import java.io.IOException;

/**
 * Persona Engine
 */
public abstract class PersonaEngine {
    /**
     * Not assigned here; subclasses are expected to provide it.
     */
    protected IPersonaEngineGenerator personaGenerator;
    protected PersonaData personaData;

    /**
     * Load or reload the persona data containing all the texts for the articles and the messages
     *
     * @param context
     */
    public void loadPersonaData(Context context) {
        // On an IOException the stack trace is printed and personaData keeps its earlier value,
        // which is null on a first load. Gson parse errors are unchecked and are not caught here.
        try {
            String personaDataAsJson = Strings.getStringFromAssets(context, "data/persona.json");
            Gson personaGson = new Gson();
            personaData = personaGson.fromJson(personaDataAsJson, PersonaData.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses from the journalists list only, not from commentators or analysts.
     */
    public PersonaCommentator getRandomReporter() {
        return RandomExtension.getRandomElementOfList(personaData.getListJournalists());
    }

    /**
     * Linear scan that returns the first commentator with a matching id, in JSON order. If two
     * entries share id 3, the earlier one is returned. If none matches, it returns null, so
     * callers must check.
     */
    public PersonaCommentator getCommentatorById(int id) {
        for (PersonaCommentator commentator : personaData.getListCommentators()) {
            if (commentator.id == id) {
                return commentator;
            }
        }
        return null;
    }

    /**
     * Same first-match scan over journalists; an id found only among commentators returns null
     * here.
     */
    public PersonaCommentator getJournalistById(int id) {
        for (PersonaCommentator commentator : personaData.getListJournalists()) {
            if (commentator.id == id) {
                return commentator;
            }
        }
        return null;
    }

    /**
     * Same first-match scan over analysts. It throws if the analysts key was missing from the
     * JSON, because the list is then null.
     */
    public PersonaCommentator getAnalystById(int id) {
        for (PersonaCommentator commentator : personaData.getListAnalysts()) {
            if (commentator.id == id) {
                return commentator;
            }
        }
        return null;
    }

    // Engine functions
    public abstract void createNewSeasonMessage();
}
