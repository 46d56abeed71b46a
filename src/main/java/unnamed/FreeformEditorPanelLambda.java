/*
 * Composable restart lambda that calls FreeformEditorPanel again with the ten values captured at
 * construction, plus the composer it is invoked with, and returns Unit. The constructor stores
 * each argument in the field at the same position, and invoke forwards them in that same order.
 * Adding or reordering a panel parameter therefore means changing the constructor, the fields and
 * the call together.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import com.selvirix.rateglance.phone.widget.freeform.FreeformEditorActions;
import com.selvirix.rateglance.phone.widget.freeform.FreeformEditorPanelKt;
import com.selvirix.rateglance.phone.widget.freeform.FreeformLayoutConfig;
import com.selvirix.rateglance.phone.widget.freeform.FreeformResolvedLayout;
import com.selvirix.rateglance.phone.widget.freeform.FreeformVariant;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FreeformEditorPanelLambda extends Lambda implements Function2 {
    public final FreeformVariant $color;
    public final Modifier $selector;
    public final FreeformLayoutConfig $text;
    public final Function1 $onValueChange;
    public final FreeformResolvedLayout $disabledGray;
    public final FreeformEditorActions $resId;
    public final boolean $dimens;
    public final String $step;
    public final Function1 $onDismiss;
    public final Function2 $content;
    /**
     * Changed-flag bits from the original call. invoke ORs 1 into them and then normalises the
     * result with updateChangedFlags before forwarding.
     */
    public final int $type;

    public FreeformEditorPanelLambda(FreeformVariant color, Modifier selector, FreeformLayoutConfig text, Function1 onValueChange, FreeformResolvedLayout disabledGray, FreeformEditorActions resId, boolean dimens, String step, Function1 onDismiss, Function2 content, int type) {
        super(2);
        this.$color = color;
        this.$selector = selector;
        this.$text = text;
        this.$onValueChange = onValueChange;
        this.$disabledGray = disabledGray;
        this.$resId = resId;
        this.$dimens = dimens;
        this.$step = step;
        this.$onDismiss = onDismiss;
        this.$content = content;
        this.$type = type;
    }

    @Override
    public final Object invoke(Object p, Object p2) {
        // The flags passed in p2 are only unboxed, which throws if they are not a Number. The
        // forwarded flags always come from $type.
        Composer $composer$iv = (Composer) p;
        ((Number) p2).intValue();
        int rhs$iv = RecomposeScopeImplKt.updateChangedFlags(this.$type | 1);
        FreeformEditorPanelKt.FreeformEditorPanel(this.$color, this.$selector, this.$text, this.$onValueChange, this.$disabledGray, this.$resId, this.$dimens, this.$step, this.$onDismiss, this.$content, $composer$iv, rhs$iv);
        return Unit.INSTANCE;
    }
}
