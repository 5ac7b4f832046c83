/*
 * Gives dagger-android types local names. FragmentInjector is the support injection that
 * BaseFragment and BaseDialogFragment call in onAttach.
 */
package unnamed

typealias AndroidInjection = dagger.android.AndroidInjection
typealias AndroidInjector<T> = dagger.android.AndroidInjector<T>
typealias HasAndroidInjector = dagger.android.HasAndroidInjector
typealias DispatchingAndroidInjector<T> = DispatchingInjector<T>
typealias FragmentInjector = dagger.android.support.AndroidSupportInjection
