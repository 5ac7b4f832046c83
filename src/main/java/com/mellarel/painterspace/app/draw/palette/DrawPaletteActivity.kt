/*
 * Shows the drawing palettes as a list, lets the user pick one or unlock a locked one, and returns
 * the chosen DrawPalette to the caller with RESULT_OK under the "palette" extra. A caller builds
 * the intent with createIntent and reads the answer with getPaletteFromIntent. Templates and
 * colors arrive from the view model; each template becomes a PaletteItem or a LockedPaletteItem.
 * One shared click handler decides whether to ask for login, run the unlock dialogs, or finish
 * with a palette. After a successful unlock, a marker object changes the tapped row's flag through
 * updateItem.
 */
package com.mellarel.painterspace.app.draw.palette

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.mellarel.painterspace.app.draw.R
import javax.inject.Inject
import unnamed.ClickEventHook
import unnamed.ColorFormatter
import unnamed.DialogHelper
import unnamed.DrawPalette
import unnamed.DrawPaletteViewModel
import unnamed.FastAdapter
import unnamed.InjectableActivity
import unnamed.ItemAdapter
import unnamed.LockedPaletteItem
import unnamed.LoginNavigator
import unnamed.MainRefreshStore
import unnamed.MessageFormatter
import unnamed.CustomPaletteItem as PaletteItem
import unnamed.ProgressDialog
import unnamed.SelectableItem
import unnamed.Toast2
import unnamed.UnlockDialogs
import unnamed.UserState
import unnamed.UserStateHolder
import unnamed.observeNotNull
import unnamed.format
import unnamed.onClickHandler
import unnamed.updateItem

class DrawPaletteActivity : InjectableActivity() {

