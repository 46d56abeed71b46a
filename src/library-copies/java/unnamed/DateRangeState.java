/*
 * Holds a mutable start/end pair plus optional month, day-of-week and day-of-year values. The
 * first/second accessors read and write straight into the range object. copy builds a new
 * MutablePair, so setters on the copy do not touch the original's pair, while the three Integer
 * fields are assigned to the new object. equals and hashCode cover all four fields: two null
 * Integers count as equal, and a null Integer hashes as 0.
 */
package unnamed;

public final class DateRangeState implements PairFieldAccess, CopyableValue {

    /**
     * Every accessor reads or writes this pair, so any other reference to the same MutablePair
     * sees setFirst and setSecond changes.
     */
    public final MutablePair range;
    public Integer month;
    public Integer dayOfWeek;
    public Integer dayOfYear;

    public DateRangeState(MutablePair range, Integer month, Integer dayOfWeek, Integer dayOfYear) {
        this.range = range;
        this.month = month;
        this.dayOfWeek = dayOfWeek;
        this.dayOfYear = dayOfYear;
    }

    @Override
    public final void setFirst(Integer start) {
        this.range.first = start;
    }

    @Override
    public final Integer getSecond() {
        return this.range.second;
    }

    @Override
    public final void setSecond(Integer end) {
        this.range.second = end;
    }

    @Override
    public final Integer getFirst() {
        return this.range.first;
    }

    @Override
    public final Object copy() {
        MutablePair mutablePair = this.range;
        return new DateRangeState(new MutablePair(mutablePair.first, mutablePair.second), this.month, this.dayOfWeek, this.dayOfYear);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof DateRangeState) {
            DateRangeState dateRangeState = (DateRangeState) o;
            if (this.range.equals(dateRangeState.range) && KotlinHelpers.areEqual(this.month, dateRangeState.month) && KotlinHelpers.areEqual(this.dayOfWeek, dateRangeState.dayOfWeek) && KotlinHelpers.areEqual(this.dayOfYear, dateRangeState.dayOfYear)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier chain. For a range hash R, month 3, a null dayOfWeek and
        // dayOfYear 40, the result is ((R*31+3)*31+0)*31+40.
        return ((((((this.range.hashCode() * 31) + (this.month != null ? this.month.hashCode() : 0)) * 31) + (this.dayOfWeek != null ? this.dayOfWeek.hashCode() : 0)) * 31) + (this.dayOfYear != null ? this.dayOfYear.hashCode() : 0));
    }

    @Override
    public final String toString() {
        // Picks one of three formats. With no dayOfYear it prints range-month and the day of week,
        // using ?? for nulls. With a dayOfYear and either a month or an end value, it also appends
        // the day of year. With only a start and a day of year, it prints (start)-dayOfYear and
        // then the day of week.
        if (this.dayOfYear == null) {
            StringBuilder append = new StringBuilder().append(this.range).append('-');
            Integer num = this.month;
            StringBuilder append2 = append.append(num != null ? num : "??").append(" (day of week is ");
            Integer num2 = this.dayOfWeek;
            return append2.append(num2 != null ? num2 : "??").append(')').toString();
        } else if (this.month != null || this.range.second != null) {
            StringBuilder append3 = new StringBuilder().append(this.range).append('-');
            Integer num3 = this.month;
            StringBuilder append4 = append3.append(num3 != null ? num3 : "??").append(" (day of week is ");
            Integer num4 = this.dayOfWeek;
            StringBuilder append5 = append4.append(num4 != null ? num4 : "??").append(", day of year is ");
            return append5.append(this.dayOfYear).append(')').toString();
        } else {
            StringBuilder append6 = new StringBuilder().append("(");
            Integer first = this.range.first;
            StringBuilder append7 = append6.append(first != null ? first : "??").append(")-").append(this.dayOfYear).append(" (day of week is ");
            Integer num5 = this.dayOfWeek;
            return append7.append(num5 != null ? num5 : "??").append(')').toString();
        }
    }
}
