package com.tordavan.epsmobile.features.peering;

/**
 * Obtained through provide(); it injects the check fragment at most once per instance.
 */
public interface PeeringCheckFragmentComponent {
    void injectPeeringCheckFragment(PeeringCheckFragment fragment);
}
