package com.jalnotor.cyengine.persona.samples;

/**
 * Stats message sample, loaded from persona.json
 */
public class PersonaStatsSample {
}
