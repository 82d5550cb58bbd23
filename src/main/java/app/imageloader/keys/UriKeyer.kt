package app.imageloader.keys

import android.content.res.Configuration
import android.net.Uri
import coil.request.Options

/** Uses [Uri.toString] to compute a unique cache key for a uri object, adding the night mode for resource uris. */
class UriKeyer : Keyer<Uri> {
    override fun key(data: Uri, options: Options): String {
        return if (data.scheme == "android.resource") {
            // Resource uris can resolve differently in night mode, so the night-mode bits are
            // appended, for example "-32" for night. Other schemes use only the uri string.
            val p = data.toString() + "-" +
                    (options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
            p
        } else data.toString()
    }
}
