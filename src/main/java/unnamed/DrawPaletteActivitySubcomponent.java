/*
 * Narrows the generic component injector and its factory type so they accept only
 * DrawPaletteActivity.
 */
package unnamed;

import com.mellarel.painterspace.app.draw.palette.DrawPaletteActivity;

/**
 * Injects one DrawPaletteActivity.
 */
public interface DrawPaletteActivitySubcomponent extends ComponentInjector<DrawPaletteActivity> {
    interface Factory extends ComponentInjector.Factory<DrawPaletteActivity> {
    }
}
