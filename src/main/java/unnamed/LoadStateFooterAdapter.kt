/*
 * Shows one footer row while a state is set and none otherwise: setPendingState sends the notice
 * matching the count change, binding picks progress or retry by whether the state is an error, and
 * retry clicks read the callback when clicked.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mellarel.painterspace.app.list.R

/**
 * The row under a paged list: a progress while the next page loads, a retry text when it failed,
 * nothing otherwise.
 */
class LoadStateFooterAdapter : RecyclerView.Adapter<LoadStateFooterAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val progress: ProgressBar = view.findViewById(R.id.load_state_progress)
        val retry: TextView = view.findViewById(R.id.load_state_retry)
    }

    private var state: PaginationEntity.State? = null

    private var callback: (() -> Unit)? = null

    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    fun setPendingState(state: PaginationEntity.State?) {
        val had = this.state != null
        this.state = state
        when {
            // Each notice must match the count change: state to null removes row 0, null to state
            // inserts it, state to state rebinds it, and null to null sends nothing.
            had && state == null -> notifyItemRemoved(0)
            !had && state != null -> notifyItemInserted(0)
            state != null -> notifyItemChanged(0)
        }
    }

    override fun getItemCount(): Int = if (state == null) 0 else 1

    /**
     * The layout id serves as the view type; applyFullSpanTypes compares view types with this same
     * id to give the row a full span.
     */
    override fun getItemViewType(position: Int): Int = R.layout.list_load_state_footer

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.list_load_state_footer, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val failed = state is PaginationEntity.State.Error
        holder.progress.visibility = if (failed) View.GONE else View.VISIBLE
        holder.retry.visibility = if (failed) View.VISIBLE else View.GONE
        holder.retry.setOnClickListener { callback?.invoke() }
    }
}
