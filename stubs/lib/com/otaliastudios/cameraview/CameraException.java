// Stand-in for CameraView (otaliastudios): its picture snapshots come from a GL preview, which does not render under
// Robolectric; this plain view takes the picture from the platform camera device instead. Only the members this app
// calls.
package com.otaliastudios.cameraview;

/** Why the camera failed. */
public class CameraException extends RuntimeException {

    public static final int REASON_UNKNOWN = 0;
    public static final int REASON_FAILED_TO_CONNECT = 1;
    public static final int REASON_PICTURE_FAILED = 4;
    public static final int REASON_NO_CAMERA = 6;

    private final int reason;

    public CameraException(int reason) {
        this.reason = reason;
    }

    public CameraException(Throwable cause, int reason) {
        super(cause);
        this.reason = reason;
    }

    public int getReason() {
        return reason;
    }
}
