package com.tordavan.epsmobile.models.global;

import fd.b_2;

public class GlobalStatusRequest {

  /* JSON fields */

  @b_2("idSession")
  String mIdSession;

  /**
   * Primitive, so it is always sent as true or false.
   */
  @b_2("dijeauActivated")
  boolean mIsDijeauEnabled;

  /**
   * Boxed, so the caller may pass null here, unlike the dijeau flag.
   */
  @b_2("dormActivated")
  Boolean mIsShutterEnabled;

  public GlobalStatusRequest(String idSession, boolean enableDijeau, Boolean enableShutter) {
    mIsDijeauEnabled = enableDijeau;
    mIsShutterEnabled = enableShutter;
    mIdSession = idSession;
  }
}
