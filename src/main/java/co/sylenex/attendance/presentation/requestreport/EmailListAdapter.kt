/*
 * Keeps an editable list of recipient email strings for a RecyclerView, with one row per entry
 * plus a trailing row that adds a new blank entry. Typing in a row writes the text back into the
 * list through updateEmail, and the delete icon removes that entry through removeEmail.
 * validEmails gives the cleaned result to read at submit time. Assigning invalidEmails rebinds
 * every row; when a row's text matches an entry in that list, the row shows an error and the entry
 * is dropped from the list.
 */
package co.sylenex.attendance.presentation.requestreport

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds

class EmailListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val emails = mutableListOf<String>()
    val validEmails : List<String> get() = emails.filter { n -> n.isNotEmpty() }.distinct()
    /**
     * Stored as a mutable copy because row watchers remove entries from it after showing their
     * error.
     */
    var invalidEmails: List<String> = mutableListOf()
        set(value) {
            field = value.toMutableList()
            notifyDataSetChanged()
        }

    /**
     * The new blank entry takes index emails.size - 1, and the add row shifts down to the new
     * emails.size.
     */
    fun addEmptyEmail() {
        emails.add("")
        notifyItemInserted(emails.size - 1)
    }

    // One extra row at the end for the add-email button
    override fun getItemCount(): Int = emails.size + 1

    /**
     * The position equal to emails.size is the trailing add row: with two emails, positions 0 and
     * 1 are email rows and 2 is the add row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            emails.size -> TYPE_ADD_MORE
            else -> TYPE_EMAIL_VIEW
        }
    }

    /**
     * Throws for an out-of-range position, so callers must pass a current adapter position.
     */
    fun removeEmail(position: Int) {
        emails.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Positions outside the list, such as RecyclerView.NO_POSITION (-1), are ignored. No notify
     * call is made because the EditText already shows the new text.
     */
    fun updateEmail(position: Int, email: String) {
        val itemSize = emails.size
        if (position >= 0 && itemSize > position) {
            emails[position] = email
        }
    }

    /**
     * The add row has no data, so only email rows are bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_EMAIL_VIEW -> {
                val emailViewHolder = holder as EmailViewHolder
                emailViewHolder.bind(emails[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_ADD_MORE -> {
                val addMoreView = inflater.inflate(R.layout.item_input_email_add, parent, false)
                AddEmailViewHolder(addMoreView)
            }
            else -> {
                val view = inflater.inflate(R.layout.item_input_email, parent, false)
                EmailViewHolder(view)
            }
        }
    }

    /**
     * The holder keeps its last watcher so that rebinding a recycled view removes it before
     * attaching a new one. Otherwise several watchers would stay attached and write edits into
     * stale positions.
     */
    inner class EmailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private var emailWatcher: TextWatcher? = null

        fun bind(email: String) {
            itemView.findViewById<EditText>(ViewIds.edtEmail).setText(email)
            emailWatcher?.let { itemView.findViewById<EditText>(ViewIds.edtEmail).removeTextChangedListener(it) }
            emailWatcher = object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    // Once the error is shown, the matching entry is removed, so the same text
                    // does not raise the error again on later edits.
                    if (invalidEmails.contains(s.toString())) {
                        itemView.findViewById<EditText>(ViewIds.edtEmail).error = itemView.context.getString(R.string.error_invalid_email)
                        (invalidEmails as MutableList).remove(s.toString())
                    }
                    // Uses the holder's current adapterPosition rather than the position it was
                    // bound at, so edits still land on the right entry after rows above it are
                    // inserted or removed.
                    updateEmail(adapterPosition, s.toString())
                }
                override fun afterTextChanged(s: Editable?) { }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            }
            itemView.findViewById<EditText>(ViewIds.edtEmail).addTextChangedListener(emailWatcher)
            itemView.findViewById<ImageView>(ViewIds.imgDelete).setOnClickListener {
                // Skips clicks while the row has no position, for example during its removal
                // animation.
                if (adapterPosition != RecyclerView.NO_POSITION) removeEmail(adapterPosition)
            }
        }
    }

    inner class AddEmailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            // The whole add row is clickable and appends a blank entry.
            itemView.setOnClickListener { addEmptyEmail() }
        }
    }

    companion object {
        private const val TYPE_EMAIL_VIEW = 1
        private const val TYPE_ADD_MORE = 2
    }
}
