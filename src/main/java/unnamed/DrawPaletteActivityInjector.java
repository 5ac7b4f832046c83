/*
 * Static setters for DrawPaletteActivity's injected fields. The Navigator goes into the field
 * named loginNavigator, and the user state holder arrives already resolved as a UserStateHolder of
 * UserState rather than as a provider.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import com.mellarel.painterspace.app.draw.palette.DrawPaletteActivity;

/**
 * Sets the fields DrawPaletteActivity asks to be injected.
 */
public final class DrawPaletteActivityInjector {
    private DrawPaletteActivityInjector() {
    }

    public static void injectViewModelFactory(DrawPaletteActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectLoginNavigator(DrawPaletteActivity instance, Navigator loginNavigator) {
        instance.loginNavigator = loginNavigator;
    }

    public static void injectUserStateHolder(DrawPaletteActivity instance, UserStateHolder<UserState> userStateHolder) {
        instance.userStateHolder = userStateHolder;
    }
}
