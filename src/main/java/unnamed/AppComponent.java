package unnamed;

import com.mellarel.painterspace.PainterSpace;

/**
 * The application's object graph; {@link DaggerAppComponent} builds it.
 */
public interface AppComponent extends ComponentInjector<PainterSpace> {
    interface Factory {
        AppComponent create(PainterSpace space);
    }
}
