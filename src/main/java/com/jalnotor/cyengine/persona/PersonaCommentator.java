package com.jalnotor.cyengine.persona;

/**
 * A commentator, journalist or analyst, loaded from persona.json
 */
public class PersonaCommentator {

    public int id;
    public String name;
    public String bio;
}
