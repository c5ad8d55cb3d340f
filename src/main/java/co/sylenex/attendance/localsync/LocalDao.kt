package co.sylenex.attendance.localsync

/**
 * Defines the methods on how to interact with data base object
 */
abstract class LocalDao<T> where T : TimestampedEntity {

    // Returns -1 when the data is not stored yet
    abstract fun findId(data: T): Long
    abstract fun findIds(objList: List<T>): List<Long>

    abstract fun insert(data: T)
    abstract fun insertAll(objList: List<T>)

    /**
     * Inserts the data when it is not stored yet, part of the upsert operation.
     *
     * @param data object to be saved.
     */
    open fun upsert(data: T) {
        // Only inserts; a row that is already stored is left unchanged rather than updated.
        if (findId(data) == -1L) insert(data)
    }

    /**
     * Inserts the items of the list that are not stored yet, part of the upsert operation.
     *
     * @param objList list of object to be saved
     */
    open fun upsertAll(objList: List<T>) {
        // findIds must return one id per item, in the same order as objList, because each id is
        // matched to its item by index.
        val localIds = findIds(objList)
        val newData = mutableListOf<T>()
        localIds.forEachIndexed { index, localId ->
            if (localId == -1L) newData.add(objList[index])
        }
        // An empty list, or one where every item is already stored, makes no insertAll call.
        if (newData.isNotEmpty()) {
            insertAll(newData)
        }
    }
}
