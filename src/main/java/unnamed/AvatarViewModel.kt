/*
 * Holds the avatar editor's state. Setting a category id starts two loads: the presets, with their
 * random decorations shuffled, and a paged list whose errors are sent on as one-shot values. The
 * worn items live in one flat list. Adding an item replaces any item with the same id, on the same
 * layer, or on an exclusive layer, and then adds its children. The selected entity and selected
 * item are kept apart from that list.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class AvatarViewModel(
    private val userUseCase: GetUser,
    private val detailUseCase: DetailUseCase,
    private val pagingUseCase: PagingUseCase,
    val store: AvatarStore
) : BaseViewModel() {
	var selectedColor: AvatarDecorationColorSiblingEntity? = null
	private val mutableErrors = MutableLiveData<OneShotValue<Throwable>>()
	val errors = mutableErrors.distinctUntilChanged()

    private val mutableCategoryId = MutableLiveData<Long>()
    private val categoryId = mutableCategoryId.distinctUntilChanged()

    private var removeErrorObserver: (() -> Unit)? = null

    /**
     * This reruns only when the id actually changes. Only a successful result is copied with its
     * random decorations shuffled; a failure is emitted as it is.
     */
    val avatarDetail = categoryId.switchMap { id ->
        liveData {
            var result: Result<AvatarCategoryPresetsEntity> = detailUseCase(id)
            if (result is Result.Success) {
                var presets = result.value
                presets = presets.copy(
                    randomDecorations = Randomizer.shuffle(presets.randomDecorations)
                )
                result = Result.Success(presets)
            }
            emit(result)
        }
    }

    /**
     * Each new paging source gets a forever observer. The previous one is removed first, so errors
     * from an earlier category no longer reach errors.
     */
    val pagedEntities = categoryId.switchMap { id ->
        val liveData = pagingUseCase(viewModelScope, id)
        removeErrorObserver?.invoke()
        val errorSource = liveData.error
        val errorObserver = Observer<Throwable> {
            mutableErrors.value = OneShotValue(it)
        }
        errorSource.observeForever(errorObserver)
        removeErrorObserver = { errorSource.removeObserver(errorObserver) }
        liveData.pagedList
    }

    private val mutableSelectedEntity = MutableLiveData<AvatarDecorationCategoryEntity>()
    val selectedEntity: LiveData<AvatarDecorationCategoryEntity> = mutableSelectedEntity

    private val mutableItems = MutableLiveData<List<AvatarItem>>()
    val items = mutableItems.distinctUntilChanged()
    /**
     * The pairs are read once, at construction. Later changes to AvatarGlobals do not reach this
     * instance, and null means no exclusive layers.
     */
    private val exclusivePairs = AvatarGlobals.exclusivePairs.orEmpty()

    private val mutableSelectedItem = MutableLiveData<AvatarItem>()
    val selectedItem = mutableSelectedItem.distinctUntilChanged()
    fun refreshUser() {
        viewModelScope.launch {
            userUseCase()
        }
    }

    /**
     * This drops every current item whose key matches a visible item among newItems or their
     * direct children. Example: removing a visible item A with child B takes both A and B off the
     * list. Hidden entries leave their keys in place.
     */
    fun filterItems(newItems: List<AvatarItem>) {
        val oldItems = mutableItems.value ?: emptyList()
        val childItems = newItems.flatMap { it.children }
        val items = newItems.plus(childItems)
        val filteredItems = items.filterNot { it.isHidden }.map { it.key }
        val result = oldItems.filterNot { it.key in filteredItems }
        mutableItems.value = result
    }

    fun setCategoryId(id: Long) {
        mutableCategoryId.value = id
    }

    fun addItems(newItems: List<AvatarItem>) {
        val oldItems = mutableItems.value ?: emptyList()
        mutableItems.value = flattenItems(oldItems.plus(newItems))
    }

    fun setSelectedEntity(entity: AvatarDecorationCategoryEntity?) {
        mutableSelectedEntity.value = entity
    }

    fun setSelectedItem(item: AvatarItem?) {
        mutableSelectedItem.value = item
    }

    fun setItems(newItems: List<AvatarItem>) {
        mutableItems.value = flattenItems(newItems)
    }
    
    /**
     * Each item goes through addItem in order, so a later item replaces an earlier one that
     * conflicts with it. The result is a new list; the input list is not changed.
     */
    fun flattenItems(newItems: List<AvatarItem>): List<AvatarItem> {
        val newItemList = emptyList<AvatarItem>().toMutableList()
        newItems.forEach {
            addItem(newItemList, it)
        }
        return newItemList
    }

    /**
     * Replaces items with the same id, on the same layer or on a layer exclusive to its layer, then
     * adds the children the same way. Example: layer pairs {(1, 2)}, adding a part on layer 1 takes
     * off the part on layer 2.
     */
    private fun addItem(list: MutableList<AvatarItem>, newItem: AvatarItem) {
        val id = newItem.id
        val excludeIds = buildList {
            exclusivePairs.forEach { (firstId, secondId) ->
                if (newItem.layer.toLong() == firstId) {
                    add(secondId)
                } else if (newItem.layer.toLong() == secondId) {
                    add(firstId)
                }
            }
        }
        // items with the same id, layer or an exclusive layer are replaced by the new one
        val replacedItems = list.filter { it.id == id || it.layer == newItem.layer || it.layer.toLong() in excludeIds }
        // A replaced item's visible children go with it. Hidden children stay on the list.
        replacedItems.forEach { replaced ->
            list.remove(replaced)
            list.removeAll {
                replaced.children.contains(it) && !it.isHidden
            }
        }
        list.add(newItem)
        // Children are added after their parent, so a child on a conflicting layer can replace the
        // parent's sibling parts.
        newItem.children.forEach {
            addItem(list, it)
        }
    }

    /** The avatar subject being dressed; setting it loads its presets and categories. */
    var subjectId: Long
        get() = mutableCategoryId.value ?: -1L
        set(value) = setCategoryId(value)

    /** The part images, for the decoration view. */
    val avatarZip: AvatarStore get() = store

    fun applyPreset(items: List<AvatarItem>) = setItems(items)

    fun selectEntity(entity: AvatarDecorationCategoryEntity) = setSelectedEntity(entity)

    fun removeItems(items: List<AvatarItem>) = filterItems(items)

    fun selectItem(item: AvatarItem?) = setSelectedItem(item)

    /**
     * The forever observer would outlive this view model, so it is removed here.
     */
    override fun onCleared() {
        removeErrorObserver?.invoke()
        removeErrorObserver = null
        super.onCleared()
    }
}
