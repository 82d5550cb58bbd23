/*
 * Holds one date range with two hex colors and, through toString, renders it as an object-literal
 * text block for a chart plot band.
 */
package com.tordavan.epsmobile.models.temperature;

public class Band {
    private String mColor1Hex;
    private String mColor2Hex;
    private long mFromDate;
    private long mToDate;

    public Band(long fromDate, long toDate, String color1Hex, String color2Hex) {
        mFromDate = fromDate;
        mToDate = toDate;
        mColor1Hex = color1Hex;
        mColor2Hex = color2Hex;
    }

    public String getColor1Hex() {
        return mColor1Hex;
    }

    public String getColor2Hex() {
        return mColor2Hex;
    }

    public long getFromDate() {
        return mFromDate;
    }

    public long getToDate() {
        return mToDate;
    }

    @Override
    public String toString() {
        // The vertical gradient is white for the first 95% of its height. It switches to color1 at
        // 0.951 and blends to color2 at 1, so only a thin bottom strip shows color. Color1 also
        // sets the border, and both hex strings are inserted inside single quotes exactly as
        // given.
        return "{ \n" +
                "from: " + mFromDate + ",\n" +
                "to: " + mToDate + ",\n" +
                "color: { \n" +
                "linearGradient: { x1: 0, x2: 0, y1: 0, y2: 1 }, \n" +
                "stops: [ \n" +
                "[0, '#FFFFFF'], \n" +
                "[0.95, '#FFFFFF'], \n" +
                "[0.951, '" + mColor1Hex + "'], \n" +
                "[1, '" + mColor2Hex + "'] \n" +
                "] \n" +
                "}, \n" +
                "borderColor: '" + mColor1Hex + "'," +
                "borderWidth: '0', \n" +
                "thickness: 5, \n" +
                "}\n";
    }
}
