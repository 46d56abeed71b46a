/*
 * A single dispatcher class behind many small two-argument bodies, selected by $id. Ids 0 to 3 and
 * 10 build widget-screen content directly: text labels, an item with theme content colors, and a
 * row of two preview images. Ids 4 to 9 and 11 to 25 forward the composer and flags to singleton
 * functions of other widget screens. Ids 26 to 28 and the default work on TaskContext values
 * instead of a composer.
 */
package unnamed;

import androidx.compose.foundation.layout.LayoutWeightElement;

import com.selvirix.rateglance.R;
import com.selvirix.rateglance.phone.widget.ComposableSingletons$RateListWidgetConfigActivityKt;
import com.selvirix.rateglance.phone.widget.ComposableSingletons$TrendWidgetConfigActivityKt;
import com.selvirix.rateglance.phone.widget.ComposableSingletons$TrendWidgetFreeformKt;
import com.selvirix.rateglance.phone.widget.ComposableSingletons$TrendWidgetKt;
import com.selvirix.rateglance.phone.widget.ComposableSingletons$WidgetConfigActivityKt;
import com.selvirix.rateglance.phone.widget.ComposableSingletons$WidgetPairFirstStepKt;
import com.selvirix.rateglance.phone.widget.ComposableSingletons$WidgetPreviewChromeComponentsKt;

import java.util.Iterator;

/**
 * The two arguments are either a composer with changed flags, or a context with an element,
 * depending on $id.
 */
public final class WidgetComposableLambda implements ComposableFunction2 {
   public final int $id;

