/*
 * Assigns a supplied ViewModelProvider.Factory straight into MoneyActivity's field, so it must be
 * set before the activity reads it.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import com.mellarel.painterspace.app.third.MoneyActivity;

/**
 * Sets the fields MoneyActivity asks to be injected.
 */
public final class MoneyActivityInjector {
    private MoneyActivityInjector() {
    }

    public static void injectViewModelFactory(MoneyActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
