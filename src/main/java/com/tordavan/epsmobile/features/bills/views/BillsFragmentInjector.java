/*
 * Single injection entry point for the bills fragment.
 */
package com.tordavan.epsmobile.features.bills.views;

public interface BillsFragmentInjector {
    void injectBillsFragment();
}
