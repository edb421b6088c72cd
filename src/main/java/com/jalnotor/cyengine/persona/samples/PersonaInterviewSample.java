package com.jalnotor.cyengine.persona.samples;

/**
 * Interview or fan quote, loaded from persona.json. A sample may fit the winner, the loser or
 * neither.
 */
public class PersonaInterviewSample {

    private String message;
    private boolean fromWinner;
    private boolean fromLoser;

    public String getMessage() {
        return message;
    }

    public boolean isFromWinner() {
        return fromWinner;
    }

    public boolean isFromLoser() {
        return fromLoser;
    }
}
