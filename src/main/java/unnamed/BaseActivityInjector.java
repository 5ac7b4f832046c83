/*
 * Sets an InjectableActivity's injector field to the dispatching injector passed in; the class
 * itself cannot be instantiated.
 */
package unnamed;

public final class BaseActivityInjector {
    private BaseActivityInjector() {}

    public static void injectAndroidInjector(InjectableActivity instance, DispatchingInjector<Object> injector) {
        instance.injector = injector;
    }
}
