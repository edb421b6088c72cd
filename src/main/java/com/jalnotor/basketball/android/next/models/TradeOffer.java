/*
 * Fixed record of a trade proposal holding the offering team's id, the offerPlayedId value, an
 * offered money amount and the requested player's id. All four are set once in the constructor and
 * only read through getters afterwards.
 */
package com.jalnotor.basketball.android.next.models;

import java.io.Serializable;

public class TradeOffer implements Serializable {

    private String offerTeamId;
    private String offerPlayedId;
    private int offeredMoney;
    private String requestedPlayerId;


    public TradeOffer(String offerTeamId, String offerPlayedId, int offeredMoney, String requestedPlayerId) {
        this.offerTeamId = offerTeamId;
        this.offerPlayedId = offerPlayedId;
        this.offeredMoney = offeredMoney;
        this.requestedPlayerId = requestedPlayerId;
    }

    // GETTERS

    public String getOfferTeamId() {
        return offerTeamId;
    }

    public String getOfferPlayedId() {
        return offerPlayedId;
    }

    public int getOfferedMoney() {
        return offeredMoney;
    }

    public String getRequestedPlayerId() {
        return requestedPlayerId;
    }
}
