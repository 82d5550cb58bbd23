/*
 * Kinds of journal entries, each holding a display label that is fixed once, when the enum class
 * loads.
 */
package com.tordavan.epsmobile.models.signo;

import com.tordavan.protection24.R;

import application.ApplicationBase;

public enum JournalItemType {
    FIRE_DETECTION(R.string.fire_detection),
    NOTIFICATION(R.string.notification),
    MOVE_DETECTION(R.string.move_detection),
    TEMPERATURE_ALERT(R.string.temperature_alert),
    APPOINTMENT(R.string.appointment),
    ALERT_REMOTE_CONTROL(R.string.alert_remote_control),
    WATER_ALERT(R.string.water_alert),
    WATER_RULE_ALERT(R.string.water_rule_alert),
    WATER_EVENT(R.string.water_event),
    IP_NOTIF(R.string.ip_notif),
    IP_EVENT(R.string.ip_event),
    IP_ALERT(R.string.ip_alert),
    CARBON_ALERT(R.string.carbon_alert),
    CARBON_PRE_ALERT(R.string.carbon_pre_alert),
    PRIVATE_MODE_LIVE,
    PRIVATE_MODE_SOUND,
    SD_CARD_VIDEO_EVENT,
    SHUTTER_EVENT,
    SHUTTER_RULE_EVENT,
    CALENDAR_EVENT,
    DEFECT,
    DEFECT_RESOLUTION,
    OTHER(R.string.other),
    NONE(R.string.none);

    private final String label;

    public String toLabel (){
        return this.label;
    }

    /**
     * Reads the string resource through the application instance, so that instance must exist
     * before this enum is first used. The label keeps the locale in force at that moment.
     */
    private JournalItemType(int res) {
        ApplicationBase component = ApplicationBase.getInstance();
        this.label = ApplicationBase.get().getString(res);
    }
    /**
     * Constants declared without a resource, such as SHUTTER_EVENT, use their own constant name as
     * the label.
     */
    private JournalItemType() {
        this.label = this.name();
    }
}
