package com.jalnotor.cyengine.persona.samples;

/**
 * Game summary template, loaded from persona.json
 */
public class PersonaSummarySample {

    private String message;

    public String getMessage() {
        return message;
    }
}
