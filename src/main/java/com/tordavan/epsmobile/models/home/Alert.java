/*
 * Turns the per-service home alerts into one flat model. Each constructor takes one source alert
 * type, sets mService, and copies only the fields that service supplies. Every other field keeps
 * its Java default (0, 0.0F or null), so callers should read only the getters that match
 * getService(). Null photo, video and carbon counts from the sources become 0. The temperature
 * constructor reduces a whole list of alerts to its newest entry plus a count. After construction,
 * setService is the only setter.
 */
package com.tordavan.epsmobile.models.home;

import com.tordavan.epsmobile.features.common.data.model.DeviceType;
import com.tordavan.epsmobile.features.home.data.model.HomepageCarbon;
import com.tordavan.epsmobile.features.home.data.model.HomepageFire;
import com.tordavan.epsmobile.features.home.data.model.HomepageSecurity;
import com.tordavan.epsmobile.features.home.data.model.HomepageShutters;
import com.tordavan.epsmobile.features.home.data.model.HomepageTemperature;
import com.tordavan.epsmobile.features.home.data.model.HomepageWater;
import com.tordavan.epsmobile.features.home.data.model.Service;
import com.tordavan.epsmobile.models.signo.JournalItemType;

import java.util.ArrayList;
import java.util.List;

public class Alert {

    /**
     * Stays 0 for temperature and shutter alerts, because their constructors never set it.
     */
    private long mId;
    private Service mService;
    private String mZone;
    private String mLabel;
    //PROTECTION
    private long mTimestamp;
    private int mPhotosNb;
    private int mVideosNb;
    private AlertStatus mState;
    //WATER
    private float mDebit;
    private HomepageWater.Alert.Reason mReason;
    private List<HomepageWater.Alert.NotificationParam> mNotificationParams;
    private JournalItemType mType;
    //TEMPERATURE
    private float mTemperature;
    private String mDeviceLabel;
    private DeviceType mDeviceType;
    private int mTempAlertCount;
    //FIRE & CARBON
    private int mCarbonRate;

    public Alert(HomepageWater.Alert alert) {
        mService = Service.WATER;
        mId = alert.getId();
        mTimestamp = alert.getDate();
        mLabel = alert.getLabel();
        // A missing debit becomes 0.0F, so a zero flow and an absent one read the same.
        mDebit = alert.getDebit() != null ? alert.getDebit().floatValue() : 0.0F;
        mReason = alert.getAlertReason();
        // The params go into a list owned by this alert, and the source list is never kept. A null
        // source leaves an empty list rather than null.
        if(mNotificationParams == null)
            mNotificationParams = new ArrayList<>();
        if(alert.getNotificationParams() != null)
            mNotificationParams.addAll(alert.getNotificationParams());
        mType = alert.getTypeTimeLineItem();
    }

    /**
     * Expects a non-empty list: get(0) throws IndexOutOfBoundsException on an empty one, and a
     * null list throws NullPointerException.
     */
    public Alert(List<HomepageTemperature.TemperatureAlert> temperatureAlerts) {
        mService = Service.TEMPERATURE;
        HomepageTemperature.TemperatureAlert mostRecentAlert = temperatureAlerts.get(0);
        // Keeps the entry with the strictly greatest date, and on a tie the earlier one in the
        // list wins. Example: dates 100, 300, 300 pick the second entry.
        for (HomepageTemperature.TemperatureAlert alert : temperatureAlerts)
            if(alert.getDate() > mostRecentAlert.getDate())
                mostRecentAlert = alert;
        mZone = mostRecentAlert.getZone();
        mTemperature = mostRecentAlert.getTemperature();
        mTimestamp = mostRecentAlert.getDate();
        mDeviceLabel = mostRecentAlert.getLabelDetecteur();
        mDeviceType = mostRecentAlert.getDeviceType();
        // Counts every alert in the list, not just the one whose fields were copied, so three
        // alerts give 3.
        mTempAlertCount = temperatureAlerts.size();
    }

    public Alert(HomepageFire.Alert alert) {
        mService = Service.FIRE;
        mId = alert.getId();
        mZone = alert.getZone();
        mLabel = alert.getLabel();
        mTimestamp = alert.getDate();
        mPhotosNb = alert.getNbPhotos() != null ? alert.getNbPhotos() : 0;
        mVideosNb = alert.getNbVideos() != null ? alert.getNbVideos() : 0;
        mCarbonRate = alert.getCarbonRate() != null ? alert.getCarbonRate() : 0;
    }

    public Alert(HomepageCarbon.Alert alert) {
        // Carbon alerts are stored under Service.FIRE, the same as fire alerts, so getService()
        // does not tell them apart.
        mService = Service.FIRE;
        mId = alert.getId();
        mZone = alert.getZone();
        mLabel = alert.getLabel();
        mTimestamp = alert.getDate();
        mPhotosNb = alert.getNbPhotos() != null ? alert.getNbPhotos() : 0;
        mVideosNb = alert.getNbVideos() != null ? alert.getNbVideos() : 0;
        mCarbonRate = alert.getCarbonRate() != null ? alert.getCarbonRate() : 0;
    }

    public Alert(HomepageSecurity.Alert alert) {
        mService = Service.PROTECTION;
        mId = alert.getId();
        mTimestamp = alert.getDate();
        mZone = alert.getZone();
        mLabel = alert.getLabel();
        mPhotosNb = alert.getNbPhotos() != null ? alert.getNbPhotos() : 0;
        mVideosNb = alert.getNbVideos() != null ? alert.getNbVideos() : 0;
        // Only this constructor sets mState; every other service returns null from getState().
        mState = alert.getState();
    }

    /**
     * Sets only the zone and media counts: id and timestamp stay 0, and label stays null.
     */
    public Alert(HomepageShutters.Alert alert) {
        mService = Service.SHUTTERS;
        mZone = alert.getZone();
        mPhotosNb = alert.getNbPhotos() != null ? alert.getNbPhotos() : 0;
        mVideosNb = alert.getNbVideos() != null ? alert.getNbVideos() : 0;
    }

    public int getCarbonRate() {
        return mCarbonRate;
    }

    public float getDebit() {
        return mDebit;
    }

    public String getDeviceLabel() {
        return mDeviceLabel;
    }

    public DeviceType getDeviceType() {
        return mDeviceType;
    }

    public long getId() {
        return mId;
    }

    public String getLabel() {
        return mLabel;
    }

    public List<HomepageWater.Alert.NotificationParam> getNotificationParams() {
        return mNotificationParams;
    }

    /**
     * Linear search that returns the value of the first param whose key matches. Returns null when
     * nothing matches, or when the list was never created because this is not a water alert.
     */
    public String getParamForKey(HomepageWater.Alert.NotificationParam.Key key) {
        if(mNotificationParams != null)
            for(HomepageWater.Alert.NotificationParam param : mNotificationParams)
                if(param.getKey() == key) {
                    return param.getValue();
                }
        return null;
    }

    public int getPhotosNb() {
        return mPhotosNb;
    }

    public HomepageWater.Alert.Reason getReason() {
        return mReason;
    }

    public Service getService() {
        return mService;
    }

    public AlertStatus getState() {
        return mState;
    }

    public int getTempAlertCount() {
        return mTempAlertCount;
    }

    public float getTemperature() {
        return mTemperature;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public JournalItemType getType() {
        return mType;
    }

    public int getVideosNb() {
        return mVideosNb;
    }

    public String getZone() {
        return mZone;
    }

    public void setService(Service service) {
        mService = service;
    }
}
