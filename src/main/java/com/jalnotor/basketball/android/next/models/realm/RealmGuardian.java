package com.jalnotor.basketball.android.next.models.realm;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnotor.cyengine.models.realm.BillyArticle;
import com.jalnotor.cyengine.models.realm.PersonaMessage;

import java.util.List;

import io.realm.Realm;
import io.realm.Sort;

/**
 * Single access point to Realm for persona messages and Billy articles. Every method is
 * synchronous, so it can run on worker threads; callers close the Realm they get from getRealm().
 */
public class RealmGuardian {

    /**
     * Number of newest persona messages kept by deleteOldPersonaSamples.
     */
    private static final int MAX_PERSONA_MESSAGES = 100;

    public static Realm getRealm() {
        return Realm.getDefaultInstance();
    }

    public static void savePersonaMessage(Realm realm, final String authorId, final String authorName, final String content,
                                          @Nullable final String gamescoreId, final int priority, final long postTime) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                PersonaMessage message = new PersonaMessage(authorId, authorName, content, gamescoreId, priority);
                message.setPostTime(postTime);
                realm.copyToRealmOrUpdate(message);
            }
        });
    }

    /**
     * The returned list is live: it follows the changes committed to the Realm, newest message
     * first.
     */
    public static List<PersonaMessage> getPersonnaMessages(Realm realm) {
        return realm.where(PersonaMessage.class).sort("postTime", Sort.DESCENDING).findAll();
    }

    /**
     * Keeps the MAX_PERSONA_MESSAGES newest messages (and any posted at the same time as the
     * oldest of them), deleting the older ones.
     */
    public static void deleteOldPersonaSamples(Realm realm) {
        List<PersonaMessage> messages = getPersonnaMessages(realm);
        if (messages.size() <= MAX_PERSONA_MESSAGES) {
            return;
        }

        final long oldestKeptPostTime = messages.get(MAX_PERSONA_MESSAGES - 1).getPostTime();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(PersonaMessage.class).lessThan("postTime", oldestKeptPostTime).findAll().deleteAllFromRealm();
            }
        });
    }

    /**
     * Saves the article and the persona message that opens it in one transaction, so the feed
     * never shows a "read" badge without its article.
     */
    public static void saveBillyArticle(Realm realm, final BillyArticle article, final PersonaMessage message) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                message.setHasBillyArticle(true);
                realm.copyToRealmOrUpdate(article);
                realm.copyToRealmOrUpdate(message);
            }
        });
    }

    @Nullable
    public static BillyArticle getBillyArticleByGameScoreId(Realm realm, String gameScoreId) {
        return realm.where(BillyArticle.class).equalTo("gameScoreId", gameScoreId).findFirst();
    }

    /**
     * Unmanaged copies of every persona message, so they stay readable once the Realm is closed.
     */
    public static List<PersonaMessage> exportPersonnaMessages(Realm realm) {
        return realm.copyFromRealm(realm.where(PersonaMessage.class).findAll());
    }

    /**
     * Reads a JSON array of messages as written by PersonaMessageSerializer (its keys are the
     * PersonaMessage field names). A message whose id is already stored replaces it.
     */
    public static void createPersonaMessagesFromJson(Realm realm, String json) {
        final List<PersonaMessage> messages = new Gson().fromJson(json, new TypeToken<List<PersonaMessage>>() {}.getType());
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (PersonaMessage message : messages) {
                    realm.copyToRealmOrUpdate(message);
                }
            }
        });
    }
}
