/*
 * Holds unrelated top-level helpers: layout measurement wrappers, a view size resolver, system bar
 * colouring, EditText focus wiring, integer mixers and string concatenators. The helpers share no
 * state, so each call stands alone. The StringBuilder extensions change the builder they are
 * called on.
 */
@file:JvmName("b_2")

package androidx.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.compose.animation.core.e1_2
import androidx.compose.animation.core.k_2
import androidx.compose.animation.core.s0_2
import androidx.compose.foundation.MutatePriority
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.a1_2
import androidx.compose.ui.graphics.j0_2
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.layout.IntrinsicMinMax
import androidx.compose.ui.layout.IntrinsicWidthHeight
import androidx.compose.ui.layout.x_2
import androidx.lifecycle.y0_2
import androidx.navigation.NavController
import com.google.accompanist.systemuicontroller.SystemUiControllerKt
import com.google.android.material.datepicker.g_2
import extras.ModelExtras
import factory.ModelFactory
import hashing.LongHash
import ints.IntSink
import items.Item
import java.util.ArrayList
import java.util.HashMap
import kotlin.jvm.internal.MutablePropertyReference1Impl
import systembars.BarColorController
import tasks.ViewRunnable
import unit.ConstraintsBuilder
import unit.PackedOffset
import viewmodels.ViewModelLookup

/**
 * Both Updater.b calls run, composer's first, before composer.l() is read. composer1 only takes
 * the second update.
 */
fun A(
    composer: androidx.compose.runtime.f_2,
    measurePolicy: x_2,
    block: (Any?, Any?) -> Unit,
    composer1: androidx.compose.runtime.f_2,
    state: a1_2,
    block1: (Any?, Any?) -> Unit
): Boolean {
    Updater.b(composer, measurePolicy, block)
    Updater.b(composer1, state, block1)
    return composer.l()
}

// Light colors get dark system bar icons.
fun B(applier: BarColorController, color: Long) {
    // The second argument is true only when u_2.f of the colour is above 0.5, so exactly 0.5 gives
    // false.
    applier.setBarColor(color, androidx.compose.ui.graphics.u_2.f(color) > 0.5f, SystemUiControllerKt.b)
}

fun C(vararg texts: EditText) {
    // An empty call returns before any listener is set or any task is posted.
    if (texts.isEmpty()) return

    // One listener instance, built from all the fields, is shared by every EditText.
    val focusChangeListener = g_2(texts)
    for (text in texts) {
        text.setOnFocusChangeListener(focusChangeListener)
    }

    val firstText: View = texts[0]
    // Only the first field gets the ViewRunnable, 100 ms after this call.
    firstText.postDelayed(ViewRunnable(firstText, 2), 100L)
}

/**
 * s0.f's result, computed from the same three values, becomes s0.c's first argument, so f always
 * runs before c.
 */
fun a(
    s0: s0_2,
    initialValue: k_2,
    targetValue: k_2,
    k: k_2
): k_2 {
    return s0.c(
        s0.f(initialValue, targetValue, k),
        initialValue,
        targetValue,
        k
    )
}

/**
 * Wraps every measurable with the Max and Height tags, in list order, then measures the list once
 * with measurePolicy under constraints built from height. Returns a() of that result. An element
 * that isn't an h_2 throws ClassCastException.
 */
fun b(
    measurePolicy: x_2,
    scope: androidx.compose.ui.layout.i_2,
    measurables: List<*>,
    height: Int
): Int {
    val arrayList = ArrayList<androidx.compose.ui.layout.d_2>(measurables.size)
    val size = measurables.size
    for (i in 0 until size) {
        val h = measurables[i] as androidx.compose.ui.layout.h_2
        arrayList.add(androidx.compose.ui.layout.d_2(h, IntrinsicMinMax.Max, IntrinsicWidthHeight.Height))
    }
    return measurePolicy.a(
        androidx.compose.ui.layout.j_2(scope, scope.layoutDirection),
        arrayList,
        ConstraintsBuilder.build(height, 0, 13)
    ).a()
}

/**
 * Same as b, but tagged Max and Width, with constraints built from width, and returning b() of the
 * result.
 */
