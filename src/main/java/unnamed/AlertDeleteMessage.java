package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.core.text.BidiFormatter;

import com.selvirix.rateglance.R;
import com.selvirix.rateglance.shared.domain.model.AlertRule;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The delete dialog's message: case 0 of the merged ConfigScreenLambda, for the alert list alone. */
public final class AlertDeleteMessage implements Function2 {
    public final Object passedValue;

    public AlertDeleteMessage(Object obj) {
        this.passedValue = obj;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Object empty = Composer.Companion.getEmpty();
        Unit unit = Unit.INSTANCE;
        Object passedValue = this.passedValue;
        AlertRule rule = (AlertRule) passedValue;
        Composer composer = (Composer) arg1;
        // When the low two bits of the flags are 2 and the composer is skipping,
        // nothing is recomposed.
        if ((((Integer) arg2).intValue() & 3) == 2) {
            ComposerImpl skippingComposer = (ComposerImpl) composer;
            if (skippingComposer.getSkipping()) {
                skippingComposer.skipToGroupEnd();
                return unit;
            }
        }
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The wrapper is created once and stored in the composition, and later
        // recompositions reuse it.
        Object wrapper = composerImpl.rememberedValue();
        if (wrapper == empty) {
            wrapper = BidiFormatter.getInstance();
            composerImpl.updateRememberedValue(wrapper);
        }
        Object[] formatArgs = new Object[1];
        // The pair is shown as base/quote, so base X and quote Y give X/Y, before it
        // is wrapped.
        formatArgs[0] = ((BidiFormatter) wrapper).unicodeWrap(rule.from + "/" + rule.to);
        AlertComposeHelpers.text(androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.alert_delete_confirm_message, formatArgs, composerImpl, 0),
                androidx.compose.ui.Modifier.Companion, 0L, AlertComposeHelpers.bodyMedium(composerImpl, 0), composerImpl, 0);
        return unit;
    }
}
