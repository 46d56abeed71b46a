/*
 * Implements many one-argument callbacks in a single class. An integer tag chosen at construction
 * picks the behaviour, and one captured object supplies its state. invoke casts the captured
 * object and the argument to the types its tag expects, then runs that case. Cases cover
 * self-aware collection and map printing, widget draft updates, navigation, serial descriptor
 * building and layer drawing. Case 24 creates a case-26 instance, so tags can chain. A tag outside
 * 0 to 28, including a negative one, falls to the default branch, which expects a
 * TripleTypeSerializer.
 */
package unnamed;

import android.os.SystemClock;

import com.selvirix.rateglance.domain.model.CalcWidgetKeypadLayout;
import com.selvirix.rateglance.domain.model.ChangeColorMode;
import com.selvirix.rateglance.domain.model.ChangeIndicatorDisplayMode;
import com.selvirix.rateglance.domain.model.MenuBarDisplayMode;
import com.selvirix.rateglance.domain.model.RateListStyle;
import com.selvirix.rateglance.domain.model.WidgetForegroundOverride;
import com.selvirix.rateglance.phone.widget.CalcMathActivity;
import com.selvirix.rateglance.phone.widget.CalcWidgetConfigActivityKt;
import com.selvirix.rateglance.phone.widget.CalcWidgetConfigDraft;
import com.selvirix.rateglance.phone.widget.CalcWidgetLayoutMode;
import com.selvirix.rateglance.phone.widget.CalcWidgetPreviewKt;
import com.selvirix.rateglance.phone.widget.RateListWidgetConfigActivityKt;
import com.selvirix.rateglance.phone.widget.TrendWidgetConfigActivityKt;
import com.selvirix.rateglance.phone.widget.TrendWidgetConfigDraft;
import com.selvirix.rateglance.phone.widget.TrendWidgetConfigViewModel;
import com.selvirix.rateglance.phone.widget.freeform.FreeformEditorActions;
import com.selvirix.rateglance.phone.widget.freeform.FreeformEditorPanelKt;
import com.selvirix.rateglance.phone.widget.freeform.FreeformElementState;
import com.selvirix.rateglance.phone.widget.freeform.FreeformElementUi;
import com.selvirix.rateglance.phone.widget.freeform.FreeformLayoutConfig;
import com.selvirix.rateglance.phone.widget.freeform.FreeformLayoutEdits;

