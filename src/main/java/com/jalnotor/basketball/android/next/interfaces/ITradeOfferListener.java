/*
 * Callback with separate handlers for accepting and refusing trade offers.
 */
package com.jalnotor.basketball.android.next.interfaces;

import com.jalnotor.basketball.android.next.models.TradeOffer;

public interface ITradeOfferListener {

    void onTradeClick(TradeOffer offer);

    void onTradeRefuseClick(TradeOffer offer);
}
