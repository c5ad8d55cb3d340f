// Stands in for the unserved moe.banana jsonapi2 library: only the members the app calls, written from its callers.
package moe.banana.jsonapi2;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Moshi adapters for JSON:API documents. Document (and ObjectDocument / ArrayDocument) read and write whole
 * documents; a registered Resource class reads a document and gives its primary resource. A resource object's
 * "type" picks the registered class; its attributes go to the class's fields by their @Json names (a field named
 * "id" also takes the object's id), and HasOne / HasMany fields take the linkage of the relationship of that name.
 */
public final class ResourceAdapterFactory implements JsonAdapter.Factory {
    private final Map<String, Class<? extends Resource>> classesByType;
    private final Map<Class<?>, String> typesByClass;
    private final Map<Class<?>, List<Binding>> bindings = new ConcurrentHashMap<>();

    private ResourceAdapterFactory(Map<String, Class<? extends Resource>> classesByType) {
        this.classesByType = classesByType;
        this.typesByClass = new HashMap<>();
        for (Map.Entry<String, Class<? extends Resource>> e : classesByType.entrySet()) {
            typesByClass.put(e.getValue(), e.getKey());
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private final Map<String, Class<? extends Resource>> classesByType = new LinkedHashMap<>();

        @SafeVarargs
        public final Builder add(Class<? extends Resource>... classes) {
            for (Class<? extends Resource> type : classes) {
                JsonApi annotation = type.getAnnotation(JsonApi.class);
                if (annotation == null) {
                    throw new IllegalArgumentException(type.getName() + " is not annotated with @JsonApi");
                }
                classesByType.put(annotation.type(), type);
            }
            return this;
        }

        public ResourceAdapterFactory build() {
            return new ResourceAdapterFactory(new LinkedHashMap<>(classesByType));
        }
    }

    @Override
    public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        if (!annotations.isEmpty()) return null;
        Class<?> raw = Types.getRawType(type);
        if (Document.class.isAssignableFrom(raw)) {
            return new DocumentAdapter(moshi, raw, null);
        }
        if (Resource.class.isAssignableFrom(raw) && raw != Resource.class) {
            final DocumentAdapter documents = new DocumentAdapter(moshi, ObjectDocument.class, raw);
            return new JsonAdapter<Resource>() {
                @Override
                public Resource fromJson(JsonReader reader) throws IOException {
                    Document document = documents.fromJson(reader);
                    return document == null ? null : document.asObjectDocument().get();
                }

                @Override
                public void toJson(JsonWriter writer, Resource value) throws IOException {
                    ObjectDocument<Resource> document = new ObjectDocument<>();
                    document.set(value);
                    documents.toJson(writer, document);
                }
            };
        }
        return null;
    }

    /** Reads and writes whole documents; hint is the class for primary data of an unregistered type. */
    final class DocumentAdapter extends JsonAdapter<Document> {
        private final Moshi moshi;
        private final Class<?> documentType;
        private final Class<?> hint;

        DocumentAdapter(Moshi moshi, Class<?> documentType, Class<?> hint) {
            this.moshi = moshi;
            this.documentType = documentType;
            this.hint = hint;
        }

        /** The same reader for another primary-data class. */
        DocumentAdapter withHint(Class<?> primaryType) {
            return new DocumentAdapter(moshi, documentType, primaryType);
        }

