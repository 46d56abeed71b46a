/*
 * Turns drag gestures, pointer events of type 6, two scroll keys and accessibility actions into
 * scrolling of one container. The constructor builds one ScrollingLogic from the state, behavior,
 * overscroll effect, orientation and direction. It hands that logic to a nested-scroll connection
 * and a content-in-view node, then attaches those and the config, focus, bring-into-view and
 * focus-changed nodes through delegate. Pointer and key handling each launch a FlingSettleAction
 * coroutine with a computed offset, and onPreFling launches one with the fling velocity. Semantics
 * expose lazily made scroll actions. The ScrollDispatcher is shared by the logic and the
 * nested-scroll element.
 */
package unnamed;

import android.view.KeyEvent;

import java.util.List;

public final class ScrollableNode extends DragGestureNode implements ObserverNode, FocusPropertiesNode, KeyInputNode, SemanticsOwnerHolder {
   public ScrollStateSource behavior;
   public final DefaultFloatAnimationStep defaultOverscroll;
   /**
    * Assigned only in onAttach; onPointerEvent dereferences it, so that path needs the node to be
    * attached first.
    */
   public SharedSingleton context;
   public final ScrollingLogic scrollLogic;
   public final ContentInViewNode scrollContent;
   public final ScrollNestedConnection scrollLayout;
   /**
    * May be null; the constructor then gives ScrollingLogic defaultOverscroll instead, so the
    * logic always gets a non-null effect.
    */
   public FloatAnimationStep overscrollEffect;
   /**
    * Together with visibilityCallback, stays null until provideModifierLocals runs while enabled;
    * each is published as a semantics action only when non-null.
    */
   public ScrollActionLambda modifierHandler;
   public FlingSettleAction visibilityCallback;
   public final ScrollConfigNode scrollConfig;
   public final ScrollDispatcher scrollMutex;

   public ScrollableNode(ScrollOffsetPolicy offsetPolicy, FloatAnimationStep overscroll, FlowHolder interactions, ScrollOrientation orientation, ScrollStateSource behavior, ScrollableStateHolder state, boolean enabled, boolean reverseDirection) {
      // The drag base class gets the default drag predicate, and onPointerEvent tests each change
      // against it.
      super(DragPredicates.DEFAULT_CAN_DRAG, enabled, interactions, orientation);
      this.behavior = behavior;
      this.overscrollEffect = overscroll;
      this.scrollMutex = new ScrollDispatcher();
      ScrollConfigNode config = new ScrollConfigNode();
      config.enabled = enabled;
      // The config node is delegated with the constructor's enabled flag, so its enabled state
      // follows the same input.
      this.delegate(config);
      this.scrollConfig = config;
      ElasticOvershootStrategy decay = androidx.compose.foundation.gestures.a.c;
      DecaySpec spec = new DecaySpec(decay);
      DecayAnimation animation = new DecayAnimation(spec);
      // Built even when an overscroll effect is given, so the field is never null and can serve as
      // the fallback.
      this.defaultOverscroll = new DefaultFloatAnimationStep(animation);
      ScrollStateSource currentBehavior = this.behavior;
      FloatAnimationStep current = this.overscrollEffect;
      FloatAnimationStep effective = current == null ? this.defaultOverscroll : current;
      // The same scrollMutex goes to the logic and, below, to the nested-scroll element, so both
      // use one dispatcher.
      this.scrollLogic = new ScrollingLogic(state, currentBehavior, effective, orientation, reverseDirection, this.scrollMutex);
      this.scrollLayout = new ScrollNestedConnection(this.scrollLogic, enabled);
      ContentInViewNode content = new ContentInViewNode(orientation, this.scrollLogic, reverseDirection, offsetPolicy);
      this.delegate(content);
      this.scrollContent = content;
      this.delegate(new NestedScrollElementNode(this.scrollLayout, this.scrollMutex));
      this.delegate(new FocusNode());
      BringIntoViewNode bringIntoView = new BringIntoViewNode();
      // Bring-into-view requests are answered by scrollContent, which holds the same logic and
      // offset policy.
      bringIntoView.responder = this.scrollContent;
      this.delegate(bringIntoView);
      // Focus changes reach this node through the callback set on the delegated focus-changed
      // node.
      NodeCallback callback = new NodeCallback(11, this);
      FocusChangedNode focusChanged = new FocusChangedNode();
      focusChanged.callback = callback;
      this.delegate(focusChanged);
   }

   @Override
   public final void applyFocusProperties(FocusPropertiesScope scope) {
      // The container itself never takes focus, whatever the enabled flag.
      scope.setCanFocus(false);
   }

