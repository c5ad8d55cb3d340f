// Stand-in for the unserved Play Core library: only the members this app calls.
package com.google.android.play.core.install.model;

/**
 * How an update is run: in the background (FLEXIBLE) or blocking the app (IMMEDIATE).
 */
public final class AppUpdateType {

    public static final int IMMEDIATE = 1;

    private AppUpdateType() {
    }
}
