/*
 * Holds a text and paint; u0 and v0 pass both, the full text length and the given offset to vl0.l
 * and vl0.a respectively.
 */
package unnamed;

import android.text.TextPaint;

public final class LineBoundaryFinder extends tt3 {
    public final CharSequence text;
    public final TextPaint paint;

    public LineBoundaryFinder(CharSequence charSequence, TextPaint mPaint) {
        this.text = charSequence;
        this.paint = mPaint;
    }

    @Override
    public final int u0(int i) {
        return vl0.l(paint, text, text.length(), i);
    }

    @Override
    public final int v0(int i) {
        return vl0.a(paint, text, text.length(), i);
    }
}
