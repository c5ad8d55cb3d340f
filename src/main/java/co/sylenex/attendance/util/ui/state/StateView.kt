/*
 * Placeholder view that places loading and error layouts in its parent at its own position and
 * switches between them. It never takes space or draws itself. inflateStateView inflates a layout
 * and adds it just before this view with matching layout params; once both a loading and an error
 * view exist, it removes the placeholder from the parent. showError inflates the default error
 * layout on first use, restyles it through StateStyleLoader and hides the loading view, while
 * setLoading shows or hides the loading view. Both notify the StateChangeListener, and button
 * clicks report the button parent's id and the errorStyle to the action or guidebook listener.
 */
package co.sylenex.attendance.util.ui.state

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import co.sylenex.attendance.R
import co.sylenex.attendance.common.DimensionUtil
import co.sylenex.attendance.util.ui.CenteredIconButton

class StateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var errorView: View? = null
        private set
    var loadingView: View? = null
        private set

    private var actionListener: ActionListener? = null
    private var guidebookListener: GuidebookListener? = null

    private var stateListener: StateChangeListener? = null

    private val styleLoader = StateStyleLoader()
    /**
     * This is built from attrs when they are given, so the XML layout width and height carry over.
     * It is used only when the parent is a RelativeLayout, in place of this view's own params.
     */
    private val defaultLayoutParams: LinearLayout.LayoutParams = if (attrs == null) {
        LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    } else LinearLayout.LayoutParams(context, attrs)

    private fun setViewVisibility(
        view: View?,
        visibility: Int,
    ) {
        view?.let {
            it.visibility = visibility
        }
    }

    /**
     * Resolves the theme's actionBarSize into pixels and returns 0 when the theme does not define
     * it.
     */
    private fun getActionBarHeight(): Int {
        val tv = TypedValue()
        return if (context.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
        } else 0
    }

    private fun setErrorStyle(errorStyle: Int) {
        // Map the error type to the style holding its texts, icon and buttons
        val style = when (errorStyle) {
            // Values 2 through 7 pick the named styles; any other value, such as 0 or 1, falls
            // back to StateDefault.
            2 -> R.style.StateEmptyLocations
            3 -> R.style.StateEmptyDirectory
            4 -> R.style.StateEmptySchedule
            5 -> R.style.StateEmptyScheduleStaff
            6 -> R.style.StateEmptyScheduleSelf
            7 -> R.style.StateEmptyStaffActivity
            else -> R.style.StateDefault
        }.let { styleLoader.loadStyle(context, it) }

        // Each lookup may yield null, so a custom error layout that lacks one of these ids just
        // skips that part.
        val icon = errorView?.findViewById<ImageView>(R.id.imgIcon)
        val title = errorView?.findViewById<TextView>(R.id.txvTitle)
        val subtitle = errorView?.findViewById<TextView>(R.id.txvSubtitle)
        val actionButton = errorView?.findViewById<Button>(R.id.btnAction)
        val guidebookButton = errorView?.findViewById<CenteredIconButton>(R.id.btnGuidebook)

        icon?.setImageResource(style.iconRes)
        title?.text = style.title
        subtitle?.text = style.subtitle

        if (style.isActionEnabled) {
            actionButton?.let { button ->
                button.visibility = VISIBLE
                button.text = style.actionText
                // The listener is rebound on every call and captures the current errorStyle, so a
                // later showError with another style reports the new value.
                button.setOnClickListener {
                    actionListener?.onActionClick(
                        (button.parent as View).id, errorStyle
                    )
                }
            }
        } else {
            actionButton?.visibility = GONE
        }

        if (style.isGuidebookEnabled) {
            guidebookButton?.let { button ->
                button.visibility = VISIBLE
                button.text = style.guidebookText
                button.setOnClickListener {
                    guidebookListener?.onGuidebookClick(
                        (button.parent as View).id, errorStyle
                    )
                }
            }
        } else {
            guidebookButton?.visibility = GONE
        }
    }

    fun inflateStateView(@LayoutRes layoutResource: Int) : View {

        // Requires this view to be attached already, as create does. After the placeholder has
        // been removed, its parent is null and this throws.
        val viewParent: ViewGroup = parent as? ViewGroup
            ?: throw IllegalStateException("StateView must have a non-null ViewGroup viewParent")
        if (layoutResource == 0) throw IllegalArgumentException("StateView must have a valid layoutResource")

        val inflater = LayoutInflater.from(context)

        // Create the StateView inflated View
        val view = inflater.inflate(layoutResource, viewParent, false)

        // Add the new View to its parent in the correct position
        val index = viewParent.indexOfChild(this)

        // Making the view clickable means touches on the state layout are consumed by it rather
        // than passing on to views beneath.
        view.isClickable = true

        layoutParams?.let {
            // For a RelativeLayout, only the margins of this view's params are copied onto
            // defaultLayoutParams, so any relative positioning rules are not carried over.
            if (viewParent is RelativeLayout) {
                // The cast assumes this view's params are MarginLayoutParams, which
                // RelativeLayout.LayoutParams are.
                val margins = it as ViewGroup.MarginLayoutParams
                defaultLayoutParams.setMargins(
                    margins.leftMargin,
                    margins.topMargin,
                    margins.rightMargin,
                    margins.bottomMargin
                )
                viewParent.addView(view, index, defaultLayoutParams)
            } else {
                viewParent.addView(view, index, it)
            }
        } ?: viewParent.addView(view, index)

        // The placeholder stays in the parent until both views exist, because each inflation needs
        // indexOfChild(this) to find its insertion point.
        if (loadingView != null && errorView != null) viewParent.removeViewInLayout(this)

        return view
    }

    /**
     * Sets the top margin to action bar plus status bar height and sets the height to the rest of
     * the screen. For example, 56 + 24 px on a 1920 px screen gives topMargin 80 and height 1840.
     * Call it before the state views are inflated so they copy the adjusted params.
     */
    fun adjustForActionBar() {
        val params = layoutParams as ViewGroup.MarginLayoutParams
        val actionBarHeight = getActionBarHeight()
        val topMargin = actionBarHeight.plus(DimensionUtil.getStatusBarHeight(context))
        params.topMargin = topMargin
        params.height = DimensionUtil.getScreenHeight(context).minus(topMargin)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Measuring as 0x0, with empty draw methods, keeps the placeholder invisible and sizeless
        // while it stays in the parent.
        setMeasuredDimension(0, 0)
    }

    override fun dispatchDraw(canvas: Canvas) {
    }

    @SuppressLint("MissingSuperCall")
    override fun draw(canvas: Canvas) {
    }

    /**
     * super is not called, so this view's own visibility never changes; the value is forwarded to
     * whichever state views exist.
     */
    override fun setVisibility(visibility: Int) {
        setViewVisibility(errorView, visibility)
        setViewVisibility(loadingView, visibility)
    }

    fun setActionClickListener(listener: ActionListener) {
        actionListener = listener
    }

    fun setGuidebookClickListener(listener: GuidebookListener) {
        guidebookListener = listener
    }

    fun setStateChangeListener(stateChangeListener: StateChangeListener) {
        stateListener = stateChangeListener
    }

    fun setCustomErrorView(@LayoutRes layoutResource: Int) {
        errorView = inflateStateView(layoutResource)
    }

    fun showError(errorStyle: Int) {
        // An error view set earlier through setCustomErrorView is reused; the default layout is
        // inflated only if none exists.
        if (errorView == null) errorView = inflateStateView(R.layout.state_error)
        setErrorStyle(errorStyle)
        setViewVisibility(errorView, VISIBLE)
        setViewVisibility(loadingView, GONE)
        stateListener?.onErrorShown(errorView)
    }

    fun setCustomLoadingView(@LayoutRes layoutResource: Int) {
        loadingView = inflateStateView(layoutResource)
    }

    fun setLoading(show: Boolean) {
        if (show) {
            if (loadingView == null) loadingView = inflateStateView(R.layout.state_loading)
            setViewVisibility(loadingView, VISIBLE)
            setViewVisibility(errorView, GONE)
        } else {
            setViewVisibility(loadingView, GONE)
        }
        stateListener?.onLoadingChanged(show, loadingView)
    }

    interface StateChangeListener {

        fun onLoadingChanged(loading: Boolean, loadingView: View?)

        fun onErrorShown(errorView: View?)
    }

    interface ActionListener {
        fun onActionClick(id: Int, errorStyle: Int)
    }

    interface GuidebookListener {
        fun onGuidebookClick(id: Int, errorStyle: Int)
    }

    companion object {

        /**
         * Create a next StateView for the passed in target View.
         *
         * @param targetView The View to attach the StateView to.
         */
        fun fromView(
            targetView: View
        ): StateView {
            // A target that is not a ViewGroup is rejected with ClassCastException, because the
            // StateView must be added to it as a child.
            if (targetView is ViewGroup) {
                return create(targetView)
            } else {
                throw ClassCastException("view must be ViewGroup")
            }
        }

        /**
         * Create a next StateView for the passed in target View.
         *
         * @param targetView The View to attach the StateView to.
         * @param adjustForActionBar Whether to adjust the state view to account for the
         * ActionBar, |false| by default.
         */
        fun create(targetView: ViewGroup, adjustForActionBar: Boolean = false): StateView {
            val stateView = StateView(targetView.context)
            // The view is appended as the last child with the parent's default params, so state
            // views are later inserted at the end of the children.
            targetView.addView(stateView)
            if (adjustForActionBar) stateView.adjustForActionBar()
            return stateView
        }
    }
}
