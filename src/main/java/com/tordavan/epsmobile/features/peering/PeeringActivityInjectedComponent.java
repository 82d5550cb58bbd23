/*
 * Injection contract whose one method takes the PeeringActivity_ instance to populate.
 */
package com.tordavan.epsmobile.features.peering;

public interface PeeringActivityInjectedComponent {
    void injectGeneratedActivity(PeeringActivity_ activity);
}
