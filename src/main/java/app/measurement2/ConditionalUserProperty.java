/*
 * Parcelable record of a conditional user property: name, origin and value, a creation time and an
 * active flag, a trigger event name with a timeout, a time to live, and three BaseFragment2 events
 * for trigger, time-out and expiry. Instances come from the full constructor or by copying another
 * one, writeToParcel serializes every field, and CREATOR supplies the reading side.
 */
package app.measurement2;

import android.os.Parcel;
import android.os.Parcelable;

import checks.Preconditions;
import parcelable.ParcelBase;
import serialization.ParcelWriter;

public final class ConditionalUserProperty extends ParcelBase {
    public static final Parcelable.Creator<ConditionalUserProperty> CREATOR = new MessageDao();
    public boolean active;
    public long creationTimestamp;
    public String name;
    /**
     * expiredEvent, timeToLive and triggerEvent are final, so they are fixed at construction; the
     * other fields can change later.
     */
    public final BaseFragment2 expiredEvent;
    public String origin;
    public BaseFragment2 timedOutEvent;
    public final long timeToLive;
    public final BaseFragment2 triggerEvent;
    public String triggerEventName;
    public long triggerTimeout;
    public AttributeValue value;

    /**
     * Copies field by field from a source that checkNotNull requires to be non-null; value and the
     * event objects are shared by reference, not duplicated, so mutating them affects both
     * instances.
     */
    public ConditionalUserProperty(ConditionalUserProperty conditionalUserProperty) {
        Preconditions.checkNotNull(conditionalUserProperty);
        this.name = conditionalUserProperty.name;
        this.origin = conditionalUserProperty.origin;
        this.value = conditionalUserProperty.value;
        this.creationTimestamp = conditionalUserProperty.creationTimestamp;
        this.active = conditionalUserProperty.active;
        this.triggerEventName = conditionalUserProperty.triggerEventName;
        this.triggerEvent = conditionalUserProperty.triggerEvent;
        this.triggerTimeout = conditionalUserProperty.triggerTimeout;
        this.timedOutEvent = conditionalUserProperty.timedOutEvent;
        this.timeToLive = conditionalUserProperty.timeToLive;
        this.expiredEvent = conditionalUserProperty.expiredEvent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header value returned here is passed to finishObjectHeader, so every field write
        // must sit between the two calls.
        int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Ids 2 to 12 tag each field in order; changing or reusing an id changes the parcel layout
        // that readers of this type see.
        ParcelWriter.writeString(parcel, 2, this.name);
        ParcelWriter.writeString(parcel, 3, this.origin);
        ParcelWriter.writeParcelable(parcel, 4, this.value, flags);
        ParcelWriter.writeLong(parcel, 5, this.creationTimestamp);
        ParcelWriter.writeBoolean(parcel, 6, this.active);
        ParcelWriter.writeString(parcel, 7, this.triggerEventName);
        ParcelWriter.writeParcelable(parcel, 8, this.triggerEvent, flags);
        ParcelWriter.writeLong(parcel, 9, this.triggerTimeout);
        ParcelWriter.writeParcelable(parcel, 10, this.timedOutEvent, flags);
        ParcelWriter.writeLong(parcel, 11, this.timeToLive);
        ParcelWriter.writeParcelable(parcel, 12, this.expiredEvent, flags);
        ParcelWriter.finishObjectHeader(parcel, header);
    }

    public ConditionalUserProperty(String name, String origin, AttributeValue value, long creationTimestamp, boolean active, String triggerEventName, BaseFragment2 triggerEvent, long triggerTimeout, BaseFragment2 timedOutEvent, long timeToLive, BaseFragment2 expiredEvent) {
        this.name = name;
        this.origin = origin;
        this.value = value;
        this.creationTimestamp = creationTimestamp;
        this.active = active;
        this.triggerEventName = triggerEventName;
        this.triggerEvent = triggerEvent;
        this.triggerTimeout = triggerTimeout;
        this.timedOutEvent = timedOutEvent;
        this.timeToLive = timeToLive;
        this.expiredEvent = expiredEvent;
    }
}
