/*
 * Keeps an Android Outline and drawing caches in step with an o52 shape. update stores shape,
 * alpha and size and only marks the state dirty. rebuildOutline later recomputes topLeft, size,
 * cornerRadius, cachedPath and the outline for the rectangle, rounded-rectangle or path variant.
 * getOutline and draw both rebuild first; draw then hands the canvas a cached path, a cached
 * rounded path or the plain bounds.
 */
package unnamed;

import android.graphics.Outline;
import android.os.Build;

public final class ShapeOutline {
    public final Outline outline;
    public o52 shape;
    public long size;
    public float cornerRadius;
    public ke path;
    public boolean canUseOutline = true;
    public boolean hasOutline;
    public boolean clipDirty;
    public boolean outlineDirty;
    /**
     * Remember the last rounded rectangle and its path so draw can reuse the path while the bounds
     * and radius stay unchanged.
     */
    public k03 cachedRoundRect;
    public v82 cachedRoundPath;
    public v82 cachedPath;
    public long topLeft;

    public ShapeOutline() {
        Outline outline = new Outline();
        outline.setAlpha(1.0f);
        this.outline = outline;
        this.topLeft = 0L;
        this.size = 0L;
    }

    public final void draw(cx canvas) {
        rebuildOutline();
        v82 cachedPath = this.cachedPath;
        if (cachedPath != null) {
            canvas.q(cachedPath);
            return;
        }
        float radius = this.cornerRadius;
        if (radius > 0.0f) {
            v82 roundPath = this.cachedRoundPath;
            k03 roundRect = this.cachedRoundRect;
            if (roundPath != null) {
                long topLeft = this.topLeft;
                long size = this.size;
                // The rounded path is reused only if its rectangle passes h52.u and its four edges
                // and first corner value match topLeft, topLeft plus size and cornerRadius; any
                // mismatch rebuilds it below.
                if (roundRect != null && h52.u(roundRect)) {
                    float rectLeft = roundRect.a;
                    float left = m22.d(topLeft);
                    if (rectLeft == left) {
                        float rectTop = roundRect.b;
                        float top = m22.e(topLeft);
                        if (rectTop == top) {
                            float right = eb3.d(size) + m22.d(topLeft);
                            if (roundRect.c == right) {
                                float bottom = eb3.b(size) + m22.e(topLeft);
                                if (roundRect.d == bottom) {
                                    if (ba0.b(roundRect.e) == radius) {
                                        canvas.q(roundPath);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // ut.b receives the radius twice, and the resulting corner value goes to all four
            // corners of the new rectangle.
            long radii = ut.b(radius, radius);
            long corner = ut.b(ba0.b(radii), ba0.c(radii));
            k03 newRoundRect = new k03(m22.d(this.topLeft), m22.e(this.topLeft), eb3.d(this.size) + m22.d(this.topLeft), eb3.b(this.size) + m22.e(this.topLeft), corner, corner, corner, corner);
            if (roundPath == null) {
                roundPath = CoroutineScopeUtils.g();
            } else {
                ((ke) roundPath).f();
            }
            v82.b(roundPath, newRoundRect);
            this.cachedRoundRect = newRoundRect;
            this.cachedRoundPath = roundPath;
            canvas.q(roundPath);
            return;
        }
        // With no path and no radius, the canvas receives the plain rectangle from topLeft to
        // topLeft plus size.
        canvas.e(m22.d(this.topLeft), m22.e(this.topLeft), eb3.d(this.size) + m22.d(this.topLeft), eb3.b(this.size) + m22.e(this.topLeft), 1);
    }

    public final Outline getOutline() {
        rebuildOutline();
        // Returns null both when no outline applies and when setPath had to give up on the
        // platform outline.
        if (this.hasOutline && this.canUseOutline) {
            return this.outline;
        }
        return null;
    }

    public final boolean update(o52 shape, float alpha, boolean keepOutline, float depth, long size) {
        this.outline.setAlpha(alpha);
        boolean sameShape = k10.n(this.shape, shape);
        if (!sameShape) {
            this.shape = shape;
            this.outlineDirty = true;
        }
        // Size is stored without marking the outline dirty; only a shape change or a hasOutline
        // flip forces a rebuild.
        this.size = size;
        // An outline applies only with a shape and either keepOutline or a positive depth; depth 0
        // with keepOutline false gives none.
        boolean hasOutline = (shape != null && (keepOutline || depth > 0.0f));
        if (this.hasOutline != hasOutline) {
            this.hasOutline = hasOutline;
            this.outlineDirty = true;
        }
        return !sameShape;
    }

    public final void rebuildOutline() {
        if (this.outlineDirty) {
            // Resets every derived value before branching, so no earlier shape's cachedPath or
            // radius survives.
            this.topLeft = 0L;
            this.cornerRadius = 0.0f;
            this.cachedPath = null;
            this.outlineDirty = false;
            this.clipDirty = false;
            o52 shape = this.shape;
            Outline outline = this.outline;
            // A zero or negative size component empties the outline, just as a missing shape does.
            if (shape == null || !this.hasOutline || !(eb3.d(this.size) > 0.0f) || !(eb3.b(this.size) > 0.0f)) {
                outline.setEmpty();
                return;
            }
            this.canUseOutline = true;
            if (shape instanceof m52) {
                tu2 rect = ((m52) shape).a;
                this.topLeft = AlertComposables.r(rect.a, rect.b);
                this.size = k52.a(rect.d(), rect.c());
                // Coordinates are rounded to whole numbers; for example, 10.5 becomes 11 and 10.4
                // becomes 10.
                outline.setRect(Math.round(rect.a), Math.round(rect.b), Math.round(rect.c), Math.round(rect.d));
            } else if (shape instanceof n52) {
                k03 roundRect = ((n52) shape).a;
                float radius = ba0.b(roundRect.e);
                this.topLeft = AlertComposables.r(roundRect.a, roundRect.b);
                this.size = k52.a(roundRect.b(), roundRect.a());
                // When h52.u accepts the rectangle, the platform round-rect outline is used and
                // cornerRadius is set for draw's rounded branch. Otherwise the rectangle becomes a
                // path.
                if (h52.u(roundRect)) {
                    outline.setRoundRect(Math.round(roundRect.a), Math.round(roundRect.b), Math.round(roundRect.c), Math.round(roundRect.d), radius);
                    this.cornerRadius = radius;
                    return;
                }
                ke path = this.path;
                if (path == null) {
                    path = CoroutineScopeUtils.g();
                    this.path = path;
                }
                path.f();
                v82.b(path, roundRect);
                setPath(path);
            } else if (shape instanceof l52) {
                setPath(((l52) shape).a);
            }
        }
    }

    public final void setPath(v82 path) {
        Outline outline = this.outline;
        if (Build.VERSION.SDK_INT > 28 || ((ke) path).a.isConvex()) {
            if (path instanceof ke) {
                outline.setConvexPath(((ke) path).a);
                this.clipDirty = !outline.canClip();
            } else {
                throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
            }
        } else {
            // Older platforms only accept convex paths as outlines
            this.canUseOutline = false;
            outline.setEmpty();
            this.clipDirty = true;
        }
        // Stored in both branches, so draw uses this path instead of its rounded or rectangle
        // branches.
        this.cachedPath = path;
    }
}
