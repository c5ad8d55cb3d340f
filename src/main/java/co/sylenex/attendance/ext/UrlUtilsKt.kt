/*
 * String helpers: appending URL-encoded query parameters, turning underscored names into words,
 * and a dash for blank values.
 */
package co.sylenex.attendance.ext

import java.net.URI
import java.net.URLEncoder

/**
 * Keeps the scheme, authority, path, existing raw query and fragment. For example, query x=1 and
 * fragment f plus y mapped to "a b" ends in ?x=1&y=a+b#f. A null receiver gives null.
 */
fun String?.appendQueryParameters(parameters: Map<String, String>) : String? {
    val query = this?.let {
        URI(it)
    }
    return if( query != null ) {
        val newQuery = StringBuilder()
        query.rawQuery?.let { newQuery.append(it) }
        for( (key, value) in parameters.entries ) {
            val param ="$key=${URLEncoder.encode(value, "UTF-8")}"
            if (newQuery.isNotEmpty()) {
                newQuery.append("&")
            }
            newQuery.append(param)
        }
        URI(
            query.scheme,
            query.authority,
            query.path,
            null,
            null
        ).toString() + "?" + newQuery.toString() + (query.rawFragment?.let { "#$it" } ?: "")
    } else {
        null
    }
}

fun String?.underscoresToWords() : String {
    return if( this.isNullOrBlank() ) {
        ""
    } else {
        // For example, on_leave becomes "On leave"; only the first letter is capitalized.
        this.split("_").joinToString(" ").capitalize()
    }
}

fun String?.dashIfEmpty() : String {
    return if( this.isNullOrBlank() ) {
        "-"
    } else {
        this
    }
}
