/*
 * Wraps composable content for a WrappedComposition in one of two ways, chosen by mode. Mode 0
 * provides the Android composition locals for the container's view around the content. Any other
 * mode first looks for an inspection set tagged on the view or its parent, registers the
 * composer's slot table in it and turns on source tracking. It then launches two remembered effect
 * tasks with the view as key, provides the set as a composition local and composes a new mode 0
 * instance with the same container and content. The outer path therefore always ends by delegating
 * to the inner one.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.selvirix.rateglance.R;

import java.util.Set;

public final class SlotTableContent extends LambdaBase implements ComposableFunction2 {
    /**
     * 0 selects the locals-only path. Every other value selects the inspection path in the default
     * branch.
     */
    public final int mode;
    public final WrappedComposition container;
    public final ComposableFunction2 content;

    public SlotTableContent(WrappedComposition wc, ComposableFunction2 content, int mode) {
        super(2);
        this.mode = mode;
        this.container = wc;
        this.content = content;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        ComposableFunction2 content = this.content;
        WrappedComposition container = this.container;
        switch (mode) {
            case 0:
                {
                    Composer composer = (Composer) object;
                    // Skipping is allowed only when the low two bits of the flag word are exactly
                    // 2 and the composer reports it may skip. For example, 6 & 3 = 2 may skip,
                    // while a flag word of 1 or 3 always composes.
                    if ((((Number) object2).intValue() & 3) == 2) {
                        ComposerImpl skipping = (ComposerImpl) composer;
                        if (skipping.getSkipping()) {
                            skipping.skipToGroupEnd();
                            return unit;
                        }
                    }
                    AndroidCompositionLocals_androidKt.ProvideAndroidCompositionLocals(container.view, content, composer, 0);
                    return unit;
                }
            default:
                {
                    Composer composer = (Composer) object;
                    if ((((Number) object2).intValue() & 3) == 2) {
                        ComposerImpl skipping = (ComposerImpl) composer;
                        if (skipping.getSkipping()) {
                            skipping.skipToGroupEnd();
                            return unit;
                        }
                    }
                    View view = container.view;
                    // The inspection set is taken from the view's tag, or else from its parent's.
                    Object tag = view.getTag(R.id.inspection_slot_table_set);
                    Set inspectionSlotTableSet;
                    // A tag counts only when it is a Set that either is not a BaseMarker or is
                    // also a ReadOnlyMarker. Any other tag, or no tag, leaves the result null.
                    if (tag instanceof Set && (!(tag instanceof BaseMarker) || tag instanceof ReadOnlyMarker)) {
                        inspectionSlotTableSet = (Set) tag;
                    } else {
                        inspectionSlotTableSet = null;
                    }
                    // The parent is consulted only when the view itself yielded no set. A parent
                    // that is not a View gives a null tag, so the set stays null.
                    if (inspectionSlotTableSet == null) {
                        ViewParent parent = view.getParent();
                        View parentView;
                        if (parent instanceof View) {
                            parentView = (View) parent;
                        } else {
                            parentView = null;
                        }
                        Object parentTag;
                        if (parentView != null) {
                            parentTag = parentView.getTag(R.id.inspection_slot_table_set);
                        } else {
                            parentTag = null;
                        }
                        if (parentTag instanceof Set && (!(parentTag instanceof BaseMarker) || parentTag instanceof ReadOnlyMarker)) {
                            inspectionSlotTableSet = (Set) parentTag;
                        } else {
                            inspectionSlotTableSet = null;
                        }
                    }
                    // With a set found, the slot table is added to it, recompose scopes and source
                    // markers are forced on, and both the main and insert tables start collecting
                    // source information. The writer then takes its own table's source-information
                    // and called-by maps, so that its writes go into the maps that table holds.
                    if (inspectionSlotTableSet != null) {
                        inspectionSlotTableSet.add(((ComposerImpl) composer).slotTable);
                        ComposerImpl inspected = (ComposerImpl) composer;
                        inspected.forceRecomposeScopes = true;
                        inspected.sourceMarkersEnabled = true;
                        inspected.slotTable.collectSourceInformation();
                        inspected.insertTable.collectSourceInformation();
                        SlotWriter writer = inspected.writer;
                        SlotTable table = writer.table;
                        writer.sourceInformationMap = table.sourceInformationMap;
                        writer.calledByMap = table.calledByMap;
                    }
                    // Each effect task is remembered in its own slot and rebuilt when the
                    // container instance changed or the slot is still empty. Remembered slots are
                    // read by position, so the two remember steps must keep this order.
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    boolean changed = composerImpl.changedInstance(container);
                    Object firstEffect = composerImpl.rememberedValue();
                    EmptyMarker empty = ComposerEmptyHolder.EMPTY;
                    if (changed || firstEffect == empty) {
                        firstEffect = new CompositionEffectTask(container, null, 0);
                        composerImpl.updateRememberedValue(firstEffect);
                    }
                    // Both tasks are launched with the view as their key argument. Task 0 is
                    // launched first, then task 1.
                    EffectsKt.LaunchedEffect(composerImpl, (ComposableFunction2) firstEffect, view);
                    boolean changed2 = composerImpl.changedInstance(container);
                    Object secondEffect = composerImpl.rememberedValue();
                    if (changed2 || secondEffect == empty) {
                        secondEffect = new CompositionEffectTask(container, null, 1);
                        composerImpl.updateRememberedValue(secondEffect);
                    }
                    EffectsKt.LaunchedEffect(composerImpl, (ComposableFunction2) secondEffect, view);
                    // The set is provided even when it is null. The inner mode 0 lambda receives
                    // the same container and content, and 56 is the flag word passed to the
                    // provider.
                    CompositionLocalProviders.CompositionLocalProvider(
                            LocalProvider.LOCAL_INSPECTION_TABLES.provides(inspectionSlotTableSet),
                            ComposableLambdas.rememberComposableLambda(-1193460702,
                            new SlotTableContent(container, content, 0), composerImpl), composerImpl, 56);
                    return unit;
                }
        }
    }
}
