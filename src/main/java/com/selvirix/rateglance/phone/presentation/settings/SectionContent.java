package com.selvirix.rateglance.phone.presentation.settings;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * The settings screen's features group (kind 3 of a merged lambda group no file holds): rate
 * alerts, the rate bar and the quick-settings tile.
 */
public final class SectionContent implements Function3<Object, Composer, Integer, Unit> {
    public final int kind;
    public final Function0 onFeatureClick;

    public SectionContent(int kind, Function0 onFeatureClick) {
        this.kind = kind;
        this.onFeatureClick = onFeatureClick;
    }

    @Override
    public Unit invoke(Object scope, Composer composer, Integer changed) {
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        SettingsScreens.featureRows(onFeatureClick, composer, 0);
        return Unit.INSTANCE;
    }
}
