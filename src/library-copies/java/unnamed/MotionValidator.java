/*
 * Checks that a pointer in a MotionEvent has usable raw coordinates and rejects infinite or NaN
 * values.
 */
package unnamed;

import android.view.MotionEvent;

/**
 * 手势类 | Gesture class
 */
public final class MotionValidator {
    public static final MotionValidator instance = new MotionValidator();

    /** 判断指针索引是否指向合法的手指 + 位置 */
    public final boolean isValidPointer(MotionEvent event, int pointerIndex) {
        float b = MotionEventHelper.rawX(event, pointerIndex);
        // Y is read only after X passes, so a bad X returns false without reading Y.
        if (Float.isInfinite(b) || Float.isNaN(b)) {
            return false;
        }
        float t = MotionEventHelper.rawY(event, pointerIndex);
        return !Float.isInfinite(t) && !Float.isNaN(t);
    }
}
