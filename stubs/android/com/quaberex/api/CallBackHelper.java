// Stand-in for com.quaberex.api.CallBackHelper, the in-house video player's host callback: not served
// on Maven Central and missing from the tree; only the members PlayerFragment calls.
package com.quaberex.api;

public interface CallBackHelper {

    void CallbackError(int code, String message);

    void CallbackEOS();
}
