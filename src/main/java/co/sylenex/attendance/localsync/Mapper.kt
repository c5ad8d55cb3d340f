package co.sylenex.attendance.localsync

/**
 * Base class for mapper
 */
abstract class Mapper<FROM, TO> {

    /**
     * Maps [FROM] into [TO]
     *
     * @param from initial value
     *
     * @return mapped value
     */
    abstract fun map(from: FROM): TO

    /**
     * Maps [FROM] list value to [TO] list
     *
     * @param values list of initial value
     *
     * @return list of mapped value
     */
    fun mapList(values: List<FROM>): List<TO> =
        ArrayList<TO>()
            .apply {
                // The result keeps the input order and size, and an empty list gives an empty
                // list. An exception from map stops the whole call.
                values.forEach {
                    add(
                        map(it)
                    )
                }
            }
}
