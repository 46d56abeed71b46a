/*
 * Immutable value bundling a rule list, a premium flag, the thousands and decimal separator
 * settings and whether notification permission was requested, with value-based equals, hashCode
 * and toString.
 */
package unnamed;

import com.selvirix.rateglance.domain.model.DecimalSeparator;
import com.selvirix.rateglance.domain.model.ThousandsSeparator;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AlertListUiState {
    /**
     * Raw List compared with Intrinsics.areEqual, so element equality decides whether two states
     * match.
     */
    public final List rules;
    public final boolean isPremium;
    public final ThousandsSeparator thousandsSeparator;
    public final DecimalSeparator decimalSeparator;
    public final boolean notificationPermissionRequested;

    public AlertListUiState(List rules, boolean isPremium, ThousandsSeparator thousandsSeparator, DecimalSeparator decimalSeparator, boolean notificationPermissionRequested) {
        this.rules = rules;
        this.isPremium = isPremium;
        this.thousandsSeparator = thousandsSeparator;
        this.decimalSeparator = decimalSeparator;
        this.notificationPermissionRequested = notificationPermissionRequested;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof AlertListUiState)) {
                return false;
            }
            AlertListUiState alertListUiState = (AlertListUiState) obj;
            // Separators are compared with != rather than equals, so equal states need the same
            // separator instances; the list uses areEqual and the booleans plain comparison.
            if (!Intrinsics.areEqual(this.rules, alertListUiState.rules) || this.isPremium != alertListUiState.isPremium || this.thousandsSeparator != alertListUiState.thousandsSeparator || this.decimalSeparator != alertListUiState.decimalSeparator || this.notificationPermissionRequested != alertListUiState.notificationPermissionRequested) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines rules, isPremium, thousandsSeparator, decimalSeparator and
        // notificationPermissionRequested in that order with multiplier 31. Rules and both
        // separators must be non-null, or this throws NullPointerException.
        return Boolean.hashCode(this.notificationPermissionRequested) + ((this.decimalSeparator.hashCode() + ((this.thousandsSeparator.hashCode() + (this.rules.hashCode() * 31 + Boolean.hashCode(this.isPremium)) * 31) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "AlertListUiState(rules=" + this.rules + ", isPremium=" + this.isPremium + ", thousandsSeparator=" + this.thousandsSeparator + ", decimalSeparator=" + this.decimalSeparator + ", notificationPermissionRequested=" + this.notificationPermissionRequested + ")";
    }
}
