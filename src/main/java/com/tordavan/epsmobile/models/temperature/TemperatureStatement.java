package com.tordavan.epsmobile.models.temperature;

import android.text.TextUtils;

import json.JsonField;

/**
 * Model class for temperature sensor statements. Used in
 * temperature summary.
 */
public class TemperatureStatement {

    @JsonField("date")
    private long mTimestamp;

    @JsonField("temperature")
    private float mTemperature;

    @JsonField("label")
    private String mLabel;

    @JsonField("id")
    private long mId;

    @JsonField("favorite")
    private boolean mIsFavorite;

    @JsonField("highRule")
    private TemperatureLimit mHighRule;

    @JsonField("lowRule")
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
     * A rule counts only when it is present, active and has a non-empty limit. TextUtils.isEmpty
     * treats null and "" alike, so any missing piece gives false.
     */
    public boolean hasHighRule() {
        return getHighRule() != null && getHighRule().isEnable() && !TextUtils.isEmpty(getHighRule().getLimit());
    }

    /**
     * Runs the same three checks as hasHighRule, applied to the low rule.
     */
    public boolean hasLowRule() {
        return getLowRule() != null && getLowRule().isEnable() && !TextUtils.isEmpty(getLowRule().getLimit());
    }

    public boolean isFavorite() {
        return mIsFavorite;
    }
}
