package com.tordavan.epsmobile.features.peering;

/**
 * Injection contract that takes the PeeringStepTwoFragment to populate with dependencies.
 */
public interface PeeringStepTwoFragmentInjector {
    void injectPeeringStepTwoFragment(PeeringStepTwoFragment fragment);
}
