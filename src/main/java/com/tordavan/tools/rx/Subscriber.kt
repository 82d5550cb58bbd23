/*
 * Empty generic type with no members; instances compare by identity.
 */
package com.tordavan.tools.rx

class Subscriber<T>
