package com.tordavan.epsmobile.models.water;

import fd.b_2;

public class WaterPricePost {
    @b_2("idSession") String mSessionId;
    @b_2("price") String mPrice;

    /**
     * Price comes before session id here, and is kept as a string.
     */
    public WaterPricePost(String price, String sessionId) {
        mPrice = price;
        mSessionId = sessionId;
    }
}
