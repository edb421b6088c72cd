/*
 * Holds two constant id strings for in-app items.
 */
package com.jalnotor.basketball.android.next.api.inapp;

public final class InAppHelper {

    public static final String LEGENDARY_PLAYER_ID = "legendary_player";
    public static final String MONEY_PACK_ID = "money_fat_pack";
}
