/*
 * A JSON adapter factory that hands back one fixed delegate, but only for the DeviceType class
 * with no qualifier annotations. For any other type or annotation set it returns null, which under
 * Moshi's factory contract lets other factories handle the request.
 */
package com.squareup.moshi;

import com.tordavan.epsmobile.features.common.data.model.DeviceType;
import com.squareup.moshi.internal.Util;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

public final class c0_2 implements JsonAdapter.Factory {

    public final Type a;
    public final JsonAdapter b;

    public c0_2(JsonAdapter delegate) {
        this.a = DeviceType.class;
        this.b = delegate;
    }

    @Override
    public final JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        if (annotations.isEmpty()) {
            Set<Annotation> noAnnotations = Util.NO_ANNOTATIONS;
            // Types.equals compares the two Type objects structurally, so equivalent Type
            // representations also match.
            if (Types.equals(this.a, type)) {
                return this.b;
            }
        }
        return null;
    }
}