    companion object {
        /**
         * The "select_id" extra is read in onCreate, and any template whose id matches it starts
         * out selected.
         */
        fun createIntent(context: Context, selectId: String?) =
            Intent(context, DrawPaletteActivity::class.java)
                .putExtra("select_id", selectId)

        /**
         * Returns null when the intent is null or has no "palette" extra; it reads the key that
         * setResultAndFinish writes.
         */
        fun getPaletteFromIntent(intent: Intent?) =
            intent?.getParcelableExtra<DrawPalette>("palette")
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var loginNavigator: LoginNavigator

    @Inject
    lateinit var userStateHolder: UserStateHolder<UserState>

    private val viewModel: DrawPaletteViewModel by viewModels { viewModelFactory }

    /**
     * Every path that picks a palette ends here, so the caller always gets the palette under the
     * same key.
     */
    private fun setResultAndFinish(palette: DrawPalette) {
        val result = Intent()
        result.putExtra("palette", palette)
        setResult(RESULT_OK, result)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Login started from the click handler comes back here, and reloading the user
            // refreshes unlockedIds for later list rebuilds.
            LoginNavigator.REQUEST_LOGIN -> {
                viewModel.reloadUser()
            }

            300 -> {
                if (resultCode == RESULT_OK) {
                    MainRefreshStore.setShouldRefreshMain(this, true)
                    DialogHelper.show(this) {
                        // A null data intent gives null, which is not false, so the user is
                        // reloaded; only an explicit "logged_in" of false sends the user to login.
                        if (data?.getBooleanExtra("logged_in", false) != false) {
                            viewModel.reloadUser()
                        } else {
                            loginNavigator.navigateToLogin(this)
                        }
                    }
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_draw_palette)

        window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#FAFAFA")))

        findViewById<ImageView>(R.id.a).setOnClickListener {
            onBackPressed()
        }

        val selectId = intent?.getStringExtra("select_id")
        val recyclerView = findViewById<RecyclerView>(R.id.y)
        val adapter = ItemAdapter<SelectableItem<*>>()
        val fastAdapter =
            FastAdapter.with(adapter).apply {
                // Each of the two hooks attaches only to the clickView of its own holder type and
                // returns null for every other holder, so a row never gets two click listeners.
                this.addEventHook(object :
                    ClickEventHook<SelectableItem<*>>() {
                    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
                        return if (viewHolder is LockedPaletteItem.ViewHolder)
                            viewHolder.clickView else null
                    }

                    override fun attachEvent(
                        view: View,
                        viewHolder: RecyclerView.ViewHolder
                    ) {
                        view.setOnClickListener { v ->
                            @Suppress("UNCHECKED_CAST")
                            val item = FastAdapter.getHolderAdapterItem<SelectableItem<*>>(viewHolder) ?: return@setOnClickListener
                            onClickHandler?.invoke(v, adapter, item, viewHolder.bindingAdapterPosition)
                        }
                    }
                })

                this.addEventHook(object :
                    ClickEventHook<SelectableItem<*>>() {
                    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
                        return if (viewHolder is PaletteItem.ViewHolder)
                            viewHolder.clickView else null
                    }

                    override fun attachEvent(
                        view: View,
                        viewHolder: RecyclerView.ViewHolder
                    ) {
                        view.setOnClickListener { v ->
                            @Suppress("UNCHECKED_CAST")
                            val item = FastAdapter.getHolderAdapterItem<SelectableItem<*>>(viewHolder) ?: return@setOnClickListener
                            onClickHandler?.invoke(v, adapter, item, viewHolder.bindingAdapterPosition)
                        }
                    }
                })

                // The handler always returns true. Locked rows that the user has not unlocked go
                // through login or unlock; all other rows finish at once with a palette.
                onClickHandler = { _, _, item, position ->
                    when (item) {
                        is PaletteItem -> {
                            val paletteToUnlock = item.palette
                            if (paletteToUnlock.isLocked && !item.isUnlocked) {
                                // Without a user, login is requested and the row stays locked; the
                                // user has to tap the row again after returning.
                                if (userStateHolder.get() == null) {
                                    loginNavigator.requestLogin(this@DrawPaletteActivity, "draw_color")
                                } else {
                                    val dialog = ProgressDialog(this@DrawPaletteActivity)
                                    dialog.show(getString(R.string.draw_palette_unlocking))
                                    // Of the three callbacks, the first shows the error inside the
                                    // progress dialog, the second only closes the dialog, and the
                                    // third records the id and marks the row.
                                    UnlockDialogs.show(
                                        this@DrawPaletteActivity,
                                        { message ->
                                            dialog.showError(message.toString())
                                        },
                                        {
                                            dialog.dismiss()
                                        },
                                        {
                                            dialog.dismiss()
                                            userStateHolder.get()
                                                ?.unlockedIds
                                                ?.add(paletteToUnlock.id)
                                            // Only this row is updated and the activity stays
                                            // open, so a second tap on the now unlocked row takes
                                            // the else branch and finishes.
                                            this@apply.updateItem(position, ItemUnlockMarker)
                                        }
                                    )
                                }
                            } else {
                                // The colors are built from item.swatchIds, each passed through
                                // ColorFormatter.format, and do not come from the template's own
                                // swatches.
                                setResultAndFinish(
                                    DrawPalette(
                                        paletteToUnlock.id,
                                        paletteToUnlock.name,
                                        true,
                                        item.swatchIds.asIterable().map { ColorFormatter.format(it) },
                                        paletteToUnlock.productType,
                                        paletteToUnlock.isLocked,
                                    )
                                )
                            }
                        }

                        is LockedPaletteItem -> {
                            val paletteToUnlock = item.palette
                            // This branch checks isPurchased rather than isUnlocked, and a
                            // successful unlock returns the palette at once without a second tap.
                            if (paletteToUnlock.isLocked && !item.isPurchased) {
                                if (userStateHolder.get() == null) {
                                    loginNavigator.requestLogin(this@DrawPaletteActivity, "draw_color")
                                } else {
                                    val dialog = ProgressDialog(this@DrawPaletteActivity)
                                    dialog.show(getString(R.string.draw_palette_unlocking))
                                    UnlockDialogs.show(
                                        this@DrawPaletteActivity,
                                        { message ->
                                            dialog.showError(message.toString())
                                        },
                                        {
                                            dialog.dismiss()
                                        },
                                        {
                                            dialog.dismiss()
                                            userStateHolder.get()
                                                ?.unlockedIds
                                                ?.add(paletteToUnlock.id)
                                            this@apply.updateItem(position, PurchasedItemMarker)
                                            setResultAndFinish(paletteToUnlock)
                                        }
                                    )
                                }
                            } else {
                                setResultAndFinish(paletteToUnlock)
                            }
                        }
                    }
                    true
                }
            }
        recyclerView.adapter = fastAdapter
        // Every templates emission drops the earlier palette observer before adding a new one.
        // That keeps a single colors observer, which rebuilds the list with the latest templates.
        observeNotNull(this, viewModel.templates) { templates ->
            viewModel.palette.removeObservers(this)
            observeNotNull(this, viewModel.palette) { colors ->
                val unlockedIds = userStateHolder.get()?.unlockedIds ?: setOf()
                // mapNotNull drops templates that are not custom and have no swatches. For
                // example, a custom template, a swatched one and an empty one give two rows.
                adapter.setNewList(templates.mapNotNull { item ->
                    (if (item.isCustom)
                        PaletteItem(item, colors, item.id in unlockedIds)
                    else if (item.swatches.isNotEmpty())
                        LockedPaletteItem(item, item.id in unlockedIds)
                    else null)?.apply {
                        // Rows are matched by id against the "select_id" extra, so rebuilding the
                        // list keeps the pre-selection.
                        if (item.id == selectId) {
                            isSelected = true
                        }
                    }
                })
            }
        }
        // View model messages are formatted and shown as short toasts.
        viewModel.observeMessage(this) { message ->
            Toast2.makeText(this, MessageFormatter.format(message), Toast.LENGTH_SHORT).show()
        }
    }
}
