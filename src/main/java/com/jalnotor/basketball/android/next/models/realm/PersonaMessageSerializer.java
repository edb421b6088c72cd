/*
 * Gson serializer that turns one PersonaMessage into a flat JSON object of eight properties read
 * from its getters; nothing is nested and the serialization context is not consulted.
 */
package com.jalnotor.basketball.android.next.models.realm;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.jalnotor.cyengine.models.realm.PersonaMessage;

import java.lang.reflect.Type;

/**
 * Writes a persona message through its getters, under the PersonaMessage field names, which
 * RealmGuardian.createPersonaMessagesFromJson reads back.
 */
public class PersonaMessageSerializer implements JsonSerializer<PersonaMessage> {

    @Override
    public JsonElement serialize(PersonaMessage message, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject json = new JsonObject();
        json.addProperty("id", message.getId());
        json.addProperty("content", message.getContent());
        json.addProperty("postTime", message.getPostTime());
        json.addProperty("author", message.getAuthor());
        json.addProperty("authorId", message.getAuthorId());
        json.addProperty("priority", message.getPriority());
        json.addProperty("hasBillyArticle", message.hasBillyArticle());
        // The game score id can be null; addProperty then writes a JSON null under the key rather
        // than dropping it.
        json.addProperty("gamescoreId", message.getGameScoreId());
        return json;
    }
}
