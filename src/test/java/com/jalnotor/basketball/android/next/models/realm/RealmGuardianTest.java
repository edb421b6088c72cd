/*
 * Saves two persona messages through RealmGuardian and checks that getPersonnaMessages returns
 * them newest first, with their fields kept. One realm is used for both writes and the read, and
 * it is closed before the assertions.
 */
package com.jalnotor.basketball.android.next.models.realm;

import com.jalnotor.cyengine.models.realm.PersonaMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RealmGuardianTest {

    @Test
    public void personaMessagesAreReadBackNewestFirst() {
        long now = System.currentTimeMillis() + 60000;
        Realm realm = RealmGuardian.getRealm();
        // The first message has no game score id (null) and priority 10, so it differs from the
        // second in every checked field.
        RealmGuardian.savePersonaMessage(realm, "c1", "Carter", "Opening night!", null, 10, now);
        // Posted one second after the first message, so a newest-first read puts this one at index
        // 0.
        RealmGuardian.savePersonaMessage(realm, "j2", "Miles", "What a win.", "score-1", 5, now + 1000);

        List<PersonaMessage> messages = RealmGuardian.getPersonnaMessages(realm);
        realm.close();

        PersonaMessage newest = messages.get(0);
        assertEquals("Miles", newest.getAuthor());
        assertEquals("j2", newest.getAuthorId());
        assertEquals("What a win.", newest.getContent());
        assertEquals("score-1", newest.getGameScoreId());
        assertEquals(5, newest.getPriority());
        assertEquals("Opening night!", messages.get(1).getContent());
        // The post time comes back exactly as saved.
        assertEquals(now, messages.get(1).getPostTime());
    }
}
