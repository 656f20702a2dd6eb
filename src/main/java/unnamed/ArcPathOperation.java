/*
 * A path step that appends an elliptical arc, bounded by the stored rectangle, to a Path. The arc
 * is drawn in the step's own coordinate space and then carried into the caller's space by the
 * given matrix.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class ArcPathOperation extends ShapeOperation {

    /**
     * Shared by every instance, so apply fills it on each call instead of allocating a rectangle.
     */
    public static final RectF SCRATCH_RECT = new RectF();
    public final float bottom;

    public final float left;

    public final float right;

    public final float top;

    public float startAngle;

    public float sweepAngle;

    public ArcPathOperation(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final void apply(Matrix matrix, Path path) {
        // Undoing the matrix first puts the path's current point in the arc's local space, so the
        // arc joins it there before the path is transformed back.
        Matrix matrix2 = this.inverse;
        matrix.invert(matrix2);
        path.transform(matrix2);
        ArcPathOperation.SCRATCH_RECT.set(this.left, this.top, this.right, this.bottom);
        // With forceMoveTo false, a line runs from the current point to the arc's start rather
        // than a new contour being opened.
        path.arcTo(SCRATCH_RECT, this.startAngle, this.sweepAngle, false);
        path.transform(matrix);
    }
}
