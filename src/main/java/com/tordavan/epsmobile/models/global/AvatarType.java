/*
 * Avatar icon names; Avatar's stored strings must match them exactly for valueOf.
 */
package com.tordavan.epsmobile.models.global;

public enum AvatarType {

    DEFAULT,

    MAN,

    WOMAN,

    GIRL,

    BOY,

    COUPLE

}
