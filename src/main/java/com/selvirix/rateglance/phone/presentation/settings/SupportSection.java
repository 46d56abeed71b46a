/*
 * Holds everything the settings screen's support group needs and composes it as a Compose lambda
 * taking a scope, a composer and a changed mask. The constructor captures the feedback e-mail
 * parts, the view model, the about and rate callbacks, the coroutine scope, the snackbar host and
 * two Compose State objects for the update check. invoke either skips the group or hands this
 * holder to SettingsScreens.supportRows.
 */
package com.selvirix.rateglance.phone.presentation.settings;

import android.content.Context;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

/**
 * The settings screen's support group, written from SettingsScreenContent's call: the feedback
 * e-mail (subject, diagnostic note with the tier), rating the app, the update check and about.
 */
public final class SupportSection implements Function3<Object, Composer, Integer, Unit> {
    public final String feedbackEmail;
    public final PhoneSettingsViewModel viewModel;
    public final Function0 onAbout;
    public final Context context;
    public final String feedbackSubject;
    public final String diagnosticInfo;
    public final String tier;
    public final CoroutineScope scope;
    public final String noEmailApp;
    public final Function0 onRateApp;
    /**
     * Compose State objects, passed as held, not as their current values.
     */
    public final State checkResultState;
    public final State checkingState;
    public final SnackbarHostState snackbarHostState;

    public SupportSection(String feedbackEmail, PhoneSettingsViewModel viewModel, Function0 onAbout, Context context, String feedbackSubject, String diagnosticInfo, String tier, CoroutineScope scope, String noEmailApp, Function0 onRateApp, State checkResultState, State checkingState, SnackbarHostState snackbarHostState) {
        this.feedbackEmail = feedbackEmail;
        this.viewModel = viewModel;
        this.onAbout = onAbout;
        this.context = context;
        this.feedbackSubject = feedbackSubject;
        this.diagnosticInfo = diagnosticInfo;
        this.tier = tier;
        this.scope = scope;
        this.noEmailApp = noEmailApp;
        this.onRateApp = onRateApp;
        this.checkResultState = checkResultState;
        this.checkingState = checkingState;
        this.snackbarHostState = snackbarHostState;
    }

    @Override
    public Unit invoke(Object scope, Composer composer, Integer changed) {
        // Bit 0 of changed is the force flag. When it is clear, the masked value is 16 and the
        // composer is skipping, the group keeps its earlier output and supportRows is not called.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // The whole holder goes in as one argument, so supportRows receives every captured value;
        // changed is passed as 0.
        SettingsScreens.supportRows(this, composer, 0);
        return Unit.INSTANCE;
    }
}
