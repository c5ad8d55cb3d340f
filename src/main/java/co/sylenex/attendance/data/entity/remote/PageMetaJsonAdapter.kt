/*
 * Reads and writes PageMeta as a JSON object whose only recognised key is next_cursor. The string
 * value itself is handed to Moshi's String adapter.
 */
package co.sylenex.attendance.data.entity.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PageMetaJsonAdapter(moshi: Moshi) : JsonAdapter<PageMeta>() {
    private val options: JsonReader.Options = JsonReader.Options.of("next_cursor")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "nextCursor")

    override fun fromJson(reader: JsonReader): PageMeta {
        var nextCursor: String? = null
        reader.beginObject()
        // Loops over the keys. A repeated next_cursor overwrites the earlier value, and an
        // explicit null value throws at once instead of waiting for the missing check.
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> nextCursor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextCursor",
                        "next_cursor", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both name and value keeps the reader aligned past extra keys, so
                    // {"next_cursor":"a","total":5} yields PageMeta("a").
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A payload without next_cursor, such as {}, reaches here with null and throws a
        // missing-property error.
        return PageMeta(
                nextCursor = nextCursor ?: throw Util.missingProperty("nextCursor", "next_cursor",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PageMeta?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("next_cursor")
        stringAdapter.toJson(writer, value.nextCursor)
        writer.endObject()
    }

    /**
     * Capacity 30 presizes the builder for the fixed label.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("PageMeta").append(')')
    }
}
