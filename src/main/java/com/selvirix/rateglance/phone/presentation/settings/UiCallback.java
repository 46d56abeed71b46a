/*
 * Runs one of two settings actions when invoked as a Kotlin no-argument function, chosen by kind.
 * Kind 24 stores the picked language, rebuilds both notification channels with localized text,
 * then tells the view model the language was applied. Any other kind sets the picked theme on the
 * view model. The element must be a PhoneSettingsViewModel and the argument an AppLanguage or
 * AppTheme matching the kind, or the casts throw ClassCastException.
 */
package com.selvirix.rateglance.phone.presentation.settings;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.selvirix.rateglance.R;
import com.selvirix.rateglance.domain.model.AppLanguage;
import com.selvirix.rateglance.domain.model.AppTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import unnamed.LocaleUtils;

/**
 * The settings cases of the first commit's merged callback group unnamed/UiCallback (cases 24 and
 * 25: pick a language, pick a theme); the other cases belong to other screens.
 */
public final class UiCallback implements Function0<Unit> {

	public final int kind;
	public final Object element;
	public final Object argument;

	public UiCallback(int kind, Object element, Object argument) {
		this.kind = kind;
		this.element = element;
		this.argument = argument;
	}

	@Override
	public final Unit invoke() {
		// Fields are copied into locals once, so each branch casts from the same values.
		int i = this.kind;
		Object element = this.element;
		Object argument = this.argument;
		Unit unit = Unit.INSTANCE;
		switch (i) {
			case 24:
				PhoneSettingsViewModel settingsViewModel = (PhoneSettingsViewModel) element;
				final AppLanguage appLanguage = (AppLanguage) argument;
				Context appContext = settingsViewModel.getContext();
				// The discarded getClass() call throws NullPointerException when the context is
				// null, before any preference is written.
				appContext.getClass();
				SharedPreferences localePreferences = appContext.getApplicationContext().getSharedPreferences("rateglance_locale", 0);
				localePreferences.getClass();
				// commit() writes synchronously, so the language is stored before the channels are
				// rebuilt and before onLanguageApplied runs.
				localePreferences.edit().putString("language", appLanguage.name()).commit();
				// Recreate both notification channels so their names follow the new language.
				Context alertContext = LocaleUtils.INSTANCE.localizedContext(appContext);
				NotificationManagerCompat alertManager = NotificationManagerCompat.from(appContext);
				Uri soundUri = Settings.System.DEFAULT_NOTIFICATION_URI;
				AudioAttributes soundAttributes = Notification.AUDIO_ATTRIBUTES_DEFAULT;
				String alertName = alertContext.getString(R.string.alert_channel_name);
				String alertDescription = alertContext.getString(R.string.alert_channel_description);
				// Importance 4 is IMPORTANCE_HIGH, with the default notification sound. Reusing
				// the id updates the existing channel's name and description instead of adding a
				// second channel.
				NotificationChannel alertChannel = new NotificationChannel("alert_v1", alertName, 4);
				alertChannel.setDescription(alertDescription);
				alertChannel.setGroup(null);
				alertChannel.setShowBadge(true);
				alertChannel.setSound(soundUri, soundAttributes);
				alertChannel.enableLights(false);
				alertChannel.setLightColor(0);
				alertChannel.setVibrationPattern(null);
				alertChannel.enableVibration(true);
				alertManager.createNotificationChannel(alertChannel);
				Context rateBarContext = LocaleUtils.INSTANCE.localizedContext(appContext);
				NotificationManagerCompat rateBarManager = NotificationManagerCompat.from(appContext);
				String rateBarName = rateBarContext.getString(R.string.rate_bar_settings_title);
				String rateBarDescription = rateBarContext.getString(R.string.rate_bar_channel_description);
				// Importance 2 is IMPORTANCE_LOW, with no sound, no vibration and no badge.
				NotificationChannel rateBarChannel = new NotificationChannel("rate_bar_v1", rateBarName, 2);
				rateBarChannel.setDescription(rateBarDescription);
				rateBarChannel.setGroup(null);
				rateBarChannel.setShowBadge(false);
				rateBarChannel.setSound(null, null);
				rateBarChannel.enableLights(false);
				rateBarChannel.setLightColor(0);
				rateBarChannel.setVibrationPattern(null);
				rateBarChannel.enableVibration(false);
				rateBarManager.createNotificationChannel(rateBarChannel);
				settingsViewModel.onLanguageApplied();
				return unit;
			default:
				// Every kind other than 24 lands here, so a theme callback may use any other kind
				// number.
				PhoneSettingsViewModel themeViewModel = (PhoneSettingsViewModel) element;
				final AppTheme appTheme = (AppTheme) argument;
				themeViewModel.setTheme(appTheme);
				return unit;
		}
	}
}
