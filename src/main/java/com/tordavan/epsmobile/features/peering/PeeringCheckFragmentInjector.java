package com.tordavan.epsmobile.features.peering;

/**
 * Injection contract that takes the PeeringCheckFragment to populate with dependencies.
 */
public interface PeeringCheckFragmentInjector {
    void injectPeeringCheckFragment(PeeringCheckFragment fragment);
}