        @Override
        public Document fromJson(JsonReader reader) throws IOException {
            if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
            Object json = reader.readJsonValue();
            if (!(json instanceof Map)) throw new JsonDataException("A JSON:API document is an object, not " + json);
            Document document = readDocument((Map<?, ?>) json);
            if (documentType == ArrayDocument.class) return document.asArrayDocument();
            if (documentType == ObjectDocument.class) return document.asObjectDocument();
            return document;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private Document readDocument(Map<?, ?> json) {
            Object data = json.get("data");
            Document document;
            if (data instanceof List) {
                ArrayDocument array = new ArrayDocument();
                for (Object item : (List<?>) data) {
                    if (!(item instanceof Map)) continue;
                    Resource resource = readResource((Map<?, ?>) item, hint);
                    if (resource == null) continue;
                    array.addData(resource);
                    array.bind(identifierOf((Map<?, ?>) item), resource);
                }
                document = array;
            } else {
                ObjectDocument object = new ObjectDocument();
                if (data instanceof Map) {
                    Resource resource = readResource((Map<?, ?>) data, hint);
                    if (resource != null) {
                        object.setData(resource);
                        object.bind(identifierOf((Map<?, ?>) data), resource);
                    }
                }
                document = object;
            }
            Object included = json.get("included");
            if (included instanceof List) {
                for (Object item : (List<?>) included) {
                    if (!(item instanceof Map)) continue;
                    Resource resource = readResource((Map<?, ?>) item, null);
                    if (resource != null) document.addInclude(identifierOf((Map<?, ?>) item), resource);
                }
            }
            Object errors = json.get("errors");
            if (errors instanceof List) {
                for (Object item : (List<?>) errors) {
                    if (item instanceof Map) document.getErrors().add(readError((Map<?, ?>) item));
                }
            }
            if (json.containsKey("meta")) document.setMeta(new JsonBuffer(json.get("meta")));
            if (json.containsKey("links")) document.setLinks(new JsonBuffer(json.get("links")));
            return document;
        }

        private Resource readResource(Map<?, ?> json, Class<?> fallback) {
            Class<?> type = classesByType.get(string(json.get("type")));
            if (type == null) type = fallback;
            if (type == null) return null;
            Resource resource = instantiate(type);
            Map<?, ?> attributes = json.get("attributes") instanceof Map ? (Map<?, ?>) json.get("attributes") : Collections.emptyMap();
            Map<?, ?> relationships = json.get("relationships") instanceof Map ? (Map<?, ?>) json.get("relationships") : Collections.emptyMap();
            String id = string(json.get("id"));
            for (Binding binding : bindingsOf(type)) {
                try {
                    if (binding.relationship != null) {
                        Object relationship = relationships.get(binding.name);
                        if (relationship instanceof Map && ((Map<?, ?>) relationship).containsKey("data")) {
                            binding.field.set(resource, readRelationship(binding.relationship, ((Map<?, ?>) relationship).get("data")));
                        }
                        continue;
                    }
                    Object value;
                    if (attributes.containsKey(binding.name)) value = attributes.get(binding.name);
                    else if ("id".equals(binding.name) && id != null) value = id;
                    else continue;
                    if (value == null && binding.field.getType().isPrimitive()) continue;
                    binding.field.set(resource, binding.adapter(moshi).fromJsonValue(value));
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                } catch (RuntimeException e) {
                    throw new JsonDataException("Cannot read " + binding.name + " of " + type.getName() + ": " + e.getMessage(), e);
                }
            }
            return resource;
        }

        private Object readRelationship(Class<?> kind, Object data) {
            if (kind == HasOne.class) {
                return new HasOne<>(data instanceof Map ? identifierOf((Map<?, ?>) data) : null);
            }
            List<ResourceIdentifier> linkages = new ArrayList<>();
            if (data instanceof List) {
                for (Object item : (List<?>) data) {
                    if (item instanceof Map) linkages.add(identifierOf((Map<?, ?>) item));
                }
            }
            return new HasMany<>(linkages);
        }

        private Error readError(Map<?, ?> json) {
            Error error = new Error();
            error.setId(string(json.get("id")));
            error.setStatus(string(json.get("status")));
            error.setCode(string(json.get("code")));
            error.setTitle(string(json.get("title")));
            error.setDetail(string(json.get("detail")));
            error.setMessage(string(json.get("message")));
            return error;
        }

        @Override
        public void toJson(JsonWriter writer, Document value) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }
            Map<String, Object> json = new LinkedHashMap<>();
            if (value instanceof ArrayDocument) {
                List<Object> data = new ArrayList<>();
                for (Object resource : (ArrayDocument<?>) value) data.add(writeResource((Resource) resource));
                json.put("data", data);
            } else if (value instanceof ObjectDocument) {
                Resource resource = ((ObjectDocument<?>) value).get();
                json.put("data", resource == null ? null : writeResource(resource));
            }
            if (!value.getIncluded().isEmpty()) {
                List<Object> included = new ArrayList<>();
                for (Resource resource : value.getIncluded()) included.add(writeResource(resource));
                json.put("included", included);
            }
            if (!value.getErrors().isEmpty()) {
                List<Object> errors = new ArrayList<>();
                for (Error error : value.getErrors()) errors.add(writeError(error));
                json.put("errors", errors);
            }
            if (value.getMeta() != null) json.put("meta", value.getMeta().value());
            if (value.getLinks() != null) json.put("links", value.getLinks().value());
            boolean serializeNulls = writer.getSerializeNulls();
            writer.setSerializeNulls(true);   // "data": null is meaningful
            try {
                moshi.adapter(Object.class).toJson(writer, json);
            } finally {
                writer.setSerializeNulls(serializeNulls);
            }
        }

