// Stand-in for CameraView (otaliastudios): its picture snapshots come from a GL preview, which does not render under
// Robolectric; this plain view takes the picture from the platform camera device instead. Only the members this app
// calls.
package com.otaliastudios.cameraview.controls;

/** The kind of surface the preview draws on. */
public enum Preview {
    SURFACE, TEXTURE, GL_SURFACE
}
