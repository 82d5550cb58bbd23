/*
 * Keys a notification parameter may carry. NotificationParam looks them up by exact name.
 */
package com.tordavan.epsmobile.models.signo;

public enum NotifParamKey {
    DURATION,
    THRESHOLD,
    DAY,
    BEGIN_HOUR,
    END_HOUR,
    CANAL
}
