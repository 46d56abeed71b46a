package com.selvirix.rateglance.phone.presentation.settings;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function2;

/** R8-outlined composer statics of the settings screens. */
public final class ComposerUtils {
    private ComposerUtils() {}

    /** A spacer of [height] dp under [modifier], then the string [id]. */
    public static String stringResource(Modifier modifier, float height, Composer composer, int id, Composer sameComposer) {
        SpacerKt.Spacer(androidx.compose.foundation.layout.d.d(modifier, height), composer, 0);
        return StringResources_androidKt.stringResource(id, sameComposer, 0);
    }

    public static String stringAfterSpacer(Modifier modifier, float height, Composer composer, int id, Composer sameComposer) {
        return stringResource(modifier, height, composer, id, sameComposer);
    }

    /** The string [id], read inside a replace group of its own [key]. */
    public static String stringResourceInGroup(Composer composer, int key, int id, Composer sameComposer, boolean unused) {
        composer.startReplaceGroup(key);
        String value = StringResources_androidKt.stringResource(id, sameComposer, 0);
        composer.endReplaceGroup();
        return value;
    }

    /** Closes an empty group of [key] and gives the error a `when` with no matching branch throws. */
    public static NoWhenBranchMatchedException noWhenBranch(Composer composer, int key, boolean unused) {
        composer.startReplaceGroup(key);
        composer.endReplaceGroup();
        return new NoWhenBranchMatchedException();
    }

    /** Stores the node's composite key [hash] and applies it with [block]. */
    public static void applyCompositeKey(int hash, Composer composer, int sameHash, Function2 block) {
        composer.updateRememberedValue(hash);
        composer.apply(sameHash, block);
    }

    /** The merged holder's string join (CurrencyPairSaveCoroutine's pair id). */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
