/*
 * Shows feedback options as a checkable list in a RecyclerView and reports when the value-less
 * option is toggled. submitItems wraps each option with its layout and value as the key, and an
 * AsyncListDiffer works out row changes and pushes them to this adapter. Rows bind from the
 * differ's current list. A click flips the option's checked flag in place, and the host later
 * reads that flag through currentItems.
 */
package co.sylenex.attendance.presentation.feedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.R
import co.sylenex.attendance.data.dto.FeedbackOption
import co.sylenex.attendance.util.ui.recyclerview.RecyclerItem
import kotlinx.android.synthetic.main.item_feedback.view.*

class FeedbackAdapter(private val listener: SelectionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Created on first use, whether that is getItemCount, currentItems or submitItems. It forwards
    // each computed change to this adapter through AdapterListUpdateCallback.
    private val helper by lazy {
        AsyncListDiffer(
                AdapterListUpdateCallback(this),
                AsyncDifferConfig.Builder(DIFF_CALLBACK).build()
        )
    }

    // This is a read-only view of the differ's list, which changes only when a submission
    // finishes.
    val currentItems: List<RecyclerItem<FeedbackOption>>
        get() = helper.currentList

    override fun getItemCount(): Int {
        return currentItems.size
    }

    // Each option is keyed by its value, so two options with the same value count as the same row
    // when diffing. The optional callback runs once the new list is committed.
    fun submitItems(items: List<FeedbackOption>, callback: (() -> Unit)? = null) {
        helper.submitList(
                items.map { RecyclerItem(it, R.layout.item_feedback, it.value) },
                if (callback != null) Runnable { callback() } else null
        )
    }

    // The cast holds because onCreateViewHolder is the only place holders are made, and it only
    // makes FeedbackViewHolder.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FeedbackViewHolder).bind(currentItems[position].first)
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int): RecyclerView.ViewHolder {
        val feedbackView = LayoutInflater.from(parent.context).inflate(R.layout.item_feedback, parent, false)
        return FeedbackViewHolder(feedbackView)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RecyclerItem<FeedbackOption>>() {
            // Row identity comes from the key alone, while a content change is judged on the
            // wrapped option and the second field.
            override fun areItemsTheSame(oldItem: RecyclerItem<FeedbackOption>, newItem: RecyclerItem<FeedbackOption>): Boolean =
                    oldItem.key == newItem.key

            override fun areContentsTheSame(oldItem: RecyclerItem<FeedbackOption>, newItem: RecyclerItem<FeedbackOption>): Boolean =
                    oldItem.first == newItem.first &&
                            oldItem.second == newItem.second
        }
    }

    inner class FeedbackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: FeedbackOption?) {
            // When the option is null, the row's views are left untouched and no click listener is
            // set.
            item?.run {
                itemView.ivFeedbackIcon.setImageResource(icon)
                itemView.txtFeedbackDetail.text = detail
                itemView.setOnClickListener {
                    // Checkbox and the option's checked flag flip together; the selection sent later
                    // comes from checked, not from the checkbox.
                    itemView.cbFeedback.toggle()
                    // This mutates the bound option object, which is the same one the host reads
                    // through currentItems.
                    checked = !checked

                    // The option without a value ("others") toggles the comment field
                    if (value == null) {
                        listener.setCommentVisible(checked)
                    }
                }
            }
        }
    }

    // Implemented by the host so it can show or hide its comment field.
    interface SelectionListener {
        fun setCommentVisible(visible: Boolean)
    }
}
