// Stand-in for CameraView (otaliastudios): its picture snapshots come from a GL preview, which does not render under
// Robolectric; this plain view takes the picture from the platform camera device instead. Only the members this app
// calls.
package com.otaliastudios.cameraview;

import android.util.Log;

/** Logs to the platform log at or above the level set. */
public final class CameraLogger {

    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_INFO = 1;
    public static final int LEVEL_WARNING = 2;
    public static final int LEVEL_ERROR = 3;

    private static int level = LEVEL_ERROR;

    private final String tag;

    private CameraLogger(String tag) {
        this.tag = tag;
    }

    public static CameraLogger create(String tag) {
        return new CameraLogger(tag);
    }

    public static void setLogLevel(int logLevel) {
        level = logLevel;
    }

    public String v(Object... data) {
        return log(LEVEL_VERBOSE, Log.VERBOSE, data);
    }

    public String i(Object... data) {
        return log(LEVEL_INFO, Log.INFO, data);
    }

    public String w(Object... data) {
        return log(LEVEL_WARNING, Log.WARN, data);
    }

    public String e(Object... data) {
        return log(LEVEL_ERROR, Log.ERROR, data);
    }

    private String log(int messageLevel, int priority, Object... data) {
        StringBuilder message = new StringBuilder();
        for (Object part : data) message.append(message.length() == 0 ? "" : " ").append(part);
        if (messageLevel < level) return null;
        Log.println(priority, tag, message.toString());
        return message.toString();
    }
}