   public WidgetComposableLambda(int id) {
      this.$id = id;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      int id = this.$id;
      UnitValue unit = UnitValue.INSTANCE;
      switch (id) {
      case 0:
         {
            Composer composer = (Composer) first;
            // Skipped when the low two bits of the flags equal 2 and the composer is skipping. For
            // example, 2 skips, while 0, 1 or 3 draws.
            if ((((Integer) second).intValue() & 3) == 2) {
               ComposerImpl impl = (ComposerImpl) composer;
               if (impl.isSkipping()) {
                  impl.skipToGroupEnd();
                  return unit;
               }
            }
            // Uses an inline literal rather than a string resource.
            TextButton.text("\u9700\u8981\u5347\u7ea7", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                  null, composer, 6, 0, 131070);
            return unit;
         }
      case 1:
         {
            Composer composer = (Composer) first;
            if ((((Integer) second).intValue() & 3) == 2) {
               ComposerImpl impl = (ComposerImpl) composer;
               if (impl.isSkipping()) {
                  impl.skipToGroupEnd();
                  return unit;
               }
            }
            String title = StringResources.stringResource(composer, R.string.widget_add_title);
            CompositionLocalKey local = TypographyLocal.LOCAL;
            // The title style comes from the typography composition local and is combined with the
            // title font weight.
            TextStyleSpec style = ((TypographyHolder) ((ComposerImpl) composer).consume(local)).titleStyle;
            TextButton.text(title, null, 0L, 0L, FontWeightValue.TITLE_WEIGHT, 0L, null, null, 0L, 0, false, 0, 0, null,
                  style, composer, 196608, 0, 65502);
            return unit;
         }
      case 2:
         {
            Composer composer = (Composer) first;
            if ((((Integer) second).intValue() & 3) == 2) {
               ComposerImpl impl = (ComposerImpl) composer;
               if (impl.isSkipping()) {
                  impl.skipToGroupEnd();
                  return unit;
               }
            }
            ComposableLambdaBlock content = WidgetComposableSingletons.itemContent;
            CompositionLocalKey local = ColorsLocal.LOCAL;
            ComposerImpl impl = (ComposerImpl) composer;
            // Both color arguments use the theme contentColor, read from ColorsLocal twice.
            ItemComposables.item(content, null, null, null, 0.0F, null,
                  ItemDefaults.colors(((AppColors) impl.consume(local)).contentColor,
                        ((AppColors) impl.consume(local)).contentColor, composer, 28),
                  composer, 6, 190);
            return unit;
         }
      case 3:
         {
            Composer composer = (Composer) first;
            if ((((Integer) second).intValue() & 3) == 2) {
               ComposerImpl impl = (ComposerImpl) composer;
               if (impl.isSkipping()) {
                  impl.skipToGroupEnd();
                  return unit;
               }
            }
            // Children are spaced by 12 through SpacedArrangement.
            SpacedArrangement arrangement = new SpacedArrangement(12.0F, true, AlignmentDefaults.spacingAlignment);
            Modifier modifier = androidx.compose.foundation.layout.c.k(androidx.compose.foundation.layout.d.a, 14.0F,
                  12.0F);
            MeasurePolicy measurePolicy = RowLayout.measurePolicy(arrangement, SharedSingleton.ROW_ALIGNMENT, composer, 6);
            ComposerImpl impl = (ComposerImpl) composer;
            // The key hash and the local map are captured before the node starts, so they describe
            // this call site.
            int keyHash = impl.compoundKeyHash;
            StateMap localMap = impl.currentLocalMap();
            Modifier materialized = ComposedModifiers.materialize(composer, modifier);
            NodeCompanionHolder.COMPANION.getClass();
            NodeFactory factory = NodeSetters.CONSTRUCTOR;
            ComposerImpl nodeComposer = (ComposerImpl) composer;
            nodeComposer.startReusableNode();
            // A new node is created only while inserting; otherwise the existing node is reused.
            if (nodeComposer.inserting) {
               nodeComposer.createNode(factory);
            } else {
               nodeComposer.useNode();
            }
            ComposerSetters.set(composer, NodeSetters.SET_MEASURE_POLICY, measurePolicy);
            ComposerSetters.set(composer, NodeSetters.SET_LOCAL_MAP, localMap);
            KeyHashSetter keyHashSetter = NodeSetters.SET_KEY_HASH;
            // The key hash is applied when inserting or when the remembered value differs from it.
            if (nodeComposer.inserting || !CollectionHelpers.areEqual(nodeComposer.rememberedValue(), keyHash)) {
               ComposeHelpers.applyKeyHash(keyHash, nodeComposer, keyHash, keyHashSetter);
            }
            ComposerSetters.set(composer, NodeSetters.SET_MODIFIER, materialized);
            nodeComposer.startReplaceGroup(-720855142);
            // Both drawables get weight 1, so they split the row's width equally.
            Iterator iterator = CollectionHelpers.listOf(new Integer[]{R.drawable.widget_preview_mockup,
                  R.drawable.widget_preview_system_surfaces}).iterator();
            while (true) {
               if (iterator.hasNext()) {
                  ImagePainter painter = PainterResources.painterResource(composer, ((Number) iterator.next()).intValue());
                  float weight = 1.0F;
                  if (1.0F > 0.0) {
                     LayoutUtils.image(painter, androidx.compose.foundation.layout.d.d(new LayoutWeightElement(weight = 1.0F
                           > Float.MAX_VALUE ? Float.MAX_VALUE : weight, true), 300.0F), null, ContentScales.PREVIEW_SCALE,
                           0.0F, composer, 24624, 104);
                     continue;
                  }
                  ErrorLog.invalidArgument(ComposeHelpers.concat("invalid weight ", 1.0F, "; must be greater than zero"));
                  unit = null;
                  break;
               }
               // The replace group is closed before the node, mirroring the order in which they
               // were started.
               nodeComposer.end(false);
               nodeComposer.end(true);
               break;
            }
            return unit;
         }
      case 4:
         // Ids 4 to 9 forward to the rate list configuration singletons with the same arguments.
         return ComposableSingletons$RateListWidgetConfigActivityKt.d((Composer) first, (Integer) second);
      case 5:
         return ComposableSingletons$RateListWidgetConfigActivityKt.f((Composer) first, (Integer) second);
      case 6:
         return ComposableSingletons$RateListWidgetConfigActivityKt.e((Composer) first, (Integer) second);
      case 7:
         return ComposableSingletons$RateListWidgetConfigActivityKt.b((Composer) first, (Integer) second);
      case 8:
         return ComposableSingletons$RateListWidgetConfigActivityKt.c((Composer) first, (Integer) second);
      case 9:
         return ComposableSingletons$RateListWidgetConfigActivityKt.a((Composer) first, (Integer) second);
      case 10:
         {
            Composer composer = (Composer) first;
            if ((((Integer) second).intValue() & 3) == 2) {
               ComposerImpl impl = (ComposerImpl) composer;
               if (impl.isSkipping()) {
                  impl.skipToGroupEnd();
                  return unit;
               }
            }
            // The threshold label comes from a string resource, with the other text parameters
            // left at their defaults.
            TextButton.text(StringResources.stringResource(composer, R.string.alert_threshold_label), null, 0L, 0L, null,
                  0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            return unit;
         }
      case 11:
         // Ids 11 to 16 forward to the trend widget singletons, and ids 17 to 25 below forward to
         // the configuration, pairing-step and preview-chrome singletons.
         return ComposableSingletons$TrendWidgetConfigActivityKt.a((Composer) first, (Integer) second);
      case 12:
         return ComposableSingletons$TrendWidgetConfigActivityKt.b((Composer) first, (Integer) second);
      case 13:
         return ComposableSingletons$TrendWidgetFreeformKt.a((Composer) first, (Integer) second);
      case 14:
         return ComposableSingletons$TrendWidgetFreeformKt.b((Composer) first, (Integer) second);
      case 15:
         return ComposableSingletons$TrendWidgetKt.b((Composer) first, (Integer) second);
      case 16:
         return ComposableSingletons$TrendWidgetKt.a((Composer) first, (Integer) second);
      case 17:
         return ComposableSingletons$WidgetConfigActivityKt.c((Composer) first, (Integer) second);
      case 18:
         return ComposableSingletons$WidgetConfigActivityKt.a((Composer) first, (Integer) second);
      case 19:
         return ComposableSingletons$WidgetConfigActivityKt.d((Composer) first, (Integer) second);
      case 20:
         return ComposableSingletons$WidgetConfigActivityKt.b((Composer) first, (Integer) second);
      case 21:
         return ComposableSingletons$WidgetPairFirstStepKt.b((Composer) first, (Integer) second);
      case 22:
         return ComposableSingletons$WidgetPairFirstStepKt.a((Composer) first, (Integer) second);
      case 23:
         return ComposableSingletons$WidgetPreviewChromeComponentsKt.c((Composer) first, (Integer) second);
      case 24:
         return ComposableSingletons$WidgetPreviewChromeComponentsKt.e((Composer) first, (Integer) second);
      case 25:
         return ComposableSingletons$WidgetPreviewChromeComponentsKt.a((Composer) first, (Integer) second);
      case 26:
         {
            // Adds the element to the context while keeping the interceptor element outermost.
            TaskContext context = (TaskContext) first;
            TaskContextElement element = (TaskContextElement) second;
            TaskContext result = element;
            context.getClass();
            result.getClass();
            // Any element with the same key is removed first, so the new element replaces it. If
            // nothing remains, the element alone is the result.
            TaskContext remaining = context.minusKey(element.getKey());
            EmptyTaskContext empty = EmptyTaskContext.INSTANCE;
            if (remaining != empty) {
               SharedSingleton interceptorKey = SharedSingleton.INTERCEPTOR_KEY;
               // For example, {interceptor, A} plus B gives Combined(interceptor, Combined(B, A)),
               // and a context holding only the interceptor gives Combined(interceptor, B).
               TaskInterceptor interceptor = (TaskInterceptor) remaining.get(interceptorKey);
               if (interceptor == null) {
                  result = new CombinedTaskContext(element, remaining);
               } else {
                  TaskContext rest = remaining.minusKey(interceptorKey);
                  if (rest == empty) {
                     result = new CombinedTaskContext(interceptor, result);
                  } else {
                     result = new CombinedTaskContext(interceptor, new CombinedTaskContext(element, rest));
                  }
               }
            }
            return result;
         }
      case 27:
         {
            // The Boolean is unboxed and returned as it came in.
            Boolean flag = (Boolean) first;
            flag.booleanValue();
            TaskContextElement element = (TaskContextElement) second;
            return flag;
         }
      case 28:
         // Id 28 and the default behave the same way and delegate to combine on the context.
         return ((TaskContext) first).combine((TaskContextElement) second);
      default:
         return ((TaskContext) first).combine((TaskContextElement) second);
      }
   }
}
