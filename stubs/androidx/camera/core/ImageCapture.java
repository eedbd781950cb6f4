/*
 * Stand-in for CameraX (androidx.camera:camera-core is not served here, and a camera is a device):
 * still pictures. A picture taken is a plain placeholder image of the capture's aspect ratio,
 * written as a JPEG (with the metadata's location in its Exif data) to the output file.
 */
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    public static final int FLASH_MODE_AUTO = 0;
    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;
    public static final int CAPTURE_MODE_MAXIMIZE_QUALITY = 0;
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;
    public static final int ERROR_UNKNOWN = 0;
    public static final int ERROR_FILE_IO = 1;
    public static final int ERROR_INVALID_CAMERA = 4;

    private final int aspectRatio;
    private int flashMode;
    private int targetRotation;

    private ImageCapture(Builder builder) {
        this.aspectRatio = builder.aspectRatio;
        this.flashMode = builder.flashMode;
        this.targetRotation = builder.targetRotation;
    }

    public int getFlashMode() {
        return flashMode;
    }

    public void setFlashMode(int flashMode) {
        this.flashMode = flashMode;
    }

    public int getTargetRotation() {
        return targetRotation;
    }

    public void setTargetRotation(int rotation) {
        this.targetRotation = rotation;
    }

    /** Takes a picture into the options' file; the callback runs on the executor. */
    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        executor.execute(() -> {
            if (getCamera() == null) {
                callback.onError(new ImageCaptureException(ERROR_INVALID_CAMERA, "Not bound to a valid Camera [" + this + "]", null));
                return;
            }
            try {
                // The flash mode is never used when taking the picture here, while CameraX's
                // capture fires the flash according to it.
                writePicture(options);
            } catch (IOException e) {
                callback.onError(new ImageCaptureException(ERROR_FILE_IO, "Failed to write or close the file", e));
                return;
            }
            callback.onImageSaved(new OutputFileResults(Uri.fromFile(options.getFile())));
        });
    }

    private void writePicture(OutputFileOptions options) throws IOException {
        // The picture's size is fixed here, not taken from a sensor as in CameraX. Aspect ratio 0
        // (4:3) at rotation 0 or 2 gives 480 by 640; any other ratio at rotation 1 or 3 gives 640
        // by 360.
        boolean portrait = targetRotation == 0 || targetRotation == 2;
        int longSide = 640;
        int shortSide = aspectRatio == 0 ? 480 : 360;
        Bitmap picture = Bitmap.createBitmap(portrait ? shortSide : longSide, portrait ? longSide : shortSide, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(96, 112, 128));
        try (OutputStream out = new FileOutputStream(options.getFile())) {
            if (!picture.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("JPEG compression failed");
            }
        }
        Location location = options.getMetadata().getLocation();
        if (location != null) {
            ExifInterface exif = new ExifInterface(options.getFile().getPath());
            exif.setGpsInfo(location);
            exif.saveAttributes();
        }
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public static final class OutputFileResults {
        private final Uri savedUri;

        public OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public static final class Metadata {
        private Location location;

        public Location getLocation() {
            return location;
        }

        public void setLocation(Location location) {
            this.location = location;
        }
    }

    public static final class OutputFileOptions {
        private final File file;
        private final Metadata metadata;

        private OutputFileOptions(File file, Metadata metadata) {
            this.file = file;
            this.metadata = metadata;
        }

        public File getFile() {
            return file;
        }

        public Metadata getMetadata() {
            return metadata;
        }

        public static final class Builder {
            private final File file;
            private Metadata metadata = new Metadata();

            public Builder(File file) {
                this.file = file;
            }

            public Builder setMetadata(Metadata metadata) {
                this.metadata = metadata;
                return this;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file, metadata);
            }
        }
    }

    public static final class Builder {
        private int aspectRatio;
        private int flashMode = FLASH_MODE_OFF;
        private int targetRotation;

        /**
         * The capture mode is ignored here; CameraX's builder uses it to favour quality or
         * latency.
         */
        public Builder setCaptureMode(int captureMode) {
            return this;
        }

        public Builder setTargetAspectRatio(int aspectRatio) {
            this.aspectRatio = aspectRatio;
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            this.targetRotation = rotation;
            return this;
        }

        public Builder setFlashMode(int flashMode) {
            this.flashMode = flashMode;
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture(this);
        }
    }
}
