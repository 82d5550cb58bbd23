/*
 * Static helpers, gathered in one companion, that build strings, throw fixed exceptions, check
 * nulls, fold values into hash codes and forward calls to composer and modifier objects. The
 * largest, findAncestorLocal, climbs the layout-node chain and expands each entry's delegates with
 * an explicit stack until some entry holds the requested local. The helpers share no state: each
 * works only on its arguments, and several mutate or return the very builder or map the caller
 * passes in. The class also implements Supplier, but its get always throws.
 */
package app.ui.helpers

import androidx.compose.animation.core.k_2
import androidx.compose.animation.core.w0_2
import androidx.compose.foundation.interaction.n_2
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.k1_2
import androidx.compose.runtime.m1_2
import androidx.compose.runtime.q1_2
import androidx.compose.ui.CombinedModifier
import androidx.compose.ui.modifier.h_2
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.f_2
import androidx.compose.ui.node.g_2
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import collection.GrowableVector

import com.tordavan.epsmobile.core.model.WsError
import com.google.common.base.Supplier

import config.ConfigRegistry

import flags.FlagTable

import functions.BiFunction

import kotlin.jvm.internal.PropertyReference1Impl

import reflection.PropertyHandle

/**
 * Shared helpers for string building, modifier node lookups and composer calls.
 */
class ComposeUtils : Supplier<Any?> {

