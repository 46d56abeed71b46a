package unnamed;

import androidx.compose.foundation.layout.FillElement;

import com.selvirix.rateglance.R;

import java.time.LocalDate;
import java.time.Month;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

/**
 * Draws a year, month and day picker row above a title block. Each column lists only values whose
 * span overlaps minDate..maxDate.
 */
public final class HistoryDatePickerContent implements l01 {
    public final String title;
    public final String subtitle;
    public final String note;
    public final int minYear;
    public final LocalDate maxDate;
    public final int selectedYear;
    public final rw1 onYearSelected;
    public final rw1 onMonthSelected;
    public final int selectedMonth;
    public final int selectedDay;
    public final LocalDate minDate;
    public final h01 style;
    public final int daysInMonth;
    public final LocalDate currentDate;
    public final Locale locale;
    public final Map disabledDates;
    public final DateError loadingState;

    public HistoryDatePickerContent(String title, String subtitle, String note, int minYear, LocalDate maxDate, int selectedYear, rw1 onYearSelected, rw1 onMonthSelected, int selectedMonth, int selectedDay, LocalDate minDate, h01 style, int daysInMonth, LocalDate currentDate, Locale locale, Map disabledDates, DateError loadingState) {
        this.title = title;
        this.subtitle = subtitle;
        this.note = note;
        this.minYear = minYear;
        this.maxDate = maxDate;
        this.selectedYear = selectedYear;
        this.onYearSelected = onYearSelected;
        this.onMonthSelected = onMonthSelected;
        this.selectedMonth = selectedMonth;
        this.selectedDay = selectedDay;
        this.minDate = minDate;
        this.style = style;
        this.daysInMonth = daysInMonth;
        this.currentDate = currentDate;
        this.locale = locale;
        this.disabledDates = disabledDates;
        this.loadingState = loadingState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        q50 composer = (q50) obj;
        int intValue = (Integer) obj2;
        bq s = j31.s;
        nl delayHelper = gr2.c;
        x50 skippingComposer;
        // The low two bits equal to 2 mean no input changed. In that case the whole body is
        // skipped when the composer allows it (else branch).
        if ((intValue & 3) != 2 || !(skippingComposer = (x50) composer).C()) {
            k20 columnPolicy = i20.a(delayHelper, s, composer, 0);
            x50 composerImpl = (x50) composer;
            int columnHash = composerImpl.P;
            la2 columnLocals = composerImpl.n();
            lu1 arrangement = lu1.a;
            ou1 columnModifier = jc.R(composer, arrangement);
            l50.b.getClass();
            i60 nodeFactory = k50.b;
            x50 composerImpl2 = (x50) composer;
            composerImpl2.c0();
            // When inserting, a new column node is made from the factory; otherwise the existing
            // node is reused. Policy, locals, hash and modifier are then written in that order.
            if (composerImpl2.O) {
                composerImpl2.m(nodeFactory);
            } else {
                composerImpl2.l0();
            }
            m40 setPolicy = k50.f;
            k52.o(composer, setPolicy, columnPolicy);
            m40 setLocals = k50.e;
            k52.o(composer, setLocals, columnLocals);
            m40 setHash = k50.g;
            // The hash is written only on insert or when the stored value differs, which avoids a
            // redundant write on recomposition.
            if (composerImpl2.O || !k10.n(composerImpl2.M(), columnHash)) {
                uh.t(columnHash, composerImpl2, columnHash, setHash);
            }
            m40 setModifier = k50.d;
            k52.o(composer, setModifier, columnModifier);
            FillElement fillElement = androidx.compose.foundation.layout.d.a;
            og spacingAlignment = og.o;
            // Columns in the row are spaced 8dp apart.
            s03 rowPolicy = r03.b(new pl(8.0F, true, spacingAlignment), j31.p, composer, 6);
            int rowHash = composerImpl2.P;
            la2 rowLocals = composerImpl2.n();
            ou1 rowModifier = jc.R(composer, fillElement);
            composerImpl2.c0();
            if (composerImpl2.O) {
                composerImpl2.m(nodeFactory);
            } else {
                composerImpl2.l0();
            }
            k52.o(composer, setPolicy, rowPolicy);
            k52.o(composer, setLocals, rowLocals);
            if (composerImpl2.O || !k10.n(composerImpl2.M(), rowHash)) {
                uh.t(rowHash, composerImpl2, rowHash, setHash);
            }
            k52.o(composer, setModifier, rowModifier);
            w03 rowScope = w03.a;
            // The year, month and day columns share the width as 1.1 : 1.4 : 1.0.
            ou1 yearModifier = rowScope.a(arrangement, 1.1F, true);
            String yearLabel = x42.z(composer, R.string.history_date_picker_year_label);
            Object emptyRange = ya1.h;
            LocalDate maxDate = this.maxDate;
            int year = maxDate.getYear();
            int minYear = this.minYear;
            wa1 yearRange = new ya1(minYear, year, 1);
            // Years are listed newest first, so the range is walked backwards.
            int step = -yearRange.g;
            // The negated step must be neither zero nor overflowing. Either case stops drawing and
            // returns null.
            if (step == 0) {
                d.t("Step must be non-zero.");
                return null;
            }
            if (step == Integer.MIN_VALUE) {
                d.t("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
                return null;
            }
            int start = yearRange.f;
            int end = k52.j(start, minYear, step);
            ArrayList yearItems = new ArrayList<>();
            xa1 yearIterator = new xa1(start, end, step);
            Locale locale;
            LocalDate minDate;
            LocalDate currentDate;
            while (true) {
                boolean hasNext = yearIterator.g;
                minDate = this.minDate;
                currentDate = this.currentDate;
                locale = this.locale;
                if (!hasNext) {
                    break;
                }
                int nextInt = yearIterator.nextInt();
                // A year is kept when Jan 1 to Dec 31 overlaps minDate..maxDate. For example,
                // minDate 2021-06-15 still keeps 2021.
                LocalDate yearStart = LocalDate.of(nextInt, 1, 1);
                LocalDate yearEnd = LocalDate.of(nextInt, 12, 31);
                HistoryItem item;
                if (yearEnd.compareTo(minDate) >= 0 && yearStart.compareTo(maxDate) <= 0) {
                    boolean beforeCurrent = yearEnd.compareTo(currentDate) < 0;
                    Integer value = nextInt;
                    // This throws on a null locale, although the label is plain digits and not
                    // locale-formatted.
                    locale.getClass();
                    String label = String.valueOf(nextInt);
                    item = new HistoryItem(value, label, beforeCurrent, false);
                } else {
                    item = null;
                }
                if (item != null) {
                    yearItems.add(item);
                }
            }
            int selectedYear = this.selectedYear;
            Integer selectedYearValue = selectedYear;
            rw1 onYearSelected = this.onYearSelected;
            // The callback is cached in the composition and rebuilt only when a value it captures
            // changes. These checks must match the constructor arguments, or a stale value is
            // used.
            boolean yearChanged = composerImpl2.g(onYearSelected);
            rw1 onMonthSelected = this.onMonthSelected;
            yearChanged = yearChanged | composerImpl2.g(onMonthSelected);
            int selectedMonth = this.selectedMonth;
            yearChanged = yearChanged | composerImpl2.e(selectedMonth);
            int selectedDay = this.selectedDay;
            yearChanged = yearChanged | composerImpl2.e(selectedDay) | composerImpl2.i(minDate) | composerImpl2.i(maxDate);
            Object yearCallback = composerImpl2.M();
            Object empty = o50.a;
            if (yearChanged || yearCallback == empty) {
                yearCallback = new DateRangeUpdater(selectedMonth, selectedDay, minDate, maxDate, onYearSelected, onMonthSelected, 0);
                composerImpl2.i0(yearCallback);
            }
            j01 onYearPicked = (j01) yearCallback;
            h01 style = this.style;
            ComposeHelpers2.PickerSection(yearLabel, yearItems, selectedYearValue, onYearPicked, yearModifier, style, 0, 0.0F, composer, 0);
            ou1 monthModifier = rowScope.a(arrangement, 1.4F, true);
            String monthLabel = x42.z(composer, R.string.history_date_picker_month_label);
            wa1 monthRange = new ya1(1, 12, 1);
            ArrayList monthItems = new ArrayList<>();
            xa1 monthIterator = monthRange.iterator();
            while (monthIterator.g) {
                int nextInt = monthIterator.nextInt();
                Object result;
                try {
                    // A year out of LocalDate's range throws. The failure becomes null, so the
                    // month is skipped rather than crashing.
                    result = LocalDate.of(selectedYear, nextInt, 1);
                } catch (Throwable e) {
                    result = new wy2(e);
                }
                if (result instanceof wy2) {
                    result = null;
                }
                LocalDate monthStart = (LocalDate) result;
                HistoryItem item;
                if (monthStart == null) {
                    item = null;
                } else {
                    // A month is kept when its first to last day overlaps the bounds. For example,
                    // February 2024 ends on the 29th.
                    LocalDate monthEnd = monthStart.withDayOfMonth(monthStart.lengthOfMonth());
                    if (monthEnd.compareTo(minDate) >= 0 && monthStart.compareTo(maxDate) <= 0) {
                        boolean beforeCurrent = monthEnd.compareTo(currentDate) < 0;
                        Integer value = nextInt;
                        // Short month names follow the given locale.
                        String displayName = Month.of(nextInt).getDisplayName(TextStyle.SHORT, locale);
                        displayName.getClass();
                        item = new HistoryItem(value, displayName, beforeCurrent, false);
                    } else {
                        item = null;
                    }
                }
                if (item != null) {
                    monthItems.add(item);
                }
            }
            Integer selectedMonthValue = selectedMonth;
            boolean monthChanged = composerImpl2.g(onYearSelected) | composerImpl2.g(onMonthSelected) | composerImpl2.e(selectedYear) | composerImpl2.e(selectedDay) | composerImpl2.i(minDate) | composerImpl2.i(maxDate);
            Object monthCallback = composerImpl2.M();
            if (monthChanged || monthCallback == empty) {
                monthCallback = new DateRangeUpdater(selectedYear, selectedDay, minDate, maxDate, onYearSelected, onMonthSelected, 1);
                composerImpl2.i0(monthCallback);
            }
            ComposeHelpers2.PickerSection(monthLabel, monthItems, selectedMonthValue, (j01) monthCallback, monthModifier, style, 0, 0.0F, composer, 0);
            ou1 dayModifier = rowScope.a(arrangement, 1.0F, true);
            String dayLabel = x42.z(composer, R.string.history_date_picker_day_label);
            int daysInMonth = this.daysInMonth;
            // Days from 1 to daysInMonth that are invalid for the selected month, such as 30
            // February, throw and are dropped. An invalid selectedMonth leaves the list empty.
            wa1 dayRange = new ya1(1, daysInMonth, 1);
            ArrayList dayItems = new ArrayList<>();
            xa1 dayIterator = dayRange.iterator();
            while (dayIterator.g) {
                int nextInt = dayIterator.nextInt();
                Object result;
                try {
                    result = LocalDate.of(selectedYear, selectedMonth, nextInt);
                } catch (Throwable e) {
                    result = new wy2(e);
                }
                if (result instanceof wy2) {
                    result = null;
                }
                LocalDate date = (LocalDate) result;
                HistoryItem item;
                if (date == null) {
                    item = null;
                } else if (date.compareTo(minDate) >= 0 && date.compareTo(maxDate) <= 0) {
                    boolean beforeCurrent;
                    if (date.compareTo(currentDate) < 0) {
                        beforeCurrent = true;
                    } else {
                        beforeCurrent = false;
                    }
                    Map disabledDates;
                    boolean highlighted;
                    // Only today-or-later dates can be highlighted, and only when disabledDates is
                    // non-null and lacks the date. A null map highlights none.
                    if (!beforeCurrent && (disabledDates = this.disabledDates) != null && !disabledDates.containsKey(date)) {
                        highlighted = true;
                    } else {
                        highlighted = false;
                    }
                    Integer value = nextInt;
                    locale.getClass();
                    String label = String.valueOf(nextInt);
                    item = new HistoryItem(value, label, beforeCurrent, highlighted);
                } else {
                    item = null;
                }
                if (item != null) {
                    dayItems.add(item);
                }
            }
            Integer selectedDayValue = selectedDay;
            boolean dayChanged = composerImpl2.g(onYearSelected) | composerImpl2.g(onMonthSelected) | composerImpl2.e(selectedYear) | composerImpl2.e(selectedMonth) | composerImpl2.i(minDate) | composerImpl2.i(maxDate);
            Object dayCallback = composerImpl2.M();
            if (dayChanged || dayCallback == empty) {
                dayCallback = new DateRangeUpdater(selectedYear, selectedMonth, minDate, maxDate, onYearSelected, onMonthSelected, 2);
                composerImpl2.i0(dayCallback);
            }
            ComposeHelpers2.PickerSection(dayLabel, dayItems, selectedDayValue, (j01) dayCallback, dayModifier, style, 0, 0.0F, composer, 0);
            // Closes the row opened above.
            composerImpl2.q(true);
            // Adds an 8dp gap between the picker row and the text block.
            c93.o(composer, androidx.compose.foundation.layout.d.d(arrangement, 8.0F));
            FillElement fillElement2 = androidx.compose.foundation.layout.d.a;
            String title = this.title;
            boolean textChanged = composerImpl2.g(title);
            String subtitle = this.subtitle;
            textChanged = textChanged | composerImpl2.g(subtitle);
            String note = this.note;
            textChanged = textChanged | composerImpl2.g(note);
            Object semanticsCallback = composerImpl2.M();
            // Built from title, subtitle and note, and rebuilt when any of them changes.
            if (textChanged || semanticsCallback == empty) {
                semanticsCallback = new ActionFunction(title, subtitle, note, 5);
                composerImpl2.i0(semanticsCallback);
            }
            ou1 textModifier = y63.a(fillElement2, (j01) semanticsCallback);
            k20 textPolicy = i20.a(delayHelper, s, composer, 0);
            int textHash = composerImpl2.P;
            la2 textLocals = composerImpl2.n();
            ou1 textColumnModifier = jc.R(composer, textModifier);
            l50.b.getClass();
            i60 textNodeFactory = k50.b;
            composerImpl2.c0();
            if (composerImpl2.O) {
                composerImpl2.m(textNodeFactory);
            } else {
                composerImpl2.l0();
            }
            k52.o(composer, k50.f, textPolicy);
            k52.o(composer, k50.e, textLocals);
            m40 setTextHash = k50.g;
            if (composerImpl2.O || !k10.n(composerImpl2.M(), textHash)) {
                uh.t(textHash, composerImpl2, textHash, setTextHash);
            }
            k52.o(composer, k50.d, textColumnModifier);
            mg3 typographyLocal = gu3.a;
            qn3 titleStyle = ((eu3) composerImpl2.l(typographyLocal)).k;
            ym3.b(title, null, 0L, 0L, dy0.i, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 196608, 0, 65502);
            if (subtitle != null) {
                // Each branch opens and closes its own keyed group, so the slot layout stays
                // stable when subtitle switches between null and non-null.
                composerImpl2.Y(1463747581);
                c93.o(composer, androidx.compose.foundation.layout.d.d(arrangement, 4.0F));
                qn3 subtitleStyle = ((eu3) composerImpl2.l(typographyLocal)).l;
                DateError loading = DateError.LoadingHistory;
                long color;
                // The subtitle takes a different theme color while loadingState is LoadingHistory.
                if (loadingState == loading) {
                    composerImpl2.Y(1464016816);
                    color = ((w10) composerImpl2.l(x10.a)).s;
                    composerImpl2.q(false);
                } else {
                    composerImpl2.Y(1464127579);
                    color = ((w10) composerImpl2.l(x10.a)).w;
                    composerImpl2.q(false);
                }
                ym3.b(subtitle, null, color, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 0, 0, 65530);
                composerImpl2.q(false);
            } else {
                // The null branch still opens a group so that the close at the end of the branch
                // is balanced.
                composerImpl2.Y(1380693466);
                composerImpl2.q(false);
            }
            if (note != null) {
                composerImpl2.Y(1464321391);
                c93.o(composer, androidx.compose.foundation.layout.d.d(arrangement, 2.0F));
                qn3 noteStyle = ((eu3) composerImpl2.l(typographyLocal)).l;
                ym3.b(note, null, ((w10) composerImpl2.l(x10.a)).s, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, noteStyle, composer, 0, 0, 65530);
            } else {
                // Also closed by the q(false) below, which serves both note branches.
                composerImpl2.Y(1380693466);
            }
            composerImpl2.q(false);
            // Closes the text column and then the outer column; the order must mirror the opens.
            composerImpl2.q(true);
            composerImpl2.q(true);
        } else {
            skippingComposer.R();
        }
        return nv3.a;
    }
}
