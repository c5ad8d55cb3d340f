// Stand-in for the unserved Play Core library: only the members this app calls.
package com.google.android.play.core.missingsplits;

/**
 * Detects an install that lacks split APKs the app needs.
 */
public interface MissingSplitsManager {

    /**
     * Disables the app and returns true when required splits are missing.
     */
    boolean disableAppIfMissingRequiredSplits();
}