    companion object {

        /**
         * A null read at index becomes a NullPointerException whose message starts with
         * expression; a non-null value is returned as it is.
         */
        @JvmStatic
        fun checkedFlag(reader: FlagTable.Reader, index: Int, expression: String): Boolean {
            val value: Boolean? = reader.read(index)
            return value ?: throw NullPointerException("$expression must not be null")
        }

        @JvmStatic
        fun concat(s1: String, s2: String): String {
            return StringBuilder(s1).append(s2).toString()
        }

        /**
         * Never returns normally: every call throws the same UnsupportedOperationException,
         * whatever modelClass is.
         */
        @JvmStatic
        fun unsupportedCreate(modelClass: Class<*>?) {
            throw UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.")
        }

        /**
         * Walks the ancestor nodes for one that provides [local] and returns its value,
         * otherwise the value from the local's factory.
         */
        @JvmStatic
        fun findAncestorLocal(node: androidx.compose.ui.modifier.e_2, local: h_2): Any? {
            // Both guards need node.B0().L to be true; otherwise an exception is thrown before any
            // walking.
            require(node.B0().L)
            check(node.B0().L) { "visitAncestors called on an unattached node" }
            // The first scan starts at node.B0().D inside the layout node given by f_2.e(node).
            var current: androidx.compose.ui.e_2.c_2? = node.B0().D
            var layoutNode: LayoutNode? = f_2.e(node)
            while (layoutNode != null) {
                // A layout node's entries are scanned only when bit 0x20 is set in
                // layoutNode.X.e.C; otherwise the loop moves straight up.
                if ((layoutNode.X.e.C and 0x20) != 0) {
                    while (current != null) {
                        // Only entries whose B field has bit 0x20 set are expanded into
                        // candidates.
                        if ((current.B and 0x20) != 0) {
                            var candidate: androidx.compose.ui.e_2.c_2? = current
                            var stack: GrowableVector<androidx.compose.ui.e_2.c_2>? = null
                            while (candidate != null) {
                                if (candidate is androidx.compose.ui.modifier.e_2) {
                                    // The first candidate for which p0().e(local) is true ends the
                                    // whole search with its p0().f(local).
                                    if (candidate.p0().e(local)) {
                                        return candidate.p0().f(local)
                                    }
                                } else if ((candidate.B and 0x20) != 0 && candidate is g_2) {
                                    // A g_2 candidate is not checked itself; its chain from N
                                    // along E is scanned for entries with bit 0x20.
                                    var delegate: androidx.compose.ui.e_2.c_2? = candidate.N
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.B and 0x20) != 0) {
                                            count++
                                            if (count == 1) {
                                                candidate = delegate
                                            } else {
                                                // From the second match on, the stack is created
                                                // lazily with room for 16, the pending first match
                                                // is moved onto it and each further match is pushed;
                                                // delegates A, B and C all matching leave the stack
                                                // holding A, B, C and candidate null.
                                                val vector = stack
                                                    ?: GrowableVector(arrayOfNulls<androidx.compose.ui.e_2.c_2>(16)).also { stack = it }
                                                if (candidate != null) {
                                                    vector.add(candidate)
                                                    candidate = null
                                                }
                                                vector.add(delegate)
                                            }
                                        }
                                        delegate = delegate.E
                                    }
                                    // A single match has already replaced candidate, so continue
                                    // re-examines it without touching the stack.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // In every other case the next candidate comes from f_2.b(stack),
                                // and the inner loop ends once that yields null.
                                candidate = f_2.b(stack)
                            }
                        }
                        current = current.D
                    }
                }
                // Moving to layoutNode.y() restarts the scan at that node's X.d; the walk ends
                // when y() returns null.
                layoutNode = layoutNode.y()
                current = layoutNode?.X?.d
            }
            // Reached only when no scanned entry held local.
            return local.a.z()
        }

        @JvmStatic
        fun durationNanos(spec: w0_2, initialValue: k_2, targetValue: k_2, initialVelocity: k_2?): Long {
            // The result is (spec.i() + spec.e()) times 1,000,000, so 100 and 300 give
            // 400,000,000.
            val duration = spec.e()
            return (spec.i() + duration) * 1000000L
        }

        @JvmStatic
        fun isFinishedAt(animation: androidx.compose.animation.core.b_2<*, *>, playTimeNanos: Long): Boolean {
            // Equality counts as finished: playTimeNanos equal to animation.b() returns true.
            return playTimeNanos >= animation.b()
        }

        @JvmStatic
        fun combineModifiers(modifier: androidx.compose.ui.e_2, other: androidx.compose.ui.e_2): androidx.compose.ui.e_2 {
            // other is compared by identity with e_2.a_2.c; only when it is that exact instance is
            // modifier returned unwrapped.
            return if (other !== androidx.compose.ui.e_2.a_2.c) CombinedModifier(modifier, other) else modifier
        }

        @JvmStatic
        fun hashFloat(value: Float, hash: Int, multiplier: Int): Int {
            // Folds in the float's bit pattern, not its numeric value, with Int arithmetic that
            // wraps on overflow; 0.0f, hash 5 and multiplier 31 give (0 + 5) * 31 = 155, while
            // -0.0f gives a different result.
            return (value.toBits() + hash) * multiplier
        }

        @JvmStatic
        fun hashList(list: List<*>, hash: Int, multiplier: Int): Int {
            // Same scheme with the list's hashCode, so equal lists add the same amount whatever
            // their class.
            return (list.hashCode() + hash) * multiplier
        }

        @JvmStatic
        fun remember(composer: ComposerImpl): n_2 {
            val source = n_2()
            // The new n_2 goes to composer.L0 before being returned, so the caller holds the same
            // instance the composer received.
            composer.L0(source)
            return source
        }

        @JvmStatic
        fun create(owner: Class<*>, name: String, signature: String, flags: Int): PropertyHandle {
            // Wraps a new PropertyReference1Impl for owner, name, signature and flags, and returns
            // what kotlin.jvm.internal.h_2.c makes of it.
            return kotlin.jvm.internal.h_2.c(PropertyReference1Impl(owner, name, signature, flags))
        }

        @JvmStatic
        fun appendTo(view: RecyclerView, builder: StringBuilder): String {
            // The caller's builder is mutated: view.C() is appended and the whole content is
            // returned, including any earlier text.
            return builder.append(view.C()).toString()
        }

        @JvmStatic
        fun concatInts(prefix: String, first: Int, middle: String, second: Int): String {
            // For example, ("page ", 2, " of ", 5) yields "page 2 of 5".
            return StringBuilder(prefix).append(first).append(middle).append(second).toString()
        }

        @JvmStatic
        fun concatFragment(s1: String, fragment: Fragment, s2: String): String {
            // The fragment is appended as an Object, so its toString text lands between s1 and s2.
            return StringBuilder(s1).append(fragment).append(s2).toString()
        }

        @JvmStatic
        fun join(s1: String, s2: String): String {
            return s1 + s2
        }

        @JvmStatic
        fun appendError(builder: StringBuilder, error: WsError, suffix: String): String {
            // Like appendTo, this mutates the caller's builder, adding the error's toString text
            // and then suffix.
            return builder.append(error).append(suffix).toString()
        }

        @JvmStatic
        fun newStringBuilder(text: String): StringBuilder {
            // Returns the builder rather than a String so callers can keep appending.
            return StringBuilder().append(text)
        }

        @JvmStatic
        fun newStringBuilderWithInt(prefix: String, value: Int, suffix: String): StringBuilder {
            return StringBuilder(prefix).append(value).append(suffix)
        }

        @JvmStatic
        fun newStringBuilderPair(s1: String, s2: String): StringBuilder {
            return StringBuilder().append(s1).append(s2)
        }

        @JvmStatic
        fun singletonMap(type: Class<*>, encoder: com.google.firebase.encoders.proto.a_2): HashMap<Class<*>, com.google.firebase.encoders.proto.a_2> {
            // A new mutable HashMap with one entry, so callers may add further encoders.
            return HashMap<Class<*>, com.google.firebase.encoders.proto.a_2>().also { it[type] = encoder }
        }

        @JvmStatic
        fun putAndCreateHashSet(map: HashMap<String, ConfigRegistry.Entry>, key: String, entry: ConfigRegistry.Entry, capacity: Int): HashSet<Any?> {
            // Any earlier entry under key is replaced, and the returned set is new, empty and
            // unrelated to map; a negative capacity makes the HashSet constructor throw
            // IllegalArgumentException.
            map.put(key, entry)
            return HashSet(capacity)
        }

        @JvmStatic
        fun noOp() {}

        @JvmStatic
        fun emitKeyedContent(key: Int, composer: androidx.compose.runtime.f_2, changed: Int, content: BiFunction<*, *, *>) {
            // composer.A receives key before composer.t receives changed and content;
            // emitKeyedContentImpl does the same with L0 on a ComposerImpl.
            composer.A(key)
            composer.t(changed, content)
        }

        @JvmStatic
        fun emitKeyedContentImpl(key: Int, composer: ComposerImpl, changed: Int, content: BiFunction<*, *, *>) {
            composer.L0(key)
            composer.t(changed, content)
        }

        @JvmStatic
        fun invokeComposable(changed: Int, content: ComposableLambdaImpl, scope: m1_2, composer: androidx.compose.runtime.f_2, key: Int) {
            // If content.Q throws, composer.e(key) is never called.
            content.Q(scope, composer, changed)
            composer.e(key)
        }

        @JvmStatic
        fun invokeComposableImpl(changed: Int, content: ComposableLambdaImpl, scope: m1_2, composer: ComposerImpl, key: Int) {
            content.Q(scope, composer, changed)
            composer.e(key)
        }

        @JvmStatic
        fun throwIfNotNull(value: Any?) {
            // Null passes silently; any non-null value, of any type, throws a ClassCastException
            // with no message.
            if (value != null) {
                throw ClassCastException()
            }
        }

        @JvmStatic
        fun requireNonNullArgs(applierName: String, applier: androidx.compose.runtime.c_2?, slotsName: String, slots: q1_2?, managerName: String, manager: k1_2?) {
            // Checked in the order applier, slots, manager, so only the first null is reported,
            // with its paired name as the message.
            if (applier == null) throw NullPointerException(applierName)
            if (slots == null) throw NullPointerException(slotsName)
            if (manager == null) throw NullPointerException(managerName)
        }
    }

    override fun get(): Any? {
        // Every call throws IllegalStateException, so this Supplier never yields a value.
        throw IllegalStateException()
    }
}
