/*
 * Gson model for a device whose identity is its id alone. equals compares only mId, so devices
 * with the same id but a different label, status or favorite flag are equal in sets and maps.
 * Status and type are stored as enum names. getDeviceStatus returns null for a missing status and
 * throws on an unknown one, while getType maps both null and unknown names to DeviceType.UNKNOWN.
 */
package com.tordavan.epsmobile.models.global;

import com.tordavan.epsmobile.features.common.data.model.DeviceType;

import com.google.gson.annotations.SerializedName;

public class Device {

  /* JSON fields */

  @SerializedName("id")
  private long mId;

  @SerializedName("status")
  private String mDeviceStatus;

  @SerializedName("favorite")
  private boolean mIsFavorite;

  @SerializedName("label")
  private String mLabel;

  @SerializedName("type")
  private String mType;

  public Device(long id, String label) {
    super();
    this.mId = id;
    this.mLabel=label;
  }

  /* Public methods */
  public Device(long id, DeviceStatus deviceStatus, boolean isFavorite) {
    this.mId = id;
    // deviceStatus must be non-null; calling toString on null throws NullPointerException.
    this.mDeviceStatus = deviceStatus.toString();
    this.mIsFavorite = isFavorite;
  }

  public Device(long id,boolean isFavorite) {
    this.mId = id;
    this.mIsFavorite=isFavorite;

  }

  public DeviceStatus getDeviceStatus() {
    if (mDeviceStatus==null) return null;
    DeviceStatus status = DeviceStatus.valueOf(mDeviceStatus);
    return status;
  }

  public long getId() {
    return mId;
  }

  public String getLabel() {
    return mLabel;
  }

  public DeviceType getType() {
    DeviceType type = null;
    try {
      // valueOf(null) throws NullPointerException and an unknown name throws
      // IllegalArgumentException, and the catch turns both into UNKNOWN.
      type = DeviceType.valueOf(mType);
    } catch (Exception e) {
      type = DeviceType.UNKNOWN;
    }
    return type;
  }

  public boolean isActivated() {
    // False for NOT_ACTIVATED or a null status; an unknown status string throws from
    // getDeviceStatus.
    return (getDeviceStatus() == DeviceStatus.ACTIVATED);
  }

  public boolean isFavorite() {
    return mIsFavorite;
  }

  public void setDeviceStatus(DeviceStatus deviceStatus) {
    this.mDeviceStatus = deviceStatus.toString();
  }

  public void setFavorite(boolean isFavorite) {
    mIsFavorite = isFavorite;
  }

  public void setId(long id) {
    mId = id;
  }

  /**
   * Equals override
   *
   * @param object the object
   * @return if is equal to
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    // Because getClass is compared, a subclass instance is never equal to a plain Device.
    if (object == null || getClass() != object.getClass()) {
      return false;
    }

    Device device = (Device) object;

    return mId == device.mId;
  }

  /**
   * Hashcode override
   *
   * @return the hashcode
   */
  @Override
  public int hashCode() {
    // Folds the high word into the low one, as Long.hashCode does: for id 0x100000002, 0x100000002
    // ^ 0x1 = 0x100000003, which truncates to 3.
    return (int) (mId ^ (mId >>> 32));
  }

  public Device(long id, String label, DeviceType deviceType) {
    super();
    this.mId = id;
    this.mLabel=label;
    // A null type is stored as null, and getType later reports it as UNKNOWN.
    this.mType =(deviceType!=null?deviceType.toString():null);
  }

  /* Public enums */

  public enum DeviceStatus {
    ACTIVATED,

    NOT_ACTIVATED;
  }
  public Device() {
  }

}
