package unnamed;

import androidx.navigation.NavHostController;

import androidx.compose.runtime.Composer;

import com.selvirix.rateglance.phone.presentation.settings.SettingsScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * The content of the graph's routes that navigate on: 0 settings, 1 settings/theme,
 * 2 settings/number_format, 3 settings/language, 4 billing, 5 about. Invoked as a composable route
 * body (scope, back-stack entry, composer, changed).
 */
public final class ControllerScreenLambda implements Function4 {
    public final NavHostController controller;
    public final int kind;

    public ControllerScreenLambda(NavHostController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object entry, Object composer, Object changed) {
        Composer c = (Composer) composer;
        switch (kind) {
            case 0:
                SettingsScreens.settingsScreen(controller, c, 0);
                break;
            case 1:
                SettingsScreens.themeScreen(controller, c, 0);
                break;
            case 2:
                SettingsScreens.numberFormatScreen(controller, c, 0);
                break;
            case 3:
                SettingsScreens.languageScreen(controller, c, 0);
                break;
            case 5:
                SettingsScreens.aboutScreen(controller, c, 0);
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
