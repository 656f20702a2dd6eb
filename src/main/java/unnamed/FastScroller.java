/*
 * Draws vertical and horizontal scrollbar tracks and thumbs over a RecyclerView and fades them in
 * when its state changes. The constructor sizes the drawables, wires a 0-to-1 ValueAnimator to
 * listener objects that drive the show/hide animation, and hands this object and a scroll listener
 * to the view. onDraw re-reads the view size on every frame, and a size change only records the
 * new size and resets state to 0. setState moves between states 0, 1 and 2, presses or releases
 * the vertical thumb and schedules hideRunnable on the view. The hit-test methods use the same
 * thumb centre and size fields that onDraw draws from.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class FastScroller extends ItemDecorator {
  /**
   * Show/hide animation phase: onDraw draws nothing while it is 0, and fadeIn sets it to 1 but
   * starts only from 0 or 3.
   */
  public int animationState;
  public final ValueAnimator showHideAnimator;
  /**
   * Posted on the view by setState to run after a delay. Each posting first removes any pending
   * copy, so at most one is queued.
   */
  public final ActionRunnable hideRunnable;
  public RecyclerView recyclerView;
  public final StateListDrawable verticalThumbDrawable;
  public final StateListDrawable horizontalThumbDrawable;
  public final Drawable verticalTrackDrawable;
  public final Drawable horizontalTrackDrawable;

  public final int verticalThumbWidth;
  /**
   * Thumb length along the track. With verticalThumbCenterY it gives the thumb's top and bottom
   * (centre minus or plus half) for both drawing and hit tests.
   */
  public int verticalThumbHeight;
  public final int verticalTrackWidth;
  public int verticalThumbCenterY;

  public int horizontalThumbWidth;
  public final int horizontalThumbHeight;
  public final int horizontalTrackHeight;
  public int horizontalThumbCenterX;

  public final int margin;
  public boolean verticalVisible;
  public boolean horizontalVisible;

  public final int minimumRange;
  public int state;
  public float scrollProgress;
  public float horizontalDragX;
  public int recyclerViewWidth;
  public int recyclerViewHeight;
  public final int[] horizontalRange;
  public final int[] verticalRange;
  public int dragOffset;
  /**
   * Drawable state set on the vertical thumb when state enters 2. EMPTY_STATE_SET clears it again
   * when state leaves 2.
   */
  public static final int[] STATE_PRESSED_STATE_SET = {android.R.attr.state_pressed};

  public static final int[] EMPTY_STATE_SET = new int[0];

  public FastScroller(RecyclerView recyclerView, StateListDrawable verticalThumbDrawable, Drawable verticalTrackDrawable, StateListDrawable horizontalThumbDrawable, Drawable horizontalTrackDrawable, int defaultWidth, int scrollbarMargin, int hideDelay) {
    this.recyclerViewWidth = 0;
    this.recyclerViewHeight = 0;
    this.verticalVisible = false;
    this.horizontalVisible = false;
    this.state = 0;
    this.dragOffset = 0;
    this.horizontalRange = new int[2];
    this.verticalRange = new int[2];
    // fadeIn restarts this animator from its current animated value, so an interrupted fade
    // continues from where it stopped rather than jumping back to 0.
    this.showHideAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
    this.animationState = 0;
    this.hideRunnable = new ActionRunnable(5, this);
    ScrollTracker scrollListener = new ScrollTracker(this);
    this.verticalThumbDrawable = verticalThumbDrawable;
    this.verticalTrackDrawable = verticalTrackDrawable;
    this.horizontalThumbDrawable = horizontalThumbDrawable;
    this.horizontalTrackDrawable = horizontalTrackDrawable;

    // Each drawn size is at least defaultWidth and grows to the drawable's intrinsic width when
    // that is larger; for example, defaultWidth 8 and an intrinsic width of 12 give 12.
    this.verticalThumbWidth = Math.max(defaultWidth, verticalThumbDrawable.getIntrinsicWidth());
    this.verticalTrackWidth = Math.max(defaultWidth, verticalTrackDrawable.getIntrinsicWidth());
    this.horizontalThumbHeight = Math.max(defaultWidth, horizontalThumbDrawable.getIntrinsicWidth());
    this.horizontalTrackHeight = Math.max(defaultWidth, horizontalTrackDrawable.getIntrinsicWidth());

    this.margin = scrollbarMargin;
    this.minimumRange = hideDelay;

    verticalThumbDrawable.setAlpha(255);
    verticalTrackDrawable.setAlpha(255);

    this.showHideAnimator.addListener(new VisibilityAnimatorListener(this));
    this.showHideAnimator.addUpdateListener(new AnimatorUpdateRelay(1, this));
    // The view is attached only when it differs from the one already held, so passing the same
    // view changes nothing.
    RecyclerView recyclerView1 = this.recyclerView;
    if (recyclerView1 == recyclerView) {
      return;
    }
    // Detach from the previously attached view before attaching to the new one.
    if (recyclerView1 != null) {
      ArrayList arrayList = recyclerView1.w;
      RecyclerLayout layoutManager = recyclerView1.u;
      if (layoutManager != null) {
        layoutManager.assertNotBusy("Cannot remove item decoration during a scroll  or layout");
      }
      arrayList.remove(this);
      // Once the list is empty, willNotDraw follows the over-scroll mode: it is set only when the
      // mode is 2 (OVER_SCROLL_NEVER).
      if (arrayList.isEmpty()) {
        recyclerView1.setWillNotDraw(recyclerView1.getOverScrollMode() == 2);
      }
      recyclerView1.O();
      recyclerView1.requestLayout();
      RecyclerView recyclerView2 = this.recyclerView;
      recyclerView2.x.remove(this);
      if (recyclerView2.y == this) {
        recyclerView2.y = null;
      }

      ArrayList arrayList2 = this.recyclerView.p0;
      if (arrayList2 != null) {
        arrayList2.remove(scrollListener);
      }

      // Drops any pending hide so that it cannot run against the old view.
      this.recyclerView.removeCallbacks(hideRunnable);
    }
    // Passes this object and the new scroll listener to the new view.
    this.recyclerView = recyclerView;
    recyclerView.g(this);

    this.recyclerView.x.add(this);
    this.recyclerView.h(scrollListener);
  }

  /**
   * Converts a pointer move along the track into a content scroll delta by scaling the move by
   * (totalRange - thumbSize) / track length. Example: track [0,100], totalRange 1100 and thumbSize
   * 100; a move from 10 to 30 gives (20/100)*1000 = 200, and with currentOffset 300 the new offset
   * 500 lies in [0,1000), so 200 is returned. A zero-length track, or a result at or beyond the
   * maximum or below zero, returns 0 and nothing scrolls.
   */
  public static int computeScrollDelta(float startPosition, float endPosition, int[] trackBounds, int totalRange, int currentOffset, int thumbSize) {
    int effectiveTrackRange = trackBounds[1] - trackBounds[0];
    if (effectiveTrackRange == 0) {
      return 0;
    }
    int maxScrollRange = totalRange - thumbSize;
    // The int cast truncates toward zero, so a move smaller than one content pixel's worth yields
    // 0.
    int scrollDelta = (int) (((endPosition - startPosition) / (effectiveTrackRange)) * maxScrollRange);
    int newOffset = currentOffset + scrollDelta;
    if (newOffset >= maxScrollRange || newOffset < 0) {
      return 0;
    }
    return scrollDelta;
  }

  /**
   * Draws only when animationState is non-zero and the cached size still matches the view. The
   * first frame after any resize only records the new size and resets state.
   */
  @Override
  public final void onDraw(Canvas canvas, RecyclerView recyclerView) {
    int recalculatedWidth = this.recyclerViewWidth;
    RecyclerView recyclerView2 = this.recyclerView;
    int currentWidth = recyclerView2.getWidth();
    int recalculatedHeight = this.recyclerViewHeight;
    int currentHeight = recyclerView2.getHeight();
    if (recalculatedWidth != currentWidth || recalculatedHeight != currentHeight) {
      this.recyclerViewWidth = recyclerView2.getWidth();
      this.recyclerViewHeight = recyclerView2.getHeight();
      setState(0);
      return;
    }
    if (this.animationState != 0) {
      if (this.verticalVisible) {
        // endX is the left edge of the vertical bar against the right side. endY is the thumb's
        // top, half its height above its centre.
        int endX = currentWidth - this.verticalThumbWidth;
        int endY = this.verticalThumbCenterY - (this.verticalThumbHeight / 2);
        this.verticalThumbDrawable.setBounds(0, 0, this.verticalThumbWidth, this.verticalThumbHeight);
        this.verticalTrackDrawable.setBounds(0, 0, this.verticalTrackWidth, this.recyclerViewHeight);
        WeakHashMap viewState = ViewCompatRegistry.viewState;
        if (recyclerView2.getLayoutDirection() == 1) {
          // Right-to-left: draw the track at the left edge and mirror the thumb.
          this.verticalTrackDrawable.draw(canvas);
          // Translating by the thumb width and then scaling x by -1 mirrors the thumb into the
          // left strip. The second scale and translate undo both, so later drawing starts from the
          // original matrix.
          canvas.translate(this.verticalThumbWidth, endY);
          canvas.scale(-1.0f, 1.0f);
          this.verticalThumbDrawable.draw(canvas);
          canvas.scale(-1.0f, 1.0f);
          canvas.translate(-this.verticalThumbWidth, -endY);
        } else {
          // Every translate is reversed at the end, which puts the canvas back at its origin
          // before the horizontal bar is drawn.
          canvas.translate(endX, 0.0f);
          this.verticalTrackDrawable.draw(canvas);
          canvas.translate(0.0f, endY);
          this.verticalThumbDrawable.draw(canvas);
          canvas.translate(-endX, -endY);
        }
      }

      if (this.horizontalVisible) {
        // barTop places the horizontal bar against the bottom edge. endX2 is the thumb's left
        // edge, half its width left of its centre, and the track spans the full current width.
        int barTop = this.recyclerViewHeight - this.horizontalThumbHeight;
        int endX2 = this.horizontalThumbCenterX - (this.horizontalThumbWidth / 2);
        this.horizontalThumbDrawable.setBounds(0, 0, this.horizontalThumbWidth, this.horizontalThumbHeight);
        this.horizontalTrackDrawable.setBounds(0, 0, currentWidth, this.horizontalTrackHeight);
        canvas.translate(0.0f, barTop);
        this.horizontalTrackDrawable.draw(canvas);

        canvas.translate(endX2, 0.0f);
        this.horizontalThumbDrawable.draw(canvas);
        canvas.translate(-endX2, -barTop);
      }
    }
  }

  /**
   * Hit test for the horizontal thumb. y must fall in the bottom strip of horizontalThumbHeight,
   * and x must lie within half the thumb width of its centre, edges included; for example, centre
   * 200 and width 40 accept x from 180 to 220.
   */
  public final boolean isPointOnHorizontalThumb(float x, float y) {
    if (y >= this.recyclerViewHeight - this.horizontalThumbHeight) {
      int left = this.horizontalThumbCenterX - (this.horizontalThumbWidth / 2);
      int right = this.horizontalThumbCenterX + (this.horizontalThumbWidth / 2);
      if (x >= left && x <= right) {
        return true;
      }
    }
    return false;
  }

  /**
   * Hit test for the vertical thumb. In right-to-left layout (direction 1) the thumb strip is the
   * leftmost verticalThumbWidth pixels, otherwise the rightmost, and y must lie within half the
   * thumb height of its centre, edges included.
   */
  public final boolean isPointOnVerticalThumb(float x, float y) {
    WeakHashMap viewState = ViewCompatRegistry.viewState;
    RecyclerView recyclerView = this.recyclerView;
    int layoutDirection = recyclerView.getLayoutDirection();
    boolean isRtl = layoutDirection == 1;
    boolean xCheck = isRtl ? x <= ((float) this.verticalThumbWidth) : x >= ((float) (this.recyclerViewWidth - this.verticalThumbWidth));
    if (xCheck) {
      int top = this.verticalThumbCenterY - (this.verticalThumbHeight / 2);
      int bottom = this.verticalThumbCenterY + (this.verticalThumbHeight / 2);
      if (y >= top && y <= bottom) {
        return true;
      }
    }
    return false;
  }

  /**
   * Applies a new state in this order: entering 2 presses the vertical thumb and cancels a pending
   * hide; state 0 just invalidates, while any other state calls fadeIn; leaving 2 releases the
   * thumb and schedules a hide after 1200 ms, and entering 1 schedules it after 1500 ms. Both
   * checks compare against the old state, so the assignment to this.state must stay last.
   */
  public final void setState(int state) {
    RecyclerView recyclerView = this.recyclerView;
    Drawable verticalThumb = this.verticalThumbDrawable;
    if (state == 2 && this.state != 2) {
      verticalThumb.setState(STATE_PRESSED_STATE_SET);

      recyclerView.removeCallbacks(this.hideRunnable);
    }
    if (state == 0) {
      recyclerView.invalidate();
    } else {

      fadeIn();
    }

    // Leaving 2 is checked before entering 1, so a change from 2 to 1 uses the 1200 ms delay.
    if (this.state == 2 && state != 2) {
      verticalThumb.setState(EMPTY_STATE_SET);

      recyclerView.removeCallbacks(this.hideRunnable);
      recyclerView.postDelayed(this.hideRunnable, 1200L);
    } else if (state == 1) {

      recyclerView.removeCallbacks(this.hideRunnable);
      recyclerView.postDelayed(this.hideRunnable, 1500L);
    }

    this.state = state;
  }

  /**
   * Starts a 500 ms fade toward 1 from the animator's current value. From animationState 0 it
   * starts directly, from 3 it first cancels the running animation, and any other phase returns
   * unchanged, so a fade-in already running is not restarted.
   */
  public final void fadeIn() {
    int i = this.animationState;
    ValueAnimator animator = this.showHideAnimator;
    if (i != 0) {
      if (i != 3) {
        return;
      }

      animator.cancel();
    }
    this.animationState = 1;
    animator.setFloatValues((Float) animator.getAnimatedValue(), 1.0f);

    animator.setDuration(500L);
    animator.setStartDelay(0L);
    animator.start();
  }
}
