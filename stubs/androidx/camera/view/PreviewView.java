/*
 * Stand-in for CameraX (androidx.camera:camera-view is not served here, and a camera is a device):
 * the view that shows the camera's preview. Here it is a plain frame.
 */
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PreviewView extends FrameLayout {

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
