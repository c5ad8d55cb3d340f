/*
 * Fills each page of the looping pager from a walkthrough item. inflateView creates an empty page
 * from item_walkthrough, and bindView loads that page's image, title and description from the item
 * at the given list position.
 */
package co.sylenex.attendance.presentation.walkthrough

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import co.sylenex.attendance.R
import co.sylenex.attendance.data.dto.Walkthrough
import co.sylenex.attendance.util.glide.GlideWith
import com.asksira.loopingviewpager.LoopingPagerAdapter

class WalkthroughPagerAdapter(
    context: Context,
    items: List<Walkthrough>
) : LoopingPagerAdapter<Walkthrough>(context, items, true) {

    override fun bindView(convertView: View, listPosition: Int, viewType: Int) {
        // If itemList is null, the page is left as inflated, with nothing bound.
        val item = itemList?.get(listPosition) ?: return
        // Each view lookup is null-safe, so a layout without one of these ids just skips that
        // field.
        convertView.findViewById<ImageView>(R.id.img)?.let {
            GlideWith.with(it.context).load(item.imageResource).into(it)
        }
        convertView.findViewById<TextView>(R.id.txvTitle)?.setText(item.title)
        convertView.findViewById<TextView>(R.id.txvDescription)?.setText(item.description)
    }

    override fun inflateView(listPosition: Int, container: ViewGroup, itemType: Int): View {
        // attachToRoot is false, so the view is returned without being attached to container.
        return LayoutInflater.from(context)
            .inflate(R.layout.item_walkthrough, container, false)
    }

}
