package com.tordavan.epsmobile.features.peering;

/**
 * Injection contract that takes the PeeringStepOneFragment to populate with dependencies.
 */
public interface PeeringStepOneFragmentInjector {
    void injectPeeringStepOneFragment(PeeringStepOneFragment fragment);
}
