package app.descriptors

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.i_2

interface ConstructorFilter {
    fun accepts(classDescriptor: DeserializedClassDescriptor, constructorDescriptor: i_2): Boolean

    /**
     * Keeps every constructor.
     */
    object AcceptAll : ConstructorFilter {
        override fun accepts(classDescriptor: DeserializedClassDescriptor, constructorDescriptor: i_2): Boolean = true
    }

    /**
     * Drops constructors for which the check against kotlin.internal.PlatformDependent holds, and
     * keeps all others.
     */
    object RejectAnnotated : ConstructorFilter {
        override fun accepts(classDescriptor: DeserializedClassDescriptor, constructorDescriptor: i_2): Boolean =
            !constructorDescriptor.k().J(PlatformDependentNames.FQ_NAME)
    }
}
