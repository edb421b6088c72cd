/*
 * Callback for reacting when a persona message is clicked.
 */
package com.jalnotor.basketball.android.next.interfaces;

import com.jalnotor.cyengine.models.realm.PersonaMessage;

public interface IPersonaListener {

    void onPersonaMessageClick(PersonaMessage personaMessage);
}
