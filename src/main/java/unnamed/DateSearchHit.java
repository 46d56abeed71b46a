/*
 * Value type for one exchange rate found for a date between two currency codes, with equality,
 * hashing and text built from all four fields.
 */
package unnamed;

import java.time.LocalDate;

import kotlin.jvm.internal.Intrinsics;

public final class DateSearchHit {
    public final LocalDate date;
    public final double rate;
    public final String fromCurrency;
    public final String toCurrency;

    public DateSearchHit(LocalDate localDate, double d, String fromCurrency, String toCurrency) {
        // The three reference fields are null-checked through getClass(), which throws a
        // NullPointerException on null.
        localDate.getClass();
        fromCurrency.getClass();
        toCurrency.getClass();
        this.date = localDate;
        this.rate = d;
        this.fromCurrency = fromCurrency;
        this.toCurrency = toCurrency;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DateSearchHit)) {
            return false;
        }
        DateSearchHit dateSearchHit = (DateSearchHit) obj;
        // Rates compare with Double.compare, so two NaN rates are equal while 0.0 and -0.0 are
        // not.
        return Intrinsics.areEqual(this.date, dateSearchHit.date) && Double.compare(this.rate, dateSearchHit.rate) == 0 && Intrinsics.areEqual(this.fromCurrency, dateSearchHit.fromCurrency) && Intrinsics.areEqual(this.toCurrency, dateSearchHit.toCurrency);
    }

    @Override
    public final int hashCode() {
        // The hash is ((date hash * 31 + rate hash) * 31), folded with fromCurrency by
        // FlowAwait.mixHash, and then toCurrency's hash is added.
        return this.toCurrency.hashCode() + FlowAwait.mixHash(this.fromCurrency, (Double.hashCode(this.rate) + (this.date.hashCode() * 31)) * 31, 31);
    }

    @Override
    public final String toString() {
        LocalDate localDate = this.date;
        double d = this.rate;
        String str = this.fromCurrency;
        String str2 = this.toCurrency;
        StringBuilder sb = new StringBuilder("DateSearchHit(date=");
        sb.append(localDate);
        sb.append(", rate=");
        sb.append(d);
        StringBuilders.appendLabeled(sb, ", from=", str, ", to=", str2);
        sb.append(")");
        return sb.toString();
    }
}
