/*
 * Declares a callback that receives a WaterFollowupFragment through onFollowupAttached.
 */
package activitybase;

public interface WaterFollowupListener {
   void onFollowupAttached(WaterFollowupFragment fragment);
}
