package com.tordavan.epsmobile.features.peering;

/**
 * Obtained through provide(); it injects the step two fragment at most once per instance.
 */
public interface PeeringStepTwoComponent {
    void injectStepTwoFragment(PeeringStepTwoFragment fragment);
}
