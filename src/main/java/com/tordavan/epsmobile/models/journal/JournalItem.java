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

import fd.b_2;

import java.util.List;

/**
 * Nothing in this class assigns the fields. Unset numbers read as 0 and unset objects as null.
 */
public class JournalItem {

    @b_2("date")
    private long mDate;
    @b_2("id")
    private String mId;
    @b_2("typeTimeLineItem")
    private JournalItemType mSignoType;
    @b_2("zone")
    private String mZone;
    @b_2("typeNotification")
    private NotificationType mNotificationType;
    @b_2("label")
    private String mLabel;
    @b_2("accesLive")
    private PrivateMode mPrivateMode;
    @b_2("sound")
    private SoundState mSoundState;
    @b_2("status")
    private NotificationStatusDto mIpEventStatus;
    @b_2("to")
    private String mTo;
    @b_2("from")
    private String mFrom;
    @b_2("reason")
    private Reason mReason;
    @b_2("sourceReason")
    private Source mSource;
    @b_2("keyboardLabel")
    private String mKeyboardLabel;
    @b_2("typeActionDevice")
    private ActionDeviceType mActionDeviceType;
    @b_2("redirectUrl")
    private String mRedirectUrl;
    // Get valve current state
    @b_2("valveStatus")
    private ServiceState mValveState;
    @b_2("updater")
    private JournalItemUpdater mUpdater;
    /**
     * Flow is kept as text here, unlike the float debit in Alert.
     */
    @b_2("debit")
    private String mOutflow;
    @b_2("eventReason")
    private ValveAction mValveActionReason;
    @b_2("alertReason")
    private CloseType mAlertCloseType;
    @b_2("sensorStatus")
    private ValveSensorState mSensorState;
    @b_2("typeAppointment")
    private AppointmentType mAppointmentType;
    @b_2("dateAppointment")
    private long mAppointmentDate;
    @b_2("dateCancelAppointment")
    private long mCancelAppointmentDate;
    @b_2("notificationParams")
    private List<NotificationParam> mNotificationParams;
    @b_2("canal")
    private String mChannel;
    @b_2("avatar")
    private AvatarType mAvatarType;
    @b_2("avatarColor")
    private AvatarColor mAvatarColor;
    @b_2("calendarType")
    private CalendarType mCalendarType;
    @b_2("carbonRate")
    private int mCarbonRate;
    @b_2("deviceType")
    private DeviceType mDeviceType;
    @b_2("labelDetecteur")
    private String mDeviceLabel;
    @b_2("temperature")
    private double mTemperature;

    /*
        Item types that are only valid when they carry a reason.
     */
    private boolean mustHaveReason() {
        // Any other type, or a null type, needs no reason here. isValid rejects a null type
        // separately.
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
     * The first param with a matching key wins. Returns null when the list is missing or nothing
     * matches.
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
     * True for both a defect and its resolution, so resolved defects count as well.
     */
    public boolean isATechnicalDefect() {
        return (mSignoType == JournalItemType.DEFECT || mSignoType == JournalItemType.DEFECT_RESOLUTION);
    }

    /**
     * A null type, or any type not listed below such as DEFECT, is not an alert.
     */
    public boolean isAnAlert() {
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
                case OTHER:
                    return true;
            }
        }
        return false;
    }

    /**
     * A null type is not clickable. Private-mode and SD card video events are excluded; every
     * other type is clickable.
     */
    public boolean isClickable() {
        return mSignoType != null && (mSignoType != JournalItemType.PRIVATE_MODE_LIVE
                                   && mSignoType != JournalItemType.PRIVATE_MODE_SOUND
                                   && mSignoType != JournalItemType.SD_CARD_VIDEO_EVENT);
    }

    /**
     * An item without a type is always invalid. A missing reason fails only the four types in
     * mustHaveReason: a CALENDAR_EVENT without one fails, a WATER_ALERT without one passes.
     */
    public boolean isValid() {
        return mSignoType != null && (mReason != null || !mustHaveReason());
    }

    public enum CalendarType {
        ENABLE_ALARM,
        START_ACTIVITY,
    }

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
