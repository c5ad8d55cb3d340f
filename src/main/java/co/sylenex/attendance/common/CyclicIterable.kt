package co.sylenex.attendance.common

// Endless iteration that wraps back to the first item after the last one.
class CyclicIterable<T>(private val collection: List<T>): Iterable<T> {
    /**
     * The position lives on the iterable, not the iterator, so every iterator shares it and a new
     * one resumes where the last stopped.
     */
    private var index = 0
    override fun iterator(): Iterator<T> {
        return object : Iterator<T> {
            override fun hasNext() = true


            override fun next(): T {
                // For an empty list, this resets to 0 and the read below throws.
                if (index >= collection.size) index = 0
                return collection[index++]
            }
        }
    }
}
