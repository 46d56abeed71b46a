/*
 * Composable content for the alert editor, where one class serves four bodies chosen by $id. Id 0
 * and the default draw three notify-mode options (Hysteresis, Cooldown, Once). Ids 1 and 2 draw
 * four cooldown options of 60, 240, 720 and 1440 minutes. Each option's selected flag is read from
 * the AlertEditUiState in $configState on every call. Each click action is remembered in the
 * composer and rebuilt only when its inputs change. The paired bodies differ only in the variant
 * numbers given to the action and label classes and in their group keys.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.State;

import com.selvirix.rateglance.R;
import com.selvirix.rateglance.phone.presentation.alert.AlertEditViewModel;
import com.selvirix.rateglance.shared.domain.model.NotifyMode;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Called by the composer with a scope, the composer and the changed flags.
 */
public final class AlertCooldownLambda implements Function3 {
   /**
    * 0, 1 and 2 pick their own bodies; any other value takes the default body.
    */
   public final int $id;
   public final State $configState;
   public final AlertEditViewModel $viewModel;

   public AlertCooldownLambda(AlertEditViewModel viewModel, State configState, int id) {
      this.$id = id;
      this.$viewModel = viewModel;
      this.$configState = configState;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      int id = this.$id;
      Unit unit = Unit.INSTANCE;
      // The composer's empty sentinel marks a remembered slot that has not been filled yet.
      Object empty = Composer.Companion.getEmpty();
      State state = this.$configState;
      AlertEditViewModel viewModel = this.$viewModel;
      switch (id) {
      case 0:
         {
            Object scope = first;
            Composer composer = (Composer) second;
            int changed = (Integer) third;
            // Throws NullPointerException if the scope is null.
            scope.getClass();
            // Skipped only when the masked flags equal 16 (bit 0x10 set, bit 0x01 clear) and the
            // composer is skipping. For example, 16 skips, while 17 or 0 redraws.
            if ((changed & 0x11) == 16) {
               ComposerImpl impl = (ComposerImpl) composer;
               if (impl.getSkipping()) {
                  impl.skipToGroupEnd();
                  return unit;
               }
            }
            boolean hysteresis;
            // Exactly one mode option is selected when notifyMode matches one of the three listed
            // values; any other value selects none.
            if (((AlertEditUiState) state.getValue()).notifyMode == NotifyMode.Hysteresis) {
               hysteresis = true;
            } else {
               hysteresis = false;
            }
            ComposerImpl impl = (ComposerImpl) composer;
            // changed and rememberedValue read slots by position, so the three remember blocks
            // must keep this order on every composition.
            boolean hysteresisChanged = impl.changed(viewModel);
            Object hysteresisAction = impl.rememberedValue();
            if (hysteresisChanged || hysteresisAction == empty) {
               // Rebuilt when the view model instance changed or the slot is still empty;
               // otherwise the stored action is reused.
               hysteresisAction = new NotifyModeAction(viewModel, 2);
               impl.updateRememberedValue(hysteresisAction);
            }
            // Passes the selected flag, the remembered action and a label with a matching variant
            // number.
            AlertComposables.l(hysteresis, (Function0) hysteresisAction, null, AlertComposables.U(-1251393816, new NotifyModeLabel(hysteresis, 2), impl), impl, 3072, 4);
            boolean cooldown;
            if (((AlertEditUiState) state.getValue()).notifyMode == NotifyMode.Cooldown) {
               cooldown = true;
            } else {
               cooldown = false;
            }
            boolean cooldownChanged = impl.changed(viewModel);
            Object cooldownAction = impl.rememberedValue();
            if (cooldownChanged || cooldownAction == empty) {
               cooldownAction = new NotifyModeAction(viewModel, 3);
               impl.updateRememberedValue(cooldownAction);
            }
            AlertComposables.l(cooldown, (Function0) cooldownAction, null, AlertComposables.U(-1124652335, new NotifyModeLabel(cooldown, 3), impl), impl, 3072, 4);
            boolean once;
            if (((AlertEditUiState) state.getValue()).notifyMode == NotifyMode.Once) {
               once = true;
            } else {
               once = false;
            }
            boolean onceChanged = impl.changed(viewModel);
            Object onceAction = impl.rememberedValue();
            if (onceChanged || onceAction == empty) {
               onceAction = new NotifyModeAction(viewModel, 4);
               impl.updateRememberedValue(onceAction);
            }
            AlertComposables.l(once, (Function0) onceAction, null, AlertComposables.U(-364518096, new NotifyModeLabel(once, 4), impl), impl, 3072, 4);
            return unit;
         }
      case 1:
         {
            Object scope = first;
            Composer composer = (Composer) second;
            int changed = (Integer) third;
            scope.getClass();
            if ((changed & 0x11) == 16) {
               ComposerImpl impl = (ComposerImpl) composer;
               if (impl.getSkipping()) {
                  impl.skipToGroupEnd();
                  return unit;
               }
            }
            // Minutes are paired with their label resources. The minutes value is both the
            // selection test and the value captured by the click action.
            Pair[] pairs = new Pair[4];
            Integer oneHour = 60;
            Integer oneHourLabel = R.string.alert_cooldown_1h;
            pairs[0] = new Pair(oneHour, oneHourLabel);
            Integer fourHours = 240;
            Integer fourHoursLabel = R.string.alert_cooldown_4h;
            pairs[1] = new Pair(fourHours, fourHoursLabel);
            Integer twelveHours = 720;
            Integer twelveHoursLabel = R.string.alert_cooldown_12h;
            pairs[2] = new Pair(twelveHours, twelveHoursLabel);
            Integer oneDay = 1440;
            Integer oneDayLabel = R.string.alert_cooldown_24h;
            pairs[3] = new Pair(oneDay, oneDayLabel);
            for (Pair pair : (List<Pair>) CollectionsKt.listOf(pairs)) {
               int minutes = ((Number) pair.getFirst()).intValue();
               int label = ((Number) pair.getSecond()).intValue();
               boolean selected;
               // Selection is an exact match: cooldownMinutes 240 selects only the second option,
               // and 90 selects none.
               if (((AlertEditUiState) state.getValue()).cooldownMinutes == minutes) {
                  selected = true;
               } else {
                  selected = false;
               }
               ComposerImpl impl = (ComposerImpl) composer;
               // The non-short-circuit | makes both changed calls run every time, so the number of
               // slots read per option stays fixed.
               boolean inputsChanged = impl.changed(viewModel) | impl.changed(minutes);
               Object action = impl.rememberedValue();
               if (inputsChanged || action == empty) {
                  // The action captures this option's minutes, so each of the four options gets
                  // its own action.
                  action = new CooldownAction(viewModel, minutes, 0);
                  impl.updateRememberedValue(action);
               }
               // This body differs from id 2 only in variant 0 and its group key.
               AlertComposables.l(selected, (Function0) action, null, AlertComposables.U(-319476934, new CooldownLabelLambda(selected, label, 0), impl), impl, 3072, 4);
            }
            return unit;
         }
      case 2:
         {
            Object scope = first;
            Composer composer = (Composer) second;
            int changed = (Integer) third;
            scope.getClass();
            if ((changed & 0x11) == 16) {
               ComposerImpl impl = (ComposerImpl) composer;
               if (impl.getSkipping()) {
                  impl.skipToGroupEnd();
                  return unit;
               }
            }
            Pair[] pairs = new Pair[4];
            Integer oneHour = 60;
            Integer oneHourLabel = R.string.alert_cooldown_1h;
            pairs[0] = new Pair(oneHour, oneHourLabel);
            Integer fourHours = 240;
            Integer fourHoursLabel = R.string.alert_cooldown_4h;
            pairs[1] = new Pair(fourHours, fourHoursLabel);
            Integer twelveHours = 720;
            Integer twelveHoursLabel = R.string.alert_cooldown_12h;
            pairs[2] = new Pair(twelveHours, twelveHoursLabel);
            Integer oneDay = 1440;
            Integer oneDayLabel = R.string.alert_cooldown_24h;
            pairs[3] = new Pair(oneDay, oneDayLabel);
            for (Pair pair : (List<Pair>) CollectionsKt.listOf(pairs)) {
               int minutes = ((Number) pair.getFirst()).intValue();
               int label = ((Number) pair.getSecond()).intValue();
               boolean selected;
               if (((AlertEditUiState) state.getValue()).cooldownMinutes == minutes) {
                  selected = true;
               } else {
                  selected = false;
               }
               ComposerImpl impl = (ComposerImpl) composer;
               // Both changed calls always run, as in id 1, so the slot layout stays fixed across
               // recompositions.
               boolean inputsChanged = impl.changed(viewModel) | impl.changed(minutes);
               Object action = impl.rememberedValue();
               if (inputsChanged || action == empty) {
                  // Variant 1 is the only difference from id 1's action.
                  action = new CooldownAction(viewModel, minutes, 1);
                  impl.updateRememberedValue(action);
               }
               AlertComposables.l(selected, (Function0) action, null, AlertComposables.U(-528783691, new CooldownLabelLambda(selected, label, 1), impl), impl, 3072, 4);
            }
            return unit;
         }
      default:
         {
            Object scope = first;
            Composer composer = (Composer) second;
            int changed = (Integer) third;
            scope.getClass();
            if ((changed & 0x11) == 16) {
               ComposerImpl impl = (ComposerImpl) composer;
               if (impl.getSkipping()) {
                  impl.skipToGroupEnd();
                  return unit;
               }
            }
            // Same layout as id 0, but with action variants 5, 6 and 7 and label variants 9, 10
            // and 11.
            boolean hysteresis;
            if (((AlertEditUiState) state.getValue()).notifyMode == NotifyMode.Hysteresis) {
               hysteresis = true;
            } else {
               hysteresis = false;
            }
            ComposerImpl impl = (ComposerImpl) composer;
            boolean hysteresisChanged = impl.changed(viewModel);
            Object hysteresisAction = impl.rememberedValue();
            // The same remember-or-rebuild rule as id 0; the order of the three blocks must also
            // stay fixed here.
            if (hysteresisChanged || hysteresisAction == empty) {
               hysteresisAction = new NotifyModeAction(viewModel, 5);
               impl.updateRememberedValue(hysteresisAction);
            }
            AlertComposables.l(hysteresis, (Function0) hysteresisAction, null, AlertComposables.U(-75837341, new NotifyModeLabel(hysteresis, 9), impl), impl, 3072, 4);
            boolean cooldown;
            if (((AlertEditUiState) state.getValue()).notifyMode == NotifyMode.Cooldown) {
               cooldown = true;
            } else {
               cooldown = false;
            }
            boolean cooldownChanged = impl.changed(viewModel);
            Object cooldownAction = impl.rememberedValue();
            if (cooldownChanged || cooldownAction == empty) {
               cooldownAction = new NotifyModeAction(viewModel, 6);
               impl.updateRememberedValue(cooldownAction);
            }
            AlertComposables.l(cooldown, (Function0) cooldownAction, null, AlertComposables.U(313381196, new NotifyModeLabel(cooldown, 10), impl), impl, 3072, 4);
            boolean once;
            if (((AlertEditUiState) state.getValue()).notifyMode == NotifyMode.Once) {
               once = true;
            } else {
               once = false;
            }
            boolean onceChanged = impl.changed(viewModel);
            Object onceAction = impl.rememberedValue();
            if (onceChanged || onceAction == empty) {
               onceAction = new NotifyModeAction(viewModel, 7);
               impl.updateRememberedValue(onceAction);
            }
            AlertComposables.l(once, (Function0) onceAction, null, AlertComposables.U(-606396757, new NotifyModeLabel(once, 11), impl), impl, 3072, 4);
            return unit;
         }
      }
   }
}
