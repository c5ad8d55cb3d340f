// Stand-in for androidx.room:room-rxjava2 (not served here): only the members this app calls.
package androidx.room;

/**
 * Thrown by a generated single-row query when the query found no row.
 */
public class EmptyResultSetException extends RuntimeException {

    public EmptyResultSetException(String message) {
        super(message);
    }
}
