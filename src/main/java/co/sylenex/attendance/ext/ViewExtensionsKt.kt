/*
 * Extension functions on Android views, dialogs, maps and toasts that gather small UI tasks in one
 * place. Most entry points are thin aliases that forward to a few shared cores: the margin setter,
 * the input-error updater and the lambda form of showProgressComplete, which loads the animated
 * check drawable. Changing one of those cores changes every alias that calls it. The RecyclerView
 * helpers attach decorations, observers and scroll listeners to the list passed in, and the
 * snap-position helper returns NO_POSITION when it cannot find a snapped view.
 */
package co.sylenex.attendance.ext

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import co.sylenex.attendance.R
import co.sylenex.attendance.common.DebouncedClickListener
import co.sylenex.attendance.util.ui.recyclerview.SnapScrollListener

import com.github.razir.progressbutton.DrawableParams
import com.github.razir.progressbutton.showDrawable
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.textfield.TextInputLayout

import com.meetferrytan.skeletonplaceholderview.SkeletonPlaceholderView
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration

/**
 * The Int is passed on as buttonTextRes of the drawable parameters, so Kotlin resolves this call
 * to the lambda overload that shows the animated check.
 */
fun TextView.showProgressComplete(progressColor: Int) {
    showProgressComplete {
        buttonTextRes = progressColor
    }
}

/**
 * This top-level function and the TextView extension taking an Int would both compile to a static
 * showProgressComplete(TextView, int), so the JVM name keeps the two signatures apart.
 */
@JvmName("showProgressCompleteOn")
fun showProgressComplete(button: TextView, @StringRes textRes: Int) = button.showProgressComplete(textRes)

fun TextView.showProgressDrawable(@StringRes textRes: Int) = showProgressComplete(textRes)

/**
 * An empty message, which is also the default, clears the error and turns error display off; any
 * non-empty text is shown as the error.
 */
fun TextInputLayout.updateInputValidation(errorMessage: String = "") {
    error = errorMessage
    isErrorEnabled = errorMessage.isNotEmpty()
}

fun TextInputLayout.setInputError(errorMessage: String) = updateInputValidation(errorMessage)

fun TextInputLayout.validateInput(errorMessage: String) = updateInputValidation(errorMessage)

fun TextInputLayout.clearInputValidation() = updateInputValidation()

/**
 * The callback is wrapped in a DebouncedClickListener, which replaces any click listener set
 * before.
 */
fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    val safeClickListener = DebouncedClickListener {
        onSafeClick(it)
    }
    setOnClickListener(safeClickListener)
}

/**
 * Works only when the view's layout params are MarginLayoutParams, and does nothing otherwise;
 * each null argument keeps the current margin, so setMargins(top = 8) changes only the top.
 */
fun View.setMargins(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null,
    start: Int? = null,
    end: Int? = null
) {
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        val p = layoutParams as ViewGroup.MarginLayoutParams
        p.setMargins(left ?: p.leftMargin, top ?: p.topMargin,
            right ?: p.rightMargin, bottom ?: p.bottomMargin)
        // Start and end are set after left and right, so on the same call they take the relative
        // positions.
        start?.let { p.marginStart = it }
        end?.let { p.marginEnd = it }
        // Assigning the params back makes the view lay out again with the new margins.
        layoutParams = p
    }
}

fun View.setViewMargins(start: Int? = null) = setMargins(start = start)

fun ConstraintLayout.setConstraintMargins(top: Int? = null, bottom: Int? = null) = setMargins(top = top, bottom = bottom)

/**
 * Places the tour content: a null top or bottom keeps the current margin.
 */
fun ConstraintLayout.setTourConstraints(top: Int? = null, bottom: Int? = null) = setMargins(top = top, bottom = bottom)

/**
 * Spaces the skeleton bones from the rows around them, above and below.
 */
fun SkeletonPlaceholderView.setSkeletonStyle(itemSpace: Int) = setPadding(paddingLeft, itemSpace, paddingRight, itemSpace)

