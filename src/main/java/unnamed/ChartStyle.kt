package unnamed

/** The paint [ChartStyleSource] creates for the chart; no caller reads a member of it. */
interface ChartPaint

/** The text style [ChartStyleSource] creates for the chart; no caller reads a member of it. */
interface ChartTextStyle
