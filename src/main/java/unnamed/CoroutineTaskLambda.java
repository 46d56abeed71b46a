/*
 * Two suspend bodies selected by kind share the create-then-invokeSuspend pattern: invoke makes a
 * new instance bound to the receiver and runs it at once. Kind 1 reads the rule text under
 * ALERT_RULES and parses it through RateDataStore. It hands the list to a Function1 returning a
 * Pair, puts the first value in a Ref.ObjectRef and saves the second as JSON when it is non-null.
 * Kind 2 writes a fresh editor state into the view model's MutableStateFlow with a compare-and-set
 * loop, seeding the amount from an optional rate. It calls restartEvaluationJob once the write
 * succeeds.
 */
package unnamed;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import com.selvirix.rateglance.data.local.RateDataStore;
import com.selvirix.rateglance.phone.presentation.alert.AlertEditViewModel;
import com.selvirix.rateglance.shared.domain.model.AlertCondition;
import com.selvirix.rateglance.shared.domain.model.AlertRule;
import com.selvirix.rateglance.shared.domain.model.NotifyMode;

import java.util.List;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.serialization.internal.ArrayListSerializer;

/**
 * The app's part of the first commit's CoroutineTaskLambda (its kind 0, a library coroutine, is in
 * src/library-copies): kind 1 rewrites the stored alert rules, and kind 2 resets the alert editor
 * state.
 */
public final class CoroutineTaskLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    /**
     * Any value other than 1 runs the editor-reset body.
     */
    public final int kind;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;

    /**
     * create uses this for kind 1, with the data store, the rule-editing function and the result
     * holder as arg0 to arg2; scope is filled in afterwards.
     */
    public CoroutineTaskLambda(Object o, Object arg1, Object arg2, Continuation resumableContinuation, int kind) {
        super(2, resumableContinuation);
        this.kind = kind;
        this.arg0 = o;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * For kind 2, scope holds the view model, and create passes it on. For kind 1, create sets
     * scope to the receiver.
     */
    public CoroutineTaskLambda(AlertEditViewModel alertEditViewModel, String str, String str2, Double d, Continuation resumableContinuation) {
        super(2, resumableContinuation);
        this.kind = 2;
        this.scope = alertEditViewModel;
        this.arg0 = str;
        this.arg1 = str2;
        this.arg2 = d;
    }

    /**
     * Both cases bind a new instance to the given continuation; kind 1 keeps the receiver obj in
     * scope, while the other case ignores obj and reuses this.scope.
     */
    @Override
    public final Continuation create(Object obj, Continuation resumableContinuation) {
        Object obj2 = this.arg2;
        Object obj3 = this.arg1;
        Object obj4 = this.arg0;
        switch (this.kind) {
            case 1:
                CoroutineTaskLambda coroutineTaskLambda2 = new CoroutineTaskLambda((RateDataStore) obj4, (Function1) obj3, (Ref.ObjectRef) obj2, resumableContinuation, 1);
                coroutineTaskLambda2.scope = obj;
                return coroutineTaskLambda2;
            default:
                return new CoroutineTaskLambda((AlertEditViewModel) this.scope, (String) obj4, (String) obj3, (Double) obj2, resumableContinuation);
        }
    }

    /**
     * Casts the receiver to MutablePreferences for kind 1 and to CoroutineScope otherwise. The
     * fresh instance runs at once, and its result is dropped in favour of Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 1:
                ((CoroutineTaskLambda) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            default:
                ((CoroutineTaskLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Object obj2 = this.arg2;
        Object obj3 = this.arg1;
        Object obj4 = this.arg0;
        switch (i) {
            case 1:
                MutablePreferences flowLabelCollector = (MutablePreferences) this.scope;
                ResultKt.throwOnFailure(obj);
                RateDataStore rateRepository = (RateDataStore) obj4;
                // MutablePreferences.get gives null for an absent key, and that null is handed to
                // parseAlertRules unchanged.
                Preferences.Key rulesKey = LayoutUtils.ALERT_RULES;
                List rules = rateRepository.parseAlertRules((String) flowLabelCollector.get(rulesKey));
                // The function gets the current rules and returns a Pair. Its first value goes
                // into the ObjectRef on every run, even when null, so the caller holding that ref
                // sees it afterwards.
                Pair pair = (Pair) ((Function1) obj3).invoke(rules);
                Object throwable = pair.getFirst();
                List list = (List) pair.getSecond();
                ((Ref.ObjectRef) obj2).element = throwable;
                // With a null list the stored text is left as it is; otherwise the whole list is
                // encoded with ArrayListSerializer over AlertRule's serializer and set under the
                // same key.
                if (list != null) {
                    kotlinx.serialization.json.Json versionCache = rateRepository.getJson();
                    versionCache.getClass();
                    flowLabelCollector.set(rulesKey, versionCache.encodeToString(new ArrayListSerializer(AlertRule.Companion.serializer()), list));
                }
                return unit;
            default:
                ResultKt.throwOnFailure(obj);
                AlertEditViewModel alertEditViewModel = (AlertEditViewModel) this.scope;
                String from = (String) obj4;
                String to = (String) obj3;
                Double currentRate = (Double) obj2;
                // Throws NullPointerException for a null from or to before the state is read.
                from.getClass();
                to.getClass();
                MutableStateFlow mutableRefreshState = alertEditViewModel.stateFlow;
                // Each pass rebuilds the state from the latest value, so a concurrent update is
                // never overwritten with a stale copy.
                while (true) {
                    Object value = mutableRefreshState.getValue();
                    AlertEditUiState state = (AlertEditUiState) value;
                    String str3 = "";
                    // The condition resets to Above whatever the previous state held.
                    AlertCondition condition = AlertCondition.Above;
                    if (currentRate != null) {
                        Number number = currentRate;
                        double doubleValue = number.doubleValue();
                        // Only a finite, positive rate fills the amount; NaN, infinities, zero and
                        // negatives all leave it empty.
                        if (!(Math.abs(doubleValue) <= Double.MAX_VALUE && doubleValue > 0.0)) {
                            number = null;
                        }
                        if (number != null) {
                            double doubleValue2 = number.doubleValue();
                            // A whole number loses its .0, so 3.0 shows as 3 while 0.875 stays
                            // 0.875.
                            String text = String.valueOf(doubleValue2);
                            if (StringsKt.endsWith(text, ".0", false)) {
                                text = StringsKt.removeSuffix(text, ".0");
                            }
                            str3 = text;
                        }
                    }
                    NotifyMode notifyMode = NotifyMode.Hysteresis;
                    // Resets to a loaded form (the first commit's LoadStatus.NONE) with the new
                    // currency pair, Above and Hysteresis; the separators stay.
                    AlertEditUiState newState = AlertEditUiState.copy(state, LoadStatus.Ready, from, to, condition, str3, null, null, null, false, notifyMode, 60, 193);
                    // A failed swap means the state changed since getValue, and the loop retries;
                    // evaluation restarts only once the new state is in place.
                    if (mutableRefreshState.compareAndSet(value, newState)) {
                        alertEditViewModel.restartEvaluationJob();
                        return unit;
                    }
                }
        }
    }
}
