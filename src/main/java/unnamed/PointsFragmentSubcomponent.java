/*
 * Dagger Android injector for PointsFragment, with a Factory that builds it.
 */
package unnamed;

import com.mellarel.painterspace.app.points.PointsFragment;
import dagger.android.AndroidInjector;

/**
 * 积分
 */
public interface PointsFragmentSubcomponent extends AndroidInjector<PointsFragment> {
    interface Factory extends AndroidInjector.Factory<PointsFragment> {
    }
}
