/*
 * Holds one camera's state as Gson decodes it from JSON, with each field bound to a key by its
 * SerializedName annotation and the SD card details nested in a CameraSdCard. It implements
 * Serializable, and so does the nested CameraSdCard, so a whole camera can be passed as one
 * object.
 */
package com.tordavan.epsmobile.models.video;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public class Camera implements Serializable {

    /**
     * Gson matches the JSON string to a constant by its name.
     */
    public enum WifiStatus {
        WIRED,
        WIRELESS,
        DETECTING
    }

    @SerializedName("hasSDCard") private boolean mHasSdCard;
    @SerializedName("idCamera") private String mId;
    @SerializedName("label") private String mLabel;
    @SerializedName("model") private String mModel;
    @SerializedName("sdcard") private CameraSdCard mCameraSdCard;
    @SerializedName("wifiSignal") private int mWifiSignal;
    @SerializedName("wifiStatus") private WifiStatus mWifiStatus;

    /**
     * Gson needs this reflected generic type to decode a JSON array into an ArrayList of Camera,
     * because a plain class literal loses the element type to erasure.
     */
    public static Type TYPE_CAMERA_LIST = new TypeToken<ArrayList<Camera>>() {}.getType();

    public CameraSdCard getCameraSdCard() {
        return mCameraSdCard;
    }

    public String getId() {
        return mId;
    }

    public String getLabel() {
        return mLabel;
    }

    public String getModel() {
        return mModel;
    }

    public int getWifiSignal() {
        return mWifiSignal;
    }

    public WifiStatus getWifiStatus() {
        return mWifiStatus;
    }

    /**
     * The flag comes from the hasSDCard key. It is kept apart from the sdcard object, which Gson
     * leaves null when that key is absent.
     */
    public boolean hasSdCard() {
        return mHasSdCard;
    }

    public void setHasSdCard(boolean hasSdCard) {
        mHasSdCard = hasSdCard;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    public void setModel(String model) {
        mModel = model;
    }
}