fun c(
    measurePolicy: x_2,
    scope: androidx.compose.ui.layout.i_2,
    measurables: List<*>,
    width: Int
): Int {
    val arrayList = ArrayList<androidx.compose.ui.layout.d_2>(measurables.size)
    val size = measurables.size
    for (i in 0 until size) {
        val h = measurables[i] as androidx.compose.ui.layout.h_2
        arrayList.add(androidx.compose.ui.layout.d_2(h, IntrinsicMinMax.Max, IntrinsicWidthHeight.Width))
    }
    return measurePolicy.a(
        androidx.compose.ui.layout.j_2(scope, scope.layoutDirection),
        arrayList,
        ConstraintsBuilder.build(0, width, 7)
    ).b()
}

/**
 * Same as b with Min in place of Max.
 */
fun d(
    measurePolicy: x_2,
    scope: androidx.compose.ui.layout.i_2,
    measurables: List<*>,
    height: Int
): Int {
    val arrayList = ArrayList<androidx.compose.ui.layout.d_2>(measurables.size)
    val size = measurables.size
    for (i in 0 until size) {
        val h = measurables[i] as androidx.compose.ui.layout.h_2
        arrayList.add(androidx.compose.ui.layout.d_2(h, IntrinsicMinMax.Min, IntrinsicWidthHeight.Height))
    }
    return measurePolicy.a(
        androidx.compose.ui.layout.j_2(scope, scope.layoutDirection),
        arrayList,
        ConstraintsBuilder.build(height, 0, 13)
    ).a()
}

/**
 * Same as c with Min in place of Max.
 */
fun e(
    measurePolicy: x_2,
    scope: androidx.compose.ui.layout.i_2,
    measurables: List<*>,
    width: Int
): Int {
    val arrayList = ArrayList<androidx.compose.ui.layout.d_2>(measurables.size)
    val size = measurables.size
    for (i in 0 until size) {
        val h = measurables[i] as androidx.compose.ui.layout.h_2
        arrayList.add(androidx.compose.ui.layout.d_2(h, IntrinsicMinMax.Min, IntrinsicWidthHeight.Width))
    }
    return measurePolicy.a(
        androidx.compose.ui.layout.j_2(scope, scope.layoutDirection),
        arrayList,
        ConstraintsBuilder.build(0, width, 7)
    ).b()
}

// Size from the layout params, else the measured view, minus padding when requested; null if unknown.
fun f(info: coil.size.i_2): coil.size.f_2? {
    val layoutParams1 = info.a().layoutParams
    var unsupportedStyle = -1
    // With no layout params this is -1, which falls through to the measured width.
    val maxWidth = layoutParams1?.width ?: -1
    val minWidth = info.a().width
    val paddingWidth =
        if (info.f()) info.a().paddingLeft + info.a().paddingRight else 0

    // A value of -2 picks b_3.a outright. Example: a params width of 300 with 16+16 padding
    // counted gives 268. A params width of -1 with a measured width of 500 gives 468.
    val widthSize =
        if (maxWidth == -2) coil.size.b_2.b_3.a
        else if (maxWidth - paddingWidth > 0) coil.size.b_2.a_2(maxWidth - paddingWidth)
        else if (minWidth - paddingWidth > 0) coil.size.b_2.a_2(minWidth - paddingWidth)
        else null

    // Height is never examined when the width could not be resolved.
    if (widthSize == null) return null

    val layoutParams2 = info.a().layoutParams
    if (layoutParams2 != null) {
        unsupportedStyle = layoutParams2.height
    }
    val maxHeight = info.a().height
    val paddingHeight =
        if (info.f()) info.a().paddingTop + info.a().paddingBottom else 0

    // Height follows the same order as width: the params height, then the measured height, each
    // less vertical padding.
    val heightSize =
        if (unsupportedStyle == -2) coil.size.b_2.b_3.a
        else if (unsupportedStyle - paddingHeight > 0) coil.size.b_2.a_2(unsupportedStyle - paddingHeight)
        else if (maxHeight - paddingHeight > 0) coil.size.b_2.a_2(maxHeight - paddingHeight)
        else null

    if (heightSize == null) return null

    return coil.size.f_2(widthSize, heightSize)
}

fun g(scope: androidx.compose.foundation.lazy.c_2): androidx.compose.ui.e_2 {
    val offset = e1_2.a()
    return scope.a(androidx.compose.animation.core.f_2.c(400f, PackedOffset(offset), 1))
}

