// Stand-in for CameraView (otaliastudios): its picture snapshots come from a GL preview, which does not render under
// Robolectric; this plain view takes the picture from the platform camera device instead. Only the members this app
// calls.
package com.otaliastudios.cameraview.size;

import java.util.List;

/** Picks the acceptable sizes out of the available ones, best first. */
public interface SizeSelector {
    List<Size> select(List<Size> source);
}
