package co.sylenex.attendance;

import co.sylenex.attendance.injection.AttendanceComponent;
import dagger.android.DaggerApplication;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.inject.Provider;
import org.robolectric.RuntimeEnvironment;

/** The root Dagger graph of the running AttendanceApplication, as the app built it in onCreate. */
final class AppGraph {

    private AppGraph() {
    }

    /** The graph's binding of the type (its first provider of that type). */
    static <T> T get(Class<T> type) {
        for (Field field : providerFields()) {
            if (((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0] == type) {
                return type.cast(provider(field).get());
            }
        }
        throw new AssertionError("The graph binds no " + type.getName());
    }

    /** Every root provider field of the graph. */
    static List<Field> providerFields() {
        List<Field> fields = new ArrayList<>();
        for (Field field : component().getClass().getDeclaredFields()) {
            if (field.getType() == Provider.class) fields.add(field);
        }
        return fields;
    }

    static Provider<?> provider(Field field) {
        return (Provider<?>) read(component(), field);
    }

    /** The component: each activity injector factory the application dispatches to is built from it. */
    static Object component() {
        DaggerApplication app = (DaggerApplication) RuntimeEnvironment.getApplication();
        Object injector = app.androidInjector();
        Map<?, ?> factories = (Map<?, ?>) read(injector, field(injector.getClass(), "injectorFactories"));
        Object factoryProvider = factories.values().iterator().next();
        for (Field field : factoryProvider.getClass().getDeclaredFields()) {
            if (AttendanceComponent.class.isAssignableFrom(field.getType())) return read(factoryProvider, field);
        }
        throw new AssertionError("No component behind " + factoryProvider.getClass());
    }

    private static Field field(Class<?> type, String name) {
        try {
            return type.getDeclaredField(name);
        } catch (NoSuchFieldException e) {
            throw new AssertionError(e);
        }
    }

    private static Object read(Object owner, Field field) {
        try {
            field.setAccessible(true);
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
