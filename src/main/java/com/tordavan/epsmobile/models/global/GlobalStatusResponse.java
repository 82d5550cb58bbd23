package com.tordavan.epsmobile.models.global;

import com.tordavan.epsmobile.models.AsyncResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Model used to transport server response
 */

public class GlobalStatusResponse extends AsyncResponse {

  /* JSON fields */

  @SerializedName("nbDays")
  int mDaysNb;

  /**
   * Request and action ids come from AsyncResponse. Day and hour counts stay 0 if absent.
   */
  @SerializedName("nbHours")
  int mHoursNb;

  /* Public methods */

  public int getDaysNb() {
    return mDaysNb;
  }

  public int getHoursNb() {
    return mHoursNb;
  }
}
