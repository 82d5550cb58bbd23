/*
 * Decides which constructors of a deserialized class are kept: AcceptAll keeps every one, and
 * RejectAnnotated drops those marked with the PlatformDependent annotation.
 */
package app.descriptors

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor

interface ConstructorFilter {
    fun accepts(classDescriptor: DeserializedClassDescriptor, constructorDescriptor: ClassConstructorDescriptor): Boolean

    object AcceptAll : ConstructorFilter {
        override fun accepts(classDescriptor: DeserializedClassDescriptor, constructorDescriptor: ClassConstructorDescriptor): Boolean = true
    }

    object RejectAnnotated : ConstructorFilter {
        /**
         * Returns false exactly when the constructor carries the annotation named by
         * PlatformDependentNames.FQ_NAME.
         */
        override fun accepts(classDescriptor: DeserializedClassDescriptor, constructorDescriptor: ClassConstructorDescriptor): Boolean =
            !constructorDescriptor.annotations.hasAnnotation(PlatformDependentNames.FQ_NAME)
    }
}
