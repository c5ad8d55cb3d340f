/*
 * Reads and writes ContactList as a JSON object with a single contacts key. The array is handled
 * by a Moshi adapter for List<StaffInvitationInput>, built once at construction. On read, unknown
 * keys are skipped, and the contacts key must be present and non-null.
 */
package co.sylenex.attendance.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ContactListJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ContactList>() {

  private val options: JsonReader.Options = JsonReader.Options.of("contacts")

  /**
   * The parameterized List type makes Moshi decode each array element with the
   * StaffInvitationInput adapter.
   */
  private val listOfStaffInvitationInputAdapter:
      JsonAdapter<List<StaffInvitationInput>> =
      moshi.adapter<List<StaffInvitationInput>>(
          Types.newParameterizedType(List::class.java, StaffInvitationInput::class.java),
          emptySet(), "contacts")

  override fun fromJson(reader: JsonReader): ContactList {
    var contacts: List<StaffInvitationInput>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // An explicit null for contacts throws here, while an empty array gives an empty list.
        0 -> contacts = this.listOfStaffInvitationInputAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("contacts", "contacts", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent contacts key throws missingProperty, since this field has no default.
    return ContactList(
        contacts = contacts ?: throw Util.missingProperty("contacts", "contacts", reader))
  }

  override fun toJson(writer: JsonWriter, value: ContactList?) {
    // Null input throws; wrap with nullSafe() to allow nullable values.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contacts")
    this.listOfStaffInvitationInputAdapter.toJson(writer, value.contacts)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(33) {
      append("GeneratedJsonAdapter(").append("ContactList").append(')')
    }
  }
}
