/*
 * Holds order cards for RecordsHandler. orderCards has no setter here, and the transient handler
 * field is excluded from Gson and Java serialization.
 */
package com.fendedex.fit.model;

import com.fendedex.fit.data.OrderCard;

class CardsHolder {
    final transient RecordsHandler handler;
    private OrderCard[] orderCards;

    private CardsHolder(RecordsHandler handler) {
        this.handler = handler;
    }

    public OrderCard[] getOrderCards() {
        return orderCards;
    }
}
