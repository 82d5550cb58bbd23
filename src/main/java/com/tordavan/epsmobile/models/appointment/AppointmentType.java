package com.tordavan.epsmobile.models.appointment;

/**
 * Model used to transport appointment type data
 */

public enum AppointmentType {

    /**
     * Additional appointment
     */
    AJOU,


    /**
     * Assessment appointment
     */
    DECL,

    /**
     * Ending appointment
     */
    FINS,

    INSC,

    /**
     * Inspection appointment
     */
    INTE,

    MIGR,

    /**
     * Battery pile replacement appointment
     */
    PILE,

    /**
     * Reconfiguration appointment
     */
    RECO,

    /**
     * Repairing appointment
     */
    REPA,

    /**
     * Renting termination appointment
     */
    RESI

}
