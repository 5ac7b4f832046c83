package com.mellarel.painterspace.app.draw

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.mellarel.painterspace.app.draw.palette.DrawPaletteActivity
import com.mellarel.painterspace.app.list.creation.CreationFragment
import com.mellarel.painterspace.data.datas.DrawBackgroundColorData
import com.mellarel.painterspace.data.datas.DrawPaletteData
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import kotlinx.coroutines.Dispatchers
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import unnamed.CreationRepository
import unnamed.CreationTypeMapper
import unnamed.CreationViewModel
import unnamed.GetCreationTypesUseCase
import unnamed.NetworkRepository
import unnamed.SupportInfo
import unnamed.UploadParamMapper
import unnamed.CreationUpdater
import unnamed.DefaultPaletteUseCase
import unnamed.DrawBackgroundColorDao
import unnamed.DrawBackgroundColorMapper
import unnamed.DrawPaletteDao
import unnamed.DrawPaletteViewModel
import unnamed.DrawRepositoryImpl
import unnamed.DrawViewModel
import unnamed.GetItemIdsUseCase
import unnamed.Navigator
import unnamed.PaletteDataSource
import unnamed.PaletteMapper
import unnamed.PaletteRepository
import unnamed.PaletteResultSource
import unnamed.PaletteStore
import unnamed.SaveBitmapUseCase
import unnamed.ToolListSource
import unnamed.GetUser
import unnamed.PaymentRepositoryImpl
import unnamed.ProductDataMapper
import unnamed.RequestDispatcher
import unnamed.Resources2
import unnamed.TokenRepositoryImpl
import unnamed.TokenStore
import unnamed.UserDataMapper
import unnamed.UserStore
import unnamed.UserState
import unnamed.UserStateHolder

/**
 * Test application: gives the draw screens what the app's object graph gives them, built on the
 * app's own repository against the server stand-in at [baseUrl]. The two Room tables are kept in
 * memory here.
 */
class DrawTestApp : Application(), HasAndroidInjector {

    lateinit var baseUrl: String

    val paletteDao = MemoryPaletteDao()
    val backgroundColorDao = MemoryBackgroundColorDao()
    val slots = MemoryPaletteRepository()
    val userStateHolder = UserStateHolder<UserState>()

    val retrofit by lazy {
        Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(MoshiConverterFactory.create()).build()
    }

    private val preferences by lazy { getSharedPreferences("draw_test", Context.MODE_PRIVATE) }

    val repository by lazy {
        DrawRepositoryImpl(
            this, retrofit, paletteDao, PaletteMapper(), backgroundColorDao,
            DrawBackgroundColorMapper(), getSharedPreferences("draw_test", Context.MODE_PRIVATE)
        )
    }

    private val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
            DrawViewModel::class.java -> DrawViewModel(
                CreationRepository(repository),
                SaveBitmapUseCase(Dispatchers.IO, repository),
                GetItemIdsUseCase(PaletteDataSource(Dispatchers.IO, slots)),
                DefaultPaletteUseCase(repository),
                CreationUpdater(repository),
                PaletteResultSource(repository),
                ToolListSource(repository)
            )
            CreationViewModel::class.java -> CreationViewModel(
                GetCreationTypesUseCase(
                    Dispatchers.IO,
                    NetworkRepository(this@DrawTestApp, retrofit, CreationTypeMapper(), UploadParamMapper())
                )
            )
            else -> DrawPaletteViewModel(
                PaletteDataSource(Dispatchers.IO, slots),
                PaletteStore(Dispatchers.IO, slots),
                PaletteResultSource(repository),
                GetUser(
                    Dispatchers.IO,
                    UserStore(preferences, UserDataMapper()),
                    PaymentRepositoryImpl(this@DrawTestApp, preferences, retrofit, Resources2(), ProductDataMapper()),
                    RequestDispatcher(Dispatchers.IO, TokenRepositoryImpl(this@DrawTestApp, retrofit, TokenStore(preferences)))
                )
            )
        } as T
    }

    private val navigator = Navigator()

    override fun androidInjector() = AndroidInjector<Any> { instance ->
        when (instance) {
            is DrawActivity -> {
                instance.viewModelFactory = factory
                instance.navigator = navigator
                instance.saveDialogProvider = javax.inject.Provider { error("no upload dialog in this test") }
                instance.settingsProvider = javax.inject.Provider { userStateHolder.get() }
            }
            is CreationFragment -> {
                instance.viewModelFactory = factory
                instance.config = object : SupportInfo {
                    override val isEnabled = true
                    override val name = "test"
                    override val description = "test"
                    override val channel = "test"
                }
            }
            is DrawPaletteActivity -> {
                instance.viewModelFactory = factory
                instance.loginNavigator = navigator
                instance.userStateHolder = userStateHolder
            }
        }
    }
}

class MemoryPaletteDao : DrawPaletteDao {
    private var data = emptyList<DrawPaletteData>()
    private val rows = MutableLiveData<List<DrawPaletteData>>()
    override suspend fun insertAll(values: List<DrawPaletteData>) = replaceAll(data + values)
    override suspend fun deleteAll() = replaceAll(emptyList())
    override suspend fun replaceAll(values: List<DrawPaletteData>) {
        data = values
        rows.postValue(values)
    }
    override suspend fun fetchAll(): List<DrawPaletteData> = data
    override fun getAll(): LiveData<List<DrawPaletteData>> = rows
}

class MemoryBackgroundColorDao : DrawBackgroundColorDao {
    private var data = emptyList<DrawBackgroundColorData>()
    private val rows = MutableLiveData<List<DrawBackgroundColorData>>()
    override suspend fun insertAll(values: List<DrawBackgroundColorData>) = replaceAll(data + values)
    override suspend fun deleteAll() = replaceAll(emptyList())
    override suspend fun replaceAll(values: List<DrawBackgroundColorData>) {
        data = values
        rows.postValue(values)
    }
    override suspend fun fetchAll(): List<DrawBackgroundColorData> = data
    override fun getAll(): LiveData<List<DrawBackgroundColorData>> = rows
}

class MemoryPaletteRepository : PaletteRepository {
    private val store = mutableMapOf<String, List<Int?>>()
    override suspend fun savePalette(key: String, palette: List<Int?>) {
        store[key] = palette
    }

    override suspend fun loadPalette(key: String): List<Int?> = store[key] ?: List(12) { null }

    override suspend fun fetchSavePalettes() = error("the draw screens do not load colouring palettes")

    override fun observePalettes() = error("the draw screens do not load colouring palettes")
}
