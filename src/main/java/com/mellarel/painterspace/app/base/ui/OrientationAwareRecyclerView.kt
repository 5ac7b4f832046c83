/*
 * Outside the layout editor, this RecyclerView creates one ScrollAxisLock and registers that same
 * instance as both its item touch listener and its scroll listener.
 */
package com.mellarel.painterspace.app.base.ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import unnamed.ScrollAxisLock

class OrientationAwareRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : RecyclerView(context, attrs) {

    init {
        if (!isInEditMode) {
            ScrollAxisLock().let {
                addOnItemTouchListener(it)
                addOnScrollListener(it)
            }
        }
    }

}
