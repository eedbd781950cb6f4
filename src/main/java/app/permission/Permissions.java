/*
 * Lists the runtime permissions the app needs, camera and fine location, and checks them together.
 */
package app.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class Permissions {

    public static final String[] requiredPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION
            };

    /**
     * Returns false at the first permission not granted, so true means every entry in
     * requiredPermissions is granted.
     */
    public static final boolean hasRequiredPermissions(Context context) {
        for(String permission : requiredPermissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
