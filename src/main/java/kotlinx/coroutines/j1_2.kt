package kotlinx.coroutines

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.InputStream

/**
 * App helpers the shrinker merged into one holder, kept under the name their callers use: saving
 * a document the server sends (a bill, the sponsorship rules) so that a PDF viewer can open it.
 */
object j1_2 {
    /** Writes [input] to the documents cache as [fileName] and returns its shareable address. */
    @JvmStatic
    fun k(context: Context, input: InputStream, fileName: String): Uri {
        val directory = File(context.cacheDir, "documents")
        directory.mkdirs()
        val file = File(directory, fileName)
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return FileProvider.getUriForFile(context, context.packageName + ".dataprovider", file)
    }
}
