/*
 * Single-argument callback that dispatches on caseIndex to one of sixteen numbered cases or a
 * default handler. Each case reads its captured values from payload and context and treats the
 * argument p as its input. The cases cover alert rule toggling and merging, widget config saves,
 * lazy list items, handler cleanup, map serializer descriptors, the navigation graph, theme
 * choice, choice and favourite lists, and permission results. Each cast must match what the
 * creating code stored, since a mismatch throws ClassCastException only when the callback runs.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Handler;

import com.selvirix.rateglance.phone.widget.CalcWidgetConfigActivity;
import com.selvirix.rateglance.phone.widget.CalcWidgetConfigDraft;
import com.selvirix.rateglance.phone.widget.RateWidgetConfigDraft;
import com.selvirix.rateglance.phone.widget.TrendInspectionHitZone;
import com.selvirix.rateglance.phone.widget.TrendWidget;
import com.selvirix.rateglance.phone.widget.TrendWidgetSettingsAction;
import com.selvirix.rateglance.phone.widget.WidgetConfigActivityKt;
import com.selvirix.rateglance.phone.widget.freeform.FreeformEditorPanelKt;
import com.selvirix.rateglance.phone.widget.freeform.FreeformElementUi;
import com.selvirix.rateglance.phone.widget.freeform.FreeformLayoutConfig;
import com.selvirix.rateglance.shared.domain.model.AlertRule;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlinx.serialization.KSerializer;

public final class WidgetConfigLambda2 implements ComposeFunction {
    /**
     * Selects the case in invoke. Values outside 0 to 15 go to the default freeform element
     * handler.
     */
    public final int caseIndex;
    /**
     * The types of payload and context depend on caseIndex, and each case casts them as it needs.
     */
    public final Object payload;
    public final Object context;

    public WidgetConfigLambda2(int caseIndex, Object payload, Object context) {
        this.caseIndex = caseIndex;
        this.payload = payload;
        this.context = context;
    }

    /**
     * Builds the case 1 rule-merge callback. The rule goes into context and the value into
     * payload, the reverse of the parameter order.
     */
    public WidgetConfigLambda2(AlertRule alertRule, Double d) {
        this.caseIndex = 1;
        this.context = alertRule;
        this.payload = d;
    }

    @Override
    public final Object invoke(Object p) {
        int switchCase5 = this.caseIndex;
        UnitResult unit2 = UnitResult.INSTANCE;
        Object context5 = this.context;
        Object payload5 = this.payload;
        switch (switchCase5) {
            case 0: {
                AlertListViewModel viewModel2 = (AlertListViewModel) payload5;
                AlertRule targetRule = (AlertRule) context5;
                boolean enabled2 = (Boolean) p;
                // Launches AlertRuleToggleTask in the view model's scope with the rule id and the
                // new enabled flag. getClass makes a null id throw before the launch.
                String ruleId = targetRule.id;
                ruleId.getClass();
                CoroutineStarter.launch(KotlinHelpers.viewModelScope(viewModel2), null, null, new AlertRuleToggleTask(viewModel2, ruleId, enabled2, null), 3);
                return unit2;
            }
            case 1: {
                // Merges the edited rule into the list p. It returns (RuleNotFound, null) when no
                // stored rule shares the id, and otherwise (RulesUpdated, sorted list) with the
                // stored rule replaced.
                AlertRule rule = (AlertRule) context5;
                Double value = (Double) payload5;
                Iterable list = (List) p;
                list.getClass();
                NotifyMode notifyMode = rule.notifyMode;
                double threshold = rule.threshold;
                AlertCondition condition = rule.condition;
                String ruleId = rule.id;
                // Linear search that stops at the first element whose id matches. object is set to
                // null if the list runs out first.
                Iterator it = list.iterator();
                Object object;
                do {
                    if (!it.hasNext()) {
                        object = null;
                        break;
                    }
                    object = it.next();
                } while (!KotlinHelpers.areEqual(((AlertRule) object).id, ruleId));
                AlertRule guard = (AlertRule) object;
                ParameterPair pair;
                if (guard == null) {
                    pair = new ParameterPair(RuleNotFound.INSTANCE, null);
                } else {
                    // Definition changes are from, to, condition and threshold. Notification
                    // changes are notifyMode and cooldownMinutes. Both are measured against the
                    // stored copy, guard.
                    int ruleChanged = KotlinHelpers.areEqual(guard.from, rule.from) && KotlinHelpers.areEqual(guard.to, rule.to) && guard.condition == condition && guard.threshold == threshold ? 0 : 1;
                    int notifyChanged = guard.notifyMode == notifyMode && KotlinHelpers.areEqual(guard.cooldownMinutes, rule.cooldownMinutes) ? 0 : 1;
                    ParameterPair triggerState;
                    // Unchanged rules keep the stored armed flag and last-notified time. After a
                    // change, a Hysteresis rule whose finite value already meets the condition
                    // starts armed with no last-notified time, since NaN and infinities fail the
                    // abs check. Every other change resets both to null. Example: threshold edited
                    // from 1.10 to 1.20, Hysteresis, value 1.25 and isMet true gives (TRUE, null).
                    if (ruleChanged == 0 && notifyChanged == 0) {
                        triggerState = new ParameterPair(guard.lastTriggerArmed, guard.lastNotifiedMs);
                    } else if (notifyMode == NotifyMode.Hysteresis && value != null && Math.abs(value.doubleValue()) <= Double.MAX_VALUE
                            && condition.isMet(value, threshold)) {
                        triggerState = new ParameterPair(Boolean.TRUE, null);
                    } else {
                        triggerState = new ParameterPair(null, null);
                    }
                    // Copies the edited rule, overriding enabled with the stored value and the
                    // trigger state with the pair chosen above.
                    AlertRule patched = AlertRule.copy(rule, guard.enabled, (Boolean) triggerState.first, (Long) triggerState.second, 863);
                    List mapped = new ArrayList<AlertRule>(KotlinHelpers.collectionSizeOrDefault(list, 10));
                    for (AlertRule item : (Iterable<AlertRule>) list) {
                        // Every element whose id matches is replaced, not only the first, and the
                        // mapped list is then sorted with SortLambda(7).
                        if (KotlinHelpers.areEqual(item.id, ruleId)) {
                            item = patched;
                        }
                        mapped.add(item);
                    }
                    List sortedWith = CollectionOps.sortedWith(mapped, new SortLambda(7));
                    pair = new ParameterPair(RulesUpdated.INSTANCE, sortedWith);
                }
                return pair;
            }
            case 2: {
                // Saves the draft p through the activity and repository and returns whatever
                // saveDraft returns.
                CalcWidgetConfigActivity activity2 = (CalcWidgetConfigActivity) payload5;
                RateRepository rateRepository2 = (RateRepository) this.context;
                CalcWidgetConfigDraft draft2 = (CalcWidgetConfigDraft) p;
                return CalcWidgetConfigActivity.saveDraft(activity2, rateRepository2, draft2);
            }
            case 3: {
                List ids = (List) payload5;
                ComposeFunction content = (ComposeFunction) this.context;
                LazyListContent lazyScope = (LazyListContent) p;
                lazyScope.getClass();
                // Registers ids.size() lazy items. Keys come from KeyedItemLambda over ids,
                // content types from ContentTypeLambda, and each item body from ItemContentLambda
                // wrapped in a ComposeLambda.
                IndexKeyLambda keyType2 = new IndexKeyLambda(13);
                int itemCount12 = ids.size();
                KeyedItemLambda keySelector = new KeyedItemLambda(16, keyType2, ids);
                ContentTypeLambda keySelector2 = new ContentTypeLambda(0, ids);
                ItemContentLambda itemContent2 = new ItemContentLambda(ids, content);
                ComposeLambda content2 = new ComposeLambda(-632812321, itemContent2, true);
                ((LazyListContentImpl) lazyScope).items(itemCount12, keySelector, keySelector2, content2);
                return unit2;
            }
            case 4: {
                // Returns the result of updateElement for the captured element, the captured
                // string and the config p.
                FreeformElementUi selected4 = (FreeformElementUi) payload5;
                String renamed3 = (String) this.context;
                FreeformLayoutConfig replacement = (FreeformLayoutConfig) p;
                return FreeformEditorPanelKt.updateElement(selected4, renamed3, replacement);
            }
            case 5: {
                DelayableExecutor delegate3 = (DelayableExecutor) payload5;
                PostedRunnable rc3 = (PostedRunnable) this.context;
                Throwable t = (Throwable) p;
                Runnable command4 = rc3;
                // The posted runnable is removed from the executor's handler whether or not a
                // Throwable is passed, so any still-pending post of it does not run.
                Handler destination4 = delegate3.handler;
                destination4.removeCallbacks(command4);
                return unit2;
            }
            case 6: {
                KSerializer keySerializer5 = (KSerializer) payload5;
                KSerializer valueSerializer5 = (KSerializer) this.context;
                DescriptorBuilder builderAction5 = (DescriptorBuilder) p;
                builderAction5.getClass();
                // Builds a map entry descriptor with elements named key and value, in that order,
                // from the two serializers' descriptors.
                builderAction5.element("key", keySerializer5.getDescriptor());
                builderAction5.element("value", valueSerializer5.getDescriptor());
                return unit2;
            }
            case 7: {
                // Registers the routes calculator, widget, settings, settings/theme,
                // settings/number_format, settings/language, alert_list, alert_edit, billing,
                // about and history on the graph p. The widget route uses the shared
                // ScreenSingletons.widgetScreen, and the others wrap a screen lambda in a
                // ComposeLambda.
                ComposeFunction content4 = (ComposeFunction) payload5;
                AppNavController controller2 = (AppNavController) this.context;
                NavGraphScope root5 = (NavGraphScope) p;
                root5.getClass();
                ScreenContentLambda calculatorScreen = new ScreenContentLambda(content4, 0);
                EmptySerializers.composable(root5, "calculator", null, new ComposeLambda(-318856563, calculatorScreen, true), 254);
                EmptySerializers.composable(root5, "widget", null, ScreenSingletons.widgetScreen, 254);
                // ControllerScreenLambda indexes 0 to 5 are used for the settings, theme, number
                // format, language, billing and about routes, and each one receives the nav
                // controller.
                ControllerScreenLambda settingsScreen = new ControllerScreenLambda(controller2, 0);
                EmptySerializers.composable(root5, "settings", null, new ComposeLambda(-1800066027, settingsScreen, true), 254);
                ControllerScreenLambda themeScreen = new ControllerScreenLambda(controller2, 1);
                EmptySerializers.composable(root5, "settings/theme", null, new ComposeLambda(-793384780, themeScreen, true), 254);
                ControllerScreenLambda numberFormatScreen = new ControllerScreenLambda(controller2, 2);
                EmptySerializers.composable(root5, "settings/number_format", null, new ComposeLambda(213296467, numberFormatScreen, true), 254);
                ControllerScreenLambda languageScreen = new ControllerScreenLambda(controller2, 3);
                EmptySerializers.composable(root5, "settings/language", null, new ComposeLambda(1219977714, languageScreen, true), 254);
                AlertScreenLambda alertListScreen = new AlertScreenLambda(controller2, content4, 0);
                EmptySerializers.composable(root5, "alert_list", null, new ComposeLambda(-2068308335, alertListScreen, true), 254);
                // Each optional argument is built the same way: string type, nullable, and a
                // default present. The null check on type falls back to the string type.
                NavArgumentBuilder ruleIdBuilder = (NavArgumentBuilder) new ValueHolder(7).value;
                NavValueType stringNavType = NavValueTypes.stringType;
                ruleIdBuilder.type = stringNavType;
                ruleIdBuilder.nullable = true;
                ruleIdBuilder.defaultPresent = true;
                NavValueType defaultNavType2 = ruleIdBuilder.type;
                NavValueType defaultNavType3 = defaultNavType2 == null ? stringNavType : defaultNavType2;
                boolean nullable2 = ruleIdBuilder.nullable;
                boolean defaultPresent2 = ruleIdBuilder.defaultPresent;
                NavArgumentSpec ruleIdArgument = new NavArgumentSpec(defaultNavType3, nullable2, defaultPresent2);
                List of = KotlinHelpers.listOf(new NamedArgument("rule_id", ruleIdArgument));
                AlertScreenLambda alertEditScreen = new AlertScreenLambda(controller2, content4, 1);
                // Routes with arguments pass their argument list and 252, while the others pass
                // null and 254.
                EmptySerializers.composable(root5, "alert_edit?rule_id={rule_id}", of, new ComposeLambda(-1061627088, alertEditScreen, true), 252);
                ControllerScreenLambda billingScreen = new ControllerScreenLambda(controller2, 4);
                EmptySerializers.composable(root5, "billing", null, new ComposeLambda(-54945841, billingScreen, true), 254);
                ControllerScreenLambda aboutScreen = new ControllerScreenLambda(controller2, 5);
                EmptySerializers.composable(root5, "about", null, new ComposeLambda(951735406, aboutScreen, true), 254);
                NavArgumentBuilder fromBuilder = (NavArgumentBuilder) new ValueHolder(7).value;
                fromBuilder.type = stringNavType;
                fromBuilder.nullable = true;
                fromBuilder.defaultPresent = true;
                NavValueType defaultNavType4 = fromBuilder.type;
                NavValueType defaultNavType5 = defaultNavType4 == null ? stringNavType : defaultNavType4;
                boolean nullable4 = fromBuilder.nullable;
                boolean defaultPresent4 = fromBuilder.defaultPresent;
                NavArgumentSpec fromArgument = new NavArgumentSpec(defaultNavType5, nullable4, defaultPresent4);
                NamedArgument fromNamed = new NamedArgument("from", fromArgument);
                NavArgumentBuilder toBuilder = (NavArgumentBuilder) new ValueHolder(7).value;
                toBuilder.type = stringNavType;
                toBuilder.nullable = true;
                toBuilder.defaultPresent = true;
                NavValueType defaultNavType6 = toBuilder.type;
                NavValueType defaultNavType7 = defaultNavType6 != null ? defaultNavType6 : stringNavType;
                NamedArgument[] navArguments = new NamedArgument[2];
                navArguments[0] = fromNamed;
                boolean nullable6 = toBuilder.nullable;
                boolean defaultPresent6 = toBuilder.defaultPresent;
                NavArgumentSpec toArgument = new NavArgumentSpec(defaultNavType7, nullable6, defaultPresent6);
                navArguments[1] = new NamedArgument("to", toArgument);
                List navArguments2 = KotlinHelpers.listOfElements(navArguments);
                ScreenContentLambda historyScreen = new ScreenContentLambda(content4, 1);
                // history takes two optional string arguments, from and to, both in the query part
                // of the route.
                EmptySerializers.composable(root5, "history?from={from}&to={to}", navArguments2, new ComposeLambda(-63375358, historyScreen, true), 252);
                return unit2;
            }
            case 8: {
                ComposeFunction selectedTheme2 = (ComposeFunction) payload5;
                String normalized2 = (String) this.context;
                String currentTheme2 = (String) p;
                currentTheme2.getClass();
                normalized2.getClass();
                // Passes . when the current theme p already equals the normalized value, and
                // otherwise passes p unchanged. Both strings are null-checked first.
                selectedTheme2.invoke(currentTheme2.equals(normalized2) ? "." : currentTheme2);
                return unit2;
            }
            case 9: {
                ViewModelState result = (ViewModelState) context5;
                InputViewModel gpgService = (InputViewModel) payload5;
                String error2 = (String) p;
                error2.getClass();
                // Launches a CoroutineBody in the InputViewModel's scope with the string p, then
                // calls Divider.update on the captured state with 0.
                CoroutineStarter.launch(KotlinHelpers.viewModelScope(gpgService), null, null, new CoroutineBody(gpgService, error2, null, 5), 3);
                Divider.update(result, 0);
                return unit2;
            }
            case 10: {
                ObservableList selectedItems = (ObservableList) payload5;
                ChoiceItem item = (ChoiceItem) context5;
                String key2 = item.key;
                Object obj4 = p;
                boolean b = ((Boolean) obj4).booleanValue();
                // Checking adds the item's key only while fewer than 3 are selected, so checking a
                // fourth item does nothing. Unchecking removes the key.
                if (b) {
                    if (selectedItems.size() < 3) {
                        selectedItems.add(key2);
                    }
                } else {
                    selectedItems.remove(key2);
                }
                return unit2;
            }
            case 11: {
                MutableValue appendResult2 = (MutableValue) context5;
                FavoriteStore saveResult = (FavoriteStore) payload5;
                String calc2 = (String) p;
                calc2.getClass();
                ObservableList requested = saveResult.entries;
                // Adds p only if it is absent and the list holds fewer than 10 entries, and saves
                // only in that case. The flag in context is set to false either way.
                if (!requested.contains(calc2) && requested.size() < 10) {
                    requested.add(calc2);
                    saveResult.save();
                }
                appendResult2.setValue(Boolean.FALSE);
                return unit2;
            }
            case 12: {
                SettingsViewModel state2 = (SettingsViewModel) context5;
                ComposeFunction0 onEnable = (ComposeFunction0) payload5;
                boolean granted2 = (Boolean) p;
                // A granted result runs onEnable, and a denied one turns auto refresh off.
                if (granted2) {
                    onEnable.invoke();
                } else {
                    state2.setAutoRefresh(false);
                }
                return unit2;
            }
            case 13: {
                MutableValue exportFileName = (MutableValue) context5;
                SettingsViewModel eqState = (SettingsViewModel) payload5;
                Object eqState2 = p;
                boolean fileName2 = ((Boolean) eqState2).booleanValue();
                // A true argument clears the flag and turns auto refresh on. False sets the flag
                // to true and leaves auto refresh unchanged.
                if (fileName2) {
                    exportFileName.setValue(Boolean.FALSE);
                    eqState.setAutoRefresh(true);
                } else {
                    exportFileName.setValue(Boolean.TRUE);
                }
                return unit2;
            }
            case 14: {
                List series5 = (List) payload5;
                TrendInspectionHitZone hitZone = (TrendInspectionHitZone) context5;
                ChartSize size2 = (ChartSize) p;
                // Computes the hit zone with TrendWidget.chartSlotHitZone from the series, the
                // zone and the size p.
                return TrendWidget.chartSlotHitZone(series5, hitZone, size2);
            }
            case 15: {
                AppWidgetManager appWidgetManager = (AppWidgetManager) payload5;
                Context renamed10 = (Context) context5;
                Class receiverClass2 = (Class) p;
                // Returns the widget ids that idsForReceiver finds for the receiver class p.
                return TrendWidgetSettingsAction.idsForReceiver(appWidgetManager, renamed10, receiverClass2);
            }
            default:
                // Any caseIndex above 15 or below 0 lands here and forwards the draft, the
                // callback and the selected element to onFreeformElementSelected.
                return WidgetConfigActivityKt.onFreeformElementSelected((RateWidgetConfigDraft) payload5, (ComposeFunction) this.context, (FreeformElementUi) p);
        }
    }
}
