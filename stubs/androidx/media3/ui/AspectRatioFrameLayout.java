// Stand-in for media3's AspectRatioFrameLayout: a FrameLayout that, once it knows the video's
// aspect ratio, takes that shape as its resize mode says: fit (the largest such box inside the
// space), zoom (the smallest one covering it), fill (the whole space, stretched), or fixed width /
// fixed height (modes 1 and 2, which the app's orientation listener sets: keep that side, work
// out the other). Without an aspect ratio it lays out as a plain FrameLayout.
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AspectRatioFrameLayout extends FrameLayout {
    public static final int RESIZE_MODE_FIT = 0;
    public static final int RESIZE_MODE_FIXED_WIDTH = 1;
    public static final int RESIZE_MODE_FIXED_HEIGHT = 2;
    public static final int RESIZE_MODE_FILL = 3;
    public static final int RESIZE_MODE_ZOOM = 4;

    float videoAspectRatio;
    int resizeMode = RESIZE_MODE_FIT;

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        // The resize_mode XML attribute that media3 reads is ignored, so the mode starts as fit
        // until setResizeMode is called.
        super(context, attrs);
    }

    /** Width divided by height of the video; 0 while unknown. */
    public void setAspectRatio(float widthHeightRatio) {
        if (videoAspectRatio != widthHeightRatio) {
            videoAspectRatio = widthHeightRatio;
            requestLayout();
        }
    }

    public int getResizeMode() {
        return resizeMode;
    }

    public void setResizeMode(int resizeMode) {
        if (this.resizeMode != resizeMode) {
            this.resizeMode = resizeMode;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // There is no 1% tolerance here: media3 keeps the measured size when the two shapes differ
        // by at most 1%, while this stub re-measures for any difference.
        if (videoAspectRatio <= 0 || width == 0 || height == 0 || resizeMode == RESIZE_MODE_FILL) {
            return;
        }
        boolean spaceIsWider = (float) width / height > videoAspectRatio;
        boolean keepWidth;
        if (resizeMode == RESIZE_MODE_FIXED_WIDTH || resizeMode == RESIZE_MODE_FIXED_HEIGHT) {
            keepWidth = resizeMode == RESIZE_MODE_FIXED_WIDTH;
        } else if (resizeMode == RESIZE_MODE_ZOOM) {
            keepWidth = spaceIsWider;
        } else {
            keepWidth = !spaceIsWider;
        }
        if (keepWidth) {
            height = Math.round(width / videoAspectRatio);
        } else {
            width = Math.round(height * videoAspectRatio);
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
