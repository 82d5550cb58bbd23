package com.tordavan.epsmobile.models;

import com.google.gson.annotations.SerializedName;

/**
 * Model used to transport country data
 */

public class Country {

    /* JSON fields */

    @SerializedName("LIBELLE")
    private String mName;

    @SerializedName("PAYS")
    private String mCode;

    /**
     * INDICATIF and PREFIXE come from separate JSON keys and are kept in separate fields.
     */
    @SerializedName("INDICATIF")
    private String mHeliosPrefix;

    @SerializedName("PREFIXE")
    private String mPrefix; //Appli prefix

    /* Public methods */

    public String getCode() {
        return mCode;
    }

    public String getName() {
        return mName;
    }

    public String getPrefix() {
        return mHeliosPrefix;
    }

}
