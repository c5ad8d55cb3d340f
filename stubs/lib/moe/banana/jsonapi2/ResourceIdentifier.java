// Stands in for the unserved moe.banana jsonapi2 library: only the members the app calls, written from its callers.
package moe.banana.jsonapi2;

import java.io.Serializable;

/** A resource linkage: {"type": ..., "id": ...}. */
public class ResourceIdentifier implements Serializable {
    private final String type;
    private final String id;

    public ResourceIdentifier(String type, String id) {
        this.type = type;
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ResourceIdentifier)) return false;
        ResourceIdentifier that = (ResourceIdentifier) o;
        return eq(type, that.type) && eq(id, that.id);
    }

    @Override
    public int hashCode() {
        return 31 * (type == null ? 0 : type.hashCode()) + (id == null ? 0 : id.hashCode());
    }

    @Override
    public String toString() {
        return "ResourceIdentifier(type=" + type + ", id=" + id + ")";
    }

    private static boolean eq(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
