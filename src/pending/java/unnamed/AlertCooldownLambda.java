package unnamed;

import com.selvirix.rateglance.R;

import java.util.List;

/**
 * Three-argument composable lambda selected by $id. Id 0 and the default id show the three
 * notify-mode toggles, and ids 1 and 2 show the four cooldown options. The variants differ in the
 * codes passed to the actions and labels.
 */
public final class AlertCooldownLambda implements ComposableLambda3 {
   public final int $id;
   public final MutableState $configState;
   public final AlertEditViewModel $viewModel;

   public AlertCooldownLambda(AlertEditViewModel viewModel, MutableState configState, int id) {
      this.$id = id;
      this.$viewModel = viewModel;
      this.$configState = configState;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      int id = this.$id;
      UnitValue unit = UnitValue.INSTANCE;
      EmptyMarkerType empty = EmptyMarker.VALUE;
      MutableStateHolder state = this.$configState;
      AlertEditViewModel viewModel = this.$viewModel;
      switch (id) {
      case 0:
         {
            ToggleRowScope scope = (ToggleRowScope) first;
            Composer composer = (Composer) second;
            int changed = (Integer) third;
            scope.getClass();
            // The body is skipped only when the 0x11 mask gives 16 and the composer reports
            // skipping.
            if ((changed & 0x11) == 16) {
               ComposerImpl impl = (ComposerImpl) composer;
               if (impl.isSkipping()) {
                  impl.skipToGroupEnd();
                  return unit;
               }
            }
            boolean hysteresis;
            // Selection is recomputed from the current state on every run and never remembered.
            if (((AlertEditUiState) state.getValue()).notifyMode == NotifyMode.Hysteresis) {
               hysteresis = true;
            } else {
               hysteresis = false;
            }
            ComposerImpl impl = (ComposerImpl) composer;
            // The action is rebuilt only when the view model changes or the slot is still empty,
            // so a toggle never calls a previous view model. Each rememberedValue call reads the
            // next slot, so the three blocks must keep this order.
            boolean hysteresisChanged = impl.changed(viewModel);
            Object hysteresisAction = impl.rememberedValue();
            if (hysteresisChanged || hysteresisAction == empty) {
               hysteresisAction = new NotifyModeAction(viewModel, 2);
               impl.updateRememberedValue(hysteresisAction);
            }
            // Each toggle's label lambda is remembered under its own fixed key.
            ComposableLambdas.AlertToggle(hysteresis, (NoArgCallback) hysteresisAction, null, ComposableLambdas.rememberLambda(-1251393816, new RateWidgetComposeLambda(hysteresis, 2), impl), impl, 3072, 4);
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
            ComposableLambdas.AlertToggle(cooldown, (NoArgCallback) cooldownAction, null, ComposableLambdas.rememberLambda(-1124652335, new RateWidgetComposeLambda(cooldown, 3), impl), impl, 3072, 4);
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
            ComposableLambdas.AlertToggle(once, (NoArgCallback) onceAction, null, ComposableLambdas.rememberLambda(-364518096, new RateWidgetComposeLambda(once, 4), impl), impl, 3072, 4);
            return unit;
         }
      case 1:
         {
            ToggleRowScope scope = (ToggleRowScope) first;
            Composer composer = (Composer) second;
            int changed = (Integer) third;
            scope.getClass();
            if ((changed & 0x11) == 16) {
               ComposerImpl impl = (ComposerImpl) composer;
               if (impl.isSkipping()) {
                  impl.skipToGroupEnd();
                  return unit;
               }
            }
            // Cooldown options in minutes with their label resources: 60 is 1 h, 240 is 4 h, 720
            // is 12 h and 1440 is 24 h.
            ParameterPair[] pairs = new ParameterPair[4];
            Integer oneHour = 60;
            Integer oneHourLabel = R.string.alert_cooldown_1h;
            pairs[0] = new ParameterPair(oneHour, oneHourLabel);
            Integer fourHours = 240;
            Integer fourHoursLabel = R.string.alert_cooldown_4h;
            pairs[1] = new ParameterPair(fourHours, fourHoursLabel);
            Integer twelveHours = 720;
            Integer twelveHoursLabel = R.string.alert_cooldown_12h;
            pairs[2] = new ParameterPair(twelveHours, twelveHoursLabel);
            Integer oneDay = 1440;
            Integer oneDayLabel = R.string.alert_cooldown_24h;
            pairs[3] = new ParameterPair(oneDay, oneDayLabel);
            for (ParameterPair pair : (List<ParameterPair>) CollectionHelpers.listOf(pairs)) {
               int minutes = ((Number) pair.first).intValue();
               int label = ((Number) pair.second).intValue();
               boolean selected;
               // Only an exact match selects an option. A stored value outside this list leaves
               // all four unselected.
               if (((AlertEditUiState) state.getValue()).cooldownMinutes == minutes) {
                  selected = true;
               } else {
                  selected = false;
               }
               ComposerImpl impl = (ComposerImpl) composer;
               // The non-short-circuit | makes both changed calls run every time. Each call
               // consumes a slot, so || would shift the slots whenever the view model changed.
               boolean inputsChanged = impl.changed(viewModel) | impl.changedInt(minutes);
               Object action = impl.rememberedValue();
               if (inputsChanged || action == empty) {
                  // The remembered action captures both the view model and these minutes, so it is
                  // rebuilt when either changes.
                  action = new CooldownAction(viewModel, minutes, 0);
                  impl.updateRememberedValue(action);
               }
               ComposableLambdas.AlertToggle(selected, (NoArgCallback) action, null, ComposableLambdas.rememberLambda(-319476934, new CooldownLabelLambda(selected, label, 0), impl), impl, 3072, 4);
            }
            return unit;
         }
      case 2:
         {
            // Same as case 1, but the action and label are built with variant 1.
            ToggleRowScope scope = (ToggleRowScope) first;
            Composer composer = (Composer) second;
            int changed = (Integer) third;
            scope.getClass();
            if ((changed & 0x11) == 16) {
               ComposerImpl impl = (ComposerImpl) composer;
               if (impl.isSkipping()) {
                  impl.skipToGroupEnd();
                  return unit;
               }
            }
            ParameterPair[] pairs = new ParameterPair[4];
            Integer oneHour = 60;
            Integer oneHourLabel = R.string.alert_cooldown_1h;
            pairs[0] = new ParameterPair(oneHour, oneHourLabel);
            Integer fourHours = 240;
            Integer fourHoursLabel = R.string.alert_cooldown_4h;
            pairs[1] = new ParameterPair(fourHours, fourHoursLabel);
            Integer twelveHours = 720;
            Integer twelveHoursLabel = R.string.alert_cooldown_12h;
            pairs[2] = new ParameterPair(twelveHours, twelveHoursLabel);
            Integer oneDay = 1440;
            Integer oneDayLabel = R.string.alert_cooldown_24h;
            pairs[3] = new ParameterPair(oneDay, oneDayLabel);
            for (ParameterPair pair : (List<ParameterPair>) CollectionHelpers.listOf(pairs)) {
               int minutes = ((Number) pair.first).intValue();
               int label = ((Number) pair.second).intValue();
               boolean selected;
               if (((AlertEditUiState) state.getValue()).cooldownMinutes == minutes) {
                  selected = true;
               } else {
                  selected = false;
               }
               ComposerImpl impl = (ComposerImpl) composer;
               boolean inputsChanged = impl.changed(viewModel) | impl.changedInt(minutes);
               Object action = impl.rememberedValue();
               if (inputsChanged || action == empty) {
                  action = new CooldownAction(viewModel, minutes, 1);
                  impl.updateRememberedValue(action);
               }
               ComposableLambdas.AlertToggle(selected, (NoArgCallback) action, null, ComposableLambdas.rememberLambda(-528783691, new CooldownLabelLambda(selected, label, 1), impl), impl, 3072, 4);
            }
            return unit;
         }
      default:
         {
            // Same as case 0, but with action codes 5 to 7 and label codes 9 to 11.
            ToggleRowScope scope = (ToggleRowScope) first;
            Composer composer = (Composer) second;
            int changed = (Integer) third;
            scope.getClass();
            if ((changed & 0x11) == 16) {
               ComposerImpl impl = (ComposerImpl) composer;
               if (impl.isSkipping()) {
                  impl.skipToGroupEnd();
                  return unit;
               }
            }
            boolean hysteresis;
            if (((AlertEditUiState) state.getValue()).notifyMode == NotifyMode.Hysteresis) {
               hysteresis = true;
            } else {
               hysteresis = false;
            }
            ComposerImpl impl = (ComposerImpl) composer;
            boolean hysteresisChanged = impl.changed(viewModel);
            Object hysteresisAction = impl.rememberedValue();
            if (hysteresisChanged || hysteresisAction == empty) {
               hysteresisAction = new NotifyModeAction(viewModel, 5);
               impl.updateRememberedValue(hysteresisAction);
            }
            ComposableLambdas.AlertToggle(hysteresis, (NoArgCallback) hysteresisAction, null, ComposableLambdas.rememberLambda(-75837341, new RateWidgetComposeLambda(hysteresis, 9), impl), impl, 3072, 4);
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
            ComposableLambdas.AlertToggle(cooldown, (NoArgCallback) cooldownAction, null, ComposableLambdas.rememberLambda(313381196, new RateWidgetComposeLambda(cooldown, 10), impl), impl, 3072, 4);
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
            ComposableLambdas.AlertToggle(once, (NoArgCallback) onceAction, null, ComposableLambdas.rememberLambda(-606396757, new RateWidgetComposeLambda(once, 11), impl), impl, 3072, 4);
            return unit;
         }
      }
   }
}
