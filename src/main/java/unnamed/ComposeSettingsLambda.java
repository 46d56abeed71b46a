/*
 * Builds two settings lists in Compose, one of app languages and one of app themes, as nested
 * composable lambdas that all live in this one Function3 class and pick their body by caseIndex.
 * Case 0 and the default each wrap content in a padded container. Case 0 chains to 2 and then 3
 * for languages, and the default chains to 1 and then 4 for themes, with each step building a new
 * instance that shares the same view model and selected-value state. The leaf cases emit one row
 * per option, mark the row whose value equals selectedState, and remember a UiCallback built from
 * the view model and that option as its click handler.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.selvirix.rateglance.domain.model.AppLanguage;
import com.selvirix.rateglance.domain.model.AppTheme;
import com.selvirix.rateglance.phone.presentation.settings.AlertComposables;
import com.selvirix.rateglance.phone.presentation.settings.AppUtils;
import com.selvirix.rateglance.phone.presentation.settings.BillingComposeUtils;
import com.selvirix.rateglance.phone.presentation.settings.ColorConstants;
import com.selvirix.rateglance.phone.presentation.settings.DarkModeIcon;
import com.selvirix.rateglance.phone.presentation.settings.LanguageIcon;
import com.selvirix.rateglance.phone.presentation.settings.LightModeIcon;
import com.selvirix.rateglance.phone.presentation.settings.NavyGoldIcon;
import com.selvirix.rateglance.phone.presentation.settings.PathDefaults;
import com.selvirix.rateglance.phone.presentation.settings.PhoneSettingsViewModel;
import com.selvirix.rateglance.phone.presentation.settings.SolidFill;
import com.selvirix.rateglance.phone.presentation.settings.SpacerComposables;
import com.selvirix.rateglance.phone.presentation.settings.UiCallback;
import com.selvirix.rateglance.phone.presentation.settings.VectorIconBuilder;
import com.selvirix.rateglance.phone.presentation.settings.VectorPathBuilder;
import com.selvirix.rateglance.phone.presentation.settings.VectorPaths;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * invoke receives a PaddingValues (read only by case 0 and the default), then the Composer, then
 * the changed-flags int, and returns Unit on every normal path.
 */
public final class ComposeSettingsLambda implements Function3 {
    /**
     * Selects the body: 0 and any value outside 0 to 4 are padded containers, 1 and 2 are columns,
     * 3 is the language list and 4 the theme list.
     */
    public final int caseIndex;
    /**
     * Passed unchanged into every nested lambda and every row callback, and its identity is part
     * of each row's remember key.
     */
    public final PhoneSettingsViewModel onSelect;
    /**
     * The leaf cases cast its value to AppLanguage in case 3 and AppTheme in case 4, so it must
     * hold the type of its chain; a null value casts fine and leaves every row unselected.
     */
    public final MutableState selectedState;

    /**
     * Stores references only; each nested instance is made from the same two objects with a new
     * index.
     */
    public ComposeSettingsLambda(PhoneSettingsViewModel settingsViewModel, MutableState mutableStateHolder, int i) {
        this.caseIndex = i;
        this.onSelect = settingsViewModel;
        this.selectedState = mutableStateHolder;
    }

