/*
 * Feeds every touch on a view to a scale gesture detector.
 */
package app.camera.binding;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public final class PreviewTouchListener implements View.OnTouchListener {
    public final ScaleGestureDetector detector;

    public PreviewTouchListener(ScaleGestureDetector detector) {
        this.detector = detector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        detector.onTouchEvent(event);
        // Returning true consumes each touch, so the view's own touch handling never runs.
        return true;
    }
}
