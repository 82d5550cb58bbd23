/*
 * Declares lookups keyed by name: a check on a name within an FqName, all functions under an
 * FqName, and a single function descriptor for a ClassId, which may be null.
 */
package app.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

interface FunctionFilter {
    fun acceptsName(fqName: FqName, name: Name): Boolean
    fun getFunctionsFor(fqName: FqName): Collection<SimpleFunctionDescriptor>
    fun getFunctionDescriptor(classId: ClassId): SimpleFunctionDescriptor?
}
