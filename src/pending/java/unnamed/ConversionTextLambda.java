package unnamed;

import com.selvirix.rateglance.domain.model.DecimalSeparator;
import com.selvirix.rateglance.domain.model.ThousandsSeparator;

import java.util.Locale;

/**
 * Draws a column holding a row (base code, base name, arrow, quote code, quote name), then a
 * 12-unit spacer, then the line "amount base = value quote".
 */
public final class ConversionTextLambda implements l01 {
    public final DateSearchHit pair;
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
        q50 composer = (q50) composerArg;
        // Content is emitted unless the changed mask's low bits are 2 and C() returns true. In
        // that case only R() runs.
        if ((((Integer) changedArg).intValue() & 3) != 2 || !((x50) composer).C()) {
            // Outer column node
            k20 columnPolicy = i20.a(gr2.c, j31.s, composer, 0);
            x50 composerImpl = (x50) composer;
            int columnKey = composerImpl.P;
            la2 columnLocals = composerImpl.n();
            lu1 modifierCompanion = lu1.a;
            ou1 columnModifier = jc.R(composer, modifierCompanion);
            i60 nodeFactory = k50.b;
            // c0() opens the column node. When O is true, m(nodeFactory) is called; otherwise l0()
            // is called. Then the policy, locals, key hash and modifier are set.
            composerImpl.c0();
            if (composerImpl.O) {
                composerImpl.m(nodeFactory);
            } else {
                composerImpl.l0();
            }
            m40 setMeasurePolicy = k50.f;
            k52.o(composer, setMeasurePolicy, columnPolicy);
            m40 setLocals = k50.e;
            k52.o(composer, setLocals, columnLocals);
            m40 setKeyHash = k50.g;
            // The key hash is written when O is true or the stored value M() differs from the
            // current key.
            if (composerImpl.O || !k10.n(composerImpl.M(), columnKey)) {
                uh.t(columnKey, composerImpl, columnKey, setKeyHash);
            }
            m40 setModifier = k50.d;
            k52.o(composer, setModifier, columnModifier);

            // Row node with both currencies
            cq centerVertically = j31.q;
            s03 rowPolicy = r03.b(new pl(6.0f, true, og.o), centerVertically, composer, 54);
            int rowKey = composerImpl.P;
            la2 rowLocals = composerImpl.n();
            ou1 rowModifier = jc.R(composer, modifierCompanion);
            // The row node opens here. Its q(true) below must come before the spacer, and the
            // second q(true) closes the column, so each c0() has exactly one q(true).
            composerImpl.c0();
            if (composerImpl.O) {
                composerImpl.m(nodeFactory);
            } else {
                composerImpl.l0();
            }
            k52.o(composer, setMeasurePolicy, rowPolicy);
            k52.o(composer, setLocals, rowLocals);
            if (composerImpl.O || !k10.n(composerImpl.M(), rowKey)) {
                uh.t(rowKey, composerImpl, rowKey, setKeyHash);
            }
            k52.o(composer, setModifier, rowModifier);
            DateSearchHit pair = this.pair;
            String baseCode = pair.c;
            String quoteCode = pair.d;
            // pair.c is the base code and pair.d is the quote code throughout this method.
            CoroutineScopeUtils.e(baseCode, null, 24.0f, 17.0f, composer, 3456, 2);
            ym3.b(this.resolver.e(baseCode), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((eu3) composerImpl.l(gu3.a)).h, composer, 0, 0, 65534);
            ym3.b("→", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((eu3) composerImpl.l(gu3.a)).h, composer, 6, 0, 65534);
            CoroutineScopeUtils.e(this.pair.d, null, 24.0f, 17.0f, composer, 3456, 2);
            ym3.b(this.resolver.e(quoteCode), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((eu3) composerImpl.l(gu3.a)).h, composer, 0, 0, 65534);
            composerImpl.q(true);
            c93.o(composer, androidx.compose.foundation.layout.d.j(modifierCompanion, 12.0f));
            // The value is the rate times the amount. For example, b = 0.9 and amount = 100 give
            // 90.0 before separators and locale are applied.
            String formattedValue = ComposeHelpers2.C(this.pair.b * this.amount, this.thousandsSeparator, this.decimalSeparator, this.locale);
            String amountText = this.amountText;
            // When Q() returns null for the typed text, the label shows "1". The value above still
            // uses amount, so only the label text falls back.
            if (ComposeHelpers2.Q(amountText) == null) {
                amountText = "1";
            }
            String amountLabel = this.resolver.e(amountText);
            String baseLabel = this.resolver.e(baseCode);
            String quoteLabel = this.resolver.e(quoteCode);
            ym3.b(amountLabel + " " + baseLabel + " = " + formattedValue + " " + quoteLabel, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((eu3) composerImpl.l(gu3.a)).g, composer, 0, 0, 65534);
            composerImpl.q(true);
        } else {
            ((x50) composer).R();
        }
        return nv3.a;
    }
}
