/*
 * Dispatches on kind to one of many small UI actions. Each case casts element and argument to the
 * types that case expects, so a kind paired with mismatched objects fails with ClassCastException.
 * Cases that only perform side effects return nv3.a, either directly or by breaking out to the
 * final return. The other cases return whatever a helper produces, an enum descriptor, a map of
 * alternative names, or a message string.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.net.Uri;
import android.provider.Settings;

import com.selvirix.rateglance.R;
import com.selvirix.rateglance.domain.model.AppLanguage;
import com.selvirix.rateglance.domain.model.AppTheme;
import com.selvirix.rateglance.domain.model.CalcWidgetKeypadLayout;
import com.selvirix.rateglance.domain.model.FlagDisplayMode;
import com.selvirix.rateglance.domain.model.MenuBarDisplayMode;
import com.selvirix.rateglance.domain.model.WidgetForegroundOverride;
import com.selvirix.rateglance.phone.widget.CalcWidgetConfigActivity;
import com.selvirix.rateglance.phone.widget.CalcWidgetConfigActivityKt;
import com.selvirix.rateglance.phone.widget.CalcWidgetLayoutMode;
import com.selvirix.rateglance.phone.widget.CalcWidgetMutationToken;
import com.selvirix.rateglance.phone.widget.CalcWidgetStateStore;
import com.selvirix.rateglance.phone.widget.RateListWidgetConfigActivity;
import com.selvirix.rateglance.phone.widget.RateListWidgetConfigActivityKt;
import com.selvirix.rateglance.phone.widget.freeform.FreeformEditorActions;
import com.selvirix.rateglance.phone.widget.freeform.FreeformEditorPanelKt;
import com.selvirix.rateglance.phone.widget.freeform.FreeformEditorTab;
import com.selvirix.rateglance.shared.domain.model.AlertRule;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class UiCallback implements h01 {

	/**
	 * Any value other than 0 to 28, negative ones included, reaches the default branch.
	 */
	public final int kind;
	public final Object element;
	public final Object argument;

	public UiCallback(int kind, Object element, Object argument) {
		this.kind = kind;
		this.element = element;
		this.argument = argument;
	}

	/**
	 * Takes argument before element, unlike the three-argument constructor, so callers must match
	 * this order.
	 */
	public UiCallback(Object argument, Object element, boolean positive, int kind) {
		this.kind = kind;
		this.argument = argument;
		this.element = element;
	}

	@Override
	public final Object invoke() {
		int i = this.kind;
		Object element = this.element;
		Object argument = this.argument;
		// Returned by every case that has no result of its own.
		nv3 unit = nv3.a;
		switch (i) {
			case 0:
				((j01) element).invoke(((AlertRule) argument).id);
				return unit;
			case 1:
				final AlertListViewModel u = (AlertListViewModel) element;
				sq1 sq = (sq1) argument;
				// The task is launched before the permission request is made through sq.
				AppUtils.launch(k10.R(u), null, null, new DataSetChangedAction(0, null, u), 3);
				sq.a("android.permission.POST_NOTIFICATIONS");
				break;
			case 2:
				Context context = (Context) element;
				// If the status equals MutedStatus.INSTANCE, the "alert_v1" channel settings open;
				// any other status opens the general notification settings.
				if (k10.n((NotificationStatus) ((yf3) argument).getValue(), MutedStatus.INSTANCE)) {
					AppUtils.openChannelSettings(context, "alert_v1");
				} else {
					AppUtils.openNotificationSettings(context);
				}
				return unit;
			case 3:
				final AlertRule rule = (AlertRule) argument;
				((rw1) element).setValue(rule);
				return unit;
			case 4:
				CalcWidgetConfigActivity calcWidgetConfigActivity = (CalcWidgetConfigActivity) element;
				return CalcWidgetConfigActivity.onComponentReady((AppComponent) argument, calcWidgetConfigActivity);
			case 5:
				final j01 onForegroundSelect = (j01) element;
				return CalcWidgetConfigActivityKt.selectForegroundOverride(onForegroundSelect, (WidgetForegroundOverride) argument);
			case 6:
				final j01 onLayoutSelect = (j01) element;
				return CalcWidgetConfigActivityKt.selectLayoutMode(onLayoutSelect, (CalcWidgetLayoutMode) argument);
			case 7:
				final j01 onKeypadSelect = (j01) element;
				return CalcWidgetConfigActivityKt.selectKeypadLayout(onKeypadSelect, (CalcWidgetKeypadLayout) argument);
			case 8:
				final CalcWidgetStateStore calcWidgetStateStore = (CalcWidgetStateStore) element;
				return CalcWidgetStateStore.applyMutation(calcWidgetStateStore, (CalcWidgetMutationToken) argument);
			case 9:
				final cq0 serializer = (cq0) element;
				// Builds a descriptor named after the argument string, sized to the number of
				// constants, and adds each constant name in declaration order.
				Enum[] entries = serializer.a;
				final oi2 enumDescriptor = new zp0((String) argument, entries.length);
				for (Enum entry : entries) {
					enumDescriptor.k(entry.name(), false);
				}
				return enumDescriptor;
			case 10:
				final FreeformEditorTab freeformEditorTab = (FreeformEditorTab) element;
				return FreeformEditorPanelKt.selectTab(freeformEditorTab, (wv1) argument);
			case 11:
				final FreeformEditorActions freeformEditorActions = (FreeformEditorActions) element;
				return FreeformEditorPanelKt.runAction(freeformEditorActions, (rw1) argument);
			case 12:
				final HistoryViewModel historyViewModel = (HistoryViewModel) element;
				yf3 historyState = (rw1) argument;
				// Reads the state twice to pass its current range and pair into load.
				historyViewModel.load(((HistoryUiState) historyState.getValue()).range, ((HistoryUiState) historyState.getValue()).pair);
				break;
			case 13:
				final DateRangePart dateRangePart = (DateRangePart) argument;
				((j01) element).invoke(dateRangePart);
				return unit;
			case 14:
				final SerialDescriptor serialDescriptor = (SerialDescriptor) element;
				final id1 json = (id1) argument;
				serialDescriptor.getClass();
				json.getClass();
				// Maps each alternative name to the index of the element that declares it;
				// insertion order is kept.
				final Map linkedHashMap = new LinkedHashMap();
				tt3.t0(json, serialDescriptor);
				for (int i3 = 0; i3 < serialDescriptor.d(); i3++) {
					ArrayList annotations = new ArrayList();
					for (Object annotation : serialDescriptor.h(i3)) {
						if (annotation instanceof fe1) {
							annotations.add(annotation);
						}
					}
					// Only a single names annotation on the element is taken into account.
					fe1 jsonNames = (fe1) (annotations.size() == 1 ? annotations.get(0) : null);
					if (jsonNames != null) {
						final String[] names = jsonNames.names();
						if (names != null) {
							for (String str : names) {
								// The error wording depends on whether serialDescriptor.c() equals
								// d83.k.
								String kindName = k10.n(serialDescriptor.c(), d83.k) ? "enum value" : "property";
								// Each name may appear only once across all elements. For example,
								// if element 0 lists "id" and element 2 lists "id" too, element 2
								// throws be1 naming both; an element that lists the same name
								// twice also throws.
								if (linkedHashMap.containsKey(str)) {
									throw new be1("The suggested name '" + str + "' for " + kindName + ' ' + serialDescriptor.e(i3) + " is already one of the names for " + kindName + ' ' + serialDescriptor.e(((Number) AppUtils.getValue(str, linkedHashMap)).intValue()) + " in " + serialDescriptor);
								}
								linkedHashMap.put(str, Integer.valueOf(i3));
							}
						}
					}
				}
				// When no element declares any name, to0.e is returned instead of the empty map.
				Map result = linkedHashMap.isEmpty() ? to0.e : linkedHashMap;
				return result;
			case 15:
				SharedPreferences preferences = (SharedPreferences) element;
				preferences.unregisterOnSharedPreferenceChangeListener((PreferenceChangeListener) argument);
				return unit;
			case 16:
				final wu2 parser = (wu2) element;
				final c22 operation = (c22) argument;
				// Only builds the message and returns it; nothing is thrown here. For example,
				// with parser.e of 3 the text begins "Only found 3 digits in a row".
				final String str2 = "Only found " + parser.e + " digits in a row, but need to parse " + operation.b();
				return str2;
			case 17:
				final j01 navigate = (j01) element;
				PlanViewModel planViewModel = (PlanViewModel) argument;
				// Navigation happens before the background task is launched.
				navigate.invoke(Destination.PLAN_BROWSER);
				AppUtils.launch(k10.R(planViewModel), null, null, new PlanViewModelTask(planViewModel, null, 0), 3);
				break;
			case 18:
				UiCallbackOwner owner = (UiCallbackOwner) element;
				((rw1) argument).setValue(Boolean.FALSE);
				// The flag is set to false before the task is launched.
				AppUtils.launch(k10.R(owner), null, null, new DataSetChangedAction(10, null, owner), 3);
				break;
			case 19:
				final UtilityBillComplete utilityBillComplete = (UtilityBillComplete) argument;
				((j01) element).invoke(utilityBillComplete.value);
				return unit;
			case 20:
				r41 focusTarget = (r41) element;
				h01 callback = (h01) argument;
				((uh2) focusTarget).a();
				// focusTarget must actually be a uh2; its a call runs before the callback.
				callback.invoke();
				return unit;
			case 21:
				PickerViewModel pickerViewModel = (PickerViewModel) element;
				long rawValue = ((gt3) argument).a;
				// Same task type as case 22 but with the final argument 1, and the value comes
				// from the gt3 wrapper rather than a boxed Long.
				AppUtils.launch(k10.R(pickerViewModel), null, null, new PickerUpdateTask(pickerViewModel, rawValue, null, 1), 3);
				break;
			case 22:
				// Unboxing throws NullPointerException if argument is null.
				final long longValue = (Long) argument;
				PickerViewModel pickerViewModel2 = (PickerViewModel) element;
				AppUtils.launch(k10.R(pickerViewModel2), null, null, new PickerUpdateTask(pickerViewModel2, longValue, null, 0), 3);
				return unit;
			case 23:
				final pe3 items = (pe3) argument;
				((j01) element).invoke(j10.Z0(items));
				return unit;
			case 24:
				SettingsViewModel settingsViewModel = (SettingsViewModel) element;
				final AppLanguage appLanguage = (AppLanguage) argument;
				Context appContext = settingsViewModel.context;
				appContext.getClass();
				SharedPreferences localePreferences = appContext.getApplicationContext().getSharedPreferences("rateglance_locale", 0);
				localePreferences.getClass();
				// commit writes synchronously, so the language name is stored before the channels
				// below are rebuilt; the boolean it returns is ignored.
				localePreferences.edit().putString("language", appLanguage.name()).commit();
				// Recreate both notification channels so their names follow the new language.
				Context alertContext = LocaleHelper.localizedContext(appContext);
				q12 alertManager = new q12(appContext);
				Uri soundUri = Settings.System.DEFAULT_NOTIFICATION_URI;
				AudioAttributes soundAttributes = Notification.AUDIO_ATTRIBUTES_DEFAULT;
				String alertName = alertContext.getString(R.string.alert_channel_name);
				String alertDescription = alertContext.getString(R.string.alert_channel_description);
				// Importance 4 is NotificationManager.IMPORTANCE_HIGH. For an id that already
				// exists, Android updates the name and description, so the sound, light and
				// vibration settings here apply only when the channel is first created.
				NotificationChannel alertChannel = new NotificationChannel("alert_v1", alertName, 4);
				alertChannel.setDescription(alertDescription);
				alertChannel.setGroup(null);
				alertChannel.setShowBadge(true);
				alertChannel.setSound(soundUri, soundAttributes);
				alertChannel.enableLights(false);
				alertChannel.setLightColor(0);
				alertChannel.setVibrationPattern(null);
				alertChannel.enableVibration(true);
				alertManager.b.createNotificationChannel(alertChannel);
				Context rateBarContext = LocaleHelper.localizedContext(appContext);
				q12 rateBarManager = new q12(appContext);
				String rateBarName = rateBarContext.getString(R.string.rate_bar_settings_title);
				String rateBarDescription = rateBarContext.getString(R.string.rate_bar_channel_description);
				// Importance 2 is NotificationManager.IMPORTANCE_LOW; this channel is silent, with
				// no badge and no vibration.
				NotificationChannel rateBarChannel = new NotificationChannel("rate_bar_v1", rateBarName, 2);
				rateBarChannel.setDescription(rateBarDescription);
				rateBarChannel.setGroup(null);
				rateBarChannel.setShowBadge(false);
				rateBarChannel.setSound(null, null);
				rateBarChannel.enableLights(false);
				rateBarChannel.setLightColor(0);
				rateBarChannel.setVibrationPattern(null);
				rateBarChannel.enableVibration(false);
				rateBarManager.b.createNotificationChannel(rateBarChannel);
				// Launched only after both channels have been rebuilt.
				AppUtils.launch(k10.R(settingsViewModel), null, null, new LanguageAppliedTask(settingsViewModel, null), 3);
				return unit;
			case 25:
				SettingsViewModel themeViewModel = (SettingsViewModel) element;
				final AppTheme appTheme = (AppTheme) argument;
				AppUtils.launch(k10.R(themeViewModel), null, null, new ViewModelTask(themeViewModel, appTheme, null, 6), 3);
				return unit;
			case 26:
				final Context context2 = (Context) element;
				// A true value opens the "rate_bar_v1" channel settings; false opens the general
				// notification settings.
				if (((Boolean) ((rw1) argument).getValue()).booleanValue()) {
					AppUtils.openChannelSettings(context2, "rate_bar_v1");
				} else {
					AppUtils.openNotificationSettings(context2);
				}
				return unit;
			case 27:
				final Context p0 = (Context) argument;
				final RateListWidgetConfigActivity rateListWidgetConfigActivity = (RateListWidgetConfigActivity) element;
				return RateListWidgetConfigActivity.loadForContext(rateListWidgetConfigActivity, p0);
			case 28:
				final MenuBarDisplayMode menuBarDisplayMode = (MenuBarDisplayMode) argument;
				final j01 onMenuBarSelect = (j01) element;
				// This helper takes the mode first, while the flag helper in the default branch
				// takes the callback first.
				return RateListWidgetConfigActivityKt.selectMenuBarDisplayMode(menuBarDisplayMode, onMenuBarSelect);
			default:
				// Reached by every kind not matched above.
				final FlagDisplayMode flagDisplayMode = (FlagDisplayMode) argument;
				final j01 onFlagSelect = (j01) element;
				return RateListWidgetConfigActivityKt.selectFlagDisplayMode(onFlagSelect, flagDisplayMode);
		}
		// Cases 1, 12, 17, 18 and 21 break out of the switch and return nv3.a here.
		return unit;
	}
}
