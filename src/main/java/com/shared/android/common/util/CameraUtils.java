package com.shared.android.common.util;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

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
}
