// Stand-in for the unserved Places SDK (com.google.android.libraries.places): only the members this app calls.
package com.google.android.libraries.places.widget.model;

/**
 * How the search screen is shown: over the current screen or filling it.
 */
public enum AutocompleteActivityMode {
    OVERLAY,
    FULLSCREEN
}
