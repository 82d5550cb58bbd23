/*
 * Carries a price, kept as a string, and a session id, which Gson writes under price and
 * idSession; the constructor takes the price first.
 */
package com.tordavan.epsmobile.models.water;

import com.google.gson.annotations.SerializedName;

public class WaterPricePost {
    @SerializedName("idSession") String mSessionId;
    @SerializedName("price") String mPrice;

    public WaterPricePost(String price, String sessionId) {
        mPrice = price;
        mSessionId = sessionId;
    }
}
