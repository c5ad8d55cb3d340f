// Stands in for the unserved moe.banana jsonapi2 library: only the members the app calls, written from its callers.
package moe.banana.jsonapi2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/** A document whose primary data is a list of resources. */
public class ArrayDocument<T extends Resource> extends Document implements Iterable<T> {
    private final List<T> data = new ArrayList<>();

    public ArrayDocument() {
    }

    ArrayDocument(Document other) {
        super(other);
    }

    public List<T> get() {
        return Collections.unmodifiableList(data);
    }

    public int size() {
        return data.size();
    }

    /** Adds a resource to the primary data and binds it to this document. */
    public void add(T resource) {
        addData(resource);
        resource.setDocument(this);
    }

    void addData(T resource) {
        data.add(resource);
    }

    @Override
    public Iterator<T> iterator() {
        return get().iterator();
    }
}
