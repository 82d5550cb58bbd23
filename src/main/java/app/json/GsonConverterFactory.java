/*
 * A Retrofit converter factory. For a given type, both methods wrap the type in a TypeWrapper and
 * get a TypeAdapter from gson.d. Each then builds a converter around the Gson instance and that
 * adapter, one for request bodies and one for response bodies.
 */
package app.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import reflect.TypeWrapper;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory extends Converter.Factory {
	public final Gson gson;

	public GsonConverterFactory(Gson gson) {
		this.gson = gson;
	}

	@Override
	public Converter a(Type type, Annotation[] annotations) {
		TypeAdapter adapter = gson.d(new TypeWrapper<>(type));
		return new JsonRequestBodyConverter(gson, adapter);
	}
	
	@Override
	public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
		TypeAdapter adapter = gson.d(new TypeWrapper<>(type));
		// The response converter receives the constant 10 alongside gson and the adapter.
		return new androidx.compose.material.ripple.h_2(gson, 10, adapter);
	}
}
