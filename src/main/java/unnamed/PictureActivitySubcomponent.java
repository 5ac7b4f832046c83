package unnamed;

import com.mellarel.painterspace.app.picture.PictureActivity;
import dagger.android.AndroidInjector;

/**
 * 填色
 */
public interface PictureActivitySubcomponent extends AndroidInjector<PictureActivity> {
    /**
     * Builds the injector for one given PictureActivity instance.
     */
    interface Factory extends AndroidInjector.Factory<PictureActivity> {
    }
}
