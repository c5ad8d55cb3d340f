// Stands in for the unserved moe.banana jsonapi2 library: only the members the app calls, written from its callers.
package moe.banana.jsonapi2;

/**
 * Base of every resource class. The subclass's fields are its attributes (by their @Json names) and its
 * relationships (HasOne / HasMany fields); a field named "id" takes the resource object's id. The document a
 * resource was read from is kept, so relationships resolve against its primary data and included resources.
 * No getId()/getType() here: subclasses declare their own typed "id" property.
 */
public abstract class Resource {
    private transient Document document;

    public Document getDocument() {
        return document;
    }

    public void setDocument(Document document) {
        this.document = document;
    }
}
