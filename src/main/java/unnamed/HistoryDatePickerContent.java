/*
 * Composes a date picker: an outer column holds a row of three picker sections for year, month and
 * day, then a spacer and a text column with a title, an optional subtitle and an optional note.
 * Each section's items come from walking a range of numbers, turning each into a LocalDate span
 * and keeping only those that overlap minDate to maxDate. Each section's selection callback is
 * remembered and rebuilt only when the values it captures change. Node starts and ends must stay
 * paired: three reusable nodes are opened and closed in nested order.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.text.font.FontWeight;

import com.selvirix.rateglance.R;

import java.time.LocalDate;
import java.time.Month;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

/**
 * Invoked with a Composer and an int of change flags; every field is a fixed input captured at
 * construction.
 */
public final class HistoryDatePickerContent implements Function2 {
    public final String title;
    public final String subtitle;
    public final String note;
    /**
     * Lower end of the year list; years before minDate's year are still filtered out later.
     */
    public final int minYear;
    /**
     * Upper bound for every section, and its year is where the year list starts.
     */
    public final LocalDate maxDate;
    public final int selectedYear;
    /**
     * Both states are handed to each of the three DateRangeUpdater callbacks and are among the
     * inputs that trigger rebuilding them.
     */
    public final MutableState onYearSelected;
    public final MutableState onMonthSelected;
    public final int selectedMonth;
    public final int selectedDay;
    public final LocalDate minDate;
    public final Function0 style;
    /**
     * Upper end of the day list; days that do not exist in the selected month are dropped even if
     * this is larger.
     */
    public final int daysInMonth;
    /**
     * Items ending strictly before this date are flagged as past, and past days are never
     * highlighted.
     */
    public final LocalDate currentDate;
    public final Locale locale;
    /**
     * May be null; a day is highlighted only when the map is present and lacks that date as a key.
     */
    public final Map disabledDates;
    /**
     * Picks the subtitle colour: the LoadingHistory value gives onSurfaceVariant, anything else
     * the error colour.
     */
    public final DateError loadingState;

