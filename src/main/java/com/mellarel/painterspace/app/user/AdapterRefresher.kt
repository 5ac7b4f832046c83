/*
 * Callback that redraws every item in the fragment's grid, doing nothing once the fragment's view
 * is gone.
 */
package com.mellarel.painterspace.app.user

import androidx.recyclerview.widget.RecyclerView

class AdapterRefresher(private val fragment: UserFragment) : () -> Unit {
    override fun invoke() {
        fragment.view?.findViewById<RecyclerView>(R.id.x)?.adapter?.notifyDataSetChanged()
    }
}
