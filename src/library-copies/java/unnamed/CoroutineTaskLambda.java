/*
 * Holds three suspend bodies chosen by kind, each run through the create-then-invokeSuspend pair:
 * invoke builds a fresh instance for the receiver and runs it at once. Kind 0 launches two child
 * coroutines in the receiver scope. Kind 1 reads the stored alert-rule text from the receiver and
 * parses it. It passes the list to a function that returns a pair, records the first value in a
 * shared holder and writes the second back as JSON when it is non-null. Kind 2 resets the alert
 * editor state in a compare-and-set loop, then restarts its evaluation job.
 */
package unnamed;

import com.selvirix.rateglance.shared.domain.model.AlertRule;

import java.util.List;

public final class CoroutineTaskLambda extends BaseContinuation implements ComposableFunction2 {
    /**
     * Receiver of the running body: create sets it for kinds 0 and 1, and for kind 2 it holds the
     * view model from the start.
     */
    public Object scope;
    /**
     * Picks the body; any value other than 0 or 1 runs the editor-reset body.
     */
    public final int kind;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;

    /**
     * Used for kinds 0 and 1, where arg0 to arg2 hold that body's captured values and create fills
     * in scope afterwards.
     */
    public CoroutineTaskLambda(Object o, Object arg1, Object arg2, ResumableContinuation resumableContinuation, int kind) {
        super(2, resumableContinuation);
        this.kind = kind;
        this.arg0 = o;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Kind 2: arg0 and arg1 are the from and to codes and arg2 is the rate, which may be null.
     */
    public CoroutineTaskLambda(AlertEditViewModel alertEditViewModel, String str, String str2, Double d, ResumableContinuation resumableContinuation) {
        super(2, resumableContinuation);
        this.kind = 2;
        this.scope = alertEditViewModel;
        this.arg0 = str;
        this.arg1 = str2;
        this.arg2 = d;
    }

    /**
     * Each case copies arg0 to arg2 into a new instance bound to the given continuation. Kinds 0
     * and 1 store the receiver obj in scope, while kind 2 drops obj and carries over the view
     * model from this.scope.
     */
    @Override
    public final ResumableContinuation create(Object obj, ResumableContinuation resumableContinuation) {
        Object obj2 = this.arg2;
        Object obj3 = this.arg1;
        Object obj4 = this.arg0;
        switch (this.kind) {
            case 0:
                CoroutineTaskLambda coroutineTaskLambda = new CoroutineTaskLambda((CoroutineScopeLike) obj4, (GlComposable) obj3, (BoundaryMarker) obj2, resumableContinuation, 0);
                coroutineTaskLambda.scope = obj;
                return coroutineTaskLambda;
            case 1:
                CoroutineTaskLambda coroutineTaskLambda2 = new CoroutineTaskLambda((RateRepository) obj4, (ComposeFunction) obj3, (MultiError) obj2, resumableContinuation, 1);
                coroutineTaskLambda2.scope = obj;
                return coroutineTaskLambda2;
            default:
                return new CoroutineTaskLambda((AlertEditViewModel) this.scope, (String) obj4, (String) obj3, (Double) obj2, resumableContinuation);
        }
    }

    /**
     * Casts the receiver to the type its kind expects, builds a fresh instance with create and
     * runs it straight away; whatever invokeSuspend returns is discarded and Unit is returned.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                ((CoroutineTaskLambda) create((CoroutineScope) obj, (ResumableContinuation) obj2)).invokeSuspend(unit);
                return unit;
            case 1:
                ((CoroutineTaskLambda) create((FlowLabelCollector) obj, (ResumableContinuation) obj2)).invokeSuspend(unit);
                return unit;
            default:
                ((CoroutineTaskLambda) create((CoroutineScope) obj, (ResumableContinuation) obj2)).invokeSuspend(unit);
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
            // Starts two children in the receiver scope, both UNDISPATCHED: a CollectorLambda over
            // arg0 and arg1, and a TaskLambda over arg0 and arg2.
            case 0:
                ResultChecks.throwOnFailure(obj);
                CoroutineScope coroutineScope = (CoroutineScope) this.scope;
                CoroutineScopeLike coroutineScopeLike = (CoroutineScopeLike) obj4;
                CollectorLambda collectorLambda = new CollectorLambda(coroutineScopeLike, (GlComposable) obj3, null, 0);
                DispatchMode dispatchMode = DispatchMode.UNDISPATCHED;
                StdlibHelpers.launch(coroutineScope, null, dispatchMode, collectorLambda, 1);
                StdlibHelpers.launch(coroutineScope, null, dispatchMode, new TaskLambda(coroutineScopeLike, (BoundaryMarker) obj2, null, 17), 1);
                return unit;
            case 1:
                FlowLabelCollector flowLabelCollector = (FlowLabelCollector) this.scope;
                ResultChecks.throwOnFailure(obj);
                RateRepository rateRepository = (RateRepository) obj4;
                PrefKey rulesKey = LayoutUtils.ALERT_RULES;
                // The rule text stored under ALERT_RULES in the receiver is parsed into a list
                // before arg1 is asked for the new state.
                List rules = RateRepository.parseAlertRules(rateRepository, (String) flowLabelCollector.get(rulesKey));
                ParameterPair pair = (ParameterPair) ((ComposeFunction) obj3).invoke(rules);
                // The pair's first value is written into the MultiError holder from arg2 on every
                // run, null included, so whoever shares that holder can read it afterwards.
                Object throwable = pair.first;
                List list = (List) pair.second;
                ((MultiError) obj2).value = throwable;
                // A null second value leaves the stored text alone; a list is encoded as a JSON
                // list of AlertRule and written back under the same key.
                if (list != null) {
                    VersionCache versionCache = rateRepository.json;
                    versionCache.getClass();
                    flowLabelCollector.set(rulesKey, versionCache.encodeToString(new ListOfSerializer(AlertRule.Companion.serializer(), 0), list));
                }
                return unit;
            default:
                ResultChecks.throwOnFailure(obj);
                AlertEditViewModel alertEditViewModel = (AlertEditViewModel) this.scope;
                String from = (String) obj4;
                String to = (String) obj3;
                Double currentRate = (Double) obj2;
                from.getClass();
                to.getClass();
                MutableRefreshState mutableRefreshState = alertEditViewModel.stateFlow;
                // Rebuilds the state from the latest value on every pass until compareAndSet
                // succeeds.
                while (true) {
                    Object value = mutableRefreshState.getValue();
                    AlertEditUiState state = (AlertEditUiState) value;
                    String str3 = "";
                    AlertCondition condition = AlertCondition.AboveOrEqual;
                    if (currentRate != null) {
                        Number number = currentRate;
                        double doubleValue = number.doubleValue();
                        // Only a finite rate above zero seeds the amount: NaN fails the first
                        // test, infinities exceed MAX_VALUE, and zero or negative values fail the
                        // second, leaving the amount empty.
                        if (!(Math.abs(doubleValue) <= Double.MAX_VALUE && doubleValue > 0.0)) {
                            number = null;
                        }
                        if (number != null) {
                            double doubleValue2 = number.doubleValue();
                            AmountParser companion = AlertEditViewModel.Companion;
                            companion.getClass();
                            // Drops a trailing .0 from whole numbers: 2.0 gives 2, while 1.25
                            // stays 1.25.
                            String text = String.valueOf(doubleValue2);
                            if (StringAffixKt.endsWith(text, ".0", false)) {
                                text = StringRemoveSuffixKt.removeSuffix(text, ".0");
                            }
                            str3 = text;
                        }
                    }
                    NotifyMode notifyMode = NotifyMode.Hysteresis;
                    // The new state has status NONE, the given codes, AboveOrEqual, the derived
                    // amount and Hysteresis. It passes null for three fields and false for one,
                    // and hands the two trailing ints to copy as given.
                    AlertEditUiState newState = AlertEditUiState.copy(state, LoadStatus.NONE, from, to, condition, str3, null, null, null, false, notifyMode, 60, 193);
                    // If another writer changed the state since getValue, the swap fails and the
                    // loop starts over; restartEvaluationJob runs only after a successful swap.
                    if (mutableRefreshState.compareAndSet(value, newState)) {
                        alertEditViewModel.restartEvaluationJob();
                        return unit;
                    }
                }
        }
    }
}
