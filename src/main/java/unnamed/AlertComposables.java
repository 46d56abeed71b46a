package unnamed;

import android.content.Context;

import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.SaverKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import com.selvirix.rateglance.R;
import com.selvirix.rateglance.domain.model.DecimalSeparator;
import com.selvirix.rateglance.domain.model.ThousandsSeparator;
import com.selvirix.rateglance.phone.presentation.alert.AlertListViewModel;
import com.selvirix.rateglance.shared.domain.model.AlertRule;
import com.selvirix.rateglance.shared.domain.model.NotifyMode;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * The alert list screen (d), its rule rows (h, g), title row (c), status line (i), empty state (o)
 * and add button (a); moved here from the first commit's merged AlertComposables, whose library
 * statics stay pending.
 */
public abstract class AlertComposables {

    /**
     * Keeps one ComposableLambda per call site across recompositions, so its identity stays
     * stable. The current block is passed to it through i on every call.
     */
    @SuppressWarnings("unchecked")
    public static final <T> T U(int key, Object block, Composer composer) {
        ComposerImpl x = (ComposerImpl) composer;
        Object o = x.rememberedValue();
        Object marker = Composer.Companion.getEmpty();
        if (o == marker) {
            o = new ComposableLambdaImpl(key, true, block);
            x.updateRememberedValue(o);
        }
        ComposableLambdaImpl b = (ComposableLambdaImpl) o;
        b.update(block);
        return (T) b;
    }

