/*
 * Implements a one-argument callback whose behavior is chosen by type, with up to three captured
 * objects in first, second and third that each case casts to the types it needs. Cases 0, 1, 2, 9,
 * 10 and the default forward the captured objects and the argument to widget helpers and return
 * their result, while cases 3 to 8 hold their logic inline and return nv3.a. Each type must be
 * paired with captured objects of the types its case casts to, or invoke throws
 * ClassCastException.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import com.selvirix.rateglance.phone.widget.CalcWidgetConfigActivityKt;
import com.selvirix.rateglance.phone.widget.CalcWidgetMutationToken;
import com.selvirix.rateglance.phone.widget.CalcWidgetSnapshot;
import com.selvirix.rateglance.phone.widget.CalculatorWidgetActionReceiver;
import com.selvirix.rateglance.phone.widget.RateListWidgetConfigActivityKt;
import com.selvirix.rateglance.phone.widget.RateListWidgetPreviewDraft;
import com.selvirix.rateglance.phone.widget.WidgetPreviewChromeComponentsKt;
import com.selvirix.rateglance.phone.widget.WidgetPreviewMode;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class ActionFunction implements j01 {
    /**
     * Chooses the branch invoke takes; any value outside 0 to 10 falls to the default branch.
     */
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    public ActionFunction(Object first, Object second, Object third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Stores the rw1 given in the middle position in third, which is where the cases read it from.
     */
    public ActionFunction(Object first, rw1 state, Object second, int type) {
        this.type = type;
        this.first = first;
        this.third = state;
        this.second = second;
    }

    /**
     * Fixes type 9 and stores each argument in the field of its own name; case 9 reads third,
     * first and second in that order, so handleSelection receives the arguments in the order given
     * here.
     */
    public ActionFunction(rw1 third, rw1 first, rw1 second) {
        this.type = 9;
        this.third = third;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg) {
        nv3 unit = nv3.a;
        switch (this.type) {
            case 0:
                return CalcWidgetConfigActivityKt.handleInput((j01) this.first, (ViewModelState) this.second,
                        (rw1) this.third, (String) arg);
            case 1:
                return CalculatorWidgetActionReceiver.applyMutation((CalcWidgetMutationToken) this.first,
                        (Context) this.second, (AppWidgetManager) this.third, (CalcWidgetSnapshot) arg);
            case 2:
                return CalculatorWidgetActionReceiver.applyAction((String) this.first,
                        (CalculatorWidgetActionReceiver) this.second, (Context) this.third, (CalcWidgetSnapshot) arg);
            case 3: {
                HistoryViewModel historyViewModel = (HistoryViewModel) this.first;
                rw1 dialogVisible = (rw1) this.third;
                rw1 selectedHit = (rw1) this.second;
                LocalDate date = (LocalDate) arg;
                // The picker state is read from the view model's uiState each time the callback
                // runs, not captured up front.
                DatePickerState datePickerState = (DatePickerState) ((bg3) historyViewModel.uiState.e).getValue();
                LocalDate latestDate = datePickerState.latestDate;
                HistoryResult history = datePickerState.history;
                DateSearchHit dateSearchHit = null;
                // A hit only exists when the date is valid and its rate is already loaded
                if (Utilities.checkDate(date, latestDate, datePickerState.period, history) == null) {
                    HistoryLoaded loaded;
                    if (history instanceof HistoryLoaded) {
                        loaded = (HistoryLoaded) history;
                    } else {
                        loaded = null;
                    }
                    if (loaded != null) {
                        Double rate = (Double) loaded.rates.get(date);
                        if (rate != null) {
                            dateSearchHit = new DateSearchHit(date, rate.doubleValue(), datePickerState.base,
                                    datePickerState.quote);
                        }
                    }
                }
                // Without a hit neither state changes, so the dialog stays in whatever state it
                // had.
                if (dateSearchHit != null) {
                    dialogVisible.setValue(Boolean.FALSE);
                    selectedHit.setValue(dateSearchHit);
                }
                return unit;
            }
            case 4: {
                h01 onRestrictedRange = (h01) this.first;
                HistoryViewModel historyViewModel = (HistoryViewModel) this.second;
                yf3 uiState = (yf3) this.third;
                DateRangePart dateRangePart = (DateRangePart) arg;
                // Picking Max while the UI state is not locked calls onRestrictedRange and leaves
                // rangePart untouched; any other part, or Max when locked, is handed to rangePart.
                if (dateRangePart == DateRangePart.Max && !((HistoryUiState) uiState.getValue()).isLocked) {
                    onRestrictedRange.invoke();
                } else {
                    bg3 rangePart = historyViewModel.rangePart;
                    rangePart.m(null, dateRangePart);
                }
                return unit;
            }
            case 5: {
                String label = (String) this.first;
                String[] parts = {(String) this.second, (String) this.third};
                l73 semantics = (l73) arg;
                // The list starts with what Utilities.U returns for label, followed by second and
                // third, and is sized for exactly those two extras.
                Collection labels = Utilities.U(label);
                ArrayList combined = new ArrayList<>(labels.size() + 2);
                combined.addAll(labels);
                List extra = Arrays.asList(parts);
                combined.addAll(extra);
                ArrayList nonBlank = new ArrayList<>();
                int size = combined.size();
                int i = 0;
                // Nulls and strings for which bh3.V returns true are dropped, and the remaining
                // items keep their order.
                while (i < size) {
                    Object item = combined.get(i);
                    i++;
                    String text = (String) item;
                    if (text != null && !bh3.V(text)) {
                        nonBlank.add(item);
                    }
                }
                // The kept strings are joined with ". " between them before being passed on with
                // semantics.
                h73.e(j10.E0(nonBlank, ". ", null, null, null, 62), semantics);
                h73.f(semantics, 0);
                return unit;
            }
            case 6: {
                PickerFocusManager pickerFocusManager = (PickerFocusManager) this.first;
                String key = (String) this.second;
                rw1 state = (rw1) this.third;
                Integer value = (Integer) arg;
                // Only the picker whose key equals the captured key records the value; any other
                // key leaves state unchanged.
                if (pickerFocusManager.key.equals(key)) {
                    state.setValue(value);
                }
                return unit;
            }
            case 7: {
                SelectionViewModel viewModel = (SelectionViewModel) this.first;
                yf3 current = (rw1) this.third;
                ViewModelState viewModelState = (ViewModelState) this.second;
                String chip = (String) arg;
                // The current string is read before the task is built, so the task gets the value
                // held at the moment of the call together with the chosen chip, and the index is
                // reset to 0 afterwards.
                String value = (String) current.getValue();
                nr1.w(Utilities.R(viewModel), null, null, new SelectionTask(viewModel, value, chip, null), 3);
                SelectionStates.setIndex(viewModelState, 0);
                return unit;
            }
            case 8: {
                pe3 items = (pe3) this.first;
                CombineSource combineSource = (CombineSource) this.second;
                ItemActions itemActions = (ItemActions) this.third;
                nk1 gridScope = (nk1) arg;
                ItemKeyFunction keyFunction = new ItemKeyFunction(14);
                // The key, content-type and content functions all read the same items list, and
                // the grid is given items.size() entries.
                int size = items.size();
                IndexedItemFunction keys = new IndexedItemFunction(keyFunction, items);
                IndexedItemFunction contentTypes = new IndexedItemFunction(4, items);
                RateGridItemContent content = new RateGridItemContent(items, combineSource, itemActions);
                b40 body = new b40(-632812321, content, true);
                ((fk1) gridScope).I(size, keys, contentTypes, body);
                return unit;
            }
            case 9:
                return RateListWidgetConfigActivityKt.handleSelection((rw1) this.third, (rw1) this.first,
                        (rw1) this.second, (String) arg);
            case 10:
                return RateListWidgetConfigActivityKt.updateDraft((RateListConfigState) this.first,
                        (String) this.second, (rw1) this.third, (RateListWidgetPreviewDraft) arg);
            // Every type not matched above, including negative ones, goes to selectMode.
            default:
                return WidgetPreviewChromeComponentsKt.selectMode((TextStyleHolder) this.first, (rw1) this.third,
                        (RateRepository) this.second, (WidgetPreviewMode) arg);
        }
    }
}
