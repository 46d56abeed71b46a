package unnamed;

import androidx.compose.runtime.Composer;
import com.selvirix.rateglance.phone.presentation.settings.SettingsScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/** The graph's route contents that capture nothing: the widget tab. */
public final class ScreenSingletons {
    public static final Function4 widgetScreen = (Function4) (scope, entry, composer, changed) -> {
        SettingsScreens.widgetScreen((Composer) composer, 0);
        return Unit.INSTANCE;
    };

    private ScreenSingletons() {
    }
}
