/*
 * One-argument function whose selector, fixed at construction, chooses one of 30 conversions:
 * cases 0 to 28 and a default. Selector 0 rebuilds a list of alert rules so that only one rule is
 * kept unchanged. Selectors 12 to 14 read context entries and keys or close a handle. Selectors 26
 * to 28 register JSON element descriptors, format an object member or set config flags. Selectors
 * 1 to 11 and 15 to 25 forward to widget, layout and JSON helpers. Any other selector tests a
 * string for non-blank text.
 */
package unnamed;

import android.content.Context;

import com.selvirix.rateglance.domain.model.AppJsonKt;
import com.selvirix.rateglance.phone.widget.CalcWidgetConfigActivityKt;
import com.selvirix.rateglance.phone.widget.CalcWidgetConfigDraft;
import com.selvirix.rateglance.phone.widget.CalcWidgetMath;
import com.selvirix.rateglance.phone.widget.CalcWidgetPreviewKt;
import com.selvirix.rateglance.phone.widget.CalcWidgetSnapshot;
import com.selvirix.rateglance.phone.widget.CalcWidgetStateStore;
import com.selvirix.rateglance.phone.widget.CalculatorWidgetActionReceiver;
import com.selvirix.rateglance.phone.widget.CalculatorWidgetReceiver;
import com.selvirix.rateglance.phone.widget.FontScaleChangeReceiver;
import com.selvirix.rateglance.phone.widget.freeform.FreeformDefaults;
import com.selvirix.rateglance.phone.widget.freeform.FreeformEditorPanelKt;
import com.selvirix.rateglance.phone.widget.freeform.FreeformElementState;
import com.selvirix.rateglance.phone.widget.freeform.FreeformElementUi;
import com.selvirix.rateglance.phone.widget.freeform.FreeformLayoutConfig;
import com.selvirix.rateglance.phone.widget.freeform.FreeformLayoutEdits;
import com.selvirix.rateglance.phone.widget.freeform.FreeformStandardDefaults;
import com.selvirix.rateglance.shared.domain.model.AlertRule;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** @noinspection ALL*/
public final class DispatchFunction implements ComposeFunction {
    public final int selector;

