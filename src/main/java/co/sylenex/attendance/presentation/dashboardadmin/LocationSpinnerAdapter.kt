/*
 * Feeds a location spinner from a list of organization locations, with one extra entry named
 * "Semua Lokasi" placed in front of them. Positions therefore run one ahead of the input list. The
 * closed spinner gets a freshly inflated view for each call, while the open drop-down reuses
 * recycled rows through a tagged holder.
 */
package co.sylenex.attendance.presentation.dashboardadmin

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import co.sylenex.attendance.R
import co.sylenex.attendance.model.OrganizationLocation

class LocationSpinnerAdapter(locations: List<OrganizationLocation>) : BaseAdapter() {

    private val items: List<OrganizationLocation>

    /**
     * Builds a new list, so the caller's list is left unchanged. After this, position 0 is the
     * extra entry and positions 1..n map to locations[0..n-1].
     */
    init {
        val listTemp = locations.toMutableList()
        listTemp.add(0, OrganizationLocation(name = "Semua Lokasi"))
        items = listTemp
    }

    override fun getItem(position: Int): OrganizationLocation {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        // A null id is reported as -1; this covers the extra entry unless OrganizationLocation
        // gives it a default id.
        return items[position].id ?: -1
    }

    override fun getCount(): Int {
        return items.size
    }

    /**
     * Reuses convertView when there is one and reads its holder back from view.tag. Only views
     * created here carry a holder tag.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ItemRowHolder

        if (convertView == null) {
            view = LayoutInflater.from(parent?.context).inflate(R.layout.item_dashboard_location_dropdown, parent, false)
            holder = ItemRowHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ItemRowHolder
        }

        holder.textView.text = items[position].name

        return view
    }

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Inflates a new view on every call instead of using convertView, which the SuppressLint
        // above allows.
        val view: View = LayoutInflater.from(parent?.context).inflate(R.layout.item_dashboard_location_selected, parent, false)
        val holder = ItemRowHolder(view)

        holder.textView.text = items[position].name
        return view
    }

    private class ItemRowHolder(row: View?) {
        /**
         * Both spinner layouts need a TextView with id txvLocationName, or this cast throws.
         */
        val textView: TextView = row?.findViewById(R.id.txvLocationName) as TextView
    }

}
