/*
 * Writes a value to JSON by reflectively calling a bound method on an adapter instance. The call
 * receives the writer, the value, and then each JSON adapter held by the base class, in that
 * order.
 */
package com.squareup.moshi;

import io.piano.android.analytics.RawJsonAdapter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Set;

public final class b_2 extends AdapterMethodsFactory.AdapterMethod {

    public b_2(Type returnType, Set qualifierAnnotations, RawJsonAdapter instance, Method method, int parameterCount) {
        super(returnType, qualifierAnnotations, instance, method, parameterCount, 2, true);
    }

    @Override
    public final void d(JsonWriter writer, Object value) throws InvocationTargetException {
        // The two leading slots hold the writer and value. For example, two held adapters give an
        // argument array of four.
        Object[] args = new Object[this.jsonAdapters.length + 2];
        args[0] = writer;
        args[1] = value;
        System.arraycopy(this.jsonAdapters, 0, args, 2, this.jsonAdapters.length);

        try {
            // An IllegalAccessException becomes an AssertionError, while an
            // InvocationTargetException from the invoked method propagates to the caller.
            this.method.invoke(this.adapter, args);
        } catch (IllegalAccessException e) {
            throw new AssertionError();
        }
    }
}
