/*
 * Runs when a bottom-bar pill is tapped. The tab index picks the route from ROUTES, and the
 * navigation options keep tab switching from piling up back-stack entries.
 */
package unnamed;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.PopUpToBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A tap on a bottom-bar tab (0 calculator, 1 history, 2 widget, 3 settings): opens the tab's route,
 * once, above the graph's start, keeping each tab's state.
 */
public final class NavTabAction implements Function0<Unit> {
    private static final String[] ROUTES = {"calculator", "history?from={from}&to={to}", "widget", "settings"};

    public final NavController navController;
    public final int tab;

    public NavTabAction(NavController navController, int tab) {
        this.navController = navController;
        this.tab = tab;
    }

    @Override
    public Unit invoke() {
        // Tab 1 uses plain "history" instead of its pattern route, so the optional from and to
        // arguments take their null defaults.
        String route = tab == 1 ? "history" : ROUTES[tab];
        navController.navigate(route, (NavOptionsBuilder options) -> {
            // Popping up to the start destination with saveState keeps the back stack one tab
            // deep, and restoreState on the next visit brings the saved stack back.
            options.popUpTo(NavGraph.Companion.findStartDestination(navController.getGraph()).getId(), (PopUpToBuilder popUpTo) -> {
                popUpTo.setSaveState(true);
                return Unit.INSTANCE;
            });
            options.setLaunchSingleTop(true);
            options.setRestoreState(true);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
