/*
 * Contract for converting sizes between dp, sp and pixels, and for obtaining a Measurable at a
 * given position.
 */
package unnamed;

public interface MeasureScale {
    Measurable measureAt(long at);
    int scaleToPixels(int dp);
    int scaleToDp(int px);
    int unscale(int px);
    int unscaleSp(int sp);
    Object getSource();
}
