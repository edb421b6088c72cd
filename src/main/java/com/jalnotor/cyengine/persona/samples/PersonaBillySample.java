package com.jalnotor.cyengine.persona.samples;

/**
 * Billy article fragment, loaded from billy.json and persona.json
 */
public class PersonaBillySample {

    private String message;

    public String getMessage() {
        return message;
    }
}
