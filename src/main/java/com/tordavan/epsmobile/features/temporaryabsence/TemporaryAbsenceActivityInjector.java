package com.tordavan.epsmobile.features.temporaryabsence;

/**
 * The object returned by the activity's generatedComponent() has to implement this interface.
 */
public interface TemporaryAbsenceActivityInjector {

    void injectTemporaryAbsenceActivity();
}
