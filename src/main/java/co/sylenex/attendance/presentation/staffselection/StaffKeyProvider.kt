package co.sylenex.attendance.presentation.staffselection

import androidx.recyclerview.selection.ItemKeyProvider

class StaffKeyProvider(private val adapter: StaffAdapter) : ItemKeyProvider<Any?>(SCOPE_CACHED) {
    override fun getPosition(key: Any?): Int {
        // Any numeric key is accepted; a non-Number key throws ClassCastException.
        return getPositionForKey((key as Number).toLong())
    }

    override fun getKey(position: Int): Long? {
        return adapter.getStaffAt(position)?.id
    }

    /**
     * Find the position of a key in the adapter
     * @param key The key to find
     * @return The position of the item with the given key, or -1 if not found
     */
    fun getPositionForKey(key: Long): Int {
        // Returns the first index whose model id matches; rows without a model never match.
        val items = adapter.currentItems
        items.forEachIndexed { index, recyclerItem ->
            val item = recyclerItem.model
            if (item?.id == key) {
                return index
            }
        }
        return -1
    }
}
