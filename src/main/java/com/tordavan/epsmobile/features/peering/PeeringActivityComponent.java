/*
 * Injection contract that takes the PeeringActivity whose dependencies are to be supplied.
 */
package com.tordavan.epsmobile.features.peering;

public interface PeeringActivityComponent {
    void injectPeeringActivity(PeeringActivity activity);
}
