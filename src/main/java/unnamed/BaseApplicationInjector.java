/*
 * Sets an InjectableApplication's androidInjector field to the dispatching injector passed in,
 * through one static call.
 */
package unnamed;

public final class BaseApplicationInjector {
    private BaseApplicationInjector() {}

    public static void injectAndroidInjector(InjectableApplication instance, DispatchingInjector<Object> injector) {
        instance.androidInjector = injector;
    }
}
