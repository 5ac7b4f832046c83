/*
 * Gives library types the other names the code uses, only through typealiases, so each alias is
 * the library type itself and values pass between an alias and its target with no cast or
 * conversion. Several aliases share one target, so changing a target changes every name that
 * points at it. One function, named like the state-flow alias, builds a MutableStateFlow from its
 * first value.
 */
package unnamed

/*
 * Library classes that the code names under other spellings (`unnamed.*` names and obfuscated
 * names): each name here is the real library class.
 */

// Moshi
typealias Moshi = com.squareup.moshi.Moshi
/**
 * AdapterRegistry is Moshi under a second name, so an instance built as one is accepted wherever
 * the other is asked for.
 */
typealias AdapterRegistry = com.squareup.moshi.Moshi
typealias JsonAdapter<T> = com.squareup.moshi.JsonAdapter<T>
typealias JsonReader = com.squareup.moshi.JsonReader
typealias JsonWriter = com.squareup.moshi.JsonWriter
typealias Types = com.squareup.moshi.Types
typealias TypeUtils = com.squareup.moshi.Types
typealias Util = com.squareup.moshi.internal.Util
typealias JsonErrors = com.squareup.moshi.internal.Util
typealias Json = com.squareup.moshi.Json
typealias JsonName = com.squareup.moshi.Json
typealias JsonClass = com.squareup.moshi.JsonClass
typealias JsonModel = com.squareup.moshi.JsonClass

// Retrofit
typealias Retrofit = retrofit2.Retrofit
/**
 * s61 is Retrofit under another name; the b extension in LibraryMembers calls create on it.
 */
typealias s61 = retrofit2.Retrofit

// Glide
typealias BaseGlideModule = com.bumptech.glide.module.AppGlideModule
typealias ModelRegistry = com.bumptech.glide.Registry
typealias ModelLoader<Model, Data> = com.bumptech.glide.load.model.ModelLoader<Model, Data>
typealias ModelLoaderFactory<Model, Data> = com.bumptech.glide.load.model.ModelLoaderFactory<Model, Data>
typealias MultiModelLoaderFactory = com.bumptech.glide.load.model.MultiModelLoaderFactory
typealias CenterCrop = com.bumptech.glide.load.resource.bitmap.CenterCrop
typealias CircleCrop = com.bumptech.glide.load.resource.bitmap.CircleCrop
typealias RoundedCorners = com.bumptech.glide.load.resource.bitmap.RoundedCorners
typealias RoundedCornersTransform = com.bumptech.glide.load.resource.bitmap.RoundedCorners
/**
 * FileModifiedKey is Glide's ObjectKey: two signatures match only when their wrapped objects are
 * equal.
 */
typealias FileModifiedKey = com.bumptech.glide.signature.ObjectKey

