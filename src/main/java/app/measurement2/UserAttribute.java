/*
 * Holds 32 final values for one app, which writeToParcel writes out as numbered safe-parcel
 * fields. The first constructor is the caller-facing one: it passes appId to m8.n_2.e, stores an
 * empty instance id as null, and fixes deprecatedTimestamp to 0 and triggerConditionName to null.
 * The second constructor copies every value as given, with its arguments in the same order as the
 * field ids that writeToParcel uses.
 */
package app.measurement2;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class UserAttribute extends n8.a_2 {
    /**
     * Android uses CREATOR to rebuild instances, so its reading side has to agree with the ids
     * written below.
     */
    public static final Parcelable.Creator<UserAttribute> CREATOR = new UserAttributeCreator();

    public final String appId;

    public final String firebaseInstanceId;

    public final String gmpAppId;

    public final String propertyName;

    public final long creationTimestamp;

    public final String appVersion;

    /**
     * Only the parcel-order constructor can set a nonzero value; the value is still written as
     * field 13.
     */
    @Deprecated
    public final long deprecatedTimestamp;

    /**
     * Boxed so that null can mean absent, in which case writeToParcel writes no field 21 at all.
     */
    public final Boolean boolValue;

    public final long updateTimestamp;

    public final String stringValue;

    public final String origin;

    public final String triggerEventName;

    public final boolean active;

    public final boolean triggered;

    public final long expirationTimestamp;

    public final int eventCount;

    public final boolean debugMode;

    public final boolean expired;

    public final String conditionName;

    /**
     * Null unless set through the parcel-order constructor; it is written as field 24.
     */
    public final String triggerConditionName;

    public final String mediaName;

    public final boolean isTestMode;

    public final long timeToLive;

    public final long triggerTimestamp;

    /**
     * The list is stored as passed, and a null list leaves field 23 out of the parcel entirely.
     */
    public final List<String> stringListValue;

    public final long timeoutMillis;

    public final int typeCode;

    public final String locale;

    public final int sourceCode;

    public final long windowStart;

    public final String payload;

    public final String metadata;

    /**
     * The argument order here differs from the parcel order (creationTimestamp comes fourth, for
     * example), so match values by name, not position, when switching between the two
     * constructors.
     */
    public UserAttribute(String appId, String firebaseInstanceId, String gmpAppId, long creationTimestamp, String origin,
                         long triggerTimestamp, long timeToLive, String triggerEventName, boolean active, boolean triggered,
                         String appVersion, long expirationTimestamp, int eventCount, boolean debugMode, boolean expired,
                         String propertyName, Boolean boolValue, long updateTimestamp, List<String> stringListValue,
                         String stringValue, String conditionName, String mediaName, boolean isTestMode, long timeoutMillis,
                         int typeCode, String locale, int sourceCode, long windowStart, String payload, String metadata) {
        // appId is handed to m8.n_2.e before any field is assigned.
        m8.n_2.e(appId);
        this.appId = appId;
        // TextUtils.isEmpty is true for null and for a zero-length string, so both cases are
        // stored as null.
        this.firebaseInstanceId = TextUtils.isEmpty(firebaseInstanceId) ? null : firebaseInstanceId;
        this.gmpAppId = gmpAppId;
        this.creationTimestamp = creationTimestamp;
        this.origin = origin;
        this.triggerTimestamp = triggerTimestamp;
        this.timeToLive = timeToLive;
        this.triggerEventName = triggerEventName;
        this.active = active;
        this.triggered = triggered;
        this.appVersion = appVersion;
        // This path always stores 0, yet the field is still written as parcel field 13.
        this.deprecatedTimestamp = 0L;
        this.expirationTimestamp = expirationTimestamp;
        this.eventCount = eventCount;
        this.debugMode = debugMode;
        this.expired = expired;
        this.propertyName = propertyName;
        this.boolValue = boolValue;
        this.updateTimestamp = updateTimestamp;
        this.stringListValue = stringListValue;
        // triggerConditionName is not among this constructor's parameters, so it stays null here.
        this.triggerConditionName = null;
        this.stringValue = stringValue;
        this.conditionName = conditionName;
        this.mediaName = mediaName;
        this.isTestMode = isTestMode;
        this.timeoutMillis = timeoutMillis;
        this.typeCode = typeCode;
        this.locale = locale;
        this.sourceCode = sourceCode;
        this.windowStart = windowStart;
        this.payload = payload;
        this.metadata = metadata;
    }

    /**
     * Takes every field in parcel order.
     */
    public UserAttribute(String appId, String firebaseInstanceId, String gmpAppId, String origin, long triggerTimestamp, long timeToLive, String triggerEventName,
                         boolean active, boolean triggered, long creationTimestamp, String appVersion, long deprecatedTimestamp, long expirationTimestamp,
                         int eventCount, boolean debugMode, boolean expired, String propertyName, Boolean boolValue, long updateTimestamp, ArrayList<String> stringListValue,
                         String triggerConditionName, String stringValue, String conditionName, String mediaName, boolean isTestMode, long timeoutMillis, int typeCode, String locale,
                         int sourceCode, long windowStart, String payload, String metadata) {
        // Nothing is checked or normalised here, so an empty firebaseInstanceId stays empty,
        // unlike in the first constructor.
        this.appId = appId;
        this.firebaseInstanceId = firebaseInstanceId;
        this.gmpAppId = gmpAppId;
        this.creationTimestamp = creationTimestamp;
        this.origin = origin;
        this.triggerTimestamp = triggerTimestamp;
        this.timeToLive = timeToLive;
        this.triggerEventName = triggerEventName;
        this.active = active;
        this.triggered = triggered;
        this.appVersion = appVersion;
        this.deprecatedTimestamp = deprecatedTimestamp;
        this.expirationTimestamp = expirationTimestamp;
        this.eventCount = eventCount;
        this.debugMode = debugMode;
        this.expired = expired;
        this.propertyName = propertyName;
        this.boolValue = boolValue;
        this.updateTimestamp = updateTimestamp;
        this.stringListValue = stringListValue;
        this.triggerConditionName = triggerConditionName;
        this.stringValue = stringValue;
        this.conditionName = conditionName;
        this.mediaName = mediaName;
        this.isTestMode = isTestMode;
        this.timeoutMillis = timeoutMillis;
        this.typeCode = typeCode;
        this.locale = locale;
        this.sourceCode = sourceCode;
        this.windowStart = windowStart;
        this.payload = payload;
        this.metadata = metadata;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The result of w0 is kept and passed to A0 after the last field. Field 23 below is
        // wrapped with the same pattern.
        int w0 = m0.c_2.w0(dest, 20293);
        // The second argument is the field id. Ids run from 2 to 36, with 17, 20 and 33 never
        // written. Changing an id changes the layout that a reader of this parcel has to match.
        m0.c_2.s0(dest, 2, this.appId);
        m0.c_2.s0(dest, 3, this.firebaseInstanceId);
        m0.c_2.s0(dest, 4, this.gmpAppId);
        m0.c_2.s0(dest, 5, this.origin);
        m0.c_2.q0(dest, 6, this.triggerTimestamp);
        m0.c_2.q0(dest, 7, this.timeToLive);
        m0.c_2.s0(dest, 8, this.triggerEventName);
        m0.c_2.m0(dest, 9, this.active);
        m0.c_2.m0(dest, 10, this.triggered);
        m0.c_2.q0(dest, 11, this.creationTimestamp);
        m0.c_2.s0(dest, 12, this.appVersion);
        m0.c_2.q0(dest, 13, this.deprecatedTimestamp);
        m0.c_2.q0(dest, 14, this.expirationTimestamp);
        m0.c_2.p0(dest, 15, this.eventCount);
        m0.c_2.m0(dest, 16, this.debugMode);
        m0.c_2.m0(dest, 18, this.expired);
        m0.c_2.s0(dest, 19, this.propertyName);
        Boolean bool = this.boolValue;
        if (bool != null) {
            // header for field 21 with a 4-byte payload
            dest.writeInt(262165);
            // True is written as 1 and false as 0, and a null boolValue writes neither int.
            dest.writeInt(bool.booleanValue() ? 1 : 0);
        }
        m0.c_2.q0(dest, 22, this.updateTimestamp);
        List<String> list = this.stringListValue;
        if (list != null) {
            // Unlike the other fields, the list is wrapped by hand in w0 and A0 around
            // writeStringList, with 23 as the id.
            int w02 = m0.c_2.w0(dest, 23);
            dest.writeStringList(list);
            m0.c_2.A0(dest, w02);
        }
        m0.c_2.s0(dest, 24, this.triggerConditionName);
        m0.c_2.s0(dest, 25, this.stringValue);
        m0.c_2.s0(dest, 26, this.conditionName);
        m0.c_2.s0(dest, 27, this.mediaName);
        m0.c_2.m0(dest, 28, this.isTestMode);
        m0.c_2.q0(dest, 29, this.timeoutMillis);
        m0.c_2.p0(dest, 30, this.typeCode);
        m0.c_2.s0(dest, 31, this.locale);
        m0.c_2.p0(dest, 32, this.sourceCode);
        m0.c_2.q0(dest, 34, this.windowStart);
        m0.c_2.s0(dest, 35, this.payload);
        m0.c_2.s0(dest, 36, this.metadata);
        // Runs after the final field (36) and uses the w0 result taken at the start of the method.
        m0.c_2.A0(dest, w0);
    }
}
