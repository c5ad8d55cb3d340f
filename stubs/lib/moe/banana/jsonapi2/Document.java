// Stands in for the unserved moe.banana jsonapi2 library: only the members the app calls, written from its callers.
package moe.banana.jsonapi2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A JSON:API top-level document: included resources, errors, meta and links. The primary data lives in the
 * subclasses (ObjectDocument for one resource, ArrayDocument for a list). Every resource read into the document
 * (primary or included) is indexed by type and id, so relationships resolve through find().
 */
public class Document implements Serializable {
    private final List<Resource> included = new ArrayList<>();
    private final List<Error> errors = new ArrayList<>();
    private final Map<ResourceIdentifier, Resource> index = new LinkedHashMap<>();
    private JsonBuffer meta;
    private JsonBuffer links;

    public Document() {
    }

    /** A document sharing another one's included resources, index, errors, meta and links. */
    Document(Document other) {
        included.addAll(other.included);
        errors.addAll(other.errors);
        index.putAll(other.index);
        meta = other.meta;
        links = other.links;
    }

    public List<Resource> getIncluded() {
        return included;
    }

    public List<Error> getErrors() {
        return errors;
    }

    public boolean hasError() {
        return !errors.isEmpty();
    }

    public JsonBuffer getMeta() {
        return meta;
    }

    public void setMeta(JsonBuffer meta) {
        this.meta = meta;
    }

    public JsonBuffer getLinks() {
        return links;
    }

    public void setLinks(JsonBuffer links) {
        this.links = links;
    }

    /** Adds an included resource under its identifier and binds it to this document. */
    public void addInclude(ResourceIdentifier identifier, Resource resource) {
        included.add(resource);
        bind(identifier, resource);
    }

    /** The resource of that identifier among primary data and included resources, or null. */
    @SuppressWarnings("unchecked")
    public <T extends Resource> T find(ResourceIdentifier identifier) {
        return identifier == null ? null : (T) index.get(identifier);
    }

    public <T extends Resource> T find(String type, String id) {
        return find(new ResourceIdentifier(type, id));
    }

    @SuppressWarnings("unchecked")
    public <T extends Resource> ArrayDocument<T> asArrayDocument() {
        if (this instanceof ArrayDocument) return (ArrayDocument<T>) this;
        ArrayDocument<T> document = new ArrayDocument<>(this);
        if (this instanceof ObjectDocument && ((ObjectDocument<?>) this).get() != null) {
            document.addData((T) ((ObjectDocument<?>) this).get());
        }
        return document;
    }

    @SuppressWarnings("unchecked")
    public <T extends Resource> ObjectDocument<T> asObjectDocument() {
        if (this instanceof ObjectDocument) return (ObjectDocument<T>) this;
        ObjectDocument<T> document = new ObjectDocument<>(this);
        if (this instanceof ArrayDocument && ((ArrayDocument<?>) this).size() > 0) {
            document.setData((T) ((ArrayDocument<?>) this).get().get(0));
        }
        return document;
    }

    void bind(ResourceIdentifier identifier, Resource resource) {
        resource.setDocument(this);
        if (identifier != null && identifier.getId() != null && !index.containsKey(identifier)) {
            index.put(identifier, resource);
        }
    }
}