    public static final void a(int i, Composer q, Function0 h, Modifier ou) {
        ComposerImpl x = (ComposerImpl) q;
        x.startRestartGroup(1876933503);
        // Each parameter has three bits in the changed mask, starting at bit 1. A value of 4 marks
        // it changed and 2 unchanged.
        int i0 = i | (x.changedInstance(h) ? 4 : 2);
        // Skips only when bit 0 is clear, every checked parameter has its unchanged bit (2, 16,
        // ...) set, and the composer allows skipping.
        if ((i0 & 0x13) == 18 && x.getSkipping()) {
            x.skipToGroupEnd();
        } else {
            AlertComposeHelpers.button(h, TestTagKt.testTag(AlertComposeHelpers.heightIn(ou.then(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F)),
                    52.0F), "alert-add-action"), AlertListParts.addAlertContent, x,
                    i0 & 0xe | 0x180);
        }
        ScopeUpdateScope ju = x.endRestartGroup();
        if (ju != null) {
            // On recomposition the scope calls this composable again with the same arguments and
            // the caller's original mask i.
            ju.updateScope(new ActionButtonBlock(h, ou, i, 0));
        }
    }

    public static final void c(String a, String b, String c, String d, String e, String f, Modifier ou, Composer composer, int i, int i1) {
        ComposerImpl x = (ComposerImpl) composer;
        x.startRestartGroup(242224993);
        int i0;
        if ((i & 6) == 0) {
            i0 = (x.changed(a) ? 4 : 2) | i;
        } else {
            i0 = i;
        }
        if ((i & 48) == 0) {
            i0 |= x.changed(b) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i0 |= x.changed(c) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i0 |= x.changed(d) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            i0 |= x.changed(e) ? 16384 : 8192;
        }
        if ((i & 196608) == 0) {
            i0 |= x.changed(f) ? 131072 : 65536;
        }
        // With bit 64 of i1 set, the modifier slot is marked static so it never triggers
        // recomposition, and Arrangement.Default replaces ou.
        int defaultModifier = i1 & 64;
        Modifier ou2;
        if (defaultModifier != 0) {
            i0 |= 0x180000;
            ou2 = ou;
        } else if ((i & 0x180000) == 0) {
            ou2 = ou;
            i0 |= x.changed(ou) ? 1048576 : 524288;
        } else {
            ou2 = ou;
        }
        if ((i0 & 0x92493) == 599186 && x.getSkipping()) {
            x.skipToGroupEnd();
        } else {
            if (defaultModifier != 0) {
                ou2 = Modifier.Companion;
            }
            AlertComposeHelpers.leftToRight(U(1414812321, new AlertTitleRowContent(ou2, a, b, c, d, e, f), x), x, 56);
        }

        ScopeUpdateScope recomposeScope = x.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new AlertTitleRowBlock(a, b, c, d, e, f, ou2, i, i1));
        }
    }

    public static final void d(Function0 h, Function0 h1, Function1 j1, Function0 h2, AlertListViewModel u, Composer q, int i) {
        SnapshotMutationPolicy v = SnapshotStateKt.structuralEqualityPolicy();
        h.getClass();
        h1.getClass();
        j1.getClass();
        h2.getClass();
        ComposerImpl x = (ComposerImpl) q;
        x.startRestartGroup(-1225636920);
        // u's slot is forced to unchanged with 8192; -57345 later clears that slot again.
        int i1 = i | (x.changedInstance(h) ? 4 : 2) | (x.changedInstance(h1) ? 32 : 16) | (x.changedInstance(j1) ? 256 : 128) | (x.changedInstance(h2) ? 2048 : 1024) | 8192;
        AlertListViewModel u1;
        if ((i1 & 9363) == 9362 && x.getSkipping()) {
            x.skipToGroupEnd();
            u1 = u;
        } else {
            x.startDefaults();
            int i3;
            AlertListViewModel u2;
            if ((i & 1) != 0 && !x.getDefaultsInvalid()) {
                x.skipToGroupEnd();
                i3 = i1 & -57345;
                u2 = u;
            } else {
                x.startReplaceGroup(1890788296);
                ViewModelStoreOwner n = LocalViewModelStoreOwner.INSTANCE.getCurrent(x, LocalViewModelStoreOwner.$stable);
                // Without a ViewModelStoreOwner the error is logged through ErrorLog.w and
                // composition of this body ends here.
                if (n == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory i0 = HiltViewModelKt.createHiltViewModelFactory(n, x, 0);
                x.startReplaceGroup(1729797275);
                CreationExtras za = n instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) n).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
                ViewModel f = ViewModelKt.viewModel(AlertListViewModel.class, n, null, i0, za, x, 0, 0);
                x.endReplaceGroup();
                x.endReplaceGroup();

                u2 = (AlertListViewModel) f;
                i3 = i1 & -57345;
            }

            x.endDefaults();
            State i4 = SnapshotStateKt.collectAsState(u2.getUiState(), null, x, 0, 1);
            // Every rememberedValue/updateRememberedValue pair uses the next slot in call order.
            // Adding, removing or reordering these calls shifts every later slot.
            Object o = x.rememberedValue();
            Object marker = Composer.Companion.getEmpty();
            if (o == marker) {
                o = new SnackbarHostState();
                x.updateRememberedValue(o);
            }

            SnackbarHostState zc = (SnackbarHostState) o;
            o = x.rememberedValue();
            if (o == marker) {
                o = SnapshotStateKt.mutableStateOf(null, v);
                x.updateRememberedValue(o);
            }

            MutableState i5 = (MutableState) o;
            Object[] os = new Object[0];
            o = x.rememberedValue();
            if (o == marker) {
                o = new AlertListStateInit(1);
                x.updateRememberedValue(o);
            }

            MutableState i6 = (MutableState) RememberSaveableKt.<Boolean>rememberSaveable(os, SaverKt.autoSaver(), (String) null, (Function0<? extends MutableState<Boolean>>) o, x, 0, 4);
            String s = StringResources_androidKt.stringResource(R.string.alert_error_rule_not_found, x, 0);
            String s2 = StringResources_androidKt.stringResource(R.string.alert_error_generic, x, 0);
            ProvidableCompositionLocal contextLocal = AndroidCompositionLocals_androidKt.getLocalContext();
            Context context = (Context) x.consume(contextLocal);
            o = x.rememberedValue();
            if (o == marker) {
                o = SnapshotStateKt.mutableStateOf(0, v);
                x.updateRememberedValue(o);
            }

            MutableState i7 = (MutableState) o;
            boolean e = ((AlertListUiState) i4.getValue()).notificationPermissionRequested;
            int intValue = ((Number) i7.getValue()).intValue();
            Context context2 = (Context) x.consume(contextLocal);
            LifecycleOwner zl = (LifecycleOwner) x.consume(LocalLifecycleOwnerKt.getLocalLifecycleOwner());
            o = x.rememberedValue();
            if (o == marker) {
                o = SnapshotStateKt.mutableStateOf(EnabledStatus.Enabled, v);
                x.updateRememberedValue(o);
            }

            MutableState i8 = (MutableState) o;
            Object[] os2 = new Object[]{zl, context2, e, intValue};
            boolean i9 = x.changedInstance(context2) | x.changed(e) | x.changedInstance(zl);
            o = x.rememberedValue();
            // The permission lambda is rebuilt when the context, the e flag or the settings
            // change. intValue is only among the keys in os2.
            if (i9 || o == marker) {
                o = new NotificationStatusEffect(zl, i8, context2, e);
                x.updateRememberedValue(o);
            }

            EffectsKt.DisposableEffect(os2, (Function1) o, x, 0);

            ActivityResultContracts.RequestPermission s3 = new ActivityResultContracts.RequestPermission();
            o = x.rememberedValue();
            if (o == marker) {
                o = new PermissionResultCounter(i7, 0);
                x.updateRememberedValue(o);
            }

            ManagedActivityResultLauncher sq = ActivityResultRegistryKt.rememberLauncherForActivityResult(s3, (Function1) o, x, 48);
            boolean i10 = x.changedInstance(u2);
            // True when h2's slot (bits 10..12) says changed. Together with u2, s and s2, this
            // decides when the screen effect is rebuilt.
            boolean i12 = (i3 & 0x1c00) == 2048;
            boolean i13 = i10 | i12 | x.changed(s) | x.changed(s2);
            o = x.rememberedValue();
            SnackbarHostState zc1;
            if (!i13 && o != marker) {
                zc1 = zc;
            } else {
                zc1 = zc;
                AlertScreenEffect p = new AlertScreenEffect(u2, h2, s, s2, zc1, null, 0);
                x.updateRememberedValue(p);
                o = p;
            }

            EffectsKt.LaunchedEffect(Unit.INSTANCE, (Function2) o, x, 6);

            // The dispose effect is rebuilt when h2, the ui state or h1 (slot bits 4..6) change.
            boolean i14 = i12 | x.changed(i4) | (i3 & 0x70) == 32;
            o = x.rememberedValue();
            if (i14 || o == marker) {
                o = new ScreenDisposeEffect(h2, h1, i4, 0);
                x.updateRememberedValue(o);
            }

            Function0 h3 = (Function0) o;

            u1 = u2;
            AlertComposeHelpers.scaffold(U(824994700, new ScreenLambda(h, i6, 1), x), U(-998192563, new ScreenLambda(h3, i6, 2), x),
                    U(1473587470, new ScreenTopBarLambda(zc1, 1), x),
                    U(-49933673, new AlertListContent(u1, sq, i8, context, i4, i6, j1, h2, i5), x), x, 0);

            AlertRule v2 = (AlertRule) i5.getValue();
            // Both branches open a replace group with distinct keys, so the slot table stays
            // aligned whether or not a rule sheet is shown.
            if (v2 == null) {
                x.startReplaceGroup(-1423289858);
            } else {
                x.startReplaceGroup(-1423289857);
                o = x.rememberedValue();
                MutableState ms = i5;
                if (o == marker) {
                    o = new RuleRefLambda(ms, 4);
                    x.updateRememberedValue(o);
                }

                AlertComposeHelpers.alertDialog((Function0) o, U(396458323, new AlertSheetOverlay2(u1, v2, ms, 0), x),
                        U(-2096373103, new DialogDismissLambda(ms, 1), x), AlertListParts.deleteTitle,
                        U(606830702, new AlertDeleteMessage(v2), x), x, 0);
            }

            x.endReplaceGroup();
        }

        ScopeUpdateScope ju = x.endRestartGroup();
        if (ju != null) {
            ju.updateScope(new AlertScreenBlock(h, h1, j1, h2, u1, i));
        }
    }

    public static final boolean e(MutableState rw) {
        return (Boolean) rw.getValue();
    }

    public static final void g(String a, String b, String c, String d, String e, String f, String g, String h, boolean z, String i, String j, boolean z2, Function1 j1, Function0 h2, float f2, Modifier ou, Composer composer, int i2, int i3) {
        ComposerImpl x = (ComposerImpl) composer;
        x.startRestartGroup(1594892837);
        int i0 = i2 | (x.changed(a) ? 4 : 2) | (x.changed(b) ? 32 : 16) | (x.changed(c) ? 256 : 128)
                | (x.changed(d) ? 2048 : 1024) | (x.changed(e) ? 16384 : 8192) | (x.changed(f) ? 131072 : 65536)
                | (x.changed(g) ? 1048576 : 524288) | (x.changed(h) ? 8388608 : 4194304)
                | (x.changed(z) ? 67108864 : 33554432) | (x.changed(i) ? 536870912 : 268435456);

        int i16;
        if ((i3 & 6) == 0) {
            i16 = i3 | (x.changed(j) ? 4 : 2);
        } else {
            i16 = i3;
        }
        if ((i3 & 48) == 0) {
            i16 |= x.changed(z2) ? 32 : 16;
        }
        if ((i3 & 384) == 0) {
            i16 |= x.changedInstance(j1) ? 256 : 128;
        }
        if ((i3 & 3072) == 0) {
            i16 |= x.changedInstance(h2) ? 2048 : 1024;
        }
        if ((i3 & 24576) == 0) {
            i16 |= x.changed(f2) ? 16384 : 8192;
        }
        if ((i3 & 196608) == 0) {
            i16 |= x.changed(ou) ? 131072 : 65536;
        }

        if ((i0 & 306783379) == 306783378 && (i16 & 74899) == 74898 && x.getSkipping()) {
            x.skipToGroupEnd();
        } else {
            AlertComposeHelpers.card(ou.then(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F)),
                    U(1299346703, new AlertRuleItemContent(f, i, h2, f2, a, b, c, d, e, g, h, z, z2, j1, j), x), x, 48);
        }
        ScopeUpdateScope ju = x.endRestartGroup();
        if (ju != null) {
            ju.updateScope(new AlertRuleItemBlock(a, b, c, d, e, f, g, h, z, i, j, z2, j1, h2, f2, ou, i2, i3));
        }
    }

    public static final void h(AlertRule rule, boolean z, ThousandsSeparator separator, DecimalSeparator separator1, Function1 j1, Function0 h, Function0 h1, Modifier ou, Composer composer, int i) {
        String c = rule.to;
        String b = rule.from;
        separator.getClass();
        separator1.getClass();
        j1.getClass();
        h.getClass();
        h1.getClass();
        ComposerImpl x = (ComposerImpl) composer;
        x.startRestartGroup(-1838205613);
        int i0 = i | (x.changedInstance(rule) ? 4 : 2) | (x.changed(z) ? 32 : 16) | (x.changed(separator.ordinal()) ? 256 : 128) | (x.changed(separator1.ordinal()) ? 2048 : 1024) | (x.changedInstance(j1) ? 16384 : 8192) | (x.changedInstance(h) ? 131072 : 65536) | (x.changedInstance(h1) ? 1048576 : 524288) | 0xc00000;
        Modifier ou2;
        if ((4793491 & i0) == 4793490 && x.getSkipping()) {
            x.skipToGroupEnd();
            ou2 = ou;
        } else {
            Locale locale = AlertComposeHelpers.currentLocale(x, 0);
            // Ordinal 0 shows "≥" and 1 shows "≤". Any other ordinal calls ErrorLog.q and leaves
            // this body.
            int o = rule.condition.ordinal();
            String s3;
            if (o != 0) {
                if (o != 1) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                s3 = "\u2264";
            } else {
                s3 = "\u2265";
            }

            String s4 = NumberFormatting.formatRate(rule.threshold, separator, separator1, locale);
            boolean enabled = rule.enabled;
            int groupKey;
            int statusRes;
            // The status is chosen in priority order: a disabled one-time rule with k set shows as
            // done, then disabled, then threshold met when h matches Boolean.TRUE, and active
            // otherwise.
            if (!enabled && rule.notifyMode == NotifyMode.Once && rule.lastNotifiedMs != null) {
                groupKey = -1284001790;
                statusRes = R.string.alert_status_once_done;
            } else if (!enabled) {
                groupKey = -1283999455;
                statusRes = R.string.alert_status_disabled;
            } else if (Intrinsics.areEqual(rule.lastTriggerArmed, Boolean.TRUE)) {
                groupKey = -1283993690;
                statusRes = R.string.alert_status_threshold_met;
            } else {
                groupKey = -1283991521;
                statusRes = R.string.alert_status_active;
            }
            x.startReplaceGroup(groupKey);
            String s = StringResources_androidKt.stringResource(statusRes, x, 0);
            x.endReplaceGroup();

            // The formatter is rebuilt only when the locale changes.
            boolean localeChanged = x.changed(locale);
            Object o2 = x.rememberedValue();
            if (localeChanged || o2 == Composer.Companion.getEmpty()) {
                o2 = NumberFormatter.Companion.forLocale(locale);
                x.updateRememberedValue(o2);
            }

            NumberFormatter fq = (NumberFormatter) o2;
            String s14 = fq.wrap(b);
            String s6 = fq.wrap(c);
            String s5 = fq.wrap(s4);
            String s7 = fq.wrap(b + "/" + c);
            // Joins s7, a space, the sign, a space and s5, then passes the result with ". " and
            // the status text to joinWithSeparator.
            String s8 = new StringBuilder().append(s7).append(" ").append(s3).append(" ").append(s5).append(". ").append(s).toString();
            Modifier a = Modifier.Companion;
            if (z) {
                x.startReplaceGroup(-1148229391);
                String s9 = StringResources_androidKt.stringResource(R.string.alert_delete_cd, x, 0);
                Modifier ou3 = AlertComposeHelpers.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 4.0F, 0.0F, 12.0F, 0.0F);
                Alignment.Vertical q = Alignment.Companion.getCenterVertically();
                MeasurePolicy s11 = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), q, x, 48);
                int i12 = x.getCompoundKeyHash();
                CompositionLocalMap la = x.getCurrentCompositionLocalMap();
                Modifier ou4 = ComposedModifierKt.materializeModifier(x, ou3);
                                Function0 b2 = ComposeUiNode.Companion.getConstructor();
                x.startReusableNode();
                if (x.getInserting()) {
                    x.createNode(b2);
                } else {
                    x.useNode();
                }

                AlertComposeHelpers.set(x, ComposeUiNode.Companion.getSetMeasurePolicy(), s11);
                AlertComposeHelpers.set(x, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), la);
                                if (x.getInserting() || !Intrinsics.areEqual(x.rememberedValue(), Integer.valueOf(i12))) {
                    AlertComposeHelpers.setCompositeKeyHash(x, i12, ComposeUiNode.Companion.getSetCompositeKeyHash());
                }

                AlertComposeHelpers.set(x, ComposeUiNode.Companion.getSetModifier(), ou4);
                // The test tag includes rule.a, so each rule's delete action has its own tag.
                AlertComposeHelpers.iconButton(h1, TestTagKt.testTag(a, "alert-delete-action-" + rule.id),
                        U(1907787831, new AlertTextContent(s9, 1, s7), x), x, i0 >> 18 & 0xe | 0x180);
                String base = rule.from;
                String quote = rule.to;
                s14.getClass();
                s6.getClass();
                s5.getClass();
                boolean ruleEnabled = rule.enabled;
                s7.getClass();
                float f2 = 1.0F;
                if (!(1.0F > 0.0)) {
                    throw new IllegalArgumentException("invalid weight " + 1.0F + "; must be greater than zero");
                }
                // The delete layout passes false for the clickable flag, no click handler, padding
                // 4 and a weight of 1 so the row fills what the delete action leaves.
                g(base, quote, s14, s6, s3, s4, s5, s, ruleEnabled, s8, s7, false, j1, null, 4.0F,
                        new LayoutWeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : f2, true), x, 0,
                        i0 >> 6 & 0x380 | 0x6c30);
                x.endNode();
                x.endReplaceGroup();
            } else {
                x.startReplaceGroup(-1146790712);
                String base = rule.from;
                String quote = rule.to;
                s14.getClass();
                s6.getClass();
                s5.getClass();
                boolean ruleEnabled = rule.enabled;
                s7.getClass();
                int shifted = i0 >> 6;
                // The plain layout passes true, h as the click handler, padding 16 and the default
                // modifier.
                g(base, quote, s14, s6, s3, s4, s5, s, ruleEnabled, s8, s7, true, j1, h, 16.0F, a, x, 0,
                        shifted & 0x1c00 | (shifted & 0x380 | 0x6030) | 0x30000);
                x.endReplaceGroup();
            }
            ou2 = a;
        }
        ScopeUpdateScope ju = x.endRestartGroup();
        if (ju != null) {
            ju.updateScope(new AlertRuleRowBlock(rule, z, separator, separator1, j1, h, h1, ou2, i));
        }
    }

    public static final void i(String s, boolean z, Composer q, int i) {
        ComposerImpl x = (ComposerImpl) q;
        x.startRestartGroup(-491264208);
        int i0 = i | (x.changed(s) ? 4 : 2) | (x.changed(z) ? 32 : 16);
        if ((i0 & 0x13) == 18 && x.getSkipping()) {
            x.skipToGroupEnd();
        } else {
            long a;
            if (z) {
                x.startReplaceGroup(341503927);
                a = AlertComposeHelpers.primary(x, 0);
                x.endReplaceGroup();
            } else {
                x.startReplaceGroup(341505431);
                a = AlertComposeHelpers.outline(x, 0);
                x.endReplaceGroup();
            }
            Modifier a2 = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            Alignment.Vertical p = Alignment.Companion.getTop();
            MeasurePolicy s1 = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), p, x, 48);
            int i2 = x.getCompoundKeyHash();
            CompositionLocalMap la = x.getCurrentCompositionLocalMap();
            Modifier ou = ComposedModifierKt.materializeModifier(x, a2);
                        Function0 b = ComposeUiNode.Companion.getConstructor();
            x.startReusableNode();
            if (x.getInserting()) {
                x.createNode(b);
            } else {
                x.useNode();
            }

            Function2 f = ComposeUiNode.Companion.getSetMeasurePolicy();
            AlertComposeHelpers.set(x, f, s1);
            Function2 e = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            AlertComposeHelpers.set(x, e, la);
                        if (x.getInserting() || !Intrinsics.areEqual(x.rememberedValue(), Integer.valueOf(i2))) {
                AlertComposeHelpers.setCompositeKeyHash(x, i2, ComposeUiNode.Companion.getSetCompositeKeyHash());
            }
            Function2 ed = ComposeUiNode.Companion.getSetModifier();
            AlertComposeHelpers.set(x, ed, ou);
            Modifier a3 = Modifier.Companion;
            BoxKt.Box(AlertComposeHelpers.circle(AlertComposeHelpers.size(AlertComposeHelpers.padding(a3,
                    0.0F, 7.0F, 0.0F, 0.0F), 6.0F), a), x, 0);
            SpacerKt.Spacer(AlertComposeHelpers.width(a3, 8.0F), x, 6);
            float f2 = 1.0F;
            if (!(1.0F > 0.0)) {
                throw new IllegalArgumentException("invalid weight " + 1.0F + "; must be greater than zero");
            }
            LayoutWeightElement element = new LayoutWeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : f2, true);
            TextStyle style = AlertComposeHelpers.bodySmall(x, 0);
            AlertComposeHelpers.text(s, element, AlertComposeHelpers.onSurfaceVariant(x, 0), style, x, i0 & 0xe);
            x.endNode();
        }

        ScopeUpdateScope ju = x.endRestartGroup();
        if (ju != null) {
            ju.updateScope(new AlertHeaderBlock(s, z, i));
        }
    }

    public static final void o(boolean z, Modifier ou, Composer composer, int i) {
        ComposerImpl x = (ComposerImpl) composer;
        x.startRestartGroup(-656767168);
        int i0 = i | (x.changed(z) ? 4 : 2);
        if ((i0 & 0x13) == 18 && x.getSkipping()) {
            x.skipToGroupEnd();
        } else {
            Modifier ou2 = ou.then(SizeKt.fillMaxSize(Modifier.Companion, 1.0F));
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int i3 = x.getCompoundKeyHash();
            CompositionLocalMap la = x.getCurrentCompositionLocalMap();
            Modifier ou3 = ComposedModifierKt.materializeModifier(x, ou2);
                        Function0 b = ComposeUiNode.Companion.getConstructor();
            x.startReusableNode();
            if (x.getInserting()) {
                x.createNode(b);
            } else {
                x.useNode();
            }

            Function2 f = ComposeUiNode.Companion.getSetMeasurePolicy();
            AlertComposeHelpers.set(x, f, boxPolicy);
            Function2 e = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            AlertComposeHelpers.set(x, e, la);
                        if (x.getInserting() || !Intrinsics.areEqual(x.rememberedValue(), Integer.valueOf(i3))) {
                AlertComposeHelpers.setCompositeKeyHash(x, i3, ComposeUiNode.Companion.getSetCompositeKeyHash());
            }
            Function2 ed = ComposeUiNode.Companion.getSetModifier();
            AlertComposeHelpers.set(x, ed, ou3);

            Alignment.Horizontal t = Alignment.Companion.getCenterHorizontally();
            Arrangement.Vertical pl1 = AlertComposeHelpers.spacedBy(8.0F);
            Modifier ou4 = AlertComposeHelpers.padding(Modifier.Companion, 32.0F, 32.0F);
            MeasurePolicy k2 = ColumnKt.columnMeasurePolicy(pl1, t, x, 54);
            int i7 = x.getCompoundKeyHash();
            CompositionLocalMap la2 = x.getCurrentCompositionLocalMap();
            Modifier ou5 = ComposedModifierKt.materializeModifier(x, ou4);
            x.startReusableNode();
            if (x.getInserting()) {
                x.createNode(b);
            } else {
                x.useNode();
            }

            AlertComposeHelpers.set(x, f, k2);
            AlertComposeHelpers.set(x, e, la2);
            if (x.getInserting() || !Intrinsics.areEqual(x.rememberedValue(), Integer.valueOf(i7))) {
                AlertComposeHelpers.setCompositeKeyHash(x, i7, ComposeUiNode.Companion.getSetCompositeKeyHash());
            }
            AlertComposeHelpers.set(x, ed, ou5);

            String s = StringResources_androidKt.stringResource(R.string.alert_list_empty_title, x, 0);
            AlertComposeHelpers.text(s, Modifier.Companion, 0L, AlertComposeHelpers.titleMedium(x, 0), x, 0);
            // Without z the branch opens an empty group with another key, keeping the slot layout
            // the same for both states.
            if (z) {
                x.startReplaceGroup(219268051);
                String s2 = StringResources_androidKt.stringResource(R.string.alert_list_empty_hint, x, 0);
                TextStyle k3 = AlertComposeHelpers.bodyMedium(x, 0);
                AlertComposeHelpers.text(s2, Modifier.Companion, AlertComposeHelpers.onSurfaceVariant(x, 0), k3, x, 0);
            } else {
                x.startReplaceGroup(189650558);
            }
            x.endReplaceGroup();
            // The two true ends close the column and box nodes opened above, innermost first.
            x.endNode();
            x.endNode();
        }

        ScopeUpdateScope ju = x.endRestartGroup();
        if (ju != null) {
            ju.updateScope(new AlertEmptyStateBlock(z, ou, i));
        }
    }

}
