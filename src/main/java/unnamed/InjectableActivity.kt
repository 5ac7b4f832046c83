/*
 * Dagger-injects the activity and serves its injector to dependent components.
 */
package unnamed

import android.os.Bundle
import javax.inject.Inject

abstract class InjectableActivity : BaseActivity(), HasAndroidInjector {

    @Inject
    lateinit var injector: DispatchingAndroidInjector<Any>

     override fun androidInjector(): AndroidInjector<Any> = injector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Precedes super.onCreate so injected fields are ready for base setup.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }
}