    /**
     * Every case casts the second argument to Composer and unboxes the third, so a null third
     * argument fails on unboxing.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int caseIndex = this.caseIndex;
        Modifier.Companion modifier = Modifier.Companion;
        // Sentinel the composer returns from rememberedValue when nothing is stored yet; rows
        // compare against it to build their callback on first composition.
        Object empty = Composer.Companion.getEmpty();
        Unit unit = Unit.INSTANCE;
        MutableState selectedState = this.selectedState;
        PhoneSettingsViewModel onSelect = this.onSelect;
        switch (caseIndex) {
            // Padded container whose content is the language column of case 2.
            case 0:
                {
                    PaddingValues layoutScope = (PaddingValues) obj;
                    Composer composer = (Composer) obj2;
                    // flags is the Compose changed bitmask for this call. When bits 1 and 2 (mask
                    // 6) are both clear, layoutScope's state is unknown, so the composer is asked
                    // and 4 (changed) or 2 (same) is ORed in.
                    int flags = (Integer) obj3;
                    if ((flags & 6) == 0) {
                        flags |= ((ComposerImpl) composer).changed(layoutScope) ? 4 : 2;
                    }
                    // Skipping happens only when the masked flags are exactly 18 and the composer
                    // reports it may skip. Example: incoming 16 with layoutScope unchanged becomes
                    // 16 | 2 = 18, so the body is skipped; incoming 0 becomes 2, and 2 & 0x13 = 2,
                    // so the body runs.
                    if ((flags & 0x13) == 18) {
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        if (composerImpl.getSkipping()) {
                            composerImpl.skipToGroupEnd();
                            return unit;
                        }
                    }
                    // Forwards layoutScope's bits (flags & 0xe) and sets 0x30 for the content
                    // lambda, so flags 4 gives 4 | 48 = 52. The content is a new case 2 instance
                    // wrapped by rememberLambda under a fixed key.
                    AppUtils.paddedContainer(layoutScope, AlertComposables.rememberLambda(-359151933, new ComposeSettingsLambda(onSelect, selectedState, 2), composer), composer, flags & 0xe | 0x30);
                    return unit;
                }
            // Full-width column holding the theme rows of case 4, reached from the default case.
            case 1:
                {
                    Composer composer = (Composer) obj2;
                    int flags = (Integer) obj3;
                    // The PaddingValues argument is ignored here, so only bits 0 and 4 are
                    // checked: flags 16 may skip, while 17 or 0 always runs the body.
                    if ((flags & 0x11) == 16) {
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        if (composerImpl.getSkipping()) {
                            composerImpl.skipToGroupEnd();
                            return unit;
                        }
                    }
                    SpacerComposables.column(BillingComposeUtils.fillWidth(modifier), null, AlertComposables.rememberLambda(1164329923, new ComposeSettingsLambda(onSelect, selectedState, 4), composer), composer, 390, 2);
                    return unit;
                }
            // Column holding the language rows of case 3, reached from case 0; it hosts case 3 the
            // same way case 1 hosts case 4.
            case 2:
                {
                    Composer composer = (Composer) obj2;
                    int flags = (Integer) obj3;
                    if ((flags & 0x11) == 16) {
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        if (composerImpl.getSkipping()) {
                            composerImpl.skipToGroupEnd();
                            return unit;
                        }
                    }
                    SpacerComposables.column(BillingComposeUtils.fillWidth(modifier), null, AlertComposables.rememberLambda(-428054262, new ComposeSettingsLambda(onSelect, selectedState, 3), composer), composer, 390, 2);
                    return unit;
                }
            // Emits one row per AppLanguage entry, in the order getEntries returns them, with a
            // divider before every row but the first.
            case 3:
                {
                    Composer composer = (Composer) obj2;
                    int flags = (Integer) obj3;
                    if ((flags & 0x11) == 16) {
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        if (composerImpl.getSkipping()) {
                            composerImpl.skipToGroupEnd();
                            return unit;
                        }
                    }
                    Iterator iterator = AppLanguage.getEntries().iterator();
                    int i = 0;
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        int i2 = i + 1;
                        // i counts rows and turns negative only after wrapping past
                        // Integer.MAX_VALUE, which the Kotlin helper reports by throwing.
                        if (i < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        AppLanguage appLanguage = (AppLanguage) next;
                        ComposerImpl composerImpl;
                        // Each branch opens a replace group under its own key and both close
                        // straight after, so a row moving between first and later position gets a
                        // fresh group instead of reusing the other branch's slots. With three
                        // languages, rows 1 and 2 get dividers and row 0 does not.
                        if (i > 0) {
                            composerImpl = (ComposerImpl) composer;
                            composerImpl.startReplaceGroup(637853485);
                            SpacerComposables.divider(null, 0.0f, composerImpl, 0, 3);
                        } else {
                            composerImpl = (ComposerImpl) composer;
                            composerImpl.startReplaceGroup(-1707137654);
                        }
                        composerImpl.endReplaceGroup();
                        String languageLabel = AppUtils.languageLabel(appLanguage, composer);
                        // Maps each enum ordinal to the case numbers that both switches below use;
                        // a value that matches no case falls to default.
                        int[] switchMap = EnumOrdinalMaps.$SwitchMap$com$sry$rateglance$domain$model$AppLanguage;
                        String str;
                        // Tag for the row: none for case 1, the fixed "id" for case 9, and
                        // getTag() for every other entry.
                        switch (switchMap[appLanguage.ordinal()]) {
                            case 1:
                                str = null;
                                break;
                            case 9:
                                str = "id";
                                break;
                            default:
                                str = appLanguage.getTag();
                                break;
                        }
                        // Only SYSTEM gets an icon; every other language row passes null here.
                        ImageVector cachedIcon = appLanguage == AppLanguage.SYSTEM ? LanguageIcon.get() : null;
                        String str2;
                        // Badge text per case, with none for case 1. Unlike the tag switch, a
                        // value with no case here throws NoWhenBranchMatchedException, so every
                        // AppLanguage entry needs a case from 1 to 24 in the map.
                        switch (switchMap[appLanguage.ordinal()]) {
                            case 1:
                                str2 = null;
                                break;
                            case 2:
                                str2 = "A";
                                break;
                            case 3:
                                str2 = "\u7b80";
                                break;
                            case 4:
                                str2 = "\u7e41";
                                break;
                            case 5:
                                str2 = "\u3042";
                                break;
                            case 6:
                                str2 = "\ud55c";
                                break;
                            case 7:
                                str2 = "\u0102";
                                break;
                            case 8:
                                str2 = "\u0e01";
                                break;
                            case 9:
                                str2 = "I";
                                break;
                            case 10:
                                str2 = "F";
                                break;
                            case 11:
                                str2 = "\u00d1";
                                break;
                            case 12:
                                str2 = "\u00c9";
                                break;
                            case 13:
                                str2 = "\u00c4";
                                break;
                            case 14:
                                str2 = "\u00cc";
                                break;
                            case 15:
                                str2 = "\u0132";
                                break;
                            case 16:
                                str2 = "\u0141";
                                break;
                            case 17:
                                str2 = "\u00c3";
                                break;
                            case 18:
                                str2 = "\u00d5";
                                break;
                            case 19:
                                str2 = "\u0150";
                                break;
                            case 20:
                                str2 = "\u0639";
                                break;
                            case 21:
                                str2 = "\u0130";
                                break;
                            case 22:
                                str2 = "\u042f";
                                break;
                            case 23:
                                str2 = "\u0905";
                                break;
                            case 24:
                                str2 = "\u0679";
                                break;
                            default:
                                throw new kotlin.NoWhenBranchMatchedException();
                        }
                        // Enum constants are singletons, so == is an exact match; the cast fails
                        // if the state holds a non-AppLanguage value.
                        boolean selected = (AppLanguage) selectedState.getValue() == appLanguage;
                        ComposerImpl rowComposer = (ComposerImpl) composer;
                        // The non-short-circuit | makes both changed calls run on every pass, so
                        // the composer sees the same reads each time, even when the first call
                        // already reports a change.
                        boolean changed = rowComposer.changedInstance(onSelect) | rowComposer.changed(appLanguage.ordinal());
                        Object onClick = rowComposer.rememberedValue();
                        // The stored callback is reused unless the view model instance or the
                        // language ordinal changed, or nothing was stored yet (empty).
                        if (changed || onClick == empty) {
                            // Built with 24 and this language; the theme rows build theirs with
                            // 25.
                            onClick = new UiCallback(24, onSelect, appLanguage);
                            rowComposer.updateRememberedValue(onClick);
                        }
                        // Row arguments in order: label, selected, callback, tag, icon, badge.
                        AppUtils.settingRow(languageLabel, selected, (Function0) onClick, str, cachedIcon, str2, 0L, rowComposer, 0, 64);
                        // The index advances only after the row is emitted, so the next row sees i
                        // > 0 and gets its divider.
                        i = i2;
                    }
                    return unit;
                }
            // Emits the theme rows in the same pattern as case 3, with its own group keys and
            // vector icons.
            case 4:
                {
                    Composer composer = (Composer) obj2;
                    int flags = (Integer) obj3;
                    if ((flags & 0x11) == 16) {
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        if (composerImpl.getSkipping()) {
                            composerImpl.skipToGroupEnd();
                            return unit;
                        }
                    }
                    // Rows come from this fixed four-item list, not from the enum's entries, so
                    // this order is the on-screen order and a theme left out here gets no row.
                    Iterator iterator = CollectionsKt.listOf(new AppTheme[]{AppTheme.SYSTEM, AppTheme.LIGHT, AppTheme.DARK,
                            AppTheme.NAVY_GOLD}).iterator();
                    int i3 = 0;
                    while (iterator.hasNext()) {
                        Object obj4 = iterator.next();
                        int i4 = i3 + 1;
                        if (i3 < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        AppTheme appTheme = (AppTheme) obj4;
                        ComposerImpl composerImpl;
                        // Same divider rule as case 3, so four themes give three dividers.
                        if (i3 > 0) {
                            composerImpl = (ComposerImpl) composer;
                            composerImpl.startReplaceGroup(30822409);
                            SpacerComposables.divider(null, 0.0f, composerImpl, 0, 3);
                        } else {
                            composerImpl = (ComposerImpl) composer;
                            composerImpl.startReplaceGroup(950642158);
                        }
                        composerImpl.endReplaceGroup();
                        String themeLabel = AppUtils.themeLabel(appTheme, composer);
                        ImageVector themeIcon;
                        // Icons are built once and cached in static fields
                        switch (appTheme) {
                            case SYSTEM:
                                {
                                    // A null field means the icon is not built yet; once the field
                                    // is set, later compositions break here with the stored
                                    // vector.
                                    themeIcon = AppUtils.settingsBrightnessIcon;
                                    if (themeIcon != null) {
                                        break;
                                    }
                                    // Every path coordinate below stays inside the 24-unit box
                                    // given here.
                                    VectorIconBuilder builder = new VectorIconBuilder("Rounded.SettingsBrightness", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0,
                                            false, 96);
                                    int fillType = PathDefaults.DEFAULT_FILL;
                                    // Each built icon is filled with solid black.
                                    SolidFill fill = new SolidFill(ColorConstants.BLACK);
                                    VectorPathBuilder path = new VectorPathBuilder(2);
                                    // First subpath: a rounded rectangle from (2,4) to (22,20)
                                    // with 2-unit corner curves, e.g. the horizontal run from x 20
                                    // to x 4 and the relative 12-unit drop from y 6 to y 18.
                                    path.moveTo(20.0F, 4.0F);
                                    path.horizontalLineTo(4.0F);
                                    path.curveTo(2.9F, 4.0F, 2.0F, 4.9F, 2.0F, 6.0F);
                                    path.verticalLineToRelative(12.0F);
                                    path.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                                    path.horizontalLineToRelative(16.0F);
                                    path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                                    path.verticalLineTo(6.0F);
                                    path.curveTo(22.0F, 4.9F, 21.1F, 4.0F, 20.0F, 4.0F);
                                    path.close();
                                    // Second subpath: a closed outline around (12,12) built from
                                    // short lines and corner curves, reaching y 6.85 at the top
                                    // and y 17.15 at the bottom.
                                    path.moveTo(17.15F, 12.35F);
                                    path.lineTo(16.0F, 13.5F);
                                    path.verticalLineToRelative(2.0F);
                                    path.curveToRelative(0.0F, 0.28F, -0.22F, 0.5F, -0.5F, 0.5F);
                                    path.horizontalLineToRelative(-2.0F);
                                    path.lineToRelative(-1.15F, 1.15F);
                                    path.curveToRelative(-0.2F, 0.2F, -0.51F, 0.2F, -0.71F, 0.0F);
                                    path.lineTo(10.5F, 16.0F);
                                    path.horizontalLineToRelative(-2.0F);
                                    path.curveTo(8.22F, 16.0F, 8.0F, 15.78F, 8.0F, 15.5F);
                                    path.verticalLineToRelative(-2.0F);
                                    path.lineToRelative(-1.15F, -1.15F);
                                    path.curveToRelative(-0.2F, -0.2F, -0.2F, -0.51F, 0.0F, -0.71F);
                                    path.lineTo(8.0F, 10.5F);
                                    path.verticalLineToRelative(-2.0F);
                                    path.curveTo(8.0F, 8.22F, 8.22F, 8.0F, 8.5F, 8.0F);
                                    path.horizontalLineToRelative(2.0F);
                                    path.lineToRelative(1.15F, -1.15F);
                                    path.curveToRelative(0.2F, -0.2F, 0.51F, -0.2F, 0.71F, 0.0F);
                                    path.lineTo(13.5F, 8.0F);
                                    path.horizontalLineToRelative(2.0F);
                                    path.curveTo(15.78F, 8.0F, 16.0F, 8.22F, 16.0F, 8.5F);
                                    path.verticalLineToRelative(2.0F);
                                    path.lineToRelative(1.15F, 1.15F);
                                    path.curveTo(17.34F, 11.84F, 17.34F, 12.16F, 17.15F, 12.35F);
                                    path.close();
                                    // Third subpath: from (12,9) down 6 units to (12,15), then two
                                    // curves through (15,12) back to (12,9), giving a half disc of
                                    // radius 3 on the right of x = 12.
                                    path.moveTo(12.0F, 9.0F);
                                    path.verticalLineToRelative(6.0F);
                                    path.curveToRelative(1.66F, 0.0F, 3.0F, -1.34F, 3.0F, -3.0F);
                                    path.curveTo(15.0F, 10.34F, 13.66F, 9.0F, 12.0F, 9.0F);
                                    path.close();
                                    // Adds all nodes collected above as one path with the black
                                    // fill, then builds the vector and stores it in the static
                                    // field.
                                    VectorIconBuilder.addPath(builder, path.nodes, 0, fill, null, 1.0F, 0, 2, 1.0F);
                                    themeIcon = builder.build();
                                    AppUtils.settingsBrightnessIcon = themeIcon;
                                    break;
                                }
                            case LIGHT:
                                {
                                    themeIcon = LightModeIcon.cached;
                                    if (themeIcon != null) {
                                        break;
                                    }
                                    // Same builder setup as SYSTEM; VectorPaths.startAt begins the
                                    // path at (12,7) instead of an explicit moveTo.
                                    VectorIconBuilder builder = new VectorIconBuilder("Rounded.LightMode", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                                    int fillType = PathDefaults.DEFAULT_FILL;
                                    SolidFill fill = new SolidFill(ColorConstants.BLACK);
                                    VectorPathBuilder path = VectorPaths.startAt(12.0F, 7.0F);
                                    // Centre disc: four quarter curves of radius 5 from (12,7)
                                    // through (7,12), (12,17) and (17,12), e.g. (12,7) plus (-5,5)
                                    // gives (7,12).
                                    path.curveToRelative(-2.76F, 0.0F, -5.0F, 2.24F, -5.0F, 5.0F);
                                    path.reflectiveCurveToRelative(2.24F, 5.0F, 5.0F, 5.0F);
                                    path.reflectiveCurveToRelative(5.0F, -2.24F, 5.0F, -5.0F);
                                    path.reflectiveCurveTo(14.76F, 7.0F, 12.0F, 7.0F);
                                    path.lineTo(12.0F, 7.0F);
                                    path.close();
                                    // Eight rounded bars follow, each its own closed subpath. The
                                    // left and right bars span x 1 to 5 and x 19 to 23 at y 11 to
                                    // 13, the top and bottom bars span y 1 to 5 and y 19 to 23 at
                                    // x 11 to 13, and four diagonal bars come last.
                                    path.moveTo(2.0F, 13.0F);
                                    path.lineToRelative(2.0F, 0.0F);
                                    path.curveToRelative(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                                    path.reflectiveCurveToRelative(-0.45F, -1.0F, -1.0F, -1.0F);
                                    path.lineToRelative(-2.0F, 0.0F);
                                    path.curveToRelative(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                                    path.reflectiveCurveTo(1.45F, 13.0F, 2.0F, 13.0F);
                                    path.close();
                                    path.moveTo(20.0F, 13.0F);
                                    path.lineToRelative(2.0F, 0.0F);
                                    path.curveToRelative(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                                    path.reflectiveCurveToRelative(-0.45F, -1.0F, -1.0F, -1.0F);
                                    path.lineToRelative(-2.0F, 0.0F);
                                    path.curveToRelative(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                                    path.reflectiveCurveTo(19.45F, 13.0F, 20.0F, 13.0F);
                                    path.close();
                                    path.moveTo(11.0F, 2.0F);
                                    path.verticalLineToRelative(2.0F);
                                    path.curveToRelative(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
                                    path.reflectiveCurveToRelative(1.0F, -0.45F, 1.0F, -1.0F);
                                    path.verticalLineTo(2.0F);
                                    path.curveToRelative(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
                                    path.reflectiveCurveTo(11.0F, 1.45F, 11.0F, 2.0F);
                                    path.close();
                                    path.moveTo(11.0F, 20.0F);
                                    path.verticalLineToRelative(2.0F);
                                    path.curveToRelative(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
                                    path.reflectiveCurveToRelative(1.0F, -0.45F, 1.0F, -1.0F);
                                    path.verticalLineToRelative(-2.0F);
                                    path.curveToRelative(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
                                    path.curveTo(11.45F, 19.0F, 11.0F, 19.45F, 11.0F, 20.0F);
                                    path.close();
                                    path.moveTo(5.99F, 4.58F);
                                    path.curveToRelative(-0.39F, -0.39F, -1.03F, -0.39F, -1.41F, 0.0F);
                                    path.curveToRelative(-0.39F, 0.39F, -0.39F, 1.03F, 0.0F, 1.41F);
                                    path.lineToRelative(1.06F, 1.06F);
                                    path.curveToRelative(0.39F, 0.39F, 1.03F, 0.39F, 1.41F, 0.0F);
                                    path.reflectiveCurveToRelative(0.39F, -1.03F, 0.0F, -1.41F);
                                    path.lineTo(5.99F, 4.58F);
                                    path.close();
                                    path.moveTo(18.36F, 16.95F);
                                    path.curveToRelative(-0.39F, -0.39F, -1.03F, -0.39F, -1.41F, 0.0F);
                                    path.curveToRelative(-0.39F, 0.39F, -0.39F, 1.03F, 0.0F, 1.41F);
                                    path.lineToRelative(1.06F, 1.06F);
                                    path.curveToRelative(0.39F, 0.39F, 1.03F, 0.39F, 1.41F, 0.0F);
                                    path.curveToRelative(0.39F, -0.39F, 0.39F, -1.03F, 0.0F, -1.41F);
                                    path.lineTo(18.36F, 16.95F);
                                    path.close();
                                    path.moveTo(19.42F, 5.99F);
                                    path.curveToRelative(0.39F, -0.39F, 0.39F, -1.03F, 0.0F, -1.41F);
                                    path.curveToRelative(-0.39F, -0.39F, -1.03F, -0.39F, -1.41F, 0.0F);
                                    path.lineToRelative(-1.06F, 1.06F);
                                    path.curveToRelative(-0.39F, 0.39F, -0.39F, 1.03F, 0.0F, 1.41F);
                                    path.reflectiveCurveToRelative(1.03F, 0.39F, 1.41F, 0.0F);
                                    path.lineTo(19.42F, 5.99F);
                                    path.close();
                                    path.moveTo(7.05F, 18.36F);
                                    path.curveToRelative(0.39F, -0.39F, 0.39F, -1.03F, 0.0F, -1.41F);
                                    path.curveToRelative(-0.39F, -0.39F, -1.03F, -0.39F, -1.41F, 0.0F);
                                    path.lineToRelative(-1.06F, 1.06F);
                                    path.curveToRelative(-0.39F, 0.39F, -0.39F, 1.03F, 0.0F, 1.41F);
                                    path.reflectiveCurveToRelative(1.03F, 0.39F, 1.41F, 0.0F);
                                    path.lineTo(7.05F, 18.36F);
                                    path.close();
                                    VectorIconBuilder.addPath(builder, path.nodes, 0, fill, null, 1.0F, 0, 2, 1.0F);
                                    themeIcon = builder.build();
                                    LightModeIcon.cached = themeIcon;
                                    break;
                                }
                            case DARK:
                                {
                                    themeIcon = DarkModeIcon.cached;
                                    if (themeIcon != null) {
                                        break;
                                    }
                                    VectorIconBuilder builder = new VectorIconBuilder("Rounded.DarkMode", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                                    int fillType = PathDefaults.DEFAULT_FILL;
                                    SolidFill fill = new SolidFill(ColorConstants.BLACK);
                                    // One closed contour: an outer arc from (11.01,3.05) through
                                    // (3,12) and (12,21) to (20.95,13), then shorter curves lead
                                    // back inside to the start.
                                    VectorPathBuilder path = VectorPaths.startAt(11.01F, 3.05F);
                                    path.curveTo(6.51F, 3.54F, 3.0F, 7.36F, 3.0F, 12.0F);
                                    path.curveToRelative(0.0F, 4.97F, 4.03F, 9.0F, 9.0F, 9.0F);
                                    path.curveToRelative(4.63F, 0.0F, 8.45F, -3.5F, 8.95F, -8.0F);
                                    path.curveToRelative(0.09F, -0.79F, -0.78F, -1.42F, -1.54F, -0.95F);
                                    path.curveToRelative(-0.84F, 0.54F, -1.84F, 0.85F, -2.91F, 0.85F);
                                    path.curveToRelative(-2.98F, 0.0F, -5.4F, -2.42F, -5.4F, -5.4F);
                                    path.curveToRelative(0.0F, -1.06F, 0.31F, -2.06F, 0.84F, -2.89F);
                                    path.curveTo(12.39F, 3.94F, 11.9F, 2.98F, 11.01F, 3.05F);
                                    path.close();
                                    VectorIconBuilder.addPath(builder, path.nodes, 0, fill, null, 1.0F, 0, 2, 1.0F);
                                    themeIcon = builder.build();
                                    DarkModeIcon.cached = themeIcon;
                                    break;
                                }
                            // NAVY_GOLD's icon comes from NavyGoldIcon.get() rather than from a
                            // field checked in this switch.
                            case NAVY_GOLD:
                                themeIcon = NavyGoldIcon.get();
                                break;
                            // Reached only for a constant with no case above, which the fixed
                            // four-item list never supplies.
                            default:
                                throw new kotlin.NoWhenBranchMatchedException();
                        }
                        // Same identity match as the language rows; a null state value leaves
                        // every theme row unselected.
                        boolean selected = (AppTheme) selectedState.getValue() == appTheme;
                        ComposerImpl rowComposer = (ComposerImpl) composer;
                        // Remembered per view model instance and theme ordinal, like the language
                        // rows.
                        boolean changed = rowComposer.changedInstance(onSelect) | rowComposer.changed(appTheme.ordinal());
                        Object onClick = rowComposer.rememberedValue();
                        if (changed || onClick == empty) {
                            onClick = new UiCallback(25, onSelect, appTheme);
                            rowComposer.updateRememberedValue(onClick);
                        }
                        // Theme rows pass no tag and no badge, only the icon.
                        AppUtils.settingRow(themeLabel, selected, (Function0) onClick, null, themeIcon, null, 0L, rowComposer, 0, 104);
                        i3 = i4;
                    }
                    return unit;
                }
            // Any caseIndex other than 0 to 4 lands here; it repeats case 0's padded container but
            // chains to case 1, the theme column.
            default:
                {
                    PaddingValues layoutScope = (PaddingValues) obj;
                    Composer composer = (Composer) obj2;
                    int flags = (Integer) obj3;
                    if ((flags & 6) == 0) {
                        flags |= ((ComposerImpl) composer).changed(layoutScope) ? 4 : 2;
                    }
                    if ((flags & 0x13) == 18) {
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        if (composerImpl.getSkipping()) {
                            composerImpl.skipToGroupEnd();
                            return unit;
                        }
                    }
                    // Same flag forwarding as case 0, so flags 2 gives 2 | 48 = 50.
                    AppUtils.paddedContainer(layoutScope, AlertComposables.rememberLambda(439445674, new ComposeSettingsLambda(onSelect, selectedState, 1), composer), composer, flags & 0xe | 0x30);
                    return unit;
                }
        }
    }
}
