/*
 * One sensor's reading for the temperature summary, with its label, id, favorite flag and optional
 * high and low limit rules. hasHighRule and hasLowRule let callers check whether a rule is usable
 * before they read it.
 */
package com.tordavan.epsmobile.models.temperature;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for temperature sensor statements. Used in
 * temperature summary.
 */
public class TemperatureStatement {

    @SerializedName("date")
    private long mTimestamp;

    @SerializedName("temperature")
    private float mTemperature;

    @SerializedName("label")
    private String mLabel;

    @SerializedName("id")
    private long mId;

    @SerializedName("favorite")
    private boolean mIsFavorite;

    @SerializedName("highRule")
    private TemperatureLimit mHighRule;

    @SerializedName("lowRule")
    private TemperatureLimit mLowRule;


    public TemperatureLimit getHighRule() {
        return mHighRule;
    }

    public long getId() {
        return mId;
    }

    public String getLabel() {
        return mLabel;
    }

    public TemperatureLimit getLowRule() {
        return mLowRule;
    }

    public float getTemperature() {
        return mTemperature;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    /**
     * True only when the rule exists, is active and has a non-empty limit text; a null limit and
     * "" both give false, so after a true result both the rule and its limit are non-null.
     */
    public boolean hasHighRule() {
        return getHighRule() != null && getHighRule().isEnable() && !TextUtils.isEmpty(getHighRule().getLimit());
    }

    /**
     * Same three checks on the low rule; for example, an active low rule whose limit is "" returns
     * false.
     */
    public boolean hasLowRule() {
        return getLowRule() != null && getLowRule().isEnable() && !TextUtils.isEmpty(getLowRule().getLimit());
    }

    public boolean isFavorite() {
        return mIsFavorite;
    }
}
