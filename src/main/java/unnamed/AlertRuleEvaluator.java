/*
 * Decides, for one alert id and one observed rate value, what the alert should do, given the
 * current list of alert rules. The rule is found by id and then checked in order: matching pair
 * key, enabled, being the newest enabled rule, a finite value. Its notify mode then picks
 * hysteresis, cooldown or once handling. Each path returns a Pair of an outcome marker and either
 * null, meaning the list is unchanged, or the result of AlertListEdits.replaceAlert or a rebuilt
 * list that contains a changed copy of the rule.
 */
package unnamed;

import com.selvirix.rateglance.shared.domain.model.AlertRule;
import com.selvirix.rateglance.shared.domain.model.NotifyMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AlertRuleEvaluator implements Function1 {
    public final String alertId;
    public final String evaluatedPairKey;
    public final double value;
    /**
     * When true, the newest-enabled-rule check is skipped and any matching enabled rule can be
     * evaluated.
     */
    public final boolean skipNewestCheck;
    public final long nowMs;


    public AlertRuleEvaluator(String alertId, String evaluatedPairKey, double value, boolean skipNewestCheck, long nowMs) {
        this.alertId = alertId;
        this.evaluatedPairKey = evaluatedPairKey;
        this.value = value;
        this.skipNewestCheck = skipNewestCheck;
        this.nowMs = nowMs;
    }

    @Override
    public final Object invoke(Object input) {
        List<AlertRule> alerts = (List)input;
        String alertId = this.alertId;
        String evaluatedPairKey = this.evaluatedPairKey;
        Iterator<AlertRule> iterator = alerts.iterator();

        AlertRule found;
        // A linear search that takes the first rule whose id equals alertId, or null if none does.
        // Later duplicates of the same id are never looked at.
        while(true) {
            if (iterator.hasNext()) {
                AlertRule candidate = iterator.next();
                if (!Intrinsics.areEqual(candidate.id, alertId)) {
                    continue;
                }

                found = candidate;
                break;
            }

            found = null;
            break;
        }

        AlertRule rule = found;
        if (rule == null) {
            return new Pair(AlertNotFound.INSTANCE, null);
        }

        Long lastNotifiedMs = rule.lastNotifiedMs;
        Boolean lastTriggerArmed = rule.lastTriggerArmed;
        // The checks run in this order, so a rule that is both disabled and for another pair is
        // reported as a pair mismatch.
        if (!rule.getPairKey().equals(evaluatedPairKey)) {
            return new Pair(AlertPairMismatch.INSTANCE, null);
        }
        if (!rule.enabled) {
            return new Pair(AlertDisabled.INSTANCE, null);
        }

        // Only the most recently created enabled alert is evaluated unless told otherwise
        if (!this.skipNewestCheck) {
            List<AlertRule> enabledAlerts = new ArrayList<>();
            Iterator<AlertRule> alertIterator = alerts.iterator();
            while(alertIterator.hasNext()) {
                AlertRule it = alertIterator.next();
                if (it.enabled) {
                    enabledAlerts.add(it);
                }
            }

            Iterator<AlertRule> enabledIterator = enabledAlerts.iterator();
            AlertRule newest;
            if (!enabledIterator.hasNext()) {
                newest = null;
            } else {
                newest = enabledIterator.next();
                if (enabledIterator.hasNext()) {
                    // The search keeps the first rule with the largest createdAtMs. Because of the
                    // strict less-than, a later rule with the same timestamp does not replace it.
                    long maxCreatedAt = newest.createdAtMs;

                    do {
                        AlertRule next = enabledIterator.next();
                        long createdAt = next.createdAtMs;
                        if (maxCreatedAt < createdAt) {
                            newest = next;
                            maxCreatedAt = createdAt;
                        }
                    } while(enabledIterator.hasNext());
                }
            }

            // If several enabled rules share the newest timestamp, only the first of them passes
            // this check.
            if (!Intrinsics.areEqual(newest != null ? newest.id : null, alertId)) {
                return new Pair(AlertNotNewest.INSTANCE, null);
            }
        }

        double value = this.value;
        double magnitude = Math.abs(value);
        AlertNotTriggered notTriggered = AlertNotTriggered.INSTANCE;
        // Infinite and NaN values are never evaluated
        if (magnitude <= Double.MAX_VALUE) {
            boolean conditionMet = AlertConditions.matches(rule.condition, value, rule.threshold);
            // Hysteresis maps to 0, Cooldown to 1 and Once to 2. A mode not in the list gives -1,
            // which falls through to the NoWhenBranchMatchedException below.
            int mode = Arrays.asList(NotifyMode.Hysteresis, NotifyMode.Cooldown, NotifyMode.Once).indexOf(rule.notifyMode);
            AlertSuppressed suppressed = AlertSuppressed.INSTANCE;
            if (mode != 0) {
                long nowMs = this.nowMs;
                if (mode != 1) {
                    if (mode == 2) {
                        // Once mode notifies only on the first met condition. After lastNotifiedMs
                        // is set, later evaluations return not triggered.
                        if (conditionMet && lastNotifiedMs == null) {
                            return AlertListEdits.replaceAlert(alerts, alertId, AlertRule.copy(rule, false, null, nowMs, 991));
                        }
                        return new Pair(notTriggered, null);
                    }
                    throw new NoWhenBranchMatchedException();
                }

                Integer cooldownMinutes = rule.cooldownMinutes;
                // A cooldown that is missing, or not in the allowed set, makes the rule never
                // trigger, whatever the value.
                if (cooldownMinutes != null && AlertCooldowns.ALLOWED_MINUTES.contains(cooldownMinutes)) {
                    if (!conditionMet) {
                        return new Pair(notTriggered, null);
                    }
                    // For example, 15 minutes gives 900000 ms. A rule last notified 600000 ms ago
                    // is suppressed, and one notified 900000 ms ago fires again.
                    long cooldownMs = cooldownMinutes.intValue() * 60000L;
                    if (lastNotifiedMs != null && nowMs - lastNotifiedMs < cooldownMs) {
                        return new Pair(suppressed, null);
                    }
                    return AlertListEdits.replaceAlert(alerts, alertId, AlertRule.copy(rule, false, null, nowMs, 1023));
                }
                return new Pair(notTriggered, null);
            }

            // Hysteresis: the first time the condition is met while the rule is not armed, it is
            // armed through replaceAlert. While it stays armed and the condition holds, it is
            // suppressed.
            if (conditionMet) {
                Boolean armed = Boolean.TRUE;
                if (!Intrinsics.areEqual(lastTriggerArmed, armed)) {
                    return AlertListEdits.replaceAlert(alerts, alertId, AlertRule.copy(rule, false, armed, null, 1919));
                }
            }
            if (conditionMet && Intrinsics.areEqual(lastTriggerArmed, Boolean.TRUE)) {
                return new Pair(suppressed, null);
            }
            // When the condition stops holding on an armed rule, each rule with this id is
            // replaced by a copy that passes null in place of armed. The result is a not-triggered
            // outcome together with the new list, which re-allows triggering.
            if (!conditionMet && Intrinsics.areEqual(lastTriggerArmed, Boolean.TRUE)) {
                List<AlertRule> updated = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(alerts, 10));
                for (AlertRule it : alerts) {
                    if (Intrinsics.areEqual(it.id, alertId)) {
                        it = AlertRule.copy(it, false, null, null, 1919);
                    }
                    updated.add(it);
                }
                return new Pair(notTriggered, updated);
            }
            return new Pair(notTriggered, null);
        }
        return new Pair(notTriggered, null);
    }
}
