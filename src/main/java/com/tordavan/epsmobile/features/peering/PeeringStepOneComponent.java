package com.tordavan.epsmobile.features.peering;

/**
 * Obtained through provide(); it injects the step one fragment at most once per instance.
 */
public interface PeeringStepOneComponent {
    void injectStepOneFragment(PeeringStepOneFragment fragment);
}
