/*
 * Builds a DispatchingInjector from the object graph's injector-factory maps, one keyed by class
 * and one keyed by string, which go to Dagger's own factory.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Map;

public final class DispatchingInjectorFactory {
    private DispatchingInjectorFactory() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> DispatchingInjector<T> newInstance(
            Map<Class<?>, InstanceProvider<ComponentInjector.Factory<?>>> injectorFactoriesWithClassKeys,
            Map<String, InstanceProvider<ComponentInjector.Factory<?>>> injectorFactoriesWithStringKeys) {
        // The raw Map casts erase the value types so these maps fit the parameter types that
        // Dagger's factory declares.
        return new DispatchingInjector<T>(DispatchingAndroidInjector_Factory.newInstance(
                (Map) injectorFactoriesWithClassKeys, (Map) injectorFactoriesWithStringKeys));
    }
}
