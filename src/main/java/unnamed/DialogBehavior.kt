/*
 * Declares the strategy a MaterialDialog hands its look and sizing to: choosing a light or dark
 * theme resource, building the root view, finding its DialogLayout, painting the background with a
 * corner radius and bounding the window, plus hooks around showing and dismissing.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window

import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.annotation.StyleRes

import com.afollestad.materialdialogs.internal.main.DialogLayout

interface DialogBehavior {
  @StyleRes
  fun getThemeRes(isDark: Boolean): Int

  fun getDialogLayout(root: ViewGroup): DialogLayout

  fun createView(
    creatingContext: Context,
    dialogWindow: Window,
    layoutInflater: LayoutInflater,
    dialog: MaterialDialog
  ): ViewGroup

  fun onPreShow(dialog: MaterialDialog)

  fun setBackgroundColor(
    view: DialogLayout,
    @ColorInt color: Int,
    cornerRadius: Float
  )

  fun setWindowConstraints(
    context: Context,
    window: Window,
    view: DialogLayout,
    @Px maxWidth: Int?
  )

  fun onPostShow(dialog: MaterialDialog)

  fun onDismiss(): Boolean
}
