package unnamed

import android.app.Application
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/**
 * Application that injects itself in onCreate with the injector from [createInjector], and
 * hands Activities their injectors.
 */
abstract class InjectableApplication : Application(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingInjector<Any>

    abstract fun createInjector(): ComponentInjector<out InjectableApplication>

    override fun onCreate() {
        super.onCreate()
        @Suppress("UNCHECKED_CAST")
        (createInjector() as ComponentInjector<InjectableApplication>).inject(this)
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector
}
