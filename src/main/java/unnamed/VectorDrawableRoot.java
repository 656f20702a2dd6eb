/*
 * Holds the tree of a vector drawable and draws it onto a Canvas by walking its groups
 * recursively. Each group's stacked matrix is its parent's matrix combined with its local matrix.
 * Paths are then scaled from the base size to the requested pixel size: clip paths narrow the
 * canvas clip, and full paths are trimmed, filled and stroked. renderPath, clipPath, finalMatrix,
 * pathMeasure and the two paints are scratch state shared by every path drawn, and each is reset
 * or reconfigured before use.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.Shader;

import java.util.ArrayList;

public final class VectorDrawableRoot {
    public static final Matrix IDENTITY_MATRIX = new Matrix();
    public Paint fillPaint;
    public final Matrix finalMatrix;
    public PathMeasure pathMeasure;
    public final Path renderPath;
    public final VectorGroup rootGroup;
    public int rootAlpha;
    public Boolean cachedValid;
    public float viewportWidth;
    public float viewportHeight;
    public float baseWidth;
    public float baseHeight;
    public String rootName;
    public final ArrayMapCompat nameToNode;
    public final Path clipPath;
    public Paint strokePaint;

    /**
     * Converts a 0..1 alpha by truncation: 0.5 becomes 127, which getAlpha reports back as about
     * 0.498.
     */
    public void setAlpha(float alpha) {
        setRootAlpha((int) (alpha * 255.0f));
    }

    public float getAlpha() {
        return getRootAlpha() / 255.0f;
    }

    public int getRootAlpha() {
        return rootAlpha;
    }

    public void setRootAlpha(int alpha) {
        rootAlpha = alpha;
    }

    public VectorDrawableRoot() {
        finalMatrix = new Matrix();
        viewportWidth = 0.0f;
        viewportHeight = 0.0f;
        baseWidth = 0.0f;
        baseHeight = 0.0f;
        rootAlpha = 255;
        rootName = null;
        cachedValid = null;
        nameToNode = new ArrayMapCompat(0);
        rootGroup = new VectorGroup();
        renderPath = new Path();
        clipPath = new Path();
    }

    /**
     * The copy takes the viewport and base sizes, alpha and name, and builds new Path objects with
     * the same contents. Paints and pathMeasure stay null; drawGroup creates them on first use.
     */
    public VectorDrawableRoot(VectorDrawableRoot source) {
        finalMatrix = new Matrix();
        viewportWidth = 0.0f;
        viewportHeight = 0.0f;
        baseWidth = 0.0f;
        baseHeight = 0.0f;
        rootAlpha = 255;
        rootName = null;
        cachedValid = null;
        ArrayMapCompat nodeMap = new ArrayMapCompat(0);
        nameToNode = nodeMap;
        // The group tree is copied with the fresh map, and the root itself is added to it under
        // rootName when it has one.
        rootGroup = new VectorGroup(source.rootGroup, nodeMap);
        renderPath = new Path(source.renderPath);
        clipPath = new Path(source.clipPath);
        viewportWidth = source.viewportWidth;
        viewportHeight = source.viewportHeight;
        baseWidth = source.baseWidth;
        baseHeight = source.baseHeight;
        rootAlpha = source.rootAlpha;
        rootName = source.rootName;
        String name = source.rootName;
        if (name != null) {
            nodeMap.put(name, this);
        }
        cachedValid = source.cachedValid;
    }

    /**
     * Draws one group and, through recursion, every group below it, in child order. canvas.save
     * and restore bracket the children, so a clip set by a child limits later siblings and their
     * subtrees but nothing drawn after this group returns.
     */
    public final void drawGroup(VectorGroup group, Matrix parentMatrix, Canvas canvas, int width, int height) {
        Matrix stackedMatrix = group.stackedMatrix;
        ArrayList children = group.children;
        // preConcat makes stackedMatrix parent times local, so a group's local transform is
        // applied to points before its parents' transforms.
        stackedMatrix.set(parentMatrix);
        Matrix groupMatrix = group.stackedMatrix;
        groupMatrix.preConcat(group.localMatrix);
        canvas.save();
        for (int index = 0; index < children.size(); index++) {
            VectorElement child = (VectorElement) children.get(index);
            if (child instanceof VectorGroup) {
                drawGroup((VectorGroup) child, groupMatrix, canvas, width, height);
            } else if (child instanceof VectorPath) {
                VectorPath vectorPath = (VectorPath) child;
                float targetWidth = (float) width;
                float sourceWidth = this.baseWidth;
                // scaleX and scaleY map the base size to the target size: baseWidth 24 drawn at
                // width 48 gives scaleX 2. finalMatrix is the group matrix followed by this scale.
                float scaleX = targetWidth / sourceWidth;
                float targetHeight = (float) height;
                float sourceHeight = this.baseHeight;
                float scaleY = targetHeight / sourceHeight;
                float minScale = Math.min(scaleX, scaleY);
                Matrix pathMatrix = this.finalMatrix;
                pathMatrix.set(groupMatrix);
                pathMatrix.postScale(scaleX, scaleY);
                // Maps the unit vectors (0,1) and (1,0) through the group matrix. The cross
                // product is the determinant of the linear part, and dividing it by the longer
                // mapped vector gives a scale. Uniform scale 2 yields (0,2) and (2,0), cross -4,
                // max 2, so matrixScale is 2; scale (2,1) yields (0,1) and (2,0), cross -2, max 2,
                // so matrixScale is 1.
                float[] unitVectors = {0.0f, 1.0f, 1.0f, 0.0f};
                groupMatrix.mapVectors(unitVectors);
                float scaleA = (float) Math.hypot((double) unitVectors[0], (double) unitVectors[1]);
                float scaleB = (float) Math.hypot((double) unitVectors[2], (double) unitVectors[3]);
                float crossProduct = (unitVectors[0] * unitVectors[3]) - (unitVectors[1] * unitVectors[2]);
                float maxScale = Math.max(scaleA, scaleB);
                float matrixScale = maxScale > 0.0f ? Math.abs(crossProduct) / maxScale : 0.0f;
                // A matrixScale of 0, which comes from a degenerate group matrix, skips the path
                // entirely.
                if (matrixScale != 0.0f) {
                    Path path = this.renderPath;
                    path.reset();
                    PathNode[] nodes = vectorPath.nodes;
                    if (nodes != null) {
                        PathNode.toPath(nodes, path);
                    }
                    Path outputPath = this.clipPath;
                    outputPath.reset();
                    if (vectorPath instanceof ClipVectorPath) {
                        // fillRule 0 selects WINDING and any other value EVEN_ODD. The transformed
                        // path is then intersected into the canvas clip.
                        outputPath.setFillType(vectorPath.fillRule == 0 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD);
                        outputPath.addPath(path, pathMatrix);
                        canvas.clipPath(outputPath);
                    } else {
                        FullVectorPath fullPath = (FullVectorPath) vectorPath;
                        float trimStart = fullPath.trimStart;
                        // Trimming runs unless the range is the full 0 to 1. Start and end are
                        // shifted by trimOffset and wrapped modulo 1; when start lands after end,
                        // the kept part wraps past the path's end. For trimStart 0.5, trimEnd 1
                        // and offset 0.25, start is 0.75 and end is 0.25, so the segments [0.75L,
                        // L] and [0, 0.25L] are joined.
                        if (!(trimStart == 0.0f && fullPath.trimEnd == 1.0f)) {
                            float start = (trimStart + fullPath.trimOffset) % 1.0f;
                            float end = (fullPath.trimEnd + fullPath.trimOffset) % 1.0f;
                            if (this.pathMeasure == null) {
                                this.pathMeasure = new PathMeasure();
                            }
                            this.pathMeasure.setPath(path, false);
                            float length = this.pathMeasure.getLength();
                            float startDistance = start * length;
                            float endDistance = end * length;
                            path.reset();
                            if (startDistance > endDistance) {
                                this.pathMeasure.getSegment(startDistance, length, path, true);
                                this.pathMeasure.getSegment(0.0f, endDistance, path, true);
                            } else {
                                this.pathMeasure.getSegment(startDistance, endDistance, path, true);
                            }
                            path.rLineTo(0.0f, 0.0f);
                        }
                        outputPath.addPath(path, pathMatrix);
                        ComplexColor fillColor = fullPath.fillColor;
                        // Fill is drawn only when there is a shader or a nonzero color. Flag 1 is
                        // Paint.ANTI_ALIAS_FLAG, and the paint is created once and reused.
                        if (((Shader) fillColor.shader) != null || fillColor.color != 0) {
                            if (this.fillPaint == null) {
                                Paint newFillPaint = new Paint(1);
                                this.fillPaint = newFillPaint;
                                newFillPaint.setStyle(Paint.Style.FILL);
                            }
                            Paint fill = this.fillPaint;
                            Shader fillShader = (Shader) fillColor.shader;
                            // The shader gets the path matrix as its local matrix, so a gradient
                            // follows the same transform as the path; fillAlpha goes to the paint
                            // alpha.
                            if (fillShader != null) {
                                fillShader.setLocalMatrix(pathMatrix);
                                fill.setShader(fillShader);
                                fill.setAlpha(Math.round(fullPath.fillAlpha * 255.0f));
                            } else {
                                // Without a shader, fillAlpha scales the color's own alpha:
                                // 0x80FF0000 with fillAlpha 0.5 keeps its RGB and gets alpha 64,
                                // giving 0x40FF0000.
                                fill.setShader((Shader) null);
                                fill.setAlpha(255);
                                int color = fillColor.color;
                                float alpha = fullPath.fillAlpha;
                                PorterDuff.Mode tintMode = CompatVectorDrawable.DEFAULT_TINT_MODE;
                                // scale the color's own alpha by the path alpha
                                fill.setColor(color & 0xffffff | (int) (Color.alpha(color) * alpha) << 24);
                            }
                            fill.setColorFilter(null);
                            outputPath.setFillType(fullPath.fillRule == 0 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD);
                            canvas.drawPath(outputPath, fill);
                        }
                        ComplexColor strokeColor = fullPath.strokeColor;
                        // Stroke likewise needs a shader or a nonzero color. Join and cap are set
                        // only when defined, so a null keeps whatever the reused paint last had.
                        if (((Shader) strokeColor.shader) != null || strokeColor.color != 0) {
                            if (this.strokePaint == null) {
                                Paint newStrokePaint = new Paint(1);
                                this.strokePaint = newStrokePaint;
                                newStrokePaint.setStyle(Paint.Style.STROKE);
                            }
                            Paint stroke = this.strokePaint;
                            Paint.Join join = fullPath.strokeJoin;
                            if (join != null) {
                                stroke.setStrokeJoin(join);
                            }
                            Paint.Cap cap = fullPath.strokeCap;
                            if (cap != null) {
                                stroke.setStrokeCap(cap);
                            }
                            stroke.setStrokeMiter(fullPath.strokeMiter);
                            Shader strokeShader = (Shader) strokeColor.shader;
                            if (strokeShader != null) {
                                strokeShader.setLocalMatrix(pathMatrix);
                                stroke.setShader(strokeShader);
                                stroke.setAlpha(Math.round(fullPath.strokeAlpha * 255.0f));
                            } else {
                                stroke.setShader((Shader) null);
                                stroke.setAlpha(255);
                                int color = strokeColor.color;
                                float alpha = fullPath.strokeAlpha;
                                PorterDuff.Mode tintMode = CompatVectorDrawable.DEFAULT_TINT_MODE;
                                stroke.setColor(color & 0xffffff | (int) (Color.alpha(color) * alpha) << 24);
                            }
                            stroke.setColorFilter(null);
                            // Stroke width scales with both the viewport fit and the group
                            // transform: strokeWidth 1, minScale 2 and matrixScale 2 give 4
                            // pixels.
                            stroke.setStrokeWidth(fullPath.strokeWidth * (minScale * matrixScale));
                            canvas.drawPath(outputPath, stroke);
                        }
                    }
                }
            }
        }
        canvas.restore();
    }
}
