package app.camera.binding;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.cydevex.obobApp.view.camerax.CameraFragment;

public final class FlashOverlay implements Runnable {
    public final View view;
    public final CameraFragment fragment;

    public FlashOverlay(View view, CameraFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // A white foreground flashes the screen for 50 ms.
        view.setForeground(new ColorDrawable(Color.WHITE));
        view.postDelayed(() -> {
            // The foreground is cleared on the binding's root view, and getBinding() must still be
            // usable 50 ms later.
            View root = fragment.getBinding().getRoot();
            root.setForeground(null);
        }, 50L);
    }
}
