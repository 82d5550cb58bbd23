/*
 * Turns a value into UTF-8 JSON bytes with the Gson TypeAdapter and returns them as a w_2 tagged
 * with the application/json media type.
 */
package app.json

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import okhttp3.MediaType
import okhttp3.w_2
import retrofit2.Converter
import sinks.ByteSink
import sinks.ByteSinkOutputStream

class JsonRequestBodyConverter<T>(
    @JvmField val gson: Gson,
    @JvmField val adapter: TypeAdapter<T>
) : Converter<T, w_2> {
    companion object {
        @JvmField
        val MEDIA_TYPE: MediaType = MediaType.a_2.a("application/json; charset=UTF-8")
        @JvmField
        val UTF_8: Charset = Charset.forName("UTF-8")
    }

    override fun convert(value: T): w_2 {
        val buffer = ByteSink()
        val writer = OutputStreamWriter(ByteSinkOutputStream(buffer), UTF_8)
        val jsonWriter = gson.newJsonWriter(writer)
        adapter.write(jsonWriter, value)
        // Closing the JsonWriter closes and flushes the OutputStreamWriter into the buffer.
        // Reading the bytes before this could miss buffered output.
        jsonWriter.close()
        return w_2(MEDIA_TYPE, buffer.readByteString())
    }
}
