/*
 * Gson request body with a session id and two activation flags. The shutter flag is a boxed
 * Boolean and may be null, which Gson's default configuration leaves out of the JSON, unlike the
 * primitive dijeau flag.
 */
package com.tordavan.epsmobile.models.global;

import com.google.gson.annotations.SerializedName;

public class GlobalStatusRequest {

  /* JSON fields */

  @SerializedName("idSession")
  String mIdSession;

  @SerializedName("dijeauActivated")
  boolean mIsDijeauEnabled;

  @SerializedName("dormActivated")
  Boolean mIsShutterEnabled;

  public GlobalStatusRequest(String idSession, boolean enableDijeau, Boolean enableShutter) {
    mIsDijeauEnabled = enableDijeau;
    mIsShutterEnabled = enableShutter;
    mIdSession = idSession;
  }
}
