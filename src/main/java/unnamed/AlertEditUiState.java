/*
 * An immutable state value of twelve fields. The constructor null-checks five of them. copy builds
 * a new instance, taking each field from an existing state or from an argument as a bit mask
 * selects. equals, hashCode and toString cover all twelve fields in the same order, so equal
 * states hash alike.
 */
package unnamed;

import com.selvirix.rateglance.domain.model.DecimalSeparator;
import com.selvirix.rateglance.domain.model.ThousandsSeparator;
import com.selvirix.rateglance.shared.domain.model.AlertCondition;
import com.selvirix.rateglance.shared.domain.model.NotifyMode;

import kotlin.jvm.internal.Intrinsics;

public final class AlertEditUiState {
    /**
     * copy never changes this field; it is always carried over from the source state.
     */
    public final boolean isEditMode;
    public final LoadStatus loadStatus;
    /**
     * from, to and thresholdText are not null-checked here, but equals and hashCode dereference
     * them, so a null in any of them throws there.
     */
    public final String from;
    public final String to;
    public final AlertCondition condition;
    public final String thresholdText;
    public final ThousandsSeparator thousandsSeparator;
    public final DecimalSeparator decimalSeparator;
    /**
     * The only field that may be null without breaking equals or hashCode: equals uses areEqual,
     * and hashCode maps null to 0.
     */
    public final Double currentRate;
    public final boolean isSaving;
    public final NotifyMode notifyMode;
    public final int cooldownMinutes;

    public AlertEditUiState(boolean isEditMode, LoadStatus loadStatus, String from, String to, AlertCondition condition, String thresholdText, ThousandsSeparator thousandsSeparator, DecimalSeparator decimalSeparator, Double currentRate, boolean isSaving, NotifyMode notifyMode, int cooldownMinutes) {
        // Each getClass call serves as a null check, so a null argument throws
        // NullPointerException before any field is assigned.
        loadStatus.getClass();
        condition.getClass();
        thousandsSeparator.getClass();
        decimalSeparator.getClass();
        notifyMode.getClass();
        this.isEditMode = isEditMode;
        this.loadStatus = loadStatus;
        this.from = from;
        this.to = to;
        this.condition = condition;
        this.thresholdText = thresholdText;
        this.thousandsSeparator = thousandsSeparator;
        this.decimalSeparator = decimalSeparator;
        this.currentRate = currentRate;
        this.isSaving = isSaving;
        this.notifyMode = notifyMode;
        this.cooldownMinutes = cooldownMinutes;
    }

    // Each set bit of mask keeps the matching field of state instead of the given argument.
    public static AlertEditUiState copy(AlertEditUiState state, LoadStatus loadStatus, String from, String to, AlertCondition condition, String thresholdText, ThousandsSeparator thousandsSeparator, DecimalSeparator decimalSeparator, Double currentRate, boolean isSaving, NotifyMode notifyMode, int cooldownMinutes, int mask) {
        // isEditMode has no argument and no mask bit, so copy can never change it.
        boolean isEditMode = state.isEditMode;
        // Bit 0x1 selects nothing. For example, mask 0x220 keeps thresholdText and isSaving from
        // state and takes the other nine fields from the arguments, while mask 0xFFE (every bit
        // from 0x2 to 0x800) returns a field-for-field duplicate of state.
        if ((mask & 2) != 0) {
            loadStatus = state.loadStatus;
        }
        if ((mask & 4) != 0) {
            from = state.from;
        }
        if ((mask & 8) != 0) {
            to = state.to;
        }
        if ((mask & 0x10) != 0) {
            condition = state.condition;
        }
        if ((mask & 0x20) != 0) {
            thresholdText = state.thresholdText;
        }
        if ((mask & 0x40) != 0) {
            thousandsSeparator = state.thousandsSeparator;
        }
        if ((mask & 0x80) != 0) {
            decimalSeparator = state.decimalSeparator;
        }
        if ((mask & 0x100) != 0) {
            currentRate = state.currentRate;
        }
        if ((mask & 0x200) != 0) {
            isSaving = state.isSaving;
        }
        if ((mask & 0x400) != 0) {
            notifyMode = state.notifyMode;
        }
        int cooldown = (mask & 0x800) != 0 ? state.cooldownMinutes : cooldownMinutes;
        // Goes through the constructor, so any argument that is not masked is null-checked the
        // same way as a fresh state.
        return new AlertEditUiState(isEditMode, loadStatus, from, to, condition, thresholdText, thousandsSeparator, decimalSeparator, currentRate, isSaving, notifyMode, cooldown);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AlertEditUiState) {
                AlertEditUiState alertEditUiState = (AlertEditUiState) obj;
                // condition, the two separators and notifyMode are compared by reference with ==;
                // loadStatus and currentRate use areEqual, which accepts nulls.
                return this.isEditMode == alertEditUiState.isEditMode && Intrinsics.areEqual(this.loadStatus, alertEditUiState.loadStatus) && this.from.equals(alertEditUiState.from) && this.to.equals(alertEditUiState.to) && this.condition == alertEditUiState.condition && this.thresholdText.equals(alertEditUiState.thresholdText) && this.thousandsSeparator == alertEditUiState.thousandsSeparator && this.decimalSeparator == alertEditUiState.decimalSeparator && Intrinsics.areEqual(this.currentRate, alertEditUiState.currentRate) && this.isSaving == alertEditUiState.isSaving && this.notifyMode == alertEditUiState.notifyMode && this.cooldownMinutes == alertEditUiState.cooldownMinutes;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with a factor of 31 in declaration order, matching the fields equals
        // compares.
        int i = Boolean.hashCode(this.isEditMode) * 31;
        int i3 = this.loadStatus.hashCode();
        int hashCode = this.condition.hashCode();
        int f = (((i3 + i) * 31 + this.from.hashCode()) * 31 + this.to.hashCode()) * 31;
        int f2 = ((hashCode + f) * 31 + this.thresholdText.hashCode()) * 31;
        int i5 = this.thousandsSeparator.hashCode();
        int i6 = this.decimalSeparator.hashCode();
        Double i7 = this.currentRate;
        int i8 = 0;
        // A null currentRate contributes 0 to the hash.
        if (i7 != null) {
            i8 = i7.hashCode();
        }
        return Integer.hashCode(this.cooldownMinutes) + ((this.notifyMode.hashCode() + ((((i6 + ((i5 + f2) * 31)) * 31) + i8) * 31 + Boolean.hashCode(this.isSaving)) * 31) * 31);
    }

    @Override
    public final String toString() {
        // Lists every field in declaration order; from and to are printed as plain text without
        // quotes.
        StringBuilder sb = new StringBuilder("AlertEditUiState(isEditMode=");
        sb.append(this.isEditMode);
        sb.append(", loadStatus=");
        sb.append(this.loadStatus);
        sb.append(", from=");
        sb.append(this.from);
        sb.append(", to=");
        sb.append(this.to);
        sb.append(", condition=");
        sb.append(this.condition);
        sb.append(", thresholdText=");
        sb.append(this.thresholdText);
        sb.append(", thousandsSeparator=");
        sb.append(this.thousandsSeparator);
        sb.append(", decimalSeparator=");
        sb.append(this.decimalSeparator);
        sb.append(", currentRate=");
        sb.append(this.currentRate);
        sb.append(", isSaving=");
        sb.append(this.isSaving);
        sb.append(", notifyMode=");
        sb.append(this.notifyMode);
        sb.append(", cooldownMinutes=");
        sb.append(this.cooldownMinutes);
        sb.append(")");
        return sb.toString();
    }
}
