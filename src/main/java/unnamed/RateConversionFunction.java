/*
 * Single-argument function bound to a base and a quote currency code, with two behaviours chosen
 * by mode. Mode 0 turns a daily snapshot of USD-relative rates into a dated cross rate of base
 * against quote. It returns null when either currency is missing, when the rate is not finite and
 * positive, or when the snapshot date does not parse as ISO. Any other mode hands a rate-list pair
 * to a helper that applies the base and quote.
 */
package unnamed;

import com.selvirix.rateglance.domain.model.RateListPair;
import com.selvirix.rateglance.phone.widget.RateListWidgetConfigActivityKt;
import com.selvirix.rateglance.shared.data.api.DailySnapshot;

import java.util.Map;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.datetime.LocalDate;

public final class RateConversionFunction implements Function1 {
    public final int mode;
    public final String base;
    public final String quote;

    public RateConversionFunction(String base, int mode, String quote) {
        this.mode = mode;
        this.base = base;
        this.quote = quote;
    }

    @Override
    public final Object invoke(Object input) {
        String quote = this.quote;
        String base = this.base;
        switch (this.mode) {
            case 0: {
                DailySnapshot snapshot = (DailySnapshot) input;
                Map rates = snapshot.getRates();
                // quoteRate defaults to 1.0 because USD needs no map entry and is only overwritten
                // for other currencies.
                double quoteRate = 1.0;
                DatedRate result = null;
                double baseRate;
                // Rates are relative to USD; a missing currency gives no result
                if (Intrinsics.areEqual(base, "USD")) {
                    baseRate = 1.0;
                } else {
                    Double rate = (Double) rates.get(base);
                    if (rate == null) {
                        return result;
                    }
                    baseRate = rate;
                }
                if (!Intrinsics.areEqual(quote, "USD")) {
                    Double rate = (Double) rates.get(quote);
                    if (rate == null) {
                        return result;
                    }
                    quoteRate = rate;
                }
                // The result is quote units per base unit. With EUR at 0.9 and GBP at 0.8 per USD,
                // base EUR and quote GBP gives 0.8 / 0.9, about 0.889.
                double crossRate = quoteRate / baseRate;
                // Only finite, positive rates are kept
                if (Math.abs(crossRate) <= Double.MAX_VALUE && !(crossRate <= 0.0)) {
                    Object parsed;
                    // A parse failure is captured as a Result failure instead of propagating, so a
                    // bad date only leaves result null.
                    try {
                        parsed = LocalDate.Companion.parse(snapshot.getDate(), LocalDate.Formats.INSTANCE.getISO());
                    } catch (Throwable e) {
                        parsed = ResultKt.createFailure(e);
                    }
                    LocalDate date = (LocalDate) (parsed instanceof Result.Failure ? null : parsed);
                    if (date != null) {
                        result = new DatedRate(date, snapshot.getSourceMix(), crossRate);
                    }
                }
                return result;
            }
            default:
                // Any other mode requires the input to be a RateListPair; another type throws
                // ClassCastException.
                return RateListWidgetConfigActivityKt.withBaseAndQuote(base, quote, (RateListPair) input);
        }
    }
}
