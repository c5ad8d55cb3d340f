package co.sylenex.attendance.base.presentation

import io.reactivex.Single

/**
 * Common cursor-based paging behavior for views
 */
interface PagingView {

    /**
     * Toggle loading state of the [PagingView]
     */
    fun setLoading(isLoading: Boolean)

    /**
     * Reloads the items
     */
    fun reloadData()

    /**
     * Cursor for the next page
     */
    fun getNextCursor(): String?

    /**
     * Preserves next cursor for further use.
     */
    fun setNextCursor(nextCursor: String?)

    /**
     * Sets the loading state while [source] runs and stores its result as the next cursor
     */
    fun bindPaging(source: Single<String>): Single<String> =
        source.doOnSubscribe { setLoading(true) }
            .doOnTerminate { setLoading(false) }
            .doOnSuccess { setNextCursor(it) }

    /**
     * Use for checking if given [PagingView] cursor has reached the end of stream (when cursor is set to "")
     */
    fun isCursorEmpty() = getNextCursor()?.isEmpty() ?: false

    /**
     * Resets the [PagingView] cursor and loading state
     */
    fun resetPaging() {
        // The cursor is set to null rather than an empty string, so isCursorEmpty() returns false
        // after a reset. An empty string marks the end of the stream.
        setNextCursor(null)
        // Loading is cleared here directly, because a source disposed before it terminates never
        // reaches doOnTerminate in bindPaging.
        setLoading(false)
    }

}