        private Map<String, Object> writeResource(Resource resource) {
            Map<String, Object> json = new LinkedHashMap<>();
            Map<String, Object> attributes = new LinkedHashMap<>();
            Map<String, Object> relationships = new LinkedHashMap<>();
            json.put("type", typeOf(resource.getClass()));
            for (Binding binding : bindingsOf(resource.getClass())) {
                Object value;
                try {
                    value = binding.field.get(resource);
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
                if (binding.relationship != null) {
                    if (value instanceof HasOne) {
                        ResourceIdentifier linkage = ((HasOne<?>) value).get();
                        relationships.put(binding.name, Collections.singletonMap("data", linkage == null ? null : writeIdentifier(linkage)));
                    } else if (value instanceof HasMany) {
                        List<Object> data = new ArrayList<>();
                        for (ResourceIdentifier linkage : (HasMany<?>) value) data.add(writeIdentifier(linkage));
                        relationships.put(binding.name, Collections.singletonMap("data", data));
                    }
                } else if ("id".equals(binding.name)) {
                    if (value != null) json.put("id", String.valueOf(value));
                } else if (value != null) {
                    attributes.put(binding.name, binding.adapter(moshi).toJsonValue(value));
                }
            }
            if (!attributes.isEmpty()) json.put("attributes", attributes);
            if (!relationships.isEmpty()) json.put("relationships", relationships);
            return json;
        }

        private Map<String, Object> writeIdentifier(ResourceIdentifier identifier) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("type", identifier.getType());
            json.put("id", identifier.getId());
            return json;
        }

        private Map<String, Object> writeError(Error error) {
            Map<String, Object> json = new LinkedHashMap<>();
            if (error.getId() != null) json.put("id", error.getId());
            if (error.getStatus() != null) json.put("status", error.getStatus());
            if (error.getCode() != null) json.put("code", error.getCode());
            if (error.getTitle() != null) json.put("title", error.getTitle());
            if (error.getDetail() != null) json.put("detail", error.getDetail());
            if (error.getMessage() != null) json.put("message", error.getMessage());
            return json;
        }
    }

    private String typeOf(Class<?> type) {
        String name = typesByClass.get(type);
        if (name != null) return name;
        JsonApi annotation = type.getAnnotation(JsonApi.class);
        if (annotation == null) throw new IllegalArgumentException(type.getName() + " is not annotated with @JsonApi");
        return annotation.type();
    }

    private static ResourceIdentifier identifierOf(Map<?, ?> json) {
        return new ResourceIdentifier(string(json.get("type")), string(json.get("id")));
    }

    /** JSON strings as they are; numbers as written without a fraction when they are whole. */
    private static String string(Object value) {
        if (value == null) return null;
        if (value instanceof Double && (Double) value == Math.rint((Double) value) && !((Double) value).isInfinite()) {
            return String.valueOf(((Double) value).longValue());
        }
        return value.toString();
    }

    private static Resource instantiate(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (Resource) constructor.newInstance();
        } catch (NoSuchMethodException e) {
            try {   // no no-argument constructor: allocate without one, as Moshi's reflective adapter does
                Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
                Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
                theUnsafe.setAccessible(true);
                return (Resource) unsafeClass.getMethod("allocateInstance", Class.class).invoke(theUnsafe.get(null), type);
            } catch (Exception unsafeFailed) {
                throw new IllegalArgumentException("Cannot create " + type.getName(), unsafeFailed);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + type.getName(), e);
        }
    }

    private List<Binding> bindingsOf(Class<?> type) {
        List<Binding> cached = bindings.get(type);
        if (cached != null) return cached;
        List<Binding> result = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Resource.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) continue;
                field.setAccessible(true);
                result.add(new Binding(field));
            }
        }
        bindings.put(type, result);
        return result;
    }

    /** One field of a resource class: its JSON name, and whether it is a relationship. */
    private static final class Binding {
        final Field field;
        final String name;
        final Class<?> relationship;
        private JsonAdapter<Object> adapter;

        Binding(Field field) {
            this.field = field;
            Json json = field.getAnnotation(Json.class);
            this.name = json != null ? json.name() : field.getName();
            Class<?> type = field.getType();
            this.relationship = HasOne.class.isAssignableFrom(type) ? HasOne.class
                    : HasMany.class.isAssignableFrom(type) ? HasMany.class : null;
        }

        JsonAdapter<Object> adapter(Moshi moshi) {
            if (adapter == null) adapter = moshi.adapter(field.getGenericType());
            return adapter;
        }
    }
}
