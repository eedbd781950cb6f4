/*
 * Gives the camera screens a folder and a time-based name for each new photo, and shows long
 * toasts. A caller passes getMediaDirectory's result to newPhotoFile, which creates the folder
 * before naming the file.
 */
package com.shared.android.common.util;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.cydevex.obobApp.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Helpers of the screens.
 */
public final class CameraUtils {

    private CameraUtils() {
    }

    /** Shows the message of a string resource. */
    public static void showMessage(Fragment fragment, int message) {
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG).show();
    }

    /** The app's folder of photos: its own in the first media directory, else in its files. */
    public static File getMediaDirectory(Context context) {
        File[] mediaDirs = context.getExternalMediaDirs();
        // getExternalMediaDirs can hold a null entry when that storage is not available, so a null
        // or missing first entry falls back to internal files storage.
        File base = mediaDirs.length > 0 && mediaDirs[0] != null ? mediaDirs[0] : context.getFilesDir();
        return new File(base, context.getString(R.string.app_name));
    }

    /** A new photo file, named by the time, in that folder, which is made when missing. */
    public static File newPhotoFile(File directory) {
        directory.mkdirs();
        // Locale.US keeps the digits ASCII on any device. Milliseconds in the name keep two shots
        // taken in the same second apart.
        String name = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US).format(System.currentTimeMillis());
        return new File(directory, name + ".jpg");
    }
}
