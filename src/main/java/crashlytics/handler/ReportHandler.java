/*
 * One-method callback that receives a RolloutsStateListener through handle.
 */
package crashlytics.handler;

import app.rollout.RolloutsStateListener;

public interface ReportHandler {
    void handle(RolloutsStateListener state);
}
