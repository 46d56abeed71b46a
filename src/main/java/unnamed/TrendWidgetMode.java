/*
 * Two-value mode for the trend widget: unspecified or manual.
 */
package unnamed;

public enum TrendWidgetMode {
    UNSPECIFIED,
    TREND_WIDGET_MANUAL
}
