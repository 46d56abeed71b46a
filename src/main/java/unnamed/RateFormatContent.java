/*
 * Holds the arguments of one HistoryPairContent call and replays that call when invoke runs with a
 * Composer. The stored values are a history pair state, its thousands and decimal separators, a
 * text with its change callback, a numeric value, an optional threshold with its callback, a unit
 * callback and six action callbacks. invoke ignores its second argument and returns Unit.
 */
package unnamed;

import com.selvirix.rateglance.domain.model.DecimalSeparator;
import com.selvirix.rateglance.domain.model.ThousandsSeparator;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import com.selvirix.rateglance.phone.presentation.settings.ComposeResources;

public final class RateFormatContent implements ComposableFunction2 {
    public final HistoryUiState pair;
    public final ThousandsSeparator thousandsSeparator;
    public final DecimalSeparator decimalSeparator;
    public final String text;
    public final Function1 onTextChange;
    /**
     * value is a primitive double, so unlike threshold it cannot be null.
     */
    public final double value;
    /**
     * threshold is a boxed Integer; a null value passes straight through to HistoryPairContent.
     */
    public final Integer threshold;
    public final Function1 onThresholdChange;
    public final Function1 onUnitChange;
    /**
     * The six Function0 callbacks have the same type, so only their position tells them apart.
     */
    public final Function0 onFirstAction;
    public final Function0 onSecondAction;
    public final Function0 onThirdAction;
    public final Function0 onFourthAction;
    public final Function0 onFifthAction;
    public final Function0 onSixthAction;
    /**
     * Caller's changed bitmask; it is private and read only by invoke.
     */
    private final int changedFlags;

    public RateFormatContent(
            HistoryUiState pair,
            ThousandsSeparator thousandsSeparator,
            DecimalSeparator decimalSeparator,
            String text,
            Function1 onTextChange,
            double value,
            Integer threshold,
            Function1 onThresholdChange,
            Function1 onUnitChange,
            Function0 onFirstAction,
            Function0 onSecondAction,
            Function0 onThirdAction,
            Function0 onFourthAction,
            Function0 onFifthAction,
            Function0 onSixthAction,
            int changedFlags
    ) {
        this.pair = pair;
        this.thousandsSeparator = thousandsSeparator;
        this.decimalSeparator = decimalSeparator;
        this.text = text;
        this.onTextChange = onTextChange;
        this.value = value;
        this.threshold = threshold;
        this.onThresholdChange = onThresholdChange;
        this.onUnitChange = onUnitChange;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.onThirdAction = onThirdAction;
        this.onFourthAction = onFourthAction;
        this.onFifthAction = onFifthAction;
        this.onSixthAction = onSixthAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The caller's flags go through updateChangedFlags on every re-run, with the low force bit
        // set, so the call recomposes instead of skipping.
        int changedFlags = ComposeResources.updateChangedFlags(this.changedFlags | 1);
        // Arguments follow the constructor's order, with the composer and refreshed flags appended
        // last. Reordering them would bind callbacks to the wrong slots without any type error,
        // because most of them are Function0.
        HistoryComposables.HistoryPairContent(
                pair,
                thousandsSeparator,
                decimalSeparator,
                text,
                this.onTextChange,
                value,
                threshold,
                onThresholdChange,
                onUnitChange,
                onFirstAction,
                this.onSecondAction,
                onThirdAction,
                this.onFourthAction,
                onFifthAction,
                onSixthAction,
                composer,
                changedFlags
        );
        return Unit.INSTANCE;
    }
}
