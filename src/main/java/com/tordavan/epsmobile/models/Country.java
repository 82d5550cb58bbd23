package com.tordavan.epsmobile.models;

import fd.b_2;

/**
 * Model used to transport country data
 */

public class Country {

    /* JSON fields */

    @b_2("LIBELLE")
    private String mName;

    @b_2("PAYS")
    private String mCode;

    /**
     * INDICATIF and PREFIXE come from separate JSON keys and are kept in separate fields.
     */
    @b_2("INDICATIF")
    private String mHeliosPrefix;

    @b_2("PREFIXE")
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
