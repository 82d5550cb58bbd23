package com.tordavan.epsmobile.models.video;

import fd.b_2;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

import jd.a_2;

/**
 * Serializable, so the non-transient CameraSdCard field must stay Serializable too, or default
 * serialization of a Camera fails.
 */
public class Camera implements Serializable {

    public enum WifiStatus {
        WIRED,
        WIRELESS,
        DETECTING
    }

    @b_2("hasSDCard") private boolean mHasSdCard;
    @b_2("idCamera") private String mId;
    @b_2("label") private String mLabel;
    @b_2("model") private String mModel;
    @b_2("sdcard") private CameraSdCard mCameraSdCard;
    @b_2("wifiSignal") private int mWifiSignal;
    @b_2("wifiStatus") private WifiStatus mWifiStatus;

    /**
     * The anonymous subclass keeps the type argument ArrayList<Camera> in its generic superclass,
     * so it survives erasure at runtime.
     */
    public static Type TYPE_CAMERA_LIST = new a_2<ArrayList<Camera>>() {}.b;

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

    /**
     * May be null: no default is assigned and this class has no setter for it.
     */
    public WifiStatus getWifiStatus() {
        return mWifiStatus;
    }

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
