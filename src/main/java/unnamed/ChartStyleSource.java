/*
 * Supplies the paint and text style used to draw a chart, through two factory methods.
 */
package unnamed;

public interface ChartStyleSource {
    ChartPaint createPaint();
    ChartTextStyle createTextStyle();
}
