/*
 * Holds ComposeUiNode's node constructor and four setters as static fields, read once when the
 * class initialises, so every layout that emits a node reuses these same function objects.
 */
package com.selvirix.rateglance.phone.presentation.settings;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** ComposeUiNode's constructor and setters, as lowered layout code emits a node with them. */
public final class ComposeNodeKeys {
    private ComposeNodeKeys() {}

    /**
     * The Function0 creates a node; each Function2 takes a node and one value to apply.
     */
    public static final Function0 CONSTRUCTOR = ComposeUiNode.Companion.getConstructor();
    public static final Function2 SET_MEASURE_POLICY = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2 SET_LOCALS = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 SET_COMPOSITE_KEY = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function2 SET_MODIFIER = ComposeUiNode.Companion.getSetModifier();
}
