/*
 * Drives one frame of a floating action button transform. The start and end values are captured at
 * construction, and each frame reads the animator's fraction and writes the button's alpha, scale
 * X, scale Y and image-matrix scale on the controller's button. Alpha uses lerpInRange with the
 * range 0 to 0.2 of the fraction, while the other values use lerp over the whole fraction. Both
 * scale axes share the single endScale. One Matrix is reused across all frames:
 * calculateImageMatrix fills it and then it is handed to the button.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabTransformUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final float endAlpha;
    public final float endScale;
    public final float endTranslation;
    /**
     * This matrix is shared by every frame. calculateImageMatrix overwrites it before
     * setImageMatrix applies it, so it must not be used for anything else while the animation
     * runs.
     */
    public final Matrix host;
    public final float startAlpha;
    public final float startScaleX;
    public final float startScaleY;
    public final float startTranslation;
    public final FabController controller;

    public FabTransformUpdateListener(FabController fabController,
                                      float startAlpha,
                                      float endAlpha,
                                      float startScaleX,
                                      float endScale,
                                      float startScaleY,
                                      float startTranslation,
                                      float endTranslation,
                                      Matrix matrix) {
        this.controller = fabController;
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
        this.startScaleX = startScaleX;
        this.endScale = endScale;
        this.startScaleY = startScaleY;
        this.startTranslation = startTranslation;
        this.endTranslation = endTranslation;
        this.host = matrix;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values; any other value type throws ClassCastException.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        FabController fabController = this.controller;
        FloatingActionButton floatingActionButton = fabController.button;
        floatingActionButton.setAlpha(AnimationMath.lerpInRange(this.startAlpha, this.endAlpha, 0.0f, 0.2f, floatValue));
        float scaleStart = this.startScaleX;
        float scaleEnd = this.endScale;
        floatingActionButton.setScaleX(AnimationMath.lerp(scaleStart, scaleEnd, floatValue));
        floatingActionButton.setScaleY(AnimationMath.lerp(this.startScaleY, scaleEnd, floatValue));
        float translationStart = this.startTranslation;
        float translationEnd = this.endTranslation;
        // The interpolated value is stored on the controller and then computed again for
        // calculateImageMatrix, so both see the same scale for this fraction.
        fabController.imageMatrixScale = AnimationMath.lerp(translationStart, translationEnd, floatValue);
        float matrixScale = AnimationMath.lerp(translationStart, translationEnd, floatValue);
        Matrix matrix = this.host;
        fabController.calculateImageMatrix(matrixScale, matrix);
        // Set after calculateImageMatrix has filled the matrix, so the button shows this frame's
        // image transform.
        floatingActionButton.setImageMatrix(matrix);
    }
}
