/*
 * Handles a failed photo capture for CameraFragment. If there is an exception, it is printed and
 * recorded to Crashlytics. Then, on the main thread, the progress view is hidden, the third
 * navigation button is re-enabled and a long toast shows the failure message.
 */
package app.camera.binding

import android.view.View
import android.widget.Toast
import androidx.camera.core.ImageCaptureException
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.cydevex.obobApp.view.camerax.CameraFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class CaptureErrorHandler(val fragment: CameraFragment) : (ImageCaptureException?) -> Unit {

    override fun invoke(exception: ImageCaptureException?) {
        onCaptureError(exception)
    }

    /** Warn user when an error has occurred */
    fun onCaptureError(exception: ImageCaptureException?) {
        // A null exception skips logging but still resets the UI, and the toast then shows null as
        // the message.
        exception?.apply {
            printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(this)
        }
        fragment.lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                fragment.binding.progress.visibility = View.GONE
                fragment.binding.navigationInclude.thirdButton.isEnabled = true

                val msg = "Photo capture failed: ${exception?.message}"
                Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_LONG).show()
            }
        }
    }
}
