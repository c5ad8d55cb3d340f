/*
 * Wraps a paged list adapter with a trailing load-more area after the data rows. While loading it
 * shows a given number of placeholder rows, after a failure it shows one retry row, and when idle
 * it shows nothing. Callers drive the states with setLoadingState, setRetryState and setIdle, and
 * each one changes loadState and sends the matching insert, change or remove notifications.
 * Entering loading also asks the LoadMoreListener for more data, and a tap on the retry row forces
 * loading again.
 */
package co.sylenex.attendance.util.ui.recyclerview

import android.view.View
import android.view.ViewGroup
import timber.log.Timber
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

abstract class LoadMoreAdapter<T, DVH : RecyclerView.ViewHolder>(
	private val listener: LoadMoreListener? = null,
	private val placeholderCreator: PlaceholderFactory,
	diffCallback: DiffUtil.ItemCallback<T>
) : PagedListAdapter<T, RecyclerView.ViewHolder>(diffCallback) {

	companion object {

		const val ITEM_VIEW_TYPE = 19924
		const val ITEM_VIEW_TYPE_IDLE = 19923
		const val ITEM_VIEW_TYPE_RETRY = 19925
	}

	private val dataCount: Int get() = currentList?.size ?: 0

	// no header rows are shown
	protected val headerCount: Int get() = 0

	private var placeholderCount = 0

	private var loadingDisabled = false

	private var loadState = LoadState.IDLE

	/**
	 * Example: 20 data rows with 3 placeholders give 23 while loading, and 21 in retry.
	 */
	override fun getItemCount(): Int {
		return super.getItemCount() + headerCount +
			when (loadState) {
				LoadState.LOADING -> placeholderCount
				LoadState.RETRY -> 1
				else -> 0
			}
	}

	override fun getItemViewType(position: Int): Int {
		return when {
			// Rows after the data get ITEM_VIEW_TYPE_RETRY in the retry state and
			// ITEM_VIEW_TYPE_IDLE otherwise, which is also the view type of the loading
			// placeholders.
			position >= headerCount && position < dataCount + headerCount -> ITEM_VIEW_TYPE
			loadState == LoadState.RETRY -> ITEM_VIEW_TYPE_RETRY
			else -> ITEM_VIEW_TYPE_IDLE
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// Placeholder and retry rows have nothing to bind.
		if (getItemViewType(position) == ITEM_VIEW_TYPE) bindItemViewHolder(holder as DVH, position)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
		when (viewType) {
			ITEM_VIEW_TYPE_IDLE -> PlaceholderViewHolder(placeholderCreator.createPlaceholder(parent))
			ITEM_VIEW_TYPE_RETRY -> RetryViewHolder(placeholderCreator.createRetry(parent))
			else -> createItemViewHolder(parent, viewType)
		}

	fun isLoadingDisabled() = loadingDisabled

	fun getLoadState() = loadState

	/**
	 * Removes as many trailing rows as the current state shows before switching to IDLE; the local
	 * value shadows the placeholderCount field.
	 */
	fun setIdle() {
		val placeholderCount = when (loadState) {
			LoadState.LOADING -> placeholderCount
			LoadState.RETRY -> 1
			else -> 0
		}
		if (placeholderCount > 0) notifyItemRangeRemoved(
			dataCount + headerCount,
			placeholderCount
		)
		Timber.d("show adapter idle")
		loadState = LoadState.IDLE
	}

	fun setLoadingState(forceModifyState: Boolean = false) {
		// the retry state is only left by a forced retry
		if (!forceModifyState && loadState == LoadState.RETRY ||
			loadState == LoadState.LOADING ||
			loadingDisabled
		) return

		Timber.d("show adapter loading")
		loadState = LoadState.LOADING

		val startPosition = dataCount + headerCount
		// A forced call comes from the retry row, whose position already exists, so that row is
		// reported changed and the other placeholders inserted after it.
		if (forceModifyState) {
			notifyItemChanged(startPosition)
			if (placeholderCount - 1 > 0) notifyItemRangeInserted(startPosition + 1, placeholderCount - 1)
		} else notifyItemRangeInserted(
			startPosition,
			placeholderCount
		)
		listener?.onLoadMore()
	}

	/**
	 * Sets how many placeholder rows loading shows; retry always shows one row.
	 */
	fun setPlaceholderCount(count: Int) {
		placeholderCount = count
	}

	fun setLoadingDisabled(disabled: Boolean) {
		loadingDisabled = disabled
	}

	fun setRetryState() {
		if (loadState == LoadState.RETRY) return

		Timber.d("show adapter retry")
		loadState = LoadState.RETRY
		// Example: with 20 data rows and placeholders at 20 to 22, row 20 is changed into the
		// retry row and rows 21 and 22 are removed.
		val position = dataCount + headerCount
		notifyItemChanged(position)
		if (placeholderCount - 1 > 0) notifyItemRangeRemoved(
			position + 1,
			placeholderCount - 1
		) // the first placeholder is reused for the retry item
	}

	protected abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): DVH

	protected abstract fun bindItemViewHolder(holder: DVH, position: Int)

	enum class LoadState { LOADING, IDLE, RETRY }

	private inner class PlaceholderViewHolder(
		view: View
	) : RecyclerView.ViewHolder(view)

	private inner class RetryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

		init {
			itemView.setOnClickListener { setLoadingState(true) }
		}
	}

	interface PlaceholderFactory {

		fun createPlaceholder(parent: ViewGroup): View

		fun createRetry(parent: ViewGroup): View
	}

	interface LoadMoreListener {

		fun onLoadMore()
	}
}
