// Stands in for the unserved moe.banana jsonapi2 library: only the members the app calls, written from its callers.
package moe.banana.jsonapi2;

import java.io.Serializable;

/** A to-one relationship: its linkage, resolved on demand against a document. */
public class HasOne<T extends Resource> implements Serializable {
    private final ResourceIdentifier linkage;

    public HasOne(ResourceIdentifier linkage) {
        this.linkage = linkage;
    }

    public HasOne(String type, String id) {
        this(new ResourceIdentifier(type, id));
    }

    /** The linkage, or null when the relationship is empty. */
    public ResourceIdentifier get() {
        return linkage;
    }

    /** The linked resource found in the document (primary data or included), or null. */
    public T get(Document document) {
        if (linkage == null || document == null) return null;
        return document.find(linkage);
    }

    @Override
    public String toString() {
        return "HasOne(" + linkage + ")";
    }
}
