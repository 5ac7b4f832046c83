/*
 * Holds the daily bonus screen's state: creation loads the bonus data, and each claim method runs
 * the claim use case in viewModelScope. On success it prepares the repository, refreshes points
 * and posts the claimed item as a OneShotValue event; on failure it posts the exception to the
 * single shared error event. The bonus data itself is kept as a plain Result so it can be shown
 * again, and several properties re-expose the same LiveData under the names the dialog reads.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DailyBonusViewModel(
    private val repository: DailyBonusUseCase,
    private val bonusUseCase: LoadEntityUseCase,
    private val pointsRefresher: PointsRefresher
) : ViewModel() {

    /**
     * Nothing in this class writes it, and as a plain field rather than LiveData its changes are
     * not observed.
     */
    var bonusClaimed: Boolean = false

    private val mutableDailyBonus = MutableLiveData<Result<DailyBonusEntity>>()
    val dailyBonus: LiveData<Result<DailyBonusEntity>> = mutableDailyBonus

    private val mutableCumulativeBonus = MutableLiveData<OneShotValue<DailyBonusItem>>()
    val cumulativeBonus: LiveData<OneShotValue<DailyBonusItem>> = mutableCumulativeBonus

    private val mutableBonus = MutableLiveData<OneShotValue<DailyBonusItem>>()
    val bonus: LiveData<OneShotValue<DailyBonusItem>> = mutableBonus

    private val mutableError = MutableLiveData<OneShotValue<Throwable>>()
    val error: LiveData<OneShotValue<Throwable>> = mutableError

    init {
        refreshDailyBonus()
    }

    fun refreshDailyBonus() {
        viewModelScope.launch {
            // Posts whatever Result the use case returns, success or failure, so observers must
            // handle both.
            mutableDailyBonus.value = repository.invoke()
        }
    }

    fun requestCumulativeBonus(item: DailyBonusItem) {
        viewModelScope.launch {
            val result = bonusUseCase.invoke(
                LoadEntityUseCase.Params(
                    item = item,
                    showToast = true
                )
            )

            // A result that is neither Success nor Failure posts nothing.
            if (result is Result.Success) {
                // On success the order is prepare, points refresh, then the event, so observers
                // see the event only after both calls have returned.
                repository.prepare()
                pointsRefresher()
                mutableBonus.value = OneShotValue(item)
            } else if (result is Result.Failure) {
                mutableError.value = OneShotValue(result.exception)
            }
        }
    }

    // The names the daily bonus dialog reads these by.

    val bonusLiveData: LiveData<Result<DailyBonusEntity>> get() = dailyBonus

    val isBonusClaimed: Boolean get() = bonusClaimed

    /**
     * Backing value for claimedItem, written only by claim.
     */
    private val mutableClaimedItem = MutableLiveData<OneShotValue<DailyBonusItem>>()

    /** A day whose doubled coins were claimed. */
    val claimedItem: LiveData<OneShotValue<DailyBonusItem>> = mutableClaimedItem

    /** Errors of the doubled claim, under the name its dialog reads. */
    val errors: LiveData<OneShotValue<Throwable>> get() = error

    /** Claims [item]'s coins once more (the doubled claim), then refreshes the bonus and the coins. */
    fun claim(item: DailyBonusItem) {
        viewModelScope.launch {
            // Asks for the doubled reward; its failures share mutableError with the other claims,
            // so observers of error and errors see them all.
            val result = bonusUseCase.invoke(LoadEntityUseCase.Params(entity = item, requestDouble = true))
            if (result is Result.Success) {
                repository.prepare()
                pointsRefresher()
                mutableClaimedItem.value = OneShotValue(item)
            } else if (result is Result.Failure) {
                mutableError.value = OneShotValue(result.exception)
            }
        }
    }

    fun requestDailyBonus(item: DailyBonusItem) {
        viewModelScope.launch {
            val result = bonusUseCase.invoke(
                LoadEntityUseCase.Params(
                    item = item,
                    showLoading = true
                )
            )

            if (result is Result.Success) {
                repository.prepare()
                pointsRefresher()
                mutableCumulativeBonus.value = OneShotValue(item)
            } else if (result is Result.Failure) {
                mutableError.value = OneShotValue(result.exception)
            }
        }
    }
}
