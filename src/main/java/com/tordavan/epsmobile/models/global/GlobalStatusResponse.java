package com.tordavan.epsmobile.models.global;

import com.tordavan.epsmobile.models.AsyncResponse;

import fd.b_2;

/**
 * Model used to transport server response
 */

public class GlobalStatusResponse extends AsyncResponse {

  /* JSON fields */

  @b_2("nbDays")
  int mDaysNb;

  /**
   * Request and action ids come from AsyncResponse. Day and hour counts stay 0 if absent.
   */
  @b_2("nbHours")
  int mHoursNb;

  /* Public methods */

  public int getDaysNb() {
    return mDaysNb;
  }

  public int getHoursNb() {
    return mHoursNb;
  }
}
