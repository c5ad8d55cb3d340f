// Stand-in for CameraView (otaliastudios): its picture snapshots come from a GL preview, which does not render under
// Robolectric; this plain view takes the picture from the platform camera device instead. Only the members this app
// calls.
package com.otaliastudios.cameraview;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import com.otaliastudios.cameraview.controls.Preview;
import com.otaliastudios.cameraview.size.Size;
import com.otaliastudios.cameraview.size.SizeSelector;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the device's front camera (else its first) while its lifecycle owner is resumed, asking for the camera
 * permission first, and takes pictures with it. A device that gives a picture without data gets a snapshot of
 * the preview instead, as a JPEG of the preview stream size.
 */
public class CameraView extends FrameLayout {

    private static final int PERMISSION_REQUEST_CODE = 16;

    private final List<CameraListener> listeners = new ArrayList<>();
    private Camera camera;
    private boolean takingPicture;
    private SizeSelector previewStreamSize;
    private LifecycleOwner lifecycleOwner;
    private final LifecycleEventObserver observer = (source, event) -> {
        if (event == Lifecycle.Event.ON_RESUME) open();
        else if (event == Lifecycle.Event.ON_PAUSE) close();
        else if (event == Lifecycle.Event.ON_DESTROY) setLifecycleOwner(null);
    };

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        if (lifecycleOwner != null) lifecycleOwner.getLifecycle().removeObserver(observer);
        lifecycleOwner = owner;
        if (owner != null) owner.getLifecycle().addObserver(observer);
    }

    public void setPreviewStreamSize(SizeSelector selector) {
        previewStreamSize = selector;
    }

    public void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    /**
     * Always GL_SURFACE, the library's default preview kind, even though this stub draws no GL
     * preview and offers no way to pick another.
     */
    public Preview getPreview() {
        return Preview.GL_SURFACE;
    }

    public boolean isOpened() {
        return camera != null;
    }

    public boolean isTakingPicture() {
        return takingPicture;
    }

    /**
     * Always false, because this stub cannot record video, whereas the library reports true while
     * a recording is running.
     */
    public boolean isTakingVideo() {
        return false;
    }

    /**
     * The camera opens synchronously on the calling thread, and onCameraOpened fires before open
     * returns. The library opens the camera on its own thread and reports later, so code that
     * expects the callback to come only after open returns sees a different order here.
     */
    public void open() {
        if (camera != null) return;
        if (getContext().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Activity activity = activity();
            if (activity != null) {
                activity.requestPermissions(new String[] {Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
            }
            return;
        }
        int count = Camera.getNumberOfCameras();
        if (count == 0) {
            dispatchError(new CameraException(CameraException.REASON_NO_CAMERA));
            return;
        }
        // Prefers the front camera and falls back to camera 0. The library's default facing is the
        // back camera, and this stub offers no setting for facing.
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                id = i;
                break;
            }
        }
        try {
            camera = Camera.open(id);
        } catch (RuntimeException e) {
            dispatchError(new CameraException(e, CameraException.REASON_FAILED_TO_CONNECT));
            return;
        }
        CameraOptions options = new CameraOptions();
        for (CameraListener listener : new ArrayList<>(listeners)) listener.onCameraOpened(options);
    }

    public void close() {
        if (camera == null) return;
        camera.release();
        camera = null;
        takingPicture = false;
        for (CameraListener listener : new ArrayList<>(listeners)) listener.onCameraClosed();
    }

    public void takePictureSnapshot() {
        if (camera == null || takingPicture) return;
        takingPicture = true;
        try {
            camera.takePicture(null, null, (data, device) -> post(() -> deliver(data)));
        } catch (RuntimeException e) {
            takingPicture = false;
            dispatchError(new CameraException(e, CameraException.REASON_PICTURE_FAILED));
        }
    }

    private void deliver(byte[] data) {
        if (!takingPicture) return;
        takingPicture = false;
        Size size = streamSize();
        if (data == null || data.length == 0) data = snapshot(size);
        PictureResult result = new PictureResult(data, size);
        for (CameraListener listener : new ArrayList<>(listeners)) listener.onPictureTaken(result);
    }

    /** The device's largest preview size the preview stream size selector accepts (else 640x480). */
    private Size streamSize() {
        List<Size> sizes = new ArrayList<>();
        try {
            for (Camera.Size size : camera.getParameters().getSupportedPreviewSizes()) {
                sizes.add(new Size(size.width, size.height));
            }
        } catch (RuntimeException ignored) {
            // a device without parameters offers no sizes
        }
        if (previewStreamSize != null) sizes = previewStreamSize.select(sizes);
        Size best = null;
        for (Size size : sizes) if (best == null || size.getWidth() > best.getWidth()) best = size;
        return best != null ? best : new Size(640, 480);
    }

    /** What the preview shows, drawn at the size, as a JPEG. */
    private byte[] snapshot(Size size) {
        Bitmap bitmap = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (getWidth() > 0 && getHeight() > 0) {
            canvas.scale(size.getWidth() / (float) getWidth(), size.getHeight() / (float) getHeight());
            draw(canvas);
        } else {
            canvas.drawColor(Color.DKGRAY);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private void dispatchError(CameraException exception) {
        for (CameraListener listener : new ArrayList<>(listeners)) listener.onCameraError(exception);
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
