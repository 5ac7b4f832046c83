/*
 * Declares the injector for MoneyActivity, and its factory, as the generic ComponentInjector types
 * bound to MoneyActivity.
 */
package unnamed;

import com.mellarel.painterspace.app.third.MoneyActivity;

/**
 * Injects one MoneyActivity.
 */
public interface MoneyActivitySubcomponent extends ComponentInjector<MoneyActivity> {
    interface Factory extends ComponentInjector.Factory<MoneyActivity> {
    }
}
