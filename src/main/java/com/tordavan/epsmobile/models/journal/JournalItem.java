/*
 * Timeline entry filled by Gson from journal JSON, one field per @SerializedName key, and read
 * through plain getters. Keys the server leaves out keep Java defaults: null for objects and
 * enums, 0 for the dates, carbon rate and temperature. isATechnicalDefect, isAnAlert and
 * isClickable classify an entry only by mSignoType. isValid also requires mReason for the types
 * listed in mustHaveReason. Entries with no type are therefore invalid, not alerts and not
 * clickable. JournalItemPost reduces an entry to a few fields so it can be sent back in a request.
 */
package com.tordavan.epsmobile.models.journal;

import com.tordavan.epsmobile.core.network.model.signo.common.NotificationStatusDto;
import com.tordavan.epsmobile.features.common.data.model.DeviceType;
import com.tordavan.epsmobile.models.PrivateMode;
import com.tordavan.epsmobile.models.SoundState;
import com.tordavan.epsmobile.models.appointment.AppointmentType;
import com.tordavan.epsmobile.models.global.AvatarColor;
import com.tordavan.epsmobile.models.global.AvatarType;
import com.tordavan.epsmobile.models.global.ServiceState;
import com.tordavan.epsmobile.models.signo.JournalItemType;
import com.tordavan.epsmobile.models.signo.JournalItemUpdater;
import com.tordavan.epsmobile.models.signo.NotifParamKey;
import com.tordavan.epsmobile.models.signo.NotificationParam;
import com.tordavan.epsmobile.models.water.CloseType;
import com.tordavan.epsmobile.models.water.ValveAction;
import com.tordavan.epsmobile.models.water.ValveSensorState;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JournalItem {

    @SerializedName("date")
    private long mDate;
    @SerializedName("id")
    private String mId;
    @SerializedName("typeTimeLineItem")
    private JournalItemType mSignoType;
    @SerializedName("zone")
    private String mZone;
    @SerializedName("typeNotification")
    private NotificationType mNotificationType;
    @SerializedName("label")
    private String mLabel;
    @SerializedName("accesLive")
    private PrivateMode mPrivateMode;
    @SerializedName("sound")
    private SoundState mSoundState;
    @SerializedName("status")
    private NotificationStatusDto mIpEventStatus;
    @SerializedName("to")
    private String mTo;
    @SerializedName("from")
    private String mFrom;
    @SerializedName("reason")
    private Reason mReason;
    @SerializedName("sourceReason")
    private Source mSource;
    @SerializedName("keyboardLabel")
    private String mKeyboardLabel;
    @SerializedName("typeActionDevice")
    private ActionDeviceType mActionDeviceType;
    @SerializedName("redirectUrl")
    private String mRedirectUrl;
    // Get valve current state
    @SerializedName("valveStatus")
    private ServiceState mValveState;
    @SerializedName("updater")
    private JournalItemUpdater mUpdater;
    /**
     * Kept as the raw string from the "debit" key; no number parsing happens here.
     */
    @SerializedName("debit")
    private String mOutflow;
    @SerializedName("eventReason")
    private ValveAction mValveActionReason;
    @SerializedName("alertReason")
    private CloseType mAlertCloseType;
    @SerializedName("sensorStatus")
    private ValveSensorState mSensorState;
    @SerializedName("typeAppointment")
    private AppointmentType mAppointmentType;
    /**
     * Both appointment dates read 0 when their keys are absent, since a long cannot be null.
     */
    @SerializedName("dateAppointment")
    private long mAppointmentDate;
    @SerializedName("dateCancelAppointment")
    private long mCancelAppointmentDate;
    @SerializedName("notificationParams")
    private List<NotificationParam> mNotificationParams;
    @SerializedName("canal")
    private String mChannel;
    @SerializedName("avatar")
    private AvatarType mAvatarType;
    @SerializedName("avatarColor")
    private AvatarColor mAvatarColor;
    @SerializedName("calendarType")
    private CalendarType mCalendarType;
    /**
     * Reads 0 when the key is absent, which cannot be told apart from a real rate of 0.
     */
    @SerializedName("carbonRate")
    private int mCarbonRate;
    @SerializedName("deviceType")
    private DeviceType mDeviceType;
    @SerializedName("labelDetecteur")
    private String mDeviceLabel;
    /**
     * Same absent-key rule: an entry without a temperature reports 0.0.
     */
    @SerializedName("temperature")
    private double mTemperature;

    /*
        Item types that are only valid when they carry a reason.
     */
    private boolean mustHaveReason() {
        // Exactly four types need a reason. Any other type, including null, returns false here.
        return mSignoType == JournalItemType.IP_NOTIF
                || mSignoType == JournalItemType.SHUTTER_EVENT
                || mSignoType == JournalItemType.SHUTTER_RULE_EVENT
                || mSignoType == JournalItemType.CALENDAR_EVENT;
    }

    public ActionDeviceType getActionDeviceType() {
        return mActionDeviceType;
    }

    public CloseType getAlertCloseType() {
        return mAlertCloseType;
    }

    public long getAppointmentDate() {
        return mAppointmentDate;
    }

    public AppointmentType getAppointmentType() {
        return mAppointmentType;
    }

    public AvatarColor getAvatarColor() {
        return mAvatarColor;
    }

    public AvatarType getAvatarType() {
        return mAvatarType;
    }

    public CalendarType getCalendarType() {
        return mCalendarType;
    }

    public long getCancelAppointmentDate() {
        return mCancelAppointmentDate;
    }

    public int getCarbonRate() {
        return mCarbonRate;
    }

    public String getChannel() {
        return mChannel;
    }

    public long getDate() {
        return mDate;
    }

    public DeviceType getDeviceType() {
        return mDeviceType;
    }

    public String getDeviceLabel() {
        return mDeviceLabel;
    }

    public String getFrom() {
        return mFrom;
    }

    public String getId() {
        return mId;
    }

    public NotificationStatusDto getIpEventStatus() {
        return mIpEventStatus;
    }

    public String getKeyboardLabel() {
        return mKeyboardLabel;
    }

    public String getLabel() {
        return mLabel;
    }

    public List<NotificationParam> getNotificationParams() {
        return mNotificationParams;
    }

    public NotificationType getNotificationType() {
        return mNotificationType;
    }

    public String getOutflow() {
        return mOutflow;
    }

    /**
     * Returns the value of the first param with a matching key, or null when there are no params
     * or no match. Later params with the same key are never reached.
     */
    public String getParamForKey(NotifParamKey key) {
        if(mNotificationParams != null)
            for(NotificationParam param : mNotificationParams)
                if(param.getKey() == key)
                    return param.getValue();
        return null;
    }

    public PrivateMode getPrivateMode() {
        return mPrivateMode;
    }

    public Reason getReason() {
        return mReason;
    }

    public String getRedirectUrl() {
        return mRedirectUrl;
    }

    public ValveSensorState getSensorState() {
        return mSensorState;
    }

    public JournalItemType getSignoType() {
        return mSignoType;
    }

    public SoundState getSoundState() {
        return mSoundState;
    }

    public Source getSource() {
        return mSource;
    }

    public double getTemperature() {
        return mTemperature;
    }

    public String getTo() {
        return mTo;
    }

    public JournalItemUpdater getUpdater() {
        return mUpdater;
    }

    public ValveAction getValveActionReason() {
        return mValveActionReason;
    }

    public ServiceState getValveState() {
        return mValveState;
    }

    public String getZone() {
        return mZone;
    }

    /**
     * Both the defect and its resolution count, so a resolved defect still reads as a technical
     * defect.
     */
    public boolean isATechnicalDefect() {
        return (mSignoType == JournalItemType.DEFECT || mSignoType == JournalItemType.DEFECT_RESOLUTION);
    }

    public boolean isAnAlert() {
        // The guard is needed because a switch on a null enum throws NullPointerException.
        if(mSignoType != null) {
            switch (mSignoType) {
                case ALERT_REMOTE_CONTROL:
                case TEMPERATURE_ALERT:
                case WATER_ALERT:
                case WATER_RULE_ALERT:
                case IP_ALERT:
                case MOVE_DETECTION:
                case FIRE_DETECTION:
                case CARBON_ALERT:
                case CARBON_PRE_ALERT:
                // OTHER is treated as an alert along with the named alert types.
                case OTHER:
                    return true;
            }
        }
        return false;
    }

    public boolean isClickable() {
        // Every non-null type is clickable except the two private-mode items and the SD-card video
        // event; a null type is not.
        return mSignoType != null && (mSignoType != JournalItemType.PRIVATE_MODE_LIVE
                                   && mSignoType != JournalItemType.PRIVATE_MODE_SOUND
                                   && mSignoType != JournalItemType.SD_CARD_VIDEO_EVENT);
    }

    public boolean isValid() {
        // Example: an IP_NOTIF entry with no reason is invalid, and the same entry with a reason
        // is valid. A WATER_ALERT entry is valid with or without a reason. Gson sets an
        // unrecognized enum name to null, so an entry with an unknown typeTimeLineItem fails here.
        return mSignoType != null && (mReason != null || !mustHaveReason());
    }

    /**
     * Constant names are matched against the "calendarType" JSON string.
     */
    public enum CalendarType {
        ENABLE_ALARM,
        START_ACTIVITY,
    }

    /**
     * Values for the "sourceReason" key, matched by constant name.
     */
    public enum Source {
        KEYBOARD,
        REMOTE,
        FAIRWAY,
        TLS_MES,
        TLS_MHS,
        DIJEAU,
        LEAK,
        FLOOD,
        LOW_BATTERY,
        PLANNING
    }

    /**
     * Values for the "reason" key. A non-null value here is what lets the four types in
     * mustHaveReason pass isValid.
     */
    public enum Reason {
        CONNEXION_LOSS,
        CONNEXION_FIXED,
        SHUTTER_OPEN_WITH_ALARM,
        SHUTTER_OPENING,
        SHUTTER_CLOSING,
        ALLOW_OPEN_SHUTTERS,
        ACTIVATION,
        DEACTIVATION,
    }
}
