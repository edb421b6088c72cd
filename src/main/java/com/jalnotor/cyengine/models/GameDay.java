package com.jalnotor.cyengine.models;

import java.io.Serializable;
import java.util.UUID;

/**
 * One day of the schedule. A new instance gets a random UUID id.
 */
public abstract class GameDay implements Serializable {

    public String id = UUID.randomUUID().toString();

    /** Strip the heavy data before the day is saved */
    public abstract void prepareForSave();
}
