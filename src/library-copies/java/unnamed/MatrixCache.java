/*
 * Caches a matrix filled in by the source function and two float arrays derived from it,
 * recomputing them only after invalidate. computeValues asks source to fill a matrix and copies it
 * into values when it differs from the last one. getValues passes those values to
 * LayoutUtils.invertInto and returns its buffer, or null when that call reports false.
 */
package unnamed;

import android.graphics.Matrix;

public final class MatrixCache {
    public final ComposableFunction2 source;
    public Matrix currentMatrix;
    public float[] values;
    public float[] result;
    public Matrix lastMatrix;
    public boolean matrixDirty;
    public boolean resultDirty;
    public boolean visible;

    public MatrixCache(ComposableFunction2 source) {
        this.source = source;
        this.matrixDirty = true;
        this.resultDirty = true;
        this.visible = true;
    }

    /**
     * A false result is cached too, so null keeps coming back until invalidate is called.
     */
    public final float[] getValues(Object receiver) {
        float[] buffer = this.result;
        if (buffer == null) {
            buffer = MatrixArrays.create();
            this.result = buffer;
        }
        if (this.resultDirty) {
            float[] computed = this.computeValues(receiver);
            this.visible = LayoutUtils.invertInto(computed, buffer);
            this.resultDirty = false;
        }
        if (this.visible) {
            return buffer;
        }
        return null;
    }

    public final float[] computeValues(Object receiver) {
        float[] values = this.values;
        if (values == null) {
            values = MatrixArrays.create();
            this.values = values;
        }
        if (!this.matrixDirty) {
            return values;
        }
        Matrix currentMatrix = this.currentMatrix;
        if (currentMatrix == null) {
            currentMatrix = new Matrix();
            this.currentMatrix = currentMatrix;
        }
        this.source.invoke(receiver, currentMatrix);
        Matrix lastMatrix = this.lastMatrix;
        // An equal matrix skips the copy and leaves values from the previous computation in place.
        if (lastMatrix == null || !currentMatrix.equals(lastMatrix)) {
            MatrixConversions.copyInto(currentMatrix, values);
            // Swap the two matrices so the previous one is reused next time.
            this.currentMatrix = lastMatrix;
            this.lastMatrix = currentMatrix;
            this.matrixDirty = false;
            return values;
        }
        this.matrixDirty = false;
        return values;
    }

    /**
     * Both flags must be set together, since getValues recomputes through computeValues only when
     * resultDirty is set.
     */
    public final void invalidate() {
        this.matrixDirty = true;
        this.resultDirty = true;
    }
}
