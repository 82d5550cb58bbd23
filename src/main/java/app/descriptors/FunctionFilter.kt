package app.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import app.classid.b_2
import app.classid.c_2
import app.classid.e_2

/**
 * Filters functions by fully qualified name and member name.
 */
interface FunctionFilter {
    fun acceptsName(fqName: c_2, name: e_2): Boolean
    fun getFunctionsFor(fqName: c_2): Collection<d_2>
    fun getFunctionDescriptor(classId: b_2): d_2?
}