/**
 * Changes only the top padding; left, right and bottom keep their current values.
 */
fun SkeletonPlaceholderView.setSkeletonSpacing(top: Int) = setPadding(paddingLeft, top, paddingRight, paddingBottom)

/**
 * true focuses the field and shows the soft keyboard for it, false hides the keyboard.
 */
fun EditText.showKeyboard(show: Boolean) {
    // Focus is requested first so that the field is the focused view when the keyboard is asked to
    // show for it; hiding uses the window token with no flags.
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    if (show) {
        requestFocus()
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    } else {
        imm.hideSoftInputFromWindow(windowToken, 0)
    }
}

@SuppressLint("RestrictedApi")
fun RecyclerView.setDateIndexAdapter(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
    // The adapter is attached before the type check, so it stays set on the list even when the
    // exception below is thrown.
    setAdapter(adapter)
    if(adapter !is StickyRecyclerHeadersAdapter<*>) {
        throw java.lang.IllegalArgumentException("Adapter must implement StickyRecyclerHeadersAdapter")
    } else {
        val decoration = StickyRecyclerHeadersDecoration(adapter as StickyRecyclerHeadersAdapter<*>)
        this.addItemDecoration(decoration)
        // Only onChanged is overridden, so header caches are refreshed after notifyDataSetChanged
        // and not after range or item notifications.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                decoration.invalidateHeaders()
            }
        })
    }
}

@SuppressLint("RestrictedApi")
fun RecyclerView.attachSnapHelper(
    snapHelper: SnapHelper,
    snapBehavior: SnapScrollListener.Behavior,
    onSnapPositionListener: SnapScrollListener.OnSnapPositionChangeListener
) {
    // The snap helper is attached first, then a SnapScrollListener that shares that helper reports
    // snap-position changes with the given behavior.
    snapHelper.attachToRecyclerView(this)
    addOnScrollListener(
        SnapScrollListener(
            snapHelper = snapHelper,
            behavior = snapBehavior,
            onSnapPositionChangeListener = onSnapPositionListener
        )
    )
}

@SuppressLint("RestrictedApi")
fun SnapHelper.getSnapPosition(recyclerView: RecyclerView): Int {
    // Returns NO_POSITION when the list has no layout manager or the helper finds no snap view;
    // otherwise the adapter position of the snapped view.
    val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
    val snapView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
    return layoutManager.getPosition(snapView)
}

/**
 * content is scrollable when the current last visible item is lower than the total item count on the adapter
 */
fun RecyclerView.getRecyclerPosition(
    adapterTotalItem: Int = this.adapter?.itemCount ?: RecyclerView.NO_POSITION
): Boolean {
    // The layout manager must be a LinearLayoutManager or a subclass; for example, with 10 items
    // and last visible position 7, 7 < 9 gives true, while last visible 9 gives false, and no
    // adapter or layout manager gives false.
    val layoutManager = this.layoutManager as LinearLayoutManager?
    return layoutManager != null
            && this.adapter != null
            && layoutManager.findLastVisibleItemPosition() < adapterTotalItem - 1
}

/**
 * Sets the dialog's single show listener, replacing any set before, and returns the dialog so
 * calls can chain.
 */
fun AlertDialog.overrideButtonColors(
    @ColorRes positive: Int? = null,
    @ColorRes neutral: Int? = null,
    @ColorRes negative: Int? = null
): AlertDialog {
    /**
     * this method always called from callback [DialogInterface.OnShowListener.onShow]
     * so the component is available after dialog shown
     */
    setOnShowListener {
        // Only buttons given a color lose all-caps text and are recolored; the others keep their
        // theme look.
        positive?.let {
            with(getButton(AlertDialog.BUTTON_POSITIVE)) {
                isAllCaps = false
                setTextColor(ContextCompat.getColor(this@overrideButtonColors.context, positive))
            }
        }
        neutral?.let {
            with(getButton(AlertDialog.BUTTON_NEUTRAL)) {
                isAllCaps = false
                setTextColor(ContextCompat.getColor(this@overrideButtonColors.context, neutral))
            }
        }
        negative?.let {
            with(getButton(AlertDialog.BUTTON_NEGATIVE)) {
                isAllCaps = false
                setTextColor(ContextCompat.getColor(this@overrideButtonColors.context, negative))
            }
        }
    }
    return this
}

