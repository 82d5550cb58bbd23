/*
 * Standalone helpers that the rest of the program calls directly. Some convert packed sizes and
 * text units between dp, px and sp through a Density. Some join strings or fill a StringBuilder.
 * Two build single-element iterators and rethrow any failure as ServiceConfigurationError. The
 * rest hand their arguments on to Compose or composer objects in a fixed order. None of the
 * functions keep state between calls.
 */
@file:JvmName("i_2")

package androidx.activity

import android.os.Bundle
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.ComposerImpl
import androidx.lifecycle.y_2
import androidx.navigation.NavBackStackEntry
import com.google.android.gms.internal.measurement.v6_2
import dimension.Density
import dimension.DpSize
import dimension.TextUnit
import dimension.TextUnitType
import geometry.Size
import geometry.Sizes
import java.util.Arrays
import java.util.Collections
import java.util.ServiceConfigurationError
import textunit.TextUnitKt

fun A(target: Any?, first: Int, second: Int, third: Int) {
    throw NullPointerException()
}

/**
 * The bundle's class loader is set to that of type before the lookup, so Parcelable or
 * Serializable values read from the bundle later can resolve that type; the result is just whether
 * key is present.
 */
fun B(bundleParam: String, bundle: Bundle, type: Class<*>, key: String): Boolean {
    bundle.classLoader = type.classLoader
    return bundle.containsKey(key)
}

/**
 * The list holds one newly built a_2. Any Throwable from that constructor is rethrown as
 * ServiceConfigurationError with the same message and cause, which is the error type ServiceLoader
 * iterators raise.
 */
fun C(): Iterator<kotlinx.coroutines.internal.k_2> {
    try {
        return Arrays.asList<kotlinx.coroutines.internal.k_2>(kotlinx.coroutines.android.a_2()).iterator()
    } catch (e: Throwable) {
        throw ServiceConfigurationError(e.message, e)
    }
}

/**
 * The block runs through state.c with MutatePriority.Default, and whatever c returns is passed
 * back unchanged.
 */
suspend fun D(state: androidx.compose.foundation.gestures.m_2, block: suspend (Any?) -> Unit): Any? {
    return state.c(MutatePriority.Default, block)
}

/**
 * The check is on the fixed weight 1.0, so it passes, and the element is always built with true.
 */
fun E(): androidx.compose.ui.e_2 {
    require(1.0f > 0.0f) { "invalid weight 1.0; must be greater than zero" }
    return LayoutWeightElement(true)
}

fun a(element: androidx.compose.ui.e_2.b_2, predicate: (androidx.compose.ui.e_2.b_2) -> Boolean): Boolean {
    return predicate(element)
}

/**
 * A one-element fold: the result is operation(initial, element).
 */
fun b(element: androidx.compose.ui.e_2.b_2, initial: Any?, operation: (Any?, androidx.compose.ui.e_2.b_2) -> Any?): Any? {
    return operation(initial, element)
}

fun c(owner: y_2) {
}

fun d(owner: y_2) {
}

fun e(owner: y_2) {
}

/**
 * An infinite pixel value maps to Int.MAX_VALUE and skips v6_2.c. For example, value 8 at density
 * 2 gives 16f, which is then passed to v6_2.c.
 */
fun f(value: Float, density: Density): Int {
    val px: Float = density.toPx(value)
    return if (px.isInfinite()) Int.MAX_VALUE else v6_2.c(px)
}

/**
 * Width and height are unpacked from the Long, converted separately with toDp and packed again.
 * Size.Unspecified becomes DpSize.Unspecified, so an unspecified size stays unspecified after the
 * unit change.
 */
fun g(size: Long, density: Density): Long {
    return if (size != Size.Unspecified) {
        kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.g_2.g(
            density.toDp(Size.width(size)),
            density.toDp(Size.height(size))
        )
    } else {
        DpSize.Unspecified
    }
}

/**
 * This converts sp to px as density × fontScale × value. For example, 10sp at density 2 and
 * fontScale 1.5 gives 30px. Any unit other than Sp fails the check with IllegalStateException.
 */
