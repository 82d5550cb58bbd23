package errortypes

import androidx.activity.v_2
import kotlin.reflect.jvm.internal.impl.descriptors.f0_2
import kotlin.reflect.jvm.internal.impl.descriptors.i_2
import kotlin.reflect.jvm.internal.impl.types.error.ErrorEntity
import kotlin.reflect.jvm.internal.impl.types.error.ErrorModuleDescriptor
import kotlin.reflect.jvm.internal.impl.types.error.ErrorScopeKind
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import kotlin.reflect.jvm.internal.impl.types.q0_2
import app.classid.Name

/**
 * Provides util methods for creating error types, error classes, scopes.
 */
object ErrorUtils {
    /**
     * Every error descriptor in this object reports this shared module instance, which is why
     * isError compares against it by identity.
     */
    val errorModule: ErrorModuleDescriptor = ErrorModuleDescriptor.c
    /**
     * debugText acts as the format string here, with "unknown class" as its only argument.
     */
    val unknownClassType: ErrorClass =
        ErrorClass(Name.special(String.format(ErrorEntity.ERROR_CLASS.debugText, "unknown class")))
    val cyclicSupertypesType: ErrorType = createErrorType(ErrorTypeKind.CYCLIC_SUPERTYPES)
    val errorPropertyType: ErrorType = createErrorType(ErrorTypeKind.ERROR_PROPERTY_TYPE)
    val errorDescriptors: Set<f0_2> = v_2.T0(ErrorDescriptor())

    /**
     * @param kind kind of scope
     * @param lock whether a [LockedErrorScope] is created instead of a plain [ErrorScope]
     * @param formatParams parameters passed on to the scope
     *
     * @return error scope of the given kind
     */
    fun createScope(kind: ErrorScopeKind, lock: Boolean, vararg formatParams: String): ErrorScope {
        // The spread operator forwards each format parameter as its own argument instead of as one
        // array.
        return if (lock) LockedErrorScope(kind, *formatParams) else ErrorScope(kind, *formatParams)
    }

    /**
     * @param kind kind of scope
     * @param formatParams parameters passed on to the scope
     *
     * @return error scope of the given kind
     */
    fun createErrorScope(kind: ErrorScopeKind, vararg formatParams: String): ErrorScope {
        return createScope(kind, false, *formatParams)
    }

    /**
     * @param kind kind of the error type
     * @param formatParams parameters passed on to the type and its constructor
     *
     * @return simple error type with empty list of arguments
     */
    fun createErrorType(kind: ErrorTypeKind, vararg formatParams: String): ErrorType {
        // The same formatParams feed both the constructor and the type, so both render the same
        // text; type arguments are always empty here.
        return createErrorTypeWithConstructor(kind, emptyList<Any>(), createErrorConstructor(kind, *formatParams), *formatParams)
    }

    /**
     * @param kind kind of the error type
     * @param formatParams parameters passed on to the constructor
     *
     * @return constructor for error type with kind and formatParams
     */
    fun createErrorConstructor(kind: ErrorTypeKind, vararg formatParams: String): ErrorTypeConstructor {
        return ErrorTypeConstructor(kind, *formatParams)
    }

    /**
     * @param kind kind of the error type
     * @param arguments type arguments of the error type
     * @param constructor type constructor both for the error type and its scope
     * @param formatParams parameters passed on to the type
     *
     * @return error type with underlying scope of kind [ErrorScopeKind.ERROR_TYPE_SCOPE]
     */
    fun createErrorTypeWithConstructor(
        kind: ErrorTypeKind,
        arguments: List<Any>,
        constructor: q0_2,
        vararg formatParams: String
    ): ErrorType {
        // The scope's only format parameter is the constructor's string form, and the scope is
        // never locked on this path.
        return ErrorType(
            constructor,
            createErrorScope(ErrorScopeKind.ERROR_TYPE_SCOPE, constructor.toString()),
            kind,
            arguments,
            false,
            *formatParams
        )
    }

    /**
     * Null gives false. Otherwise true if the descriptor itself is an ErrorClass, if g_5() returns
     * one, or if it is the very errorModule instance.
     */
    fun isError(descriptor: i_2?): Boolean {
        return descriptor != null && (descriptor is ErrorClass || descriptor.g_5() is ErrorClass ||
            descriptor === errorModule)
    }
}