// FastAdapter
typealias FastAdapter<Item> = com.mikepenz.fastadapter.FastAdapter<Item>
typealias IAdapter<Item> = com.mikepenz.fastadapter.IAdapter<Item>
typealias IItem<VH> = com.mikepenz.fastadapter.IItem<VH>
typealias AdapterItem = com.mikepenz.fastadapter.IItem<out androidx.recyclerview.widget.RecyclerView.ViewHolder>
typealias SelectableItem<VH> = com.mikepenz.fastadapter.IItem<VH>
typealias AbstractItem<VH> = com.mikepenz.fastadapter.items.AbstractItem<VH>
typealias BaseItemAdapter<VH> = com.mikepenz.fastadapter.items.AbstractItem<VH>
typealias BindingItem<Binding> = com.mikepenz.fastadapter.binding.AbstractBindingItem<Binding>
typealias ItemsAdapter<Item> = com.mikepenz.fastadapter.FastAdapter<Item>
typealias ItemListAdapter<Item> = com.mikepenz.fastadapter.FastAdapter<Item>
typealias ItemRecyclerAdapter<Item> = com.mikepenz.fastadapter.FastAdapter<Item>
typealias MultiItemAdapter<Item> = com.mikepenz.fastadapter.FastAdapter<Item>
typealias ItemList<Item> = com.mikepenz.fastadapter.adapters.ItemAdapter<Item>
typealias PagedItemList<Model, Item> = com.mikepenz.fastadapter.paged.PagedModelAdapter<Model, Item>
typealias AsyncDiffModelAdapter<Model, Item> = com.mikepenz.fastadapter.paged.PagedModelAdapter<Model, Item>
typealias ItemSelectionListener<Item> = com.mikepenz.fastadapter.ISelectionListener<Item>
typealias EndlessScrollListener = com.mikepenz.fastadapter.scroll.EndlessRecyclerOnScrollListener
typealias ItemAdapter<Item> = com.mikepenz.fastadapter.adapters.ItemAdapter<Item>
typealias StaticItemAdapter<Item> = com.mikepenz.fastadapter.adapters.ItemAdapter<Item>
typealias ItemStore<Item> = com.mikepenz.fastadapter.adapters.ItemAdapter<Item>
typealias EventHook<Item> = com.mikepenz.fastadapter.listeners.EventHook<Item>
typealias CustomEventHook<Item> = com.mikepenz.fastadapter.listeners.CustomEventHook<Item>
typealias ClickEventHook<Item> = com.mikepenz.fastadapter.listeners.CustomEventHook<Item>
typealias ViewEventHook<Item> = com.mikepenz.fastadapter.listeners.CustomEventHook<Item>
/**
 * All three diff names are FastAdapterDiffUtil; AdapterUpdater.submit uses its set call, which
 * diffs the new list against the adapter's current items and dispatches only the changes.
 */
typealias FastAdapterDiffUtil = com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
typealias ItemDiffUtil = com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
typealias ItemSetter = com.mikepenz.fastadapter.diff.FastAdapterDiffUtil

// zip4j
typealias ZipArchive = net.lingala.zip4j.ZipFile

// EasyPermissions
typealias EasyPermissions = pub.devrel.easypermissions.EasyPermissions
typealias PermissionHelper = pub.devrel.easypermissions.EasyPermissions
typealias PermissionUtils = pub.devrel.easypermissions.EasyPermissions
typealias PermissionRequest = pub.devrel.easypermissions.PermissionRequest
typealias PermissionRequestBuilder = pub.devrel.easypermissions.PermissionRequest.Builder
/**
 * Both names are EasyPermissions' AfterPermissionGranted: the marked method is invoked once every
 * permission of its request code has been granted.
 */
typealias NeedsPermission = pub.devrel.easypermissions.AfterPermissionGranted
typealias PermissionGranted = pub.devrel.easypermissions.AfterPermissionGranted

// javax.inject / Dagger
typealias Provider<T> = javax.inject.Provider<T>
typealias ValueProvider<T> = javax.inject.Provider<T>
typealias LazyInstance<T> = dagger.Lazy<T>

// kotlinx.coroutines
typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
typealias CoroutineScopeLike = kotlinx.coroutines.CoroutineScope
/**
 * EmptyCoroutineScope is GlobalScope, whose context has no Job, so work launched in it is tied to
 * no lifecycle and is not cancelled with any screen.
 */
typealias EmptyCoroutineScope = kotlinx.coroutines.GlobalScope
/**
 * MutableValue is MutableStateFlow, which skips equal updates: setting 3 and then 3 again notifies
 * collectors once.
 */
typealias MutableValue<T> = kotlinx.coroutines.flow.MutableStateFlow<T>

/** A [MutableValue] holding [value] at first. */
fun <T> MutableValue(value: T): MutableValue<T> = kotlinx.coroutines.flow.MutableStateFlow(value)

// AndroidX Paging
typealias PagingConfig = androidx.paging.PagingConfig
