/*
 * Bundles many one-argument callbacks into one j01 class. The variant fixed at construction picks
 * a case in invoke, and every case uses the same stored string together with the single input.
 * Most cases cast the input to a draft, style, pair or semantics receiver and return whatever a
 * helper gives back, while the receiver-only cases return nv3.a. One case filters a list of alert
 * rules against the stored string.
 */
package unnamed;

import com.selvirix.rateglance.domain.model.RateListPair;
import com.selvirix.rateglance.domain.model.RateListStyle;
import com.selvirix.rateglance.phone.widget.CalcWidgetConfigActivityKt;
import com.selvirix.rateglance.phone.widget.CalcWidgetConfigDraft;
import com.selvirix.rateglance.phone.widget.RateListPairColorPickerKt;
import com.selvirix.rateglance.phone.widget.RateListWidgetConfigActivityKt;
import com.selvirix.rateglance.phone.widget.RateWidgetFreeformKt;
import com.selvirix.rateglance.phone.widget.TrendWidget;
import com.selvirix.rateglance.phone.widget.TrendWidgetConfigActivity;
import com.selvirix.rateglance.phone.widget.TrendWidgetConfigActivityKt;
import com.selvirix.rateglance.phone.widget.TrendWidgetConfigDraft;
import com.selvirix.rateglance.phone.widget.TrendWidgetFreeformKt;
import com.selvirix.rateglance.phone.widget.freeform.FreeformCanvasOverlayKt;
import com.selvirix.rateglance.phone.widget.freeform.FreeformEditorPanelKt;
import com.selvirix.rateglance.phone.widget.freeform.FreeformElementState;
import com.selvirix.rateglance.phone.widget.freeform.FreeformLayoutConfig;
import com.selvirix.rateglance.phone.widget.freeform.FreeformLayoutEdits;
import com.selvirix.rateglance.phone.widget.freeform.FreeformNudgeDialKt;
import com.selvirix.rateglance.shared.domain.model.AlertRule;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SwitchedFunction implements j01 {
    /**
     * Picks the case in invoke. Values 0 to 28 have their own case, and any other value, including
     * a negative one, reaches the default.
     */
    public final int variant;
    /**
     * Used by every case. Case 3 compares it against rule ids, and in all the other helper calls
     * it is the first argument except in case 7, where it comes second.
     */
    public final String value;

    public SwitchedFunction(String value, int variant) {
        this.variant = variant;
        this.value = value;
    }

    @Override
    public final Object invoke(Object input) {
        // Each case casts the input to the type it expects, so an input of any other type throws
        // ClassCastException at the cast.
        switch(this.variant) {
            // Cases 0, 1, 2 and 11 to 16 all make the same h73.e call with the stored string and
            // an l73 receiver, and they differ only in their variant number.
            case 0: {
                l73 it = (l73)input;
                h73.e(this.value, it);
                return nv3.a;
            }
            case 1: {
                l73 it = (l73)input;
                h73.e(this.value, it);
                return nv3.a;
            }
            case 2: {
                l73 it = (l73)input;
                h73.e(this.value, it);
                return nv3.a;
            }
            case 3: {
                List<AlertRule> alerts = (List)input;
                // Builds a new list of the rules for which k10.n(id, value) is false, keeping
                // their order. The input list itself is not modified.
                List<AlertRule> filtered = new ArrayList<>();
                Iterator<AlertRule> iterator = alerts.iterator();

                while(iterator.hasNext()) {
                    AlertRule it = iterator.next();
                    if (!k10.n(it.id, this.value)) {
                        filtered.add(it);
                    }
                }

                Object result;
                // No list is handed back when nothing was removed
                if (filtered.size() == alerts.size()) {
                    // Comparing sizes shows whether any rule matched. For example, three rules
                    // with none matching give sizes 3 and 3.
                    result = new x72(nv3.a, null);
                } else {
                    result = new x72(nv3.a, filtered);
                }

                return result;
            }
            case 4: {
                // Cases 4 and 5 return the calc widget draft with the currency added or removed,
                // from the config activity helpers.
                CalcWidgetConfigDraft draft = (CalcWidgetConfigDraft)input;
                return CalcWidgetConfigActivityKt.withCurrencyAdded(this.value, draft);
            }
            case 5: {
                CalcWidgetConfigDraft draft = (CalcWidgetConfigDraft)input;
                return CalcWidgetConfigActivityKt.withoutCurrency(this.value, draft);
            }
            case 6: {
                // Cases 6, 9 and 10 return a helper's result for an l73 semantics receiver rather
                // than nv3.a.
                l73 semantics = (l73)input;
                return FreeformCanvasOverlayKt.setTestTag(this.value, semantics);
            }
            case 7: {
                FreeformLayoutConfig layoutConfig = (FreeformLayoutConfig)input;
                // This is the one helper call where the input comes first and the stored string
                // second.
                return FreeformEditorPanelKt.updateLayoutConfig(layoutConfig, this.value);
            }
            case 8: {
                FreeformElementState draft = (FreeformElementState)input;
                return FreeformLayoutEdits.setColorState(this.value, draft);
            }
            case 9: {
                l73 semantics = (l73)input;
                return FreeformNudgeDialKt.applySpokeLabelSemantics(this.value, semantics);
            }
            case 10: {
                l73 semantics = (l73)input;
                return FreeformNudgeDialKt.applyCenterLabelSemantics(this.value, semantics);
            }
            case 11: {
                l73 it = (l73)input;
                h73.e(this.value, it);
                return nv3.a;
            }
            case 12: {
                l73 it = (l73)input;
                h73.e(this.value, it);
                return nv3.a;
            }
            case 13: {
                l73 it = (l73)input;
                h73.e(this.value, it);
                return nv3.a;
            }
            case 14: {
                l73 it = (l73)input;
                h73.e(this.value, it);
                return nv3.a;
            }
            case 15: {
                l73 it = (l73)input;
                h73.e(this.value, it);
                return nv3.a;
            }
            case 16: {
                l73 it = (l73)input;
                h73.e(this.value, it);
                return nv3.a;
            }
            case 17: {
                // Calls h73.h, unlike the h73.e used by the other receiver-only cases.
                l73 it = (l73)input;
                h73.h(this.value, it);
                return nv3.a;
            }
            case 18: {
                l73 semantics = (l73)input;
                return RateListPairColorPickerKt.setChipSemantics(this.value, semantics);
            }
            case 19: {
                // Cases 19 to 21 return an adjusted rate list style or pair. Case 19 sets the
                // foreground colour, case 21 the background colour and case 20 the pair label.
                RateListStyle style = (RateListStyle)input;
                return RateListWidgetConfigActivityKt.withFgColor(this.value, style);
            }
            case 20: {
                RateListPair pair = (RateListPair)input;
                return RateListWidgetConfigActivityKt.withPairLabel(this.value, pair);
            }
            case 21: {
                RateListStyle style = (RateListStyle)input;
                return RateListWidgetConfigActivityKt.withBgColor(this.value, style);
            }
            case 22: {
                // Cases 22 to 24 pass a k73 draft to widget helpers and return their results.
                k73 draft = (k73)input;
                return RateWidgetFreeformKt.applyContentDescription(this.value, draft);
            }
            case 23: {
                k73 draft = (k73)input;
                return TrendWidget.nudgeButtonText(this.value, draft);
            }
            case 24: {
                k73 draft = (k73)input;
                return TrendWidget.applyLabelDescription(this.value, draft);
            }
            case 25: {
                // Cases 25 and 26 go through TrendWidgetConfigActivity, while cases 27 and 28 call
                // the helpers of the same name in TrendWidgetConfigActivityKt.
                TrendWidgetConfigDraft draft = (TrendWidgetConfigDraft)input;
                return TrendWidgetConfigActivity.withQuote(this.value, draft);
            }
            case 26: {
                TrendWidgetConfigDraft draft = (TrendWidgetConfigDraft)input;
                return TrendWidgetConfigActivity.withBase(this.value, draft);
            }
            case 27: {
                TrendWidgetConfigDraft draft = (TrendWidgetConfigDraft)input;
                return TrendWidgetConfigActivityKt.withQuote(this.value, draft);
            }
            case 28: {
                TrendWidgetConfigDraft draft = (TrendWidgetConfigDraft)input;
                return TrendWidgetConfigActivityKt.withBase(this.value, draft);
            }
            default: {
                // Reached for any variant outside 0 to 28. The input must be a k73.
                k73 draft = (k73)input;
                return TrendWidgetFreeformKt.applyPairSwapDescription(this.value, draft);
            }
        }
    }

}
