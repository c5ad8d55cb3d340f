// Stands in for the unserved moe.banana jsonapi2 library: only the members the app calls, written from its callers.
package moe.banana.jsonapi2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/** A to-many relationship: iterates its linkages, resolved on demand against a document. */
public class HasMany<T extends Resource> implements Iterable<ResourceIdentifier>, Serializable {
    private final List<ResourceIdentifier> linkages;

    public HasMany(List<ResourceIdentifier> linkages) {
        this.linkages = linkages == null ? new ArrayList<ResourceIdentifier>() : new ArrayList<>(linkages);
    }

    /** The linkages, in the order the document lists them. */
    public List<ResourceIdentifier> get() {
        return Collections.unmodifiableList(linkages);
    }

    /** The linked resources found in the document; linkages the document does not hold are skipped. */
    public List<T> get(Document document) {
        List<T> resources = new ArrayList<>();
        if (document == null) return resources;
        for (ResourceIdentifier linkage : linkages) {
            T resource = document.find(linkage);
            if (resource != null) resources.add(resource);
        }
        return resources;
    }

    public int size() {
        return linkages.size();
    }

    @Override
    public Iterator<ResourceIdentifier> iterator() {
        return get().iterator();
    }

    @Override
    public String toString() {
        return "HasMany(" + linkages + ")";
    }
}