suspend fun h(c: androidx.compose.ui.input.pointer.c_2) = c.E(PointerEventPass.Main)

fun i(p: androidx.compose.ui.graphics.p_2, color: j0_2) {
    p.p(color, 1)
}

suspend fun j(
    f: androidx.compose.foundation.gestures.f_2,
    block: suspend (Any?) -> Unit
): Any? {
    val mutatePriority = MutatePriority.Default
    return f.b(mutatePriority, block)
}

/**
 * Multiplies before dividing, so k(7, 3, 2, 1) = 21 / 2 + 1 = 11. Division truncates toward zero,
 * and i2 = 0 throws ArithmeticException. A product outside the Int range wraps.
 */
fun k(i: Int, i1: Int, i2: Int, i4: Int): Int {
    return (i * i1) / i2 + i4
}

/**
 * Adds i to LongHash.hash(l1), then multiplies by i1, wrapping on overflow.
 */
fun l(l1: Long, i: Int, i1: Int): Int {
    return (LongHash.hash(l1) + i) * i1
}

/**
 * The same mix for a string, for example m("a", 0, 31) = 97 * 31 = 3007.
 */
fun m(s: String, i: Int, i1: Int): Int {
    return (s.hashCode() + i) * i1
}

/**
 * The class read is discarded, and each call returns a new empty Bundle.
 */
fun n(controller: NavController): Bundle {
    controller.javaClass
    return Bundle()
}

fun o(
    c: Class<*>,
    e1: androidx.lifecycle.e1_2,
    b: ModelFactory,
    parameter: ModelExtras,
    holder: ComposerImpl,
    z: Boolean,
    z1: Boolean
): y0_2 {
    // The view model is obtained before holder.W receives z and then z1, in that order.
    val viewModel = ViewModelLookup.obtain(c, e1, b, parameter, holder)
    holder.W(z)
    holder.W(z1)
    return viewModel
}

fun p(c: Class<*>, s: String, s1: String, i: Int) =
    kotlin.jvm.internal.h_2.b(MutablePropertyReference1Impl(c, s, s1, i.toInt()))

fun q(i: Int, s: String, s1: String): String {
    // i only sets the builder's starting capacity and never appears in the text. The result is s
    // followed by s1.
    return StringBuilder(i).apply {
        append(s)
        append(s1)
    }.toString()
}

fun r(s: String, l1: Long): String {
    // Example: r("id=", 42) returns "id=42".
    return StringBuilder(s).apply { append(l1) }.toString()
}

fun s(s: String, c: Item, s1: String, c1: Item): String {
    // Items are appended through their toString, giving s, c, s1 and c1 in order.
    return StringBuilder(s).apply {
        append(c)
        append(s1)
        append(c1)
    }.toString()
}

/**
 * Appends to the receiver itself, so the builder keeps the added text. The returned string is the
 * builder's whole content, not just value and c.
 */
fun StringBuilder.t(value: Float, c: Char): String {
    append(value)
    append(c)
    return this.toString()
}

fun StringBuilder.u(value: Int, c: Char): String {
    append(value)
    append(c)
    return this.toString()
}

fun StringBuilder.v(value: Int, s: String): String {
    append(value)
    append(s)
    return this.toString()
}

fun StringBuilder.w(
    value: Boolean,
    s: String
): String {
    append(value)
    append(s)
    return this.toString()
}

fun x(
    index: Int,
    map: HashMap<Int, ArrayList<*>>,
    list: ArrayList<*>,
    expectedCount: Int,
    firstElement: String
): ArrayList<String> {
    // Replaces any list already stored under index. The returned list is new, sized for
    // expectedCount, and holds only firstElement.
    map[index] = list
    return ArrayList<String>(expectedCount).apply {
        add(firstElement)
    }
}

fun y(i: Int, i1: Int, c: Class<*>) {
    // Ignores all three arguments, and every call ends in a NullPointerException.
    throw NullPointerException()
}

fun z(f: IntSink, i: Int, i1: Int, i2: Int, i4: Int) {
    // Writes the four ints in argument order.
    f.put(i)
    f.put(i1)
    f.put(i2)
    f.put(i4)
}
