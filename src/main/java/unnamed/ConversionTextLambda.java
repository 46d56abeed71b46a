/*
 * Compose content lambda that renders a currency conversion. An outer column holds a row with the
 * base code, an arrow and the quote code, each code preceded by a CoroutineScopeUtils.e element,
 * followed by a spacer and a large line reading amount, base, equals, converted value and quote.
 * The converted value is pair.rate times amount, formatted by ComposeHelpers2.C with the chosen
 * separators and locale. Every shown code and amount passes through resolver.wrap. All inputs are
 * fixed at construction.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import com.selvirix.rateglance.domain.model.DecimalSeparator;
import com.selvirix.rateglance.domain.model.ThousandsSeparator;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ConversionTextLambda implements Function2 {
    /**
     * Supplies fromCurrency, toCurrency and rate.
     */
    public final DateSearchHit pair;
    /**
     * Numeric amount used for the calculation; amountText is only the label shown.
     */
    public final double amount;
    public final ThousandsSeparator thousandsSeparator;
    public final DecimalSeparator decimalSeparator;
    public final Locale locale;
    public final String amountText;
    public final NumberFormatter resolver;

    public ConversionTextLambda(DateSearchHit pair, double amount, ThousandsSeparator thousandsSeparator, DecimalSeparator decimalSeparator, Locale locale, String amountText, NumberFormatter resolver) {
        this.pair = pair;
        this.amount = amount;
        this.thousandsSeparator = thousandsSeparator;
        this.decimalSeparator = decimalSeparator;
        this.locale = locale;
        this.amountText = amountText;
        this.resolver = resolver;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Skips the whole body when the low two bits of changedArg equal 2 and the composer
        // reports it can skip; any other value recomposes.
        if ((((Integer) changedArg).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
            // Outer column node
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            ComposerImpl composerImpl = (ComposerImpl) composer;
            int columnKey = composerImpl.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // Node emission order: start a reusable node, create it when inserting or reuse the
            // existing one, then apply the measure policy, composition locals, key hash and
            // modifier.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            AlertComposeHelpers.set(composer, setMeasurePolicy, columnPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            AlertComposeHelpers.set(composer, setLocals, columnLocals);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only on insert or when the remembered value differs from
            // columnKey.
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(columnKey))) {
                AlertComposeHelpers.setCompositeKeyHash(composerImpl, columnKey, setKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            AlertComposeHelpers.set(composer, setModifier, columnModifier);

            // Row node with both currencies
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            // Row children are spaced by 6 and centered vertically, and the row reuses the node
            // factory and setters fetched for the column.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(AlertComposeHelpers.spacedBy(6.0f), centerVertically, composer, 54);
            int rowKey = composerImpl.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            AlertComposeHelpers.set(composer, setMeasurePolicy, rowPolicy);
            AlertComposeHelpers.set(composer, setLocals, rowLocals);
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(rowKey))) {
                AlertComposeHelpers.setCompositeKeyHash(composerImpl, rowKey, setKeyHash);
            }
            AlertComposeHelpers.set(composer, setModifier, rowModifier);
            DateSearchHit pair = this.pair;
            String baseCode = pair.fromCurrency;
            String quoteCode = pair.toCurrency;
            // Each code is preceded by CoroutineScopeUtils.e, called with the code and the values
            // 24 and 17.
            CoroutineScopeUtils.e(baseCode, null, 24.0f, 17.0f, composer, 3456, 2);
            Texts.text(this.resolver.wrap(baseCode), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) composerImpl.consume(TypographyKt.getLocalTypography())).getTitleMedium(), composer, 0, 0, 65534);
            // The arrow is a constant string and is passed with changed flags 6, while the code
            // texts pass 0.
            Texts.text("→", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) composerImpl.consume(TypographyKt.getLocalTypography())).getTitleMedium(), composer, 6, 0, 65534);
            // Reads pair.toCurrency again, which is the same value as quoteCode.
            CoroutineScopeUtils.e(this.pair.toCurrency, null, 24.0f, 17.0f, composer, 3456, 2);
            Texts.text(this.resolver.wrap(quoteCode), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) composerImpl.consume(TypographyKt.getLocalTypography())).getTitleMedium(), composer, 0, 0, 65534);
            // Closes the row; the spacer and the result line below belong to the column, which
            // closes last.
            composerImpl.endNode();
            SpacerKt.Spacer(androidx.compose.foundation.layout.d.j(modifierCompanion, 12.0f), composer, 0);
            // For example, a rate of 1.5 and an amount of 2.0 pass 3.0 to ComposeHelpers2.C.
            String formattedValue = ComposeHelpers2.C(this.pair.rate * this.amount, this.thousandsSeparator, this.decimalSeparator, this.locale);
            String amountText = this.amountText;
            // When ComposeHelpers2.Q returns null for amountText, the label shows 1, but the
            // converted value above still uses amount.
            if (ComposeHelpers2.Q(amountText) == null) {
                amountText = "1";
            }
            String amountLabel = this.resolver.wrap(amountText);
            String baseLabel = this.resolver.wrap(baseCode);
            String quoteLabel = this.resolver.wrap(quoteCode);
            // The label joins amount, base, =, value and quote with single spaces and uses
            // titleLarge.
            Texts.text(amountLabel + " " + baseLabel + " = " + formattedValue + " " + quoteLabel, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) composerImpl.consume(TypographyKt.getLocalTypography())).getTitleLarge(), composer, 0, 0, 65534);
            // Closes the column opened at the top; every startReusableNode call here needs its
            // matching endNode.
            composerImpl.endNode();
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
