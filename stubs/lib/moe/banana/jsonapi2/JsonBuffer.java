// Stands in for the unserved moe.banana jsonapi2 library: only the members the app calls, written from its callers.
package moe.banana.jsonapi2;

import com.squareup.moshi.JsonAdapter;

/** A JSON value (a document's meta or links) kept as read, decoded later with the caller's adapter. */
public class JsonBuffer {
    private final Object value;

    public JsonBuffer(Object value) {
        this.value = value;
    }

    public <R> R get(JsonAdapter<R> adapter) {
        return adapter.fromJsonValue(value);
    }

    Object value() {
        return value;
    }
}
