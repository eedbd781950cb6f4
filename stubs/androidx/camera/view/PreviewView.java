/*
 * Stand-in for CameraX (androidx.camera:camera-view is not served here, and a camera is a device):
 * the view that shows the camera's preview. Here it is a plain frame, which shows a grey picture
 * while a bound preview streams to it.
 */
package androidx.camera.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;

public class PreviewView extends FrameLayout {

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Where a Preview streams to this view. */
    public Preview.SurfaceProvider getSurfaceProvider() {
        // Here the request is only answered by painting the view grey; CameraX's view gives it a
        // surface to draw frames on.
        return request -> post(() -> setBackgroundColor(Color.rgb(96, 112, 128)));
    }
}
