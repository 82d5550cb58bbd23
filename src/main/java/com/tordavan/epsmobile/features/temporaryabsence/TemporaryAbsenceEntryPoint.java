/*
 * Interface with one argument-less void method, injectTemporaryAbsence, for implementers to
 * define.
 */
package com.tordavan.epsmobile.features.temporaryabsence;

public interface TemporaryAbsenceEntryPoint {

    void injectTemporaryAbsence();
}
