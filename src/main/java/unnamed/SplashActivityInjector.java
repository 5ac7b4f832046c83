package unnamed;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import com.mellarel.painterspace.app.launch.SplashActivity;

public final class SplashActivityInjector {
    private SplashActivityInjector() {}

    public static void injectViewModelFactory(SplashActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectSharedPreferences(SplashActivity instance, SharedPreferences preferences) {
        instance.preferences = preferences;
    }

    public static void injectNavigator(SplashActivity instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectChannelInfo(SplashActivity instance, SupportInfo channelInfo) {
        instance.channelInfo = channelInfo;
    }
}
