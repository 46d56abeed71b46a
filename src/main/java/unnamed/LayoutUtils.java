package unnamed;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

/**
 * The R8-merged holder of preference keys and Compose statics; here only the members the built
 * files read. Add members at the end.
 */
public final class LayoutUtils {
    /** Widget cell counts that SaveWidgetSettings stores: width as a Long, span and height as Integers. */
    public static final Preferences.Key widthCellsKey = PreferencesKeys.longKey("widget_width_cells");
    public static final Preferences.Key spanCellsKey = PreferencesKeys.intKey("widget_span_cells");
    public static final Preferences.Key heightCellsKey = PreferencesKeys.intKey("widget_height_cells");

    private LayoutUtils() {
    }

    /** The alert rules' JSON (PreferenceKeys.ALERT_RULES), as CoroutineTaskLambda reads it. */
    public static final Preferences.Key ALERT_RULES = PreferenceKeys.INSTANCE.getALERT_RULES();
}
