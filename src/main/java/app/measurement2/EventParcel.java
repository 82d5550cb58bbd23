/*
 * Event record of name, params, origin and timestamp carried between processes as a Parcelable.
 * writeToParcel emits numbered safe-parcel fields 2 to 5, which EventCreator reads back into the
 * four-argument constructor. The copy constructor keeps an existing event's content but gives it a
 * new timestamp.
 */
package app.measurement2;

import android.os.Parcel;
import android.os.Parcelable;

public final class EventParcel extends parcelable.ParcelBase {
    public static final Parcelable.Creator<EventParcel> CREATOR = new EventCreator();

    public final String name;

    public final EventBundle params;
    public final String origin;
    public final long timestamp;

    /**
     * Copies the name, params and origin references, so both events share one params object.
     */
    public EventParcel(EventParcel eventParcel, long timestamp) {
        common.Checks.notNull(eventParcel);
        this.name = eventParcel.name;
        this.params = eventParcel.params;
        this.origin = eventParcel.origin;
        this.timestamp = timestamp;
    }

    public final String toString() {
        String paramsText = String.valueOf(this.params);
        int length = paramsText.length();
        // The capacity is the params text length plus 21, the combined length of the three fixed
        // labels; origin and name are not counted, so the builder may still grow.
        StringBuilder builder = new StringBuilder(length + 21);
        builder.append("origin=");
        builder.append(this.origin);
        builder.append(",name=");
        builder.append(this.name);
        builder.append(",params=");
        builder.append(paramsText);
        return builder.toString();
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        // beginHeader returns a position that finishHeader later completes with the object's
        // length, so every field write must fall between the two calls.
        int header = parcelio.ParcelWriter.beginHeader(parcel, 20293);
        parcelio.ParcelWriter.writeString(parcel, 2, this.name);
        parcelio.ParcelWriter.writeParcelable(parcel, 3, this.params, flags);
        parcelio.ParcelWriter.writeString(parcel, 4, this.origin);
        parcelio.ParcelWriter.writeLong(parcel, 5, this.timestamp);
        parcelio.ParcelWriter.finishHeader(parcel, header);
    }

    public EventParcel(String name, EventBundle params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }
}
