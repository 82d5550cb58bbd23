/*
 * Declares a callback that receives a WaterChartActivity_ instance through onChartActivity.
 */
package activitybase;

import com.tordavan.epsmobile.activities.WaterChartActivity_;

public interface WaterChartActivityListener {
   void onChartActivity(WaterChartActivity_ activity);
}
