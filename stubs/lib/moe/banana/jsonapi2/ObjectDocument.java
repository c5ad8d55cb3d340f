// Stands in for the unserved moe.banana jsonapi2 library: only the members the app calls, written from its callers.
package moe.banana.jsonapi2;

/** A document whose primary data is one resource (or null). */
public class ObjectDocument<T extends Resource> extends Document {
    private T data;

    public ObjectDocument() {
    }

    ObjectDocument(Document other) {
        super(other);
    }

    public T get() {
        return data;
    }

    public boolean hasData() {
        return data != null;
    }

    /** Sets the primary data and binds it to this document. */
    public void set(T resource) {
        setData(resource);
        if (resource != null) resource.setDocument(this);
    }

    void setData(T resource) {
        data = resource;
    }
}
