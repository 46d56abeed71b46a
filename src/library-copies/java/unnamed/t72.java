/*
 * Measures the pixel bounds of text from start to end into the given Rect.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Rect;

public abstract class t72 {
    public static final void a(Paint paint, CharSequence charSequence, int start, int end, Rect bounds) {
        paint.getTextBounds(charSequence, start, end, bounds);
    }
}
