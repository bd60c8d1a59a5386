/*
 * Slides the main view between two left offsets: closedLeft (the left padding) and openLeft
 * (closedLeft minus the actions view's measured width). ViewDragHelper moves it horizontally
 * within that range while dragging and slides it while settling. computeScroll drives each
 * animation frame. open and close either slide it the same way or jump it straight there. The
 * state field holds the target set by open and close and the rest position found when the helper
 * goes idle. onLayout places the main view from that state, and onStateChanged reports drags and
 * rest states to whoever binds the row.
 */
package com.zentator.bigpospro.util.swipedelete

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import kotlin.math.abs
import kotlin.math.max

/**
 * A row with two children: the first is the secondary view (the actions, e.g. edit and delete),
 * laid out against the right edge; the second is the main view on top of it. Dragging the main
 * view to the left reveals the actions; it settles open or closed when let go.
 */
class SwipeRevealLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    /**
     * With one child, that child is the main view and there are no actions.
     */
    private val mainView: View?
        get() = if (childCount >= 2) getChildAt(1) else getChildAt(0)
    private val secondaryView: View?
        get() = if (childCount >= 2) getChildAt(0) else null

    /**
     * Either STATE_OPEN or STATE_CLOSE; open and close set it before a slide ends, so it can name
     * the target while the view is still moving.
     */
    private var state = STATE_CLOSE
    /**
     * Until the first layout, open and close jump instead of sliding.
     */
    private var isLaidOut = false
    private var lockDrag = false

    private val minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Where the current gesture went down, compared on each move against touchSlop.
     */
    private var downX = 0f
    private var downY = 0f

    /**
     * Told when a drag starts (STATE_DRAGGING) and when the row comes to rest open or closed.
     */
    internal var onStateChanged: ((Int) -> Unit)? = null

    private val dragCallback = object : ViewDragHelper.Callback() {

        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            if (lockDrag) return false
            val main = mainView ?: return false
            // A touch that lands on the actions view still drags the main view: that view is
            // captured directly, and the actions view itself is refused.
            if (child != main) dragHelper.captureChildView(main, pointerId)
            return child == main
        }

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            // Example: padding 0 and actions 200 px wide keep left within -200..0.
            return left.coerceIn(openLeft(), closedLeft())
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            return child.top
        }

        // With no actions view this is 0, and the drag range is empty.
        override fun getViewHorizontalDragRange(child: View): Int {
            return secondaryWidth()
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // A fling faster than the system minimum decides by its direction; otherwise the row
            // opens if more than half the actions are uncovered.
            val openByFling = xvel < -minFlingVelocity
            val closeByFling = xvel > minFlingVelocity
            // Example: padding 0, actions 200 wide, so halfWay is -100; a slow release at -120
            // opens and one at -80 closes.
            val halfWay = closedLeft() - secondaryWidth() / 2
            if (openByFling || (!closeByFling && releasedChild.left < halfWay)) open(true) else close(true)
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            updateSecondaryVisibility()
            ViewCompat.postInvalidateOnAnimation(this@SwipeRevealLayout)
        }

        override fun onViewDragStateChanged(dragState: Int) {
            when (dragState) {
                ViewDragHelper.STATE_DRAGGING -> onStateChanged?.invoke(STATE_DRAGGING)
                ViewDragHelper.STATE_IDLE -> {
                    // Any rest position other than fully closed counts as open.
                    state = if (mainView?.left == closedLeft()) STATE_CLOSE else STATE_OPEN
                    onStateChanged?.invoke(state)
                }
            }
        }
    }

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, 1.0f, dragCallback)

    val isOpened: Boolean
        get() = state == STATE_OPEN

    val isClosed: Boolean
        get() = state == STATE_CLOSE

    /**
     * While locked, touches get the default ViewGroup handling and tryCaptureView refuses every
     * view.
     */
    fun setLockDrag(lock: Boolean) {
        lockDrag = lock
    }

    fun open(animation: Boolean) {
        // Set before the null check so the next onLayout places the main view open.
        state = STATE_OPEN
        val main = mainView ?: return
        if (animation && isLaidOut) {
            dragHelper.smoothSlideViewTo(main, openLeft(), main.top)
            ViewCompat.postInvalidateOnAnimation(this)
        } else {
            // Stops any slide still running so it cannot move the view after the jump.
            dragHelper.abort()
            // offsetLeftAndRight moves by a delta, so the distance to the target is passed.
            main.offsetLeftAndRight(openLeft() - main.left)
            updateSecondaryVisibility()
            invalidate()
        }
    }

    fun close(animation: Boolean) {
        // Same rule as open: the state is recorded first and applied on the next layout.
        state = STATE_CLOSE
        val main = mainView ?: return
        if (animation && isLaidOut) {
            dragHelper.smoothSlideViewTo(main, closedLeft(), main.top)
            ViewCompat.postInvalidateOnAnimation(this)
        } else {
            dragHelper.abort()
            main.offsetLeftAndRight(closedLeft() - main.left)
            updateSecondaryVisibility()
            invalidate()
        }
    }

    /**
     * ViewBinderHelper calls this before rebinding a recycled row, so a slide left over from its
     * previous row stops.
     */
    internal fun abort() {
        dragHelper.abort()
    }

    /**
     * The actions are hidden while the row is fully closed, so a tap on the row never reaches them.
     */
    private fun updateSecondaryVisibility() {
        val main = mainView ?: return
        secondaryView?.visibility = if (main.left == closedLeft()) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Only the part of the actions the main view has uncovered is drawn.
     */
    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        val main = mainView
        if (child == secondaryView && main != null) {
            canvas.save()
            // Only the area right of the main view's right edge is drawn; when closed, that is
            // just the right padding.
            canvas.clipRect(main.right, 0, width, height)
            val drawn = super.drawChild(canvas, child, drawingTime)
            canvas.restore()
            return drawn
        }
        return super.drawChild(canvas, child, drawingTime)
    }

    private fun secondaryWidth(): Int = secondaryView?.measuredWidth ?: 0

    private fun closedLeft(): Int = paddingLeft

    private fun openLeft(): Int = paddingLeft - secondaryWidth()

    override fun computeScroll() {
        // Advances the slide by one frame and asks for another until it has finished.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (lockDrag) return super.onInterceptTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                // A sideways drag belongs to this row, not to the list it scrolls in.
                if (abs(ev.x - downX) > touchSlop && abs(ev.x - downX) > abs(ev.y - downY)) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        // The helper decides when a drag has started and the gesture should come to onTouchEvent.
        return dragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (lockDrag) return super.onTouchEvent(event)
        dragHelper.processTouchEvent(event)
        // Returning true keeps the rest of the gesture coming here.
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val main = mainView
        val secondary = secondaryView
        var width = 0
        var height = 0
        if (main != null) {
            measureChild(main, widthMeasureSpec, heightMeasureSpec)
            width = main.measuredWidth
            height = main.measuredHeight
        }
        if (secondary != null) {
            val lp = secondary.layoutParams
            // An actions view asking for match_parent gets exactly the main view's height, so both
            // line up.
            val childHeightSpec = if (lp.height == LayoutParams.MATCH_PARENT && height > 0) {
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            } else {
                getChildMeasureSpec(heightMeasureSpec, paddingTop + paddingBottom, lp.height)
            }
            secondary.measure(getChildMeasureSpec(widthMeasureSpec, paddingLeft + paddingRight, lp.width), childHeightSpec)
            width = max(width, secondary.measuredWidth)
            height = max(height, secondary.measuredHeight)
        }
        width += paddingLeft + paddingRight
        height += paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(max(width, suggestedMinimumWidth), widthMeasureSpec), resolveSize(max(height, suggestedMinimumHeight), heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val secondary = secondaryView
        // The actions view is pinned to the right padding edge and never moves; only the main view
        // slides over it.
        secondary?.layout(
            r - l - paddingRight - secondary.measuredWidth, paddingTop,
            r - l - paddingRight, paddingTop + secondary.measuredHeight
        )
        mainView?.let {
            // Re-laying out keeps the row open or closed by state, so a new layout pass does not
            // lose the swipe position.
            val left = if (state == STATE_OPEN) openLeft() else closedLeft()
            it.layout(left, paddingTop, left + it.measuredWidth, paddingTop + it.measuredHeight)
        }
        updateSecondaryVisibility()
        isLaidOut = true
    }

    companion object {
        const val STATE_CLOSE = 0
        const val STATE_OPEN = 2
        const val STATE_DRAGGING = 4
    }
}
