// Stand-in for CameraView (otaliastudios): its picture snapshots come from a GL preview, which does not render under
// Robolectric; this plain view takes the picture from the platform camera device instead. Only the members this app
// calls.
package com.otaliastudios.cameraview.size;

import java.util.ArrayList;
import java.util.List;

public class SizeSelectors {

    public static SizeSelector maxWidth(int width) {
        return source -> {
            List<Size> result = new ArrayList<>();
            for (Size size : source) if (size.getWidth() <= width) result.add(size);
            return result;
        };
    }

    /** The sizes every selector accepts. */
    public static SizeSelector and(SizeSelector... selectors) {
        return source -> {
            List<Size> result = source;
            for (SizeSelector selector : selectors) result = selector.select(result);
            return result;
        };
    }
}
