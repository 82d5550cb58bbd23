/*
 * A serializing adapter method that passes the value through the inherited reflective invoke, then
 * writes the result with a second adapter h. That adapter is resolved in bind, so bind must run
 * before d, or h is still null.
 */
package com.squareup.moshi;

import io.piano.android.analytics.RawJsonAdapter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Set;

public final class c_2 extends AdapterMethodsFactory.AdapterMethod {
    public final Type j;
    public final Set k;
    public final Set l;
    public JsonAdapter<Object> h;
    public final Type[] i;

    /**
     * The array valueTypes must hold at least one element, because bind reads its first entry.
     */
    public c_2(Type originalReturnType, Set originalAnnotations, RawJsonAdapter instance, Method method, int index, boolean nullable, Type[] valueTypes, Type valueType, Set declaredAnnotations, Set annotations) {
        super(originalReturnType, originalAnnotations, instance, method, index, 1, nullable);
        this.i = valueTypes;
        this.j = valueType;
        this.k = declaredAnnotations;
        this.l = annotations;
    }

    @Override
    public final void bind(Moshi moshi, JsonAdapter.Factory factoryToSkip) {
        super.bind(moshi, factoryToSkip);
        // An ordinary lookup is enough when the first value type or the annotation set differs
        // from the target type and annotations.
        if (!Types.equals(this.i[0], this.j) || !this.k.equals(this.l)) {
            this.h = moshi.adapter(this.j, this.l, (String)null);
            return;
        }

        // When the types and annotations match, nextAdapter skips factoryToSkip so the lookup does
        // not resolve back to that same factory.
        this.h = moshi.nextAdapter(factoryToSkip, this.j, this.l);
    }

    @Override
    public final void d(JsonWriter writer, Object value) throws InvocationTargetException {
        this.h.toJson(writer, invoke(value));
    }
}
