/*
 * Streams compare by identity alone, with a matching identity hash, so each instance is a distinct
 * map key.
 */
package com.tordavan.tools.rx

class RxStream<T> {
    override fun equals(other: Any?) = if (other is RxStream<*>) {
        this === other
    } else {
        super.equals(other)
    }

    override fun hashCode(): Int = System.identityHashCode(this)

    override fun toString() = "RxStream(key=null, observable=null, disposable=null)"
}
