package app.gallery.preview

import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import app.model.fetch

/**
 * Downloads the photo at url into a file of the app's cache and gives its content URI, which
 * other apps may read (the FileProvider com.cydevex.obobApp.provider); null when it fails.
 */
suspend fun resolveUri(viewModel: AndroidViewModel, url: String): Uri? = fetch(SaveToFileCoroutine(viewModel, url, null))
