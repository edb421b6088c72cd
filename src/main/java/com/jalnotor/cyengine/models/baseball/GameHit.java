package com.jalnotor.cyengine.models.baseball;

/**
 * One hit of a baseball game
 */
public class GameHit {
}
