package photopicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.FileProvider
import java.io.File

/**
 * Lets the user take a picture with the camera or pick one from the phone, and returns its Uri, or
 * null when the user backs out. The camera writes into a cache file shared through the app's
 * CameraFileProvider.
 */
class PickPictureContract : ActivityResultContract<Unit, Uri?>() {

    override fun createIntent(context: Context, input: Unit): Intent {
        val file = File(File(context.cacheDir, "camera").apply { mkdirs() }, "photo_${System.currentTimeMillis()}.jpg")
        val output = FileProvider.getUriForFile(context, context.packageName + ".camerafileprovider", file)
        cameraOutput = output
        val takePicture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, output)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val pickPicture = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
        return Intent.createChooser(pickPicture, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(takePicture))
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        if (resultCode != Activity.RESULT_OK) return null
        // A picked picture comes back as the intent's data; the camera returns no data and has
        // written into the file it was given.
        return intent?.data ?: cameraOutput
    }

    private companion object {
        // Kept outside the instance: the screen builds a new contract on each recomposition, and
        // the result may reach another one than the one that launched the camera.
        var cameraOutput: Uri? = null
    }
}
