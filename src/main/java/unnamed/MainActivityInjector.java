/*
 * Static setters that write MainActivity's injected fields directly, so those fields must stay
 * accessible from this class; each stores its argument unchecked, null included, and they may run
 * in any order.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import com.mellarel.painterspace.ui.MainActivity;

import javax.inject.Provider;

public final class MainActivityInjector {
    private MainActivityInjector() {}

    public static void injectViewModelFactory(MainActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectSharedPreferences(MainActivity instance, SharedPreferences preferences) {
        instance.preferences = preferences;
    }

    public static void injectChannelConfig(MainActivity instance, SupportInfo channelConfig) {
        instance.channelConfig = channelConfig;
    }

    public static void injectDialogHelper(MainActivity instance, Navigator dialogHelper) {
        instance.dialogHelper = dialogHelper;
    }

    /**
     * The activity gets the provider itself, so a cache is obtained only when it calls get.
     */
    public static void injectRewardedAdCache(MainActivity instance, Provider<RewardedAdCache> rewardedAdCache) {
        instance.rewardedAdCache = rewardedAdCache;
    }
}
