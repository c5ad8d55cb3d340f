// Stands in for the unserved moe.banana jsonapi2 library: only the members the app calls, written from its callers.
package moe.banana.jsonapi2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter for JSON:API bodies, through the Moshi that holds a ResourceAdapterFactory. Handles a
 * Document (or ObjectDocument / ArrayDocument), a Resource class (the primary resource) and a List of a Resource
 * class (the primary resources); any other type is left to the next converter.
 */
public final class JsonApiConverterFactory extends Converter.Factory {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/vnd.api+json; charset=UTF-8");

    private final Moshi moshi;

    private JsonApiConverterFactory(Moshi moshi) {
        this.moshi = moshi;
    }

    public static JsonApiConverterFactory create(Moshi moshi) {
        return new JsonApiConverterFactory(moshi);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        Class<?> raw = Types.getRawType(type);
        if (Document.class.isAssignableFrom(raw)) {
            return new ResponseConverter(documents(raw, null), Shape.DOCUMENT);
        }
        if (Resource.class.isAssignableFrom(raw)) {
            return new ResponseConverter(documents(ObjectDocument.class, raw), Shape.RESOURCE);
        }
        Class<?> element = resourceElement(type, raw);
        if (element != null) {
            return new ResponseConverter(documents(ArrayDocument.class, element), Shape.LIST);
        }
        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        Class<?> raw = Types.getRawType(type);
        if (!Document.class.isAssignableFrom(raw) && !Resource.class.isAssignableFrom(raw) && resourceElement(type, raw) == null) {
            return null;
        }
        final JsonAdapter<Document> adapter = moshi.adapter(Document.class);
        return new Converter<Object, RequestBody>() {
            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            public RequestBody convert(Object value) throws java.io.IOException {
                Document document;
                if (value instanceof Document) {
                    document = (Document) value;
                } else if (value instanceof Resource) {
                    ObjectDocument object = new ObjectDocument();
                    object.set((Resource) value);
                    document = object;
                } else {
                    ArrayDocument array = new ArrayDocument();
                    for (Object resource : (Collection<?>) value) array.add((Resource) resource);
                    document = array;
                }
                Buffer buffer = new Buffer();
                adapter.toJson(JsonWriter.of(buffer), document);
                return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
            }
        };
    }

    private ResourceAdapterFactory.DocumentAdapter documents(Class<?> documentType, Class<?> primaryType) {
        JsonAdapter<?> adapter = moshi.adapter(documentType);
        if (!(adapter instanceof ResourceAdapterFactory.DocumentAdapter)) {
            throw new IllegalStateException("The Moshi given to JsonApiConverterFactory has no ResourceAdapterFactory");
        }
        return ((ResourceAdapterFactory.DocumentAdapter) adapter).withHint(primaryType);
    }

    private static Class<?> resourceElement(Type type, Class<?> raw) {
        if (!Collection.class.isAssignableFrom(raw) || !(type instanceof ParameterizedType)) return null;
        Class<?> element = Types.getRawType(Types.collectionElementType(type, Collection.class));
        return Resource.class.isAssignableFrom(element) ? element : null;
    }

    private enum Shape { DOCUMENT, RESOURCE, LIST }

    private static final class ResponseConverter implements Converter<ResponseBody, Object> {
        private final ResourceAdapterFactory.DocumentAdapter adapter;
        private final Shape shape;

        ResponseConverter(ResourceAdapterFactory.DocumentAdapter adapter, Shape shape) {
            this.adapter = adapter;
            this.shape = shape;
        }

        @Override
        public Object convert(ResponseBody body) throws java.io.IOException {
            try {
                if (body.source().exhausted()) return null;
                Document document = adapter.fromJson(JsonReader.of(body.source()));
                if (document == null) return null;
                switch (shape) {
                    case RESOURCE:
                        return document.asObjectDocument().get();
                    case LIST:
                        List<Resource> resources = new ArrayList<>();
                        for (Object resource : document.asArrayDocument()) resources.add((Resource) resource);
                        return resources;
                    default:
                        return document;
                }
            } finally {
                body.close();
            }
        }
    }
}
