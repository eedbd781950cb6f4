/*
 * Launches MainActivity from the package's launch intent and checks that a signed-out start lands
 * on the landing destination with a visible login button. The NavHostFragment is found by its
 * container id, so the destination is read from the navigation controller and not inferred from
 * the views. One idle of the main looper after setup lets the first navigation and layout settle
 * before the checks.
 */
package com.cydevex.obobApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import androidx.navigation.fragment.NavHostFragment;
import org.robolectric.RuntimeEnvironment;

import com.cydevex.obobApp.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsTheLandingScreenWithItsLoginButton() {
        ObobApplication app = (ObobApplication) RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).setup()) {
            shadowOf(Looper.getMainLooper()).idle();
            MainActivity activity = controller.get();
            NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                    .findFragmentById(R.id.nav_host_fragment_container);
            assertEquals(R.id.landing_fragment, host.getNavController().getCurrentDestination().getId());
            Button login = activity.findViewById(R.id.bt_show_login);
            // isShown also requires every ancestor to be visible, not only the button itself.
            assertTrue(login.isShown());
            // Compared with the resource string, so the check follows whatever translation the
            // locale picks.
            assertEquals(app.getString(R.string.login), login.getText().toString());
        }
    }
}