    public DispatchFunction(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyedEntry keyedEntry = null;
        nv3 unit = nv3.a;
        switch (this.selector) {
            case 0: {
                List list = (List) obj;
                list.getClass();
                // Lists of zero or one element return unit paired with null, the same result as an
                // unchanged list.
                if (list.size() > 1) {
                    List sortedRules = CollectionAccessKt.sortList(list, new IndexedComparator(6));
                    Iterator it = sortedRules.iterator();
                    Object next;
                    // Finds the first enabled rule in sorted order; if the iterator runs out, next
                    // is set to null.
                    do {
                        if (!it.hasNext()) {
                            next = null;
                            break;
                        }
                        next = it.next();
                    } while (!((AlertRule) next).enabled);
                    AlertRule alertRule = (AlertRule) next;
                    String str;
                    // Falls back to the first sorted rule's id when no rule is enabled or the
                    // chosen rule's id is null; an empty list cannot reach here because size is
                    // above 1.
                    if (alertRule == null || (str = alertRule.id) == null) {
                        str = ((AlertRule) CollectionAccessKt.firstItem(sortedRules)).id;
                    }
                    ArrayList arrayList = new ArrayList<>(k10.v(sortedRules, 10));
                    for (AlertRule alertRule2 : (List<AlertRule>) sortedRules) {
                        // Rules for which k10.n with the kept id is false are replaced by
                        // AlertRule.copy with false and the fixed 2015 argument; the kept rule is
                        // added as is.
                        if (!k10.n(alertRule2.id, str)) {
                            alertRule2 = AlertRule.copy(alertRule2, false, null, null, 2015);
                        }
                        arrayList.add(alertRule2);
                    }
                    // If the rebuilt list equals the sorted one, null goes in the second slot;
                    // otherwise the rebuilt list does, so a non-null second value signals a
                    // changed list.
                    return arrayList.equals(sortedRules) ? new PairHolder(unit, null) : new PairHolder(unit, arrayList);
                }
                return new PairHolder(unit, null);
            }
            case 1:
                // Selectors 1 to 11 cast the argument to the type each helper expects; a value of
                // the wrong type throws ClassCastException.
                return AppJsonKt.configureAppJson((JsonConfig) obj);
            case 2:
                return CalcWidgetConfigActivityKt.applyDraft((CalcWidgetConfigDraft) obj);
            case 3:
                return CalcWidgetMath.formatRateCacheEntry((Map.Entry) obj);
            case 4:
                return CalcWidgetPreviewKt.isNonEurCode((String) obj);
            case 5:
                return CalcWidgetPreviewKt.withEurPrefix((String) obj);
            case 6:
                return CalcWidgetPreviewKt.isPositiveVersion((Long) obj);
            case 7:
                return CalcWidgetStateStore.formatRowEntry((PairHolder) obj);
            case 8:
                return CalcWidgetStateStore.Companion.createSlot((Integer) obj);
            case 9:
                return CalculatorWidgetActionReceiver.toggleKeypadState((CalcWidgetSnapshot) obj);
            case 10:
                return CalculatorWidgetActionReceiver.markRefreshing((CalcWidgetSnapshot) obj);
            case 11:
                return CalculatorWidgetReceiver.Companion.updateAll((Context) obj);
            case 12: {
                ContextEntry contextEntry = (ContextEntry) obj;
                // Returns the entry only when it is a KeyedEntry; otherwise it returns the null
                // held in keyedEntry.
                return contextEntry instanceof KeyedEntry ? (KeyedEntry) contextEntry : keyedEntry;
            }
            case 13: {
                ContextKey contextKey = (ContextKey) obj;
                // getClass throws on a null key before its value is read.
                contextKey.getClass();
                return contextKey.value;
            }
            case 14: {
                AutoCloseHandle autoClose = (AutoCloseHandle) obj;
                autoClose.getClass();
                // getClass null-checks the handle, then CloseHelper.close acts on it and unit is
                // returned.
                CloseHelper.close(autoClose);
                return unit;
            }
            case 15:
                // Selectors 15 to 25 likewise cast and forward, to font-scale and freeform layout
                // helpers.
                return FontScaleChangeReceiver.readFontScale((Context) obj);
            case 16:
                return FontScaleChangeReceiver.refreshAllWidgets((Context) obj);
            case 17:
                return FreeformDefaults.sizePercentOf((String) obj);
            case 18:
                return FreeformEditorPanelKt.layoutSummary((FreeformLayoutConfig) obj);
            case 19:
                return FreeformEditorPanelKt.elementLabel((FreeformElementUi) obj);
            case 20:
                return FreeformLayoutEdits.resetTextStyleState((FreeformElementState) obj);
            case 21:
                return FreeformLayoutEdits.centerState((FreeformElementState) obj);
            case 22:
                return FreeformLayoutEdits.resetSizeState((FreeformElementState) obj);
            case 23:
                return FreeformLayoutEdits.resetPositionState((FreeformElementState) obj);
            case 24:
                return FreeformLayoutEdits.resetColorState((FreeformElementState) obj);
            case 25:
                return FreeformStandardDefaults.defaultPercent((String) obj);
            case 26: {
                DescriptorBuilder json = (DescriptorBuilder) obj;
                json.getClass();
                // Registers five named JSON element kinds on the builder, each wrapped in a
                // DeferredDescriptor around a supplier chosen by number: 26 to 29, and 0 for the
                // array.
                json.addElement("JsonPrimitive", new DeferredDescriptor(new DescriptorSupplier(26)));
                json.addElement("JsonNull", new DeferredDescriptor(new DescriptorSupplier(27)));
                json.addElement("JsonLiteral", new DeferredDescriptor(new DescriptorSupplier(28)));
                json.addElement("JsonObject", new DeferredDescriptor(new DescriptorSupplier(29)));
                json.addElement("JsonArray", new DeferredDescriptor(new ArrayDescriptorSupplier(0)));
                return unit;
            }
            case 27: {
                Map.Entry entry = (Map.Entry) obj;
                entry.getClass();
                String str3 = (String) entry.getKey();
                kotlinx.serialization.json.b element = (kotlinx.serialization.json.b) entry.getValue();
                StringBuilder sb = new StringBuilder();
                // The key goes through StringQuoting.appendQuoted, followed by a colon and the
                // element's string form.
                StringQuoting.appendQuoted(sb, str3);
                return sb.append(':').append(element).toString();
            }
            case 28: {
                JsonConfig config = (JsonConfig) obj;
                config.getClass();
                // Sets ignoreUnknown and lenient on the given config in place and returns unit
                // rather than the config.
                config.ignoreUnknown = true;
                config.lenient = true;
                return unit;
            }
            default: {
                String str4 = (String) obj;
                str4.getClass();
                // Any selector above 28 lands here and returns true when isBlankText reports the
                // string is not blank; a null string throws at getClass first.
                return !StringRemoveSuffixKt.isBlankText(str4);
            }
        }
    }
}
