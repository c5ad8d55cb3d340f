// Stand-in for CameraView (otaliastudios): its picture snapshots come from a GL preview, which does not render under
// Robolectric; this plain view takes the picture from the platform camera device instead. Only the members this app
// calls.
package com.otaliastudios.cameraview;

/** A recorded video (this stand-in records none). */
public class VideoResult {

    VideoResult() {
    }
}
