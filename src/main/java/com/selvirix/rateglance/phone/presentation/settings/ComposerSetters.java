package com.selvirix.rateglance.phone.presentation.settings;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/** Updater.set: applies [value] to the current node when inserting or when it changed. */
public final class ComposerSetters {
    private ComposerSetters() {}

    public static void set(Composer composer, Function2 block, Object value) {
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }
}
