/*
 * Lists four movement directions plus STOP and DEFAULT values.
 */
package com.tordavan.epsmobile.core.model.camera

enum class Direction {
    LEFT,
    RIGHT,
    UP,
    DOWN,
    STOP,
    DEFAULT
}
