/*
 * Avatar color names; Avatar's stored strings must match them exactly for valueOf.
 */
package com.tordavan.epsmobile.models.global;

public enum AvatarColor {

    DEFAULT,

    COLOR_1,

    COLOR_2,

    COLOR_3,

    COLOR_4,

    COLOR_5

}
