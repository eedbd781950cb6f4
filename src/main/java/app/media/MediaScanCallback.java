/*
 * Logs, at debug level, the content Uri the media scanner reports for a scanned file; one
 * stateless shared instance serves every scan.
 */
package app.media;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/** Logs where the media scanner put a scanned photo. */
public final class MediaScanCallback implements MediaScannerConnection.OnScanCompletedListener {
    public static final MediaScanCallback instance = new MediaScanCallback();

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.d("CameraFragment", "Image capture scanned into media store: " + uri);
    }
}