import java.util.List;
import java.util.Map;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SwitchCallback implements ComposeFunction {
    /**
     * Set once at construction. A tag paired with a captured object of the wrong type fails with
     * ClassCastException only when invoke runs.
     */
    public final int switch_field;
    public final Object captured;

    public SwitchCallback(int i, Object captured) {
        this.switch_field = i;
        this.captured = captured;
    }

    // Releases the mutex once the waiter completes; the waiter itself is not kept.
    public SwitchCallback(RefreshMutex mutex, LockWaiter waiter) {
        this.switch_field = 14;
        this.captured = mutex;
    }

    @Override
    public final Object invoke(Object arg) {
        Unit unit = Unit.INSTANCE;
        Object obj = this.captured;
        switch (this.switch_field) {
            case 0:
                // A collection that contains itself prints a placeholder for that element instead
                // of calling the element's toString.
                Object collection = (BaseCollection) obj;
                if (arg == collection) {
                    return "(this Collection)";
                }
                return String.valueOf(arg);
            case 1:
                BaseMap map = (BaseMap) obj;
                Map.Entry<?, ?> entry = (Map.Entry) arg;
                // getClass() serves as a null check: a null entry throws NullPointerException
                // here.
                entry.getClass();
                StringBuilder sb = new StringBuilder();
                // The key and the value are each compared by identity with the map, so either side
                // can show the placeholder.
                sb.append(entry.getKey() == map ? "(this Map)" : entry.getKey());
                sb.append('=');
                sb.append(entry.getValue() == map ? "(this Map)" : entry.getValue());
                return sb.toString();
            case 2:
                CalcMathActivity calcMathActivity = (CalcMathActivity) obj;
                return CalcMathActivity.handleResultText(calcMathActivity, (String) arg);
            case 3:
                WidgetForegroundOverride widgetForegroundOverride = (WidgetForegroundOverride) obj;
                return CalcWidgetConfigActivityKt.withFgOverride(widgetForegroundOverride, (CalcWidgetConfigDraft) arg);
            case 4:
                CalcWidgetLayoutMode calcWidgetLayoutMode = (CalcWidgetLayoutMode) obj;
                return CalcWidgetConfigActivityKt.withLayoutMode(calcWidgetLayoutMode, (CalcWidgetConfigDraft) arg);
            case 5:
                List list = (List) obj;
                return CalcWidgetConfigActivityKt.withList(list, (CalcWidgetConfigDraft) arg);
            case 6:
                CalcWidgetKeypadLayout calcWidgetKeypadLayout = (CalcWidgetKeypadLayout) obj;
                return CalcWidgetConfigActivityKt.withKeypadLayout(calcWidgetKeypadLayout, (CalcWidgetConfigDraft) arg);
            case 7:
                Map rateMap = (Map) obj;
                // The string argument is passed first and the captured map second, the reverse of
                // the other cases.
                return CalcWidgetPreviewKt.findCachedRateVersion((String) arg, rateMap);
            case 8:
                ViewModelState viewModelState = (ViewModelState) obj;
                return FreeformEditorPanelKt.onIndexChanged(viewModelState, (Integer) arg);
            case 9:
                FreeformElementUi freeformElementUi = (FreeformElementUi) obj;
                return FreeformEditorPanelKt.withElement(freeformElementUi, (FreeformLayoutConfig) arg);
            case 10:
                FreeformEditorActions freeformEditorActions = (FreeformEditorActions) obj;
                return FreeformEditorPanelKt.onElementAction(freeformEditorActions, (String) arg);
            case 11:
                // Here the captured object is the Integer, and the argument is the element state.
                return FreeformLayoutEdits.setSizePercentState((Integer) obj, (FreeformElementState) arg);
            case 12:
                HistoryViewModel historyViewModel = (HistoryViewModel) obj;
                ((EffectScope) arg).getClass();
                // Case 12 marks the view model as refreshing, then returns a DisposeAction tagged
                // 8 that holds the same view model. The effect argument is only null-checked.
                MutableRefreshState mutableRefreshState = historyViewModel.isRefreshing;
                Boolean bool = Boolean.TRUE;
                mutableRefreshState.getClass();
                mutableRefreshState.updateState(null, bool);
                return new DisposeAction(8, historyViewModel);
            case 13:
                WakeWorkerHelper wakeWorkerHelper = (WakeWorkerHelper) obj;
                LayerScope layerScope = (LayerScope) arg;
                layerScope.getClass();
                ((MutableLayerScope) layerScope).setLayerValue(((Number) wakeWorkerHelper.currentValue()).floatValue());
                return unit;
            case 14:
                RefreshMutex refreshMutex = (RefreshMutex) obj;
                // The argument is ignored; the callback only releases the captured mutex.
                refreshMutex.unlock(null);
                return unit;
            case 15:
                NavRouter router = (NavRouter) obj;
                String editableDraftRuleId = (String) arg;
                editableDraftRuleId.getClass();
                // A draft id of "abc" gives the route "alert_edit?rule_id=abc". A null id has
                // already thrown on the line above, before any navigation.
                NavRouter.navigateTo(router, "alert_edit?rule_id=".concat(editableDraftRuleId), null, 6);
                return unit;
            case 16:
                PremiumViewModel premiumViewModel = (PremiumViewModel) obj;
                ((EffectScope) arg).getClass();
                UsageCounter counter = premiumViewModel.prefs;
                // Counts one more open and stamps it with SystemClock.elapsedRealtime, which is
                // milliseconds since boot and is not affected by wall-clock changes.
                counter.openCount.incrementAndGet();
                counter.lastOpenedAt.set(SystemClock.elapsedRealtime());
                return new DisposeAction(13, premiumViewModel);
            case 17:
                PluginGeneratedSerialDescriptor2 pluginGeneratedSerialDescriptor2 = (PluginGeneratedSerialDescriptor2) obj;
                int intValue = ((Integer) arg).intValue();
                // Formats element i as its name, ": " and its descriptor's serial name. An index
                // outside the names array throws ArrayIndexOutOfBoundsException.
                return pluginGeneratedSerialDescriptor2.names[intValue] + ": " + pluginGeneratedSerialDescriptor2.getElementDescriptor(intValue).getSerialName();
            case 18:
                PolymorphicTypeSerializer polymorphicSerializer = (PolymorphicTypeSerializer) obj;
                DescriptorBuilder buildSerialDescriptor = (DescriptorBuilder) arg;
                buildSerialDescriptor.getClass();
                // Case 18 declares two elements: "type" as a string, and "value" as a contextual
                // descriptor named after the base class. A base class named Shape, for example,
                // gives "kotlinx.serialization.Polymorphic<Shape>".
                buildSerialDescriptor.element("type", StringSerializer.descriptor);
                StringBuilder sb2 = new StringBuilder("kotlinx.serialization.Polymorphic<");
                sb2.append(polymorphicSerializer.baseClass.getSimpleName());
                sb2.append('>');
                buildSerialDescriptor.element("value", CommonUtils.buildSerialDescriptor(sb2.toString(), SerialKinds.CONTEXTUAL, new SerialDescriptor[0]));
                return unit;
            case 19:
                ChangeColorMode changeColorMode = (ChangeColorMode) obj;
                return RateListWidgetConfigActivityKt.withChangeColorMode(changeColorMode, (RateListStyle) arg);
            case 20:
                MenuBarDisplayMode menuBarDisplayMode = (MenuBarDisplayMode) obj;
                return RateListWidgetConfigActivityKt.withMenuBarMode(menuBarDisplayMode, (RateListStyle) arg);
            case 21:
                ChangeIndicatorDisplayMode changeIndicatorDisplayMode = (ChangeIndicatorDisplayMode) obj;
                return RateListWidgetConfigActivityKt.withChangeIndicatorMode(changeIndicatorDisplayMode, (RateListStyle) arg);
            case 22:
                BuiltDescriptor builtDescriptor = (BuiltDescriptor) obj;
                int intValue2 = ((Integer) arg).intValue();
                // Same text as case 17, but both parts are read straight from the descriptor's
                // arrays.
                return builtDescriptor.elementNames[intValue2] + ": " + builtDescriptor.elementDescriptors[intValue2].getSerialName();
            case 23:
                AlertEditViewModel alertEditViewModel = (AlertEditViewModel) obj;
                ((ActionScope) arg).getClass();
                // Answers true only while the current UI state is not saving.
                return !((AlertEditUiState) ((MutableRefreshState) alertEditViewModel.state.flow).getValue()).isSaving;
            case 24:
                LayerRecorder recorder = (LayerRecorder) obj;
                LayerDrawNode node = (LayerDrawNode) arg;
                node.getClass();
                // The case-26 callback captures the node, so the recorded drawing ends in
                // node.drawContent().
                SwitchCallback switchCallback = new SwitchCallback(26, node);
                long size = node.host.getSize();
                // Packs width and height into one long: width in the high 32 bits, height in the low 32 bits.
                long packedSize = ((long) (int) PackedSizeUtils.widthOf(size) << 32) | ((int) PackedSizeUtils.heightOf(size) & 4294967295L);
                Compositor compositor = node.host;
                // Records with the host's own layout direction, with the drawing wrapped in a
                // DrawCallback tagged 19.
                recorder.record(compositor, compositor.getLayoutDirection(), packedSize, new DrawCallback(19, compositor, switchCallback));
                return unit;
            case 25:
                PlacedContent placedContent = (PlacedContent) obj;
                ScopeHolder scopeHolder = (ScopeHolder) arg;
                scopeHolder.getClass();
                // Places the captured content with fixed arguments; the scope itself is only
                // null-checked first.
                scopeHolder.place(placedContent, 0, 100000, 0.0f);
                return unit;
            case 26:
                LayerDrawNode drawNode = (LayerDrawNode) obj;
                ((DrawingScope) arg).getClass();
                drawNode.drawContent();
                return unit;
            case 27:
                TrendWidgetConfigViewModel trendWidgetConfigViewModel = (TrendWidgetConfigViewModel) obj;
                return TrendWidgetConfigActivityKt.beginFreeformGestureFor(trendWidgetConfigViewModel, (String) arg);
            case 28:
                TrendRange range = (TrendRange) obj;
                return TrendWidgetConfigActivityKt.withDefaultRange(range, (TrendWidgetConfigDraft) arg);
            default:
                TripleTypeSerializer tripleSerializer = (TripleTypeSerializer) obj;
                DescriptorBuilder buildClassSerialDescriptor = (DescriptorBuilder) arg;
                buildClassSerialDescriptor.getClass();
                // Declares the three elements in order, each using its component serializer's
                // descriptor.
                buildClassSerialDescriptor.element("first", tripleSerializer.firstSerializer.getDescriptor());
                buildClassSerialDescriptor.element("second", tripleSerializer.secondSerializer.getDescriptor());
                buildClassSerialDescriptor.element("third", tripleSerializer.thirdSerializer.getDescriptor());
                return unit;
        }
    }
}
