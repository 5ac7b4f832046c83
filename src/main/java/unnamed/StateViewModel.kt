/*
 * Builds the paged category state once, bound to viewModelScope.
 */
package unnamed

import androidx.lifecycle.viewModelScope

class StateViewModel(
    factory: AvatarCategoryStateFactory
) : BaseViewModel() {

    val state: PagedEntity<AvatarCategory> =  factory.create(viewModelScope)
}
