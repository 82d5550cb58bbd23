/*
 * Compares DeviceTestResult objects by their isSuccessfull verdict alone.
 */
package com.tordavan.epsmobile.models.test;

import java.util.Comparator;

/**
 * Orders failed results before successful ones.
 */
public final class SuccessComparator implements Comparator {
    public SuccessComparator(){
    }

	@Override
    public final int compare(Object o1, Object o2) {
		// Raw Comparator, so an argument of any other type throws ClassCastException;
		// Boolean.compare ranks false before true.
		DeviceTestResult t1 = (DeviceTestResult)o1;
		DeviceTestResult t2 = (DeviceTestResult)o2;


        final int i = Boolean.compare(t1.isSuccessfull(), t2.isSuccessfull());
        return i;
    }
}
