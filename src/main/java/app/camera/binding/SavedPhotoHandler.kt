/*
 * Handles a successfully saved photo for CameraFragment. It resolves the saved URI and asks the
 * system to index the file as media. Before Android N this is done with a new-picture broadcast,
 * and from N on with MediaScannerConnection. Then, on the main thread, it posts PhotoTaken to the
 * capture view model and restores the progress view and third button.
 */
package app.camera.binding

import android.content.Intent
import android.hardware.Camera.ACTION_NEW_PICTURE
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.MimeTypeMap
import androidx.camera.core.ImageCapture
import androidx.lifecycle.lifecycleScope
import app.camera.viewmodel.CaptureViewModel.CaptureEvent
import app.media.MediaScanCallback
import com.cydevex.obobApp.view.camerax.CameraFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

internal class SavedPhotoHandler(val fragment: CameraFragment) : (ImageCapture.OutputFileResults, File) -> Unit {

    override fun invoke(output: ImageCapture.OutputFileResults, file: File) {
        onImageSaved(output, file)
    }

    /** Gets triggered when a photo has been successfully saved */
    fun onImageSaved(output: ImageCapture.OutputFileResults, file: File) {
        // When the output reports no saved URI, a file URI is built from the target file instead.
        val savedUri = output.savedUri ?: Uri.fromFile(file)

        /**
         * Create a [MediaScannerConnection] to scan the file.
         */
        val mime = getMimeTypeFromUri(savedUri)
        fragment.requireContext().let { context ->
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                context.sendBroadcast(
                    Intent(ACTION_NEW_PICTURE, savedUri)
                )
            } else {
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(savedUri.path),
                    arrayOf(mime),
                    MediaScanCallback.instance
                )
            }
        }

        fragment.lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                fragment.captureViewModel.events.value = CaptureEvent.PhotoTaken(savedUri)
                fragment.binding.progress.visibility = View.GONE
                fragment.binding.navigationInclude.thirdButton.isEnabled = true
            }
        }
    }

    private fun getMimeTypeFromUri(uri: Uri): String? {
        val singleton = MimeTypeMap.getSingleton()

        // Only file-scheme URIs with a non-null path are accepted. Any other scheme, or a null
        // path, throws IllegalArgumentException before scanning or the UI reset.
        val photoFile = if (uri.scheme == "file") uri.path?.run { File(this).name } ?: throw IllegalArgumentException("Uri path is null: $uri")
        else throw IllegalArgumentException("Uri lacks 'file' scheme: $uri")
        // The extension is the text after the last dot, so IMG_1.jpg gives jpg. A name without a
        // dot gives an empty extension, and for that the lookup may return null.
        return singleton.getMimeTypeFromExtension(photoFile.substringAfterLast('.', ""))
    }
}
