package com.tordavan.epsmobile.features.peering;

/**
 * Injection contract that takes the PeeringWaitingFragment to populate with dependencies.
 */
public interface PeeringWaitingFragmentInjector {
    void injectPeeringWaitingFragment(PeeringWaitingFragment fragment);
}