    public HistoryDatePickerContent(String title, String subtitle, String note, int minYear, LocalDate maxDate, int selectedYear, MutableState onYearSelected, MutableState onMonthSelected, int selectedMonth, int selectedDay, LocalDate minDate, Function0 style, int daysInMonth, LocalDate currentDate, Locale locale, Map disabledDates, DateError loadingState) {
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

    /**
     * Emits the whole picker in one pass and returns Unit, or returns null early if a year
     * progression guard fails.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // Start alignment and top arrangement are shared by the outer column and the text column.
        Alignment.Horizontal s = Alignment.Companion.getStart();
        Arrangement.Vertical delayHelper = Arrangement.INSTANCE.getTop();
        ComposerImpl skippingComposer;
        // Work is skipped only when the low two change bits equal 2 and the composer allows
        // skipping: for flags 6 (6 & 3 = 2) skipping is possible, while for 7 (7 & 3 = 3) the body
        // always runs.
        if ((intValue & 3) != 2 || !(skippingComposer = (ComposerImpl) composer).getSkipping()) {
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(delayHelper, s, composer, 0);
            ComposerImpl composerImpl = (ComposerImpl) composer;
            int columnHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier.Companion arrangement = Modifier.Companion;
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, arrangement);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            ComposerImpl composerImpl2 = (ComposerImpl) composer;
            // A node is created when the composer is inserting, otherwise the existing node at
            // this position is reused; every start here is matched by an endNode further down.
            composerImpl2.startReusableNode();
            if (composerImpl2.getInserting()) {
                composerImpl2.createNode(nodeFactory);
            } else {
                composerImpl2.useNode();
            }
            Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            AlertComposeHelpers.set(composer, setPolicy, columnPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            AlertComposeHelpers.set(composer, setLocals, columnLocals);
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only on insertion or when the remembered value differs from
            // the current hash, avoiding a redundant update on recomposition.
            if (composerImpl2.getInserting() || !Intrinsics.areEqual(composerImpl2.rememberedValue(), Integer.valueOf(columnHash))) {
                AlertComposeHelpers.setCompositeKeyHash(composerImpl2, columnHash, setHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            AlertComposeHelpers.set(composer, setModifier, columnModifier);
            Modifier fillElement = androidx.compose.foundation.layout.d.a;
            // The three sections sit side by side with 8 units of spacing and top alignment.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(AlertComposeHelpers.spacedBy(8.0F), Alignment.Companion.getTop(), composer, 6);
            int rowHash = composerImpl2.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composerImpl2.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, fillElement);
            composerImpl2.startReusableNode();
            if (composerImpl2.getInserting()) {
                composerImpl2.createNode(nodeFactory);
            } else {
                composerImpl2.useNode();
            }
            AlertComposeHelpers.set(composer, setPolicy, rowPolicy);
            AlertComposeHelpers.set(composer, setLocals, rowLocals);
            if (composerImpl2.getInserting() || !Intrinsics.areEqual(composerImpl2.rememberedValue(), Integer.valueOf(rowHash))) {
                AlertComposeHelpers.setCompositeKeyHash(composerImpl2, rowHash, setHash);
            }
            AlertComposeHelpers.set(composer, setModifier, rowModifier);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // Row weights 1.1, 1.4 and 1.0 sum to 3.5, so year gets about 31%, month 40% and day
            // about 29% of the width left after spacing; fill is true for all three.
            Modifier yearModifier = rowScope.weight(arrangement, 1.1F, true);
            String yearLabel = StringResources_androidKt.stringResource(R.string.history_date_picker_year_label, composer, 0);
            Object emptyRange = IntRange.Companion.getEMPTY();
            LocalDate maxDate = this.maxDate;
            int year = maxDate.getYear();
            int minYear = this.minYear;
            // Spans minYear through maxDate's year inclusive; for example, 2020 and 2024 give five
            // candidate years.
            IntProgression yearRange = new IntRange(minYear, year);
            // Years are listed newest first, so the range is walked backwards.
            int step = -yearRange.getStep();
            if (step == 0) {
                ComposeHelpers2.illegalArgument("Step must be non-zero.");
                return null;
            }
            if (step == Integer.MIN_VALUE) {
                ComposeHelpers2.illegalArgument("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
                return null;
            }
            // Start is the last year of the ascending range and end is recomputed for the
            // descending step; with 2020 to 2024 the walk yields 2024, 2023, 2022, 2021, 2020, and
            // if minYear is past maxDate's year the walk is empty.
            int start = yearRange.getLast();
            int end = IntProgression.Companion.fromClosedRange(start, minYear, step).getLast();
            ArrayList yearItems = new ArrayList<>();
            IntIterator yearIterator = IntProgression.Companion.fromClosedRange(start, end, step).iterator();
            Locale locale;
            LocalDate minDate;
            LocalDate currentDate;
            // minDate, currentDate and locale are copied inside the loop before the exit check, so
            // they are assigned even when no year is produced; the month and day sections reuse
            // them.
            while (true) {
                boolean hasNext = yearIterator.hasNext();
                minDate = this.minDate;
                currentDate = this.currentDate;
                locale = this.locale;
                if (!hasNext) {
                    break;
                }
                int nextInt = yearIterator.nextInt();
                LocalDate yearStart = LocalDate.of(nextInt, 1, 1);
                LocalDate yearEnd = LocalDate.of(nextInt, 12, 31);
                HistoryItem item;
                // A year is kept when it overlaps minDate to maxDate: its Dec 31 is not before
                // minDate and its Jan 1 is not after maxDate. With minDate 2021-06-15, 2021 stays
                // but 2020 is dropped.
                if (yearEnd.compareTo(minDate) >= 0 && yearStart.compareTo(maxDate) <= 0) {
                    // Past means the whole year ended before currentDate, so the year holding
                    // currentDate is not past.
                    boolean beforeCurrent = yearEnd.compareTo(currentDate) < 0;
                    Integer value = nextInt;
                    locale.getClass();
                    // Labels are the plain decimal year, for example 2024 gives "2024"; locale is
                    // only null-checked here.
                    String label = String.valueOf(nextInt);
                    // Year items are never highlighted.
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
            MutableState onYearSelected = this.onYearSelected;
            // The year callback is keyed on both states, the selected month and day, and the two
            // bounds, but not on the selected year, which it does not capture.
            boolean yearChanged = composerImpl2.changed(onYearSelected);
            MutableState onMonthSelected = this.onMonthSelected;
            yearChanged = yearChanged | composerImpl2.changed(onMonthSelected);
            int selectedMonth = this.selectedMonth;
            yearChanged = yearChanged | composerImpl2.changed(selectedMonth);
            int selectedDay = this.selectedDay;
            yearChanged = yearChanged | composerImpl2.changed(selectedDay) | composerImpl2.changedInstance(minDate) | composerImpl2.changedInstance(maxDate);
            Object yearCallback = composerImpl2.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // Composer.Companion.getEmpty marks a slot with nothing remembered yet, so the first
            // composition always builds the callback; later passes reuse the same instance unless
            // an input changed.
            if (yearChanged || yearCallback == empty) {
                yearCallback = new DateRangeUpdater(selectedMonth, selectedDay, minDate, maxDate, onYearSelected, onMonthSelected, 0);
                composerImpl2.updateRememberedValue(yearCallback);
            }
            Function1 onYearPicked = (Function1) yearCallback;
            Function0 style = this.style;
            // Passes the year label, items, current year, remembered callback and weighted
            // modifier; the same style supplier goes to all three sections.
            ComposeHelpers2.PickerSection(yearLabel, yearItems, selectedYearValue, onYearPicked, yearModifier, style, 0, 0.0F, composer, 0);
            Modifier monthModifier = rowScope.weight(arrangement, 1.4F, true);
            String monthLabel = StringResources_androidKt.stringResource(R.string.history_date_picker_month_label, composer, 0);
            // All twelve months are tried and then filtered the same way as years.
            IntProgression monthRange = new IntRange(1, 12);
            ArrayList monthItems = new ArrayList<>();
            IntIterator monthIterator = monthRange.iterator();
            while (monthIterator.hasNext()) {
                int nextInt = monthIterator.nextInt();
                Object result;
                // LocalDate.of throws for a year outside its supported range; the failure becomes
                // null, so such a year yields no months instead of an exception.
                try {
                    result = LocalDate.of(selectedYear, nextInt, 1);
                } catch (Throwable e) {
                    result = ResultKt.createFailure(e);
                }
                if (result instanceof Result.Failure) {
                    result = null;
                }
                LocalDate monthStart = (LocalDate) result;
                HistoryItem item;
                if (monthStart == null) {
                    item = null;
                } else {
                    // Month end is its actual last day: February 2024 ends on the 29th and
                    // February 2023 on the 28th.
                    LocalDate monthEnd = monthStart.withDayOfMonth(monthStart.lengthOfMonth());
                    if (monthEnd.compareTo(minDate) >= 0 && monthStart.compareTo(maxDate) <= 0) {
                        // A month is past only when its last day is before currentDate.
                        boolean beforeCurrent = monthEnd.compareTo(currentDate) < 0;
                        Integer value = nextInt;
                        // Short month name in the given locale; for example, month 3 gives Mar for
                        // an English locale.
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
            // Keyed on selectedYear and selectedDay but not selectedMonth, mirroring the year
            // callback.
            boolean monthChanged = composerImpl2.changed(onYearSelected) | composerImpl2.changed(onMonthSelected) | composerImpl2.changed(selectedYear) | composerImpl2.changed(selectedDay) | composerImpl2.changedInstance(minDate) | composerImpl2.changedInstance(maxDate);
            Object monthCallback = composerImpl2.rememberedValue();
            if (monthChanged || monthCallback == empty) {
                monthCallback = new DateRangeUpdater(selectedYear, selectedDay, minDate, maxDate, onYearSelected, onMonthSelected, 1);
                composerImpl2.updateRememberedValue(monthCallback);
            }
            ComposeHelpers2.PickerSection(monthLabel, monthItems, selectedMonthValue, (Function1) monthCallback, monthModifier, style, 0, 0.0F, composer, 0);
            Modifier dayModifier = rowScope.weight(arrangement, 1.0F, true);
            String dayLabel = StringResources_androidKt.stringResource(R.string.history_date_picker_day_label, composer, 0);
            int daysInMonth = this.daysInMonth;
            // Days 1 to daysInMonth are tried; a count of zero or less gives an empty list.
            IntProgression dayRange = new IntRange(1, daysInMonth);
            ArrayList dayItems = new ArrayList<>();
            IntIterator dayIterator = dayRange.iterator();
            while (dayIterator.hasNext()) {
                int nextInt = dayIterator.nextInt();
                Object result;
                // Days that do not exist are dropped rather than thrown: with selectedMonth 2 in
                // 2023 and daysInMonth 31, days 29 to 31 fail and vanish. An invalid month empties
                // the whole list.
                try {
                    result = LocalDate.of(selectedYear, selectedMonth, nextInt);
                } catch (Throwable e) {
                    result = ResultKt.createFailure(e);
                }
                if (result instanceof Result.Failure) {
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
                    // A day is highlighted only when it is not before currentDate, the map is
                    // non-null and the date is absent from its keys; with a null map no day is
                    // highlighted.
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
            // Keyed on selectedYear and selectedMonth, leaving out selectedDay.
            boolean dayChanged = composerImpl2.changed(onYearSelected) | composerImpl2.changed(onMonthSelected) | composerImpl2.changed(selectedYear) | composerImpl2.changed(selectedMonth) | composerImpl2.changedInstance(minDate) | composerImpl2.changedInstance(maxDate);
            Object dayCallback = composerImpl2.rememberedValue();
            if (dayChanged || dayCallback == empty) {
                dayCallback = new DateRangeUpdater(selectedYear, selectedMonth, minDate, maxDate, onYearSelected, onMonthSelected, 2);
                composerImpl2.updateRememberedValue(dayCallback);
            }
            ComposeHelpers2.PickerSection(dayLabel, dayItems, selectedDayValue, (Function1) dayCallback, dayModifier, style, 0, 0.0F, composer, 0);
            // Closes the row node; the outer column node is still open.
            composerImpl2.endNode();
            // A spacer with 8.0 sits between the picker row and the text block.
            SpacerKt.Spacer(androidx.compose.foundation.layout.d.d(arrangement, 8.0F), composer, 0);
            Modifier fillElement2 = androidx.compose.foundation.layout.d.a;
            String title = this.title;
            boolean textChanged = composerImpl2.changed(title);
            String subtitle = this.subtitle;
            textChanged = textChanged | composerImpl2.changed(subtitle);
            String note = this.note;
            textChanged = textChanged | composerImpl2.changed(note);
            // The semantics lambda is remembered on the three strings, so a changed subtitle or
            // note rebuilds it.
            Object semanticsCallback = composerImpl2.rememberedValue();
            if (textChanged || semanticsCallback == empty) {
                semanticsCallback = new DateSummarySemantics(title, subtitle, note);
                composerImpl2.updateRememberedValue(semanticsCallback);
            }
            // The false argument is mergeDescendants, so child semantics are not merged into this
            // node.
            Modifier textModifier = SemanticsModifierKt.semantics(fillElement2, false, (Function1) semanticsCallback);
            MeasurePolicy textPolicy = ColumnKt.columnMeasurePolicy(delayHelper, s, composer, 0);
            int textHash = composerImpl2.getCompoundKeyHash();
            CompositionLocalMap textLocals = composerImpl2.getCurrentCompositionLocalMap();
            Modifier textColumnModifier = ComposedModifierKt.materializeModifier(composer, textModifier);
            ComposeUiNode.Companion.getClass();
            Function0 textNodeFactory = ComposeUiNode.Companion.getConstructor();
            composerImpl2.startReusableNode();
            if (composerImpl2.getInserting()) {
                composerImpl2.createNode(textNodeFactory);
            } else {
                composerImpl2.useNode();
            }
            AlertComposeHelpers.set(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), textPolicy);
            AlertComposeHelpers.set(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), textLocals);
            Function2 setTextHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl2.getInserting() || !Intrinsics.areEqual(composerImpl2.rememberedValue(), Integer.valueOf(textHash))) {
                AlertComposeHelpers.setCompositeKeyHash(composerImpl2, textHash, setTextHash);
            }
            AlertComposeHelpers.set(composer, ComposeUiNode.Companion.getSetModifier(), textColumnModifier);
            ProvidableCompositionLocal typographyLocal = TypographyKt.getLocalTypography();
            androidx.compose.ui.text.TextStyle titleStyle = ((Typography) composerImpl2.consume(typographyLocal)).getBodyMedium();
            // The title is always shown, in semibold bodyMedium from the current typography.
            Texts.text(title, null, 0L, 0L, FontWeight.Companion.getSemiBold(), 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 196608, 0, 65502);
            // Each branch opens its own replace group, so Compose keeps the subtitle's slots
            // separate from the empty case.
            if (subtitle != null) {
                composerImpl2.startReplaceGroup(1463747581);
                SpacerKt.Spacer(androidx.compose.foundation.layout.d.d(arrangement, 4.0F), composer, 0);
                androidx.compose.ui.text.TextStyle subtitleStyle = ((Typography) composerImpl2.consume(typographyLocal)).getBodySmall();
                DateError loading = DateError.LoadingHistory;
                long color;
                // The check compares with DateError.LoadingHistory by identity: that value gives
                // onSurfaceVariant, and every other value, including null, gives the error colour.
                if (loadingState == loading) {
                    composerImpl2.startReplaceGroup(1464016816);
                    color = AlertComposeHelpers.onSurfaceVariant(composer, 0);
                    composerImpl2.endReplaceGroup();
                } else {
                    composerImpl2.startReplaceGroup(1464127579);
                    color = AlertComposeHelpers.error(composer, 0);
                    composerImpl2.endReplaceGroup();
                }
                Texts.text(subtitle, null, color, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 0, 0, 65530);
                composerImpl2.endReplaceGroup();
            } else {
                composerImpl2.startReplaceGroup(1380693466);
                composerImpl2.endReplaceGroup();
            }
            // The note is preceded by a 2.0 spacer and drawn in onSurfaceVariant with the
            // bodySmall style.
            if (note != null) {
                composerImpl2.startReplaceGroup(1464321391);
                SpacerKt.Spacer(androidx.compose.foundation.layout.d.d(arrangement, 2.0F), composer, 0);
                androidx.compose.ui.text.TextStyle noteStyle = ((Typography) composerImpl2.consume(typographyLocal)).getBodySmall();
                Texts.text(note, null, AlertComposeHelpers.onSurfaceVariant(composer, 0), 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, noteStyle, composer, 0, 0, 65530);
            } else {
                composerImpl2.startReplaceGroup(1380693466);
            }
            // This single endReplaceGroup closes whichever group the note branch opened, so both
            // branches must keep starting one.
            composerImpl2.endReplaceGroup();
            // Closes the text column, then the outer column, matching the three startReusableNode
            // calls in reverse.
            composerImpl2.endNode();
            composerImpl2.endNode();
        } else {
            // Skipped runs leave the existing nodes untouched and jump past this group.
            skippingComposer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
