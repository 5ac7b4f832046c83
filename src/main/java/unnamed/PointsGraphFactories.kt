// The object graph's factories of the daily bonus, in the style Dagger generates them: each
// creates its type from the providers it is given (see DaggerAppComponent).
package unnamed

import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineDispatcher

class DailyBonusViewModelFactory(private val io: InstanceProvider<CoroutineDispatcher>, private val points: InstanceProvider<PointsRepo>, private val preferences: InstanceProvider<SharedPreferences>, private val refresh: InstanceProvider<RefreshUserPreferences>) : InstanceProvider<DailyBonusViewModel> {
    override fun get(): DailyBonusViewModel {
        val points = points.get()
        return DailyBonusViewModel(
            DailyBonusUseCase(io.get(), points, preferences.get()), LoadEntityUseCase(io.get(), points), refresh.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(io: InstanceProvider<CoroutineDispatcher>, points: InstanceProvider<PointsRepo>, preferences: InstanceProvider<SharedPreferences>, refresh: InstanceProvider<RefreshUserPreferences>): DailyBonusViewModelFactory = DailyBonusViewModelFactory(io, points, preferences, refresh)
    }
}
