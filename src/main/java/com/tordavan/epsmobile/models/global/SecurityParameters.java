/*
 * Gson model that stores mode, procedure and maintenance status as raw strings and converts them
 * to enums on every getter call.
 */
package com.tordavan.epsmobile.models.global;

import com.tordavan.epsmobile.features.protection.data.model.entities.MaintenanceState;
import com.tordavan.epsmobile.features.protection.data.model.entities.Procedure;

import com.google.gson.annotations.SerializedName;

public class SecurityParameters {

    @SerializedName("mode")
    private String mMode;

    @SerializedName("procedure")
    private String mProcedure;

    @SerializedName("status")
    private String mMaintenanceState;

    /**
     * The argument order, maintenance state first, differs from the field order.
     */
    public SecurityParameters(String maintenanceState, String mode, String procedure) {
        super();
        this.mMode = mode;
        this.mProcedure = procedure;
        this.mMaintenanceState = maintenanceState;
    }

    public MaintenanceState getMaintenanceState() {
        // Only getProcedure returns null for a missing value; here a null string makes valueOf
        // throw NullPointerException, and an unknown name throws IllegalArgumentException, as in
        // getMode.
        return MaintenanceState.valueOf(mMaintenanceState);
    }

    public ServiceState getMode() {
        return ServiceState.valueOf(mMode);
    }

    public Procedure getProcedure() {
        if (mProcedure==null) return null;
        Procedure procedure = Procedure.valueOf(mProcedure);
        return procedure;
    }
}
