/*
 * Gates the camera screen behind runtime permissions. On creation it checks the permissions listed
 * by Permissions, then either navigates straight to the camera destination or asks the system for
 * them. The system's answer arrives in onRequestPermissionsResult, which navigates only when every
 * permission was granted and otherwise shows a long toast. Request code 10 ties the request to its
 * result, so the two places must keep using the same value.
 */
package com.cydevex.obobApp.view.camerax.permissons;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.permission.Permissions;

import com.cydevex.obobApp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates an instance of this fragment to determine the permissions
 * our app needs. If permissions have already been granted, proceed
 * to the camera viewfinder. Otherwise, request permissions.
 */
public final class PermissionsFragment extends Fragment{


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = requireContext();

        // When anything is missing, navigation waits for the asynchronous result callback instead
        // of happening here.
        if (!Permissions.hasRequiredPermissions(context)) {

            requestPermissions(Permissions.requiredPermissions, 10);

        } else {

            NavHostFragment.findNavController(this).navigate(R.id.action_permissions_to_camera, null, null, null);
        }
    }

    @Override
    public void onRequestPermissionsResult(
        int requestCode,
        String[] permissions,
        int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results for any other request code are ignored; 10 is the code passed in onCreate.
        if (requestCode == 10) {

            List<Boolean> results = new ArrayList<>(grantResults.length);
            for (int grantResult : grantResults) {

                results.add(grantResult == PackageManager.PERMISSION_GRANTED);
            }

            // An interrupted request delivers no results and counts as not granted
            boolean allPermissionsGranted = !results.isEmpty();
            // For example, grants of granted and denied become true and false, and the flag ends
            // false; one false anywhere is enough.
            for (boolean granted : results) {
                allPermissionsGranted = allPermissionsGranted && granted;
            }

            if (allPermissionsGranted) {

                NavHostFragment.findNavController(this).navigate(R.id.action_permissions_to_camera, null, null, null);

            } else {
                // The user stays on this screen, and nothing here asks for the permissions again.
                Toast.makeText(getContext(), getString(R.string.permisson_message), Toast.LENGTH_LONG).show();

            }
        }
    }
    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }
}
