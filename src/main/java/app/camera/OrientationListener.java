package app.camera;

import android.content.Context;
import android.util.Rational;
import android.util.Size;
import android.view.OrientationEventListener;
import android.view.Surface;

import f.e.b.o2;
import f.e.b.q1;
import f.e.b.s2.o0;
import f.e.b.s2.p1;
import f.e.b.s2.s1.a;
import f.e.b.s2.t0;

/** An {@link OrientationEventListener} which updates the current capture rotation. */
public final class OrientationListener extends OrientationEventListener {
    public final OrientationListenerFactory host;

    @Override
    public void onOrientationChanged(int angle) {
        int rotation;
        // 45-134 maps to ROTATION_270 and 225-314 to ROTATION_90. Angles from 315 through 44, and
        // the unknown value -1, fall to ROTATION_0.
        if (angle >= 45 && angle <= 134) {
            rotation = Surface.ROTATION_270;
        } else if (angle >= 135 && angle <= 224) {
            rotation = Surface.ROTATION_180;
        } else if (angle >= 225 && angle <= 314) {
            rotation = Surface.ROTATION_90;
        } else {
            rotation = Surface.ROTATION_0;
        }

        o2 currentUseCase = host.this$0.imageCapture;
        // Nothing is rebuilt when the stored value already equals the new rotation, so repeated
        // sensor callbacks stay cheap.
        if (currentUseCase != null && ((t0) currentUseCase.f_4).h() == rotation) {
            return;
        }

        // The use case may not be configured yet.
        q1 imageCapture = host.this$0.imageCapture;
        if (imageCapture != null) {
            o0 config = (o0) imageCapture.f_4;
            q1.e_2 builder = q1.e_2.c(config);
            int prevRotation = config.A(-1);

            // Only change the configuration if the rotation changed.
            if (prevRotation == -1 || prevRotation != rotation) {
                t0 useCaseConfig = (t0) ((p1.a) builder).b();
                int oldUseCaseRotation = useCaseConfig.A(-1);
                if (oldUseCaseRotation == -1 || oldUseCaseRotation != rotation) {
                    builder.h(rotation);
                }

                if (oldUseCaseRotation != -1 && rotation != -1 && oldUseCaseRotation != rotation) {
                    // Differences of 90 or 270 pass the test below, but 0 and 180 do not. A half
                    // turn keeps the size and ratio as they are.
                    int oldRotationDegrees = a.a(oldUseCaseRotation);
                    // If the target rotation turns by -90°/+90°, the target resolution and
                    // target aspect ratio need to be exchanged.
                    if (Math.abs(a.a(rotation) - oldRotationDegrees) % 180 == 90) {
                        // A null size or ratio is left unset, and only values that are present get
                        // swapped.
                        Size size = useCaseConfig.w(null);
                        Rational rational = useCaseConfig.t(null);
                        if (size != null) {
                            // swap width and height
                            builder.f(new Size(size.getHeight(), size.getWidth()));
                        }
                        if (rational != null) {
                            builder.e(new Rational(rational.getDenominator(), rational.getNumerator()));
                        }
                    }
                }

                // u is copied from f_4 only after s has run with the rebuilt config.
                imageCapture.s(builder.b());
                imageCapture.u = (o0) imageCapture.f_4;
            }
        }
    }

    public OrientationListener(OrientationListenerFactory host, Context context) {
        super(context);
        this.host = host;
    }
}
