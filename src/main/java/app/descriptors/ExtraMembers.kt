/*
 * Defines a source of extra constructors, functions, nested classes and sealed subclasses for a
 * deserialized class, queried one kind at a time, with functions looked up by name. EmptyExtras
 * returns an empty list for every query.
 */
package app.descriptors

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name

interface ExtraMembers {
    /**
     * Results are untyped collections, so callers must cast the elements themselves.
     */
    fun getConstructors(classDescriptor: DeserializedClassDescriptor): Collection<*>
    fun getFunctions(name: Name, classDescriptor: DeserializedClassDescriptor): Collection<*>
    fun getNestedClasses(classDescriptor: DeserializedClassDescriptor): Collection<*>
    fun getSealedSubclasses(classDescriptor: DeserializedClassDescriptor): Collection<*>

    object EmptyExtras : ExtraMembers {
        override fun getConstructors(classDescriptor: DeserializedClassDescriptor): Collection<*> = emptyList<Any>()
        override fun getFunctions(name: Name, classDescriptor: DeserializedClassDescriptor): Collection<*> = emptyList<Any>()
        override fun getNestedClasses(classDescriptor: DeserializedClassDescriptor): Collection<*> = emptyList<Any>()
        override fun getSealedSubclasses(classDescriptor: DeserializedClassDescriptor): Collection<*> = emptyList<Any>()
    }
}