   @Override
   public final boolean isScrollEnabled() {
      ScrollingLogic logic = this.scrollLogic;
      if (!logic.scrollState.isScrollInProgress()) {
         ScrollStateSource source = logic.overscrollState;
         if (source != null ? !source.canScroll() : true) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void onObservedReadsChanged() {
      // Read observation is registered again so the observer lambda runs on the next changed read.
      LayoutUtils.observeReads(this, new NodeObserverLambda(9, this));
   }

   @Override
   public final void onAttach() {
      LayoutUtils.observeReads(this, new NodeObserverLambda(9, this));
      this.context = SharedSingleton.NODE_CONTEXT;
   }

   @Override
   public final void onPointerEvent(PointerEvent event, PointerEventPass pass, long bounds) {
      // The event goes to drag handling only if some change passes canDrag; the break makes sure
      // super runs at most once per event.
      List changes = event.changes;
      int size = changes.size();
      int i = 0;
      for (int index = 0; index < size; index++) {
         PointerInputChange change = (PointerInputChange) changes.get(index);
         if ((Boolean) canDrag.invoke(change)) {
            super.onPointerEvent(event, pass, bounds);
            break;
         }
      }
      // Only on the Main pass and for type 6 events; if any change is already consumed, no scroll
      // is started.
      if (pass == PointerEventPass.Main && event.type == 6) {
         List scrollChanges = event.changes;
         int scrollCount = scrollChanges.size();
         for (int index = 0; index < scrollCount; index++) {
            if (((PointerInputChange) scrollChanges.get(index)).isConsumed()) {
               return;
            }
         }
         this.context.getClass();
         Density density = NodeLookup.requireLayoutNode(this).density;
         // Sums scrollDelta over every change into one packed offset, e.g. deltas (0, 1) and (0,
         // 2) give (0, 3).
         OffsetValue total = new OffsetValue(0L);
         int totalCount = scrollChanges.size();
         int index = 0;
         long packed;
         while (true) {
            packed = total.packed;
            if (index >= totalCount) {
               break;
            }
            long sum = OffsetValue.plus(packed, ((PointerInputChange) scrollChanges.get(index)).scrollDelta);
            total = new OffsetValue(sum);
            index++;
         }
         // Scales by minus 64 dp in pixels: at density 2.0 that is -128, so a summed (0, 3)
         // becomes (0, -384).
         long delta = OffsetValue.times(-density.toPx(64.0F), packed);
         CoroutineLauncher.launch(this.getCoroutineScope(), null, null, new FlingSettleAction(this, delta, null, 2), 3);
         // Every change is consumed so later handlers see them as handled.
         int consumeCount = scrollChanges.size();
         for (; i < consumeCount; i++) {
            ((PointerInputChange) scrollChanges.get(i)).consume();
         }
         return;
      }
   }

   @Override
   public final void onPostFling(long velocity) {
   }

   @Override
   public final void onPreFling(long velocity) {
      // Launched in the dispatcher's scope rather than the node's coroutine scope.
      CoroutineLauncher.launch(this.scrollMutex.scope(), null, null, new FlingSettleAction(this, velocity, null, 0), 3);
   }

   @Override
   public final Object scrollUserInput(SuspendBlock block, SuspendBlock continuation) {
      ScrollingLogic logic;
      // The lambda wraps the caller's block with scrollLogic, and the logic runs it at UserInput
      // priority.
      MultiStepSuspendLambda lambda = new MultiStepSuspendLambda(block, logic = this.scrollLogic, null, 3);
      Object result = logic.scroll(ScrollPriority.UserInput, lambda, continuation);
      // The suspension marker is passed through unchanged; any finished result maps to Unit.
      if (result == CoroutineMarkers.COROUTINE_SUSPENDED) {
         return result;
      }
      return UnitValue.INSTANCE;
   }

   @Override
   public final boolean onKeyEvent(KeyEvent event) {
      boolean enabled = this.enabled;
      int vertical = 0;
      // Handled only when enabled, the key is one of the two scroll keys, the event type is 2 and
      // Ctrl is not held.
      if (enabled && (KeyValue.same(KeyEvents.key(event), KeyValue.SCROLL_BACK_KEY) || KeyValue.same(KeyEvents.keyOf(event.getKeyCode()), KeyValue.SCROLL_FORWARD_KEY)) && KeyEvents.type(event) == 2
            && !event.isCtrlPressed()) {
         int isVertical = this.scrollLogic.orientation == ScrollOrientation.Vertical ? 1 : vertical;
         ContentInViewNode content = this.scrollContent;
         long offset;
         if (isVertical != 0) {
            // viewportSize keeps width in the high 32 bits and height in the low 32 bits. One page
            // is one viewport length: a 1080x1920 vertical viewport gives (0, 1920) forward and
            // (0, -1920) back.
            int height = (int) (content.viewportSize & 0xffffffffL);
            offset = ComposableLambdas.packFloats(0.0F, KeyValue.same(KeyEvents.keyOf(event.getKeyCode()), KeyValue.SCROLL_FORWARD_KEY) ? height : -(float) height);
         } else {
            int width = (int) (content.viewportSize >> 32);
            offset = ComposableLambdas.packFloats(KeyValue.same(KeyEvents.keyOf(event.getKeyCode()), KeyValue.SCROLL_FORWARD_KEY) ? width : -(float) width, 0.0F);
         }
         CoroutineLauncher.launch(this.getCoroutineScope(), null, null, new FlingSettleAction(this, offset, null, 1), 3);
         // Returning true marks the key event as handled.
         return true;
      }
      return false;
   }

   @Override
   public final boolean onPreKeyEvent(KeyEvent event) {
      return false;
   }

   @Override
   public final boolean shouldAutoInvalidate() {
      return false;
   }

   @Override
   public final void provideModifierLocals(SemanticsPropertyReceiver receiver) {
      // Both handlers are replaced together whenever either is missing, and only while enabled.
      if (this.enabled && (this.modifierHandler == null || this.visibilityCallback == null)) {
         this.modifierHandler = new ScrollActionLambda(19, this);
         this.visibilityCallback = new FlingSettleAction(this, null);
      }

      ScrollActionLambda handler = this.modifierHandler;
      if (handler != null) {
         PropertyRef[] properties = SemanticsProperties.PROPERTIES;
         SemanticsKey key = SemanticsActions.SCROLL_BY;
         SemanticsResult action = new SemanticsResult(null, handler);
         ((SemanticsConfiguration) receiver).set(key, action);
      }

      FlingSettleAction callback = this.visibilityCallback;
      if (callback != null) {
         PropertyRef[] properties = SemanticsProperties.PROPERTIES;
         SemanticsKey key = SemanticsActions.SCROLL_BY_OFFSET;
         ((SemanticsConfiguration) receiver).set(key, callback);
      }
   }
}