/**
 * Both anchors read the globalVisibleRect property, which builds a new Rect on each access.
 */
fun View.getTopAnchor() = globalVisibleRect.top
fun View.getBottomAnchor() = globalVisibleRect.bottom

/**
 * Top of this view in screen coordinates.
 */
fun View.getScreenTop(): Int = IntArray(2).also { getLocationOnScreen(it) }[1]

/**
 * Get global drawing area in screen coordinates which are considered visible.
 */
val View.globalVisibleRect: Rect
    get() = Rect().apply {
        // The boolean result of getGlobalVisibleRect is not checked, so the rect is returned even
        // when no part of the view is visible.
        getGlobalVisibleRect(this)
    }

/**
 * helper function to easily set textview's drawable progress.
 */
fun TextView.showProgressComplete(params: DrawableParams.() -> Unit) {
    // If the drawable cannot be loaded, nothing is shown.
    ContextCompat.getDrawable(context, R.drawable.animated_check)?.let { rawDrawable ->
        val w = 50
        val h = 50
        // Bounds are a fixed 50 by 50 pixels, not scaled for screen density.
        rawDrawable.setBounds(0, 0, w, h)
        showDrawable(rawDrawable, params)
    }
}

@SuppressLint("WrongConstant")
fun CollapsingToolbarLayout.setTitleScrollBehaviorEnabled(titleEnabled: Boolean, scrollEnabled: Boolean) {
    isTitleEnabled = titleEnabled
    // The cast needs the toolbar's parent to be an AppBarLayout, or it throws.
    val p = layoutParams as AppBarLayout.LayoutParams

    if(scrollEnabled) {
        // With these flags the toolbar scrolls with the content until it collapses to its minimum
        // height; zero pins it.
        p.scrollFlags = SCROLL_FLAG_SCROLL or SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
    } else {
        p.scrollFlags = 0
    }

    layoutParams = p
}

/**
 * The input type is always replaced, so calling setReadOnly(false) without a type still leaves
 * TYPE_NULL.
 */
fun EditText.setReadOnly(isReadonly: Boolean = true, viewInputType: Int = InputType.TYPE_NULL) {
    isFocusable = !isReadonly
    isFocusableInTouchMode = !isReadonly
    inputType = viewInputType
}

/**
 * a call to create bounds containing markers based on the given padding.
 *
 * @param padding padding around the bounds to create.
 * @param width the width of the map view in current device screen.
 * @param height the height of the map view in current device screen.
 */
fun GoogleMap.zoomToFitMarkers(width: Int, height: Int, padding: Int, vararg markers: Marker?) {
    // With no markers nothing happens; a single marker, unless it is null, is centered at zoom 16.
    if (markers.isEmpty()) return
    if (markers.size == 1) {
        val focusMarker = markers[0] ?: return
        animateCamera(CameraUpdateFactory.newLatLngZoom(focusMarker?.position!!, 16f))
    } else {
        val builder = LatLngBounds.Builder()
        // Null markers are skipped, and the map's pixel size is passed in so the fit does not
        // depend on the map view having been laid out.
        for (marker in markers.filterNotNull()) {
            builder.include(marker.position)
        }
        animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), width, height, padding))
    }
}

fun Toast.showOnTop(context: Context) {

    // The toast is placed at the top center, moved down by the toast_margin_vertical dimension in
    // pixels, and shown at once.
    val marginTop = context.resources.getDimensionPixelSize(R.dimen.toast_margin_vertical)

    this.apply {
        setGravity(
            Gravity.CENTER or Gravity.TOP,
            0,
            marginTop
        )
        show()
    }

}