fun h(textUnit: Long, density: Density): Float {
    // 4294967296L is the packed Sp unit type
    check(TextUnitType.areEqual(TextUnit.type(textUnit), 4294967296L)) { "Only Sp can convert to Px" }
    return density.density * (density.fontScale * TextUnit.value(textUnit))
}

/**
 * This is the reverse direction of g: each dp dimension goes through toPx, and DpSize.Unspecified
 * maps to Size.Unspecified.
 */
fun i(size: Long, density: Density): Long {
    return if (size != DpSize.Unspecified) {
        Sizes.size(
            density.toPx(DpSize.width(size)),
            density.toPx(DpSize.height(size))
        )
    } else {
        Size.Unspecified
    }
}

/**
 * This is the reverse of h. Dividing by fontScale × density turns 30px at fontScale 1.5 and
 * density 2 back into 10sp. The Int is widened to Float, so no integer division occurs.
 */
fun j(density: Density, px: Int): Long {
    return TextUnitKt.getSp(px / (density.fontScale * density.density))
}

/**
 * A linear remap. For example, value 5, start 2, scale 3 and base 1 give (5 − 2) × 3 + 1 = 10.
 */
fun k(value: Float, start: Float, scale: Float, base: Float): Float {
    return (value - start) * scale + base
}

fun l(prefix: String, value: Int): String {
    return prefix + value
}

fun m(prefix: String, value: Int, suffix: String): String {
    return prefix + value + suffix
}

/**
 * A null value is appended as the text "null".
 */
fun n(prefix: String, value: Any?): String {
    return prefix + value
}

fun o(prefix: String, value: Any?, suffix: String): String {
    return prefix + value + suffix
}

fun p(first: String, second: String, third: String): String {
    return first + second + third
}

/**
 * The returned string holds everything already in builder plus text and suffix, and builder itself
 * stays extended.
 */
fun q(builder: StringBuilder, text: String, suffix: Char): String {
    builder.append(text)
    builder.append(suffix)
    return builder.toString()
}

fun r(builder: StringBuilder, text: String, suffix: String): String {
    builder.append(text)
    builder.append(suffix)
    return builder.toString()
}

/**
 * The builder is returned rather than a String, so callers can keep appending.
 */
fun s(first: String, second: String, third: String): StringBuilder {
    return StringBuilder(first).append(second).append(third)
}

/**
 * Same pattern as C, but for a single b_2 instance.
 */
fun t(): Iterator<kotlinx.coroutines.w_2> {
    try {
        return Arrays.asList<kotlinx.coroutines.w_2>(kotlinx.coroutines.android.b_2()).iterator()
    } catch (e: Throwable) {
        throw ServiceConfigurationError(e.message, e)
    }
}

/**
 * The map is copied first, so later changes to the argument do not show through. Writes to the
 * returned view throw UnsupportedOperationException.
 */
fun u(map: HashMap<Any?, Any?>): Map<Any?, Any?> {
    return Collections.unmodifiableMap(HashMap(map))
}

fun v() {
    throw NullPointerException()
}

/**
 * The calls on composer are made in this fixed order: E, F, E, E.
 */
fun w(composer: androidx.compose.runtime.f_2) {
    composer.E()
    composer.F()
    composer.E()
    composer.E()
}

/**
 * The four flags reach W in argument order.
 */
fun x(impl: ComposerImpl, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
    impl.W(first)
    impl.W(second)
    impl.W(third)
    impl.W(fourth)
}

fun y(number: Number, scopeParam: String, scope: androidx.compose.animation.c_2, entryParam: String, entry: NavBackStackEntry) {
    number.toInt()
}

/**
 * key is passed to composer.e after the number conversion.
 */
fun z(number: Number, modifierParam: String, modifier: androidx.compose.ui.e_2, composer: androidx.compose.runtime.f_2, key: Int) {
    number.toInt()
    composer.e(key)
}
