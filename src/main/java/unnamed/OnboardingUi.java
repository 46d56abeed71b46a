/*
 * Renders the onboarding flow in Jetpack Compose, from a static dark palette and color scheme down
 * to individual pages. RestoreScreen resolves a PremiumViewModel, launches billing effects, wires
 * back navigation and the status bar effect, then wraps the pager content in MaterialTheme with
 * OnboardingTheme. ProgressScaffold hosts a horizontal pager with page dots and edge bars.
 * CurrencyScreen, FreeStartPage and CurrencyItem build pages from IconBadge, FeatureCard,
 * FeatureRow and ActionButton. Each composable checks its change flags, skips its body when
 * nothing changed, otherwise emits nodes or effects, and registers a restart lambda so it can
 * recompose alone.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.view.View;
import android.view.Window;


import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.selvirix.rateglance.phone.presentation.onboarding.PhoneOnboardingViewModel;

import kotlin.Result;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;
import sh.calvin.reorderable.ReorderableLazyListState;

import com.selvirix.rateglance.R;
import com.selvirix.rateglance.domain.model.FlagResources;

import java.util.Collection;
import java.util.List;
import java.util.Currency;
import java.util.Locale;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Declared abstract and holding only static members, so it is used through static references as a
 * namespace for the palette, the color scheme and the onboarding composables.
 */
public abstract class OnboardingUi {
    /**
     * Darkest tone. It is drawn at 34% alpha as the dim layer over the background image in
     * OnboardingBackground and as the solid edge bars in GradientDividers, and it is also passed
     * to the color scheme.
     */
    public static final long BackgroundColor = ColorFactory.fromLong(4279115832L);
    /**
     * Container color of ActionButton and, at 60% alpha, the border of the add-currency icon box.
     * It is also the first argument of the color scheme.
     */
    public static final long PrimaryColor = ColorFactory.fromLong(4291404363L);
    /**
     * Tint for every icon drawn through IconComposables.icon in this class, and fill of the
     * current page's dot in PageDots.
     */
    public static final long IconTintColor = ColorFactory.fromLong(4292128609L);
    /**
     * Accent for text-like actions: the add-currency label, the content of the explore button and
     * the restore text button.
     */
    public static final long HighlightColor = ColorFactory.fromLong(4292918890L);
    /**
     * Color of headings: screen titles, FeatureCard titles and the currency code in CurrencyItem.
     */
    public static final long TitleColor = ColorFactory.fromLong(4294241496L);
    /**
     * Body text on the free-start page: FeatureRow and FeatureCard descriptions, the page subtitle
     * and the restore note.
     */
    public static final long BodyColor = ColorFactory.fromLong(4292337384L);
    /**
     * Secondary text: currency display names, the currency screen subtitle and, at 80% alpha, the
     * hint under the currency card.
     */
    public static final long SubtitleColor = ColorFactory.fromLong(4289312713L);
    /**
     * Outside the color scheme it is used only at 88% alpha, as the container of the explore
     * button.
     */
    public static final long SurfaceColor = ColorFactory.fromLong(4279972944L);
    /**
     * The blank finals from here down are assigned in the static block below, before
     * OnboardingTheme reads them. OnPrimaryColor is the content color of ActionButton.
     */
    public static final long OnPrimaryColor;
    /**
     * Fill of selected currency rows, icon badges and feature icon boxes. It is drawn translucent
     * as card backgrounds: 60% in CurrencyScreen and 68% in FreeTrialInfo.
     */
    public static final long CardColor;
    /**
     * Fill of the dots for every page except the current one.
     */
    public static final long InactiveDotColor;
    /**
     * Shared stroke color for card, badge, icon box and flag borders and for the outline of the
     * explore button.
     */
    public static final long OutlineColor;
    public static final long MutedColor;
    /**
     * Color scheme handed to MaterialTheme in RestoreScreen. It is built once, when the class
     * initializes.
     */
    public static final ColorScheme OnboardingTheme;

    static {
        // Local only. It fills three argument positions of the scheme call and is not exposed as a
        // field.
        long onContainer = ColorFactory.fromLong(4293450158L);
        OnPrimaryColor = ColorFactory.fromLong(4279574574L);
        CardColor = ColorFactory.fromLong(4279644237L);
        InactiveDotColor = ColorFactory.fromLong(4284116616L);
        // The only color here built from an int rather than from a long constant.
        OutlineColor = ColorFactory.fromInt(1086956107);
        MutedColor = ColorFactory.fromLong(4284202890L);
        // The surface locals below exist only for the scheme call. Several repeat public
        // constants: surface and surfaceLow equal each other, surfaceMid equals CardColor,
        // surfaceHigh equals SurfaceColor and outline equals InactiveDotColor. Changing one of
        // those fields does not change its copy here.
        long surface = ColorFactory.fromLong(4279379008L);
        long onSurface = ColorFactory.fromLong(4293324019L);
        long surfaceLowest = ColorFactory.fromLong(4278983472L);
        long surfaceLow = ColorFactory.fromLong(4279379008L);
        long surfaceMid = ColorFactory.fromLong(4279644237L);
        long surfaceHigh = ColorFactory.fromLong(4279972944L);
        long surfaceHighest = ColorFactory.fromLong(4280368220L);
        long outline = ColorFactory.fromLong(4284116616L);
        long outlineVariant = ColorFactory.fromLong(4281553018L);
        // Arguments are positional, so their order matters. The call must stay after every
        // assignment above, because Java runs the static field initializers and this block in
        // textual order, and a blank final cannot be read before it is assigned.
        OnboardingTheme = ColorSchemes.darkScheme(PrimaryColor, OnPrimaryColor, SurfaceColor, onContainer, 0L, IconTintColor,
                OnPrimaryColor, SurfaceColor, onContainer, IconTintColor, OnPrimaryColor, SurfaceColor, onContainer,
                BackgroundColor, TitleColor, surface, onSurface, CardColor, SubtitleColor, 0L, 0L,
                ColorFactory.fromLong(4294948011L), ColorFactory.fromLong(4285071365L), 0L, 0L, outline, outlineVariant,
                ColorValues.BLACK, surfaceMid, surfaceHigh, surfaceHighest, surfaceLow, surfaceLowest, 590872592, 8);
    }

    /**
     * Full-screen backdrop. An outer box draws the cropped background image and a translucent dim
     * layer, and an inner box inset by the system bars hosts the content. The image therefore runs
     * under the bars while the content stays clear of them.
     */
    public static final void OnboardingBackground(ComposableLambda content, Composer composer, int changed) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(1500266475);
        // Bit 0 of changed forces recomposition and bits 1-3 describe content. Masking with 3 and
        // comparing to 2 means force is off and content was reported unchanged. Only then, and
        // only if the composer allows skipping, is the body skipped.
        if ((changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            Modifier fillMaxSize = androidx.compose.foundation.layout.d.c;
            Alignment topStart = Alignments.topStart;
            MeasurePolicy outerPolicy = Boxes.measurePolicy(topStart, false);
            // Every layout node in this class is emitted with the same sequence: read the compound
            // key hash and the local map, materialize the modifier, start a reusable node, create
            // it on first insertion or reuse it otherwise, then apply the measure policy, locals,
            // key hash and modifier before emitting children and calling endNode.
            int outerHash = $composer.getCompoundKeyHash();
            CompositionLocalMap outerLocals = $composer.getCurrentCompositionLocalMap();
            Modifier outerModifier = ModifierSupport.materializeModifier($composer, fillMaxSize);
            Function0 constructor = ComposeUiNodeCompanion.constructor;
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNodeCompanion.setMeasurePolicy;
            NodeUpdates.set($composer, setMeasurePolicy, outerPolicy);
            Function2 setLocals = ComposeUiNodeCompanion.setCompositionLocalMap;
            NodeUpdates.set($composer, setLocals, outerLocals);
            Function2 setKeyHash = ComposeUiNodeCompanion.setCompositeKeyHash;
            // The key hash is written on insertion or when it differs from the value remembered in
            // this slot, so an unchanged node is not rewritten on every recomposition.
            if ($composer.getInserting() || !ValueSupport.areEqual($composer.rememberedValue(), outerHash)) {
                CompositionSupport.updateCompositeKeyHash(outerHash, $composer, outerHash, setKeyHash);
            }
            Function2 setModifier = ComposeUiNodeCompanion.setModifier;
            NodeUpdates.set($composer, setModifier, outerModifier);
            // Drawn first so that the dim box and the content, emitted later in the same box,
            // appear on top of it. Crop scaling fills the whole box whatever the image's
            // proportions.
            EffectSupport.image(Painters.painterResource($composer, R.drawable.onboarding_bg), fillMaxSize, null,
                    ContentScales.crop, 0.0F, $composer, 25008, 104);
            // Dimming layer over the background image
            Boxes.box(androidx.compose.foundation.a.b(fillMaxSize, ColorValues.withAlpha(0.34F, BackgroundColor),
                    UiSupport.rectangleShape), $composer, 6);
            WeakHashMap viewMap = WindowInsetsHolder.viewMap;
            // The inner box takes the system bar insets as padding. Content is laid out inside the
            // bars, while the image and dim layer above cover the full screen.
            Modifier insetModifier = InsetsPadding.windowInsetsPadding(fillMaxSize,
                    RectangleShape.windowInsetsHolder($composer).systemBars);
            MeasurePolicy innerPolicy = Boxes.measurePolicy(topStart, false);
            int innerHash = $composer.getCompoundKeyHash();
            CompositionLocalMap innerLocals = $composer.getCurrentCompositionLocalMap();
            Modifier innerModifier = ModifierSupport.materializeModifier($composer, insetModifier);
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            NodeUpdates.set($composer, setMeasurePolicy, innerPolicy);
            NodeUpdates.set($composer, setLocals, innerLocals);
            if ($composer.getInserting() || !ValueSupport.areEqual($composer.rememberedValue(), innerHash)) {
                CompositionSupport.updateCompositeKeyHash(innerHash, $composer, innerHash, setKeyHash);
            }
            NodeUpdates.set($composer, setModifier, innerModifier);
            // Content runs as the only child of the inset inner box.
            content.invoke($composer, Integer.valueOf(6));
            // The two endNode calls close the inner box and then the outer one. They must match
            // the two startReusableNode calls in reverse order.
            $composer.endNode();
            $composer.endNode();
        }
        // When the composer returns a scope, the lambda registered on it reruns this function
        // alone with the same content and the original changed flags.
        ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ContentRestartLambda(content, changed, 2));
        }
    }

    /**
     * One currency row: a flag when a drawable exists, the bold code above the display name, a
     * selection icon button bound to onClick, and the caller's trailing content. The display name
     * is resolved once per code and locale and then remembered.
     */
    public static final void CurrencyItem(String currencyCode, boolean isSelected, Function0 onClick,
            ComposableLambda trailing, Composer composer, int changed) {
        // Kept so the code itself can be shown as the name when no other source knows it.
        String fallbackName = currencyCode;
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(2065557255);
        int dirty;
        // Slots with bits already set by the caller are trusted, and only slots left at zero are
        // compared here. Each slot is three bits wide: currencyCode uses bits 1-3 (4 changed, 2
        // same), isSelected bits 4-6, onClick bits 7-9 and trailing bits 10-12.
        if ((changed & 6) == 0) {
            dirty = ($composer.changed(currencyCode) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= $composer.changed(isSelected) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= $composer.changedInstance(onClick) ? 256 : 128;
        }
        int dirtyAll = (changed & 0xc00) == 0 ? dirty | ($composer.changedInstance(trailing) ? 2048 : 1024) : dirty;
        // 0x493 keeps the force bit and the low bit of each of the four slots, and 1170 (0x492)
        // means every slot is 'same' with force off. Example: all four unchanged gives 2 | 16 |
        // 128 | 1024 = 1170, so the row body is skipped.
        if ((dirtyAll & 0x493) == 1170 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // Looked up on every run of the body, unlike the display name, which is cached. A null
            // result only leaves the flag box empty.
            Integer flagRes = FlagResources.INSTANCE.flagResForCurrency(currencyCode);
            // Only the first locale of the Configuration read here is used for display names.
            Locale locale = ((Configuration) $composer.consume(AndroidLocals.a)).getLocales().get(0);
            int codeDirty = dirtyAll & 0xe;
            // The cached name is recomputed when the code slot reads 4 (changed) or the locale
            // changed. The single | evaluates both sides, so composer.changed(locale) always runs
            // and records the locale even when the code has already changed.
            boolean nameInvalid = codeDirty == 4 | $composer.changed(locale);
            Object rememberedName = $composer.rememberedValue();
            if (nameInvalid || rememberedName == EmptyMarker.EMPTY) {
                // Localized currency name, falling back to the bundled table and then to the code itself
                Object displayName;
                try {
                    // Currency.getInstance throws for codes the JDK does not know. Catching
                    // Throwable turns that into a Result.Failure, which is read as "no localized
                    // name" and sends the lookup to the bundled table.
                    displayName = Currency.getInstance(currencyCode).getDisplayName(locale);
                } catch (Throwable e) {
                    displayName = new Result.Failure(e);
                }
                String resolvedName = (String) (displayName instanceof Result.Failure ? null : displayName);
                if (resolvedName == null) {
                    // Second source of a name, used when the JDK has none. A code that the JDK
                    // rejects but the Currencies table holds shows info.name. If the table lacks
                    // it too, the code itself is remembered, so the row shows the code twice, as
                    // title and as subtitle.
                    CurrencyInfo info = (CurrencyInfo) Currencies.currencyByCode.get(currencyCode);
                    if (info == null) {
                        rememberedName = fallbackName;
                    } else {
                        resolvedName = info.name;
                        rememberedName = resolvedName;
                    }
                } else {
                    rememberedName = resolvedName;
                }
                // Stored in this slot, so later compositions reuse it until the code or the locale
                // changes.
                $composer.updateRememberedValue(rememberedName);
            }
            String displayText = (String) rememberedName;
            // Selected rows get a solid CardColor background. Unselected rows are transparent, so
            // the card behind them shows through.
            Modifier rowModifier = androidx.compose.foundation.layout.c.k(androidx.compose.foundation.a.b(
                    androidx.compose.foundation.layout.d.a, isSelected ? OnboardingUi.CardColor : ColorValues.TRANSPARENT,
                    UiSupport.rectangleShape), 14.0F, 10.0F);
            Alignment.Vertical centerVertically = Alignments.centerVertically;
            MeasurePolicy rowPolicy = Rows.measurePolicy(ButtonSupport.arrangementStart, centerVertically, $composer, 48);
            int rowHash = $composer.getCompoundKeyHash();
            CompositionLocalMap rowLocals = $composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ModifierSupport.materializeModifier($composer, rowModifier);
            Function0 constructor = ComposeUiNodeCompanion.constructor;
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNodeCompanion.setMeasurePolicy;
            NodeUpdates.set($composer, setMeasurePolicy, rowPolicy);
            Function2 setLocals = ComposeUiNodeCompanion.setCompositionLocalMap;
            NodeUpdates.set($composer, setLocals, rowLocals);
            Function2 setKeyHash = ComposeUiNodeCompanion.setCompositeKeyHash;
            if ($composer.getInserting() || !ValueSupport.areEqual($composer.rememberedValue(), rowHash)) {
                CompositionSupport.updateCompositeKeyHash(rowHash, $composer, rowHash, setKeyHash);
            }
            Function2 setModifier = ComposeUiNodeCompanion.setModifier;
            NodeUpdates.set($composer, setModifier, rowMaterialized);
            Modifier.Companion modifier = Modifier.Companion;
            // The flag sits in a fixed-size box, so rows line up whether or not a flag drawable
            // exists.
            Modifier flagBoxModifier = androidx.compose.foundation.layout.d.k(modifier, 32.0F, 22.0F);
            MeasurePolicy flagPolicy = Boxes.measurePolicy(Alignments.center, false);
            int flagHash = $composer.getCompoundKeyHash();
            CompositionLocalMap flagLocals = $composer.getCurrentCompositionLocalMap();
            Modifier flagMaterialized = ModifierSupport.materializeModifier($composer, flagBoxModifier);
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            NodeUpdates.set($composer, setMeasurePolicy, flagPolicy);
            NodeUpdates.set($composer, setLocals, flagLocals);
            if ($composer.getInserting() || !ValueSupport.areEqual($composer.rememberedValue(), flagHash)) {
                CompositionSupport.updateCompositeKeyHash(flagHash, $composer, flagHash, setKeyHash);
            }
            NodeUpdates.set($composer, setModifier, flagMaterialized);
            // The two branches open replace groups with different keys, so the composer can tell
            // which branch produced the slots. The empty branch still opens and closes a group,
            // which keeps the slot layout balanced.
            if (flagRes != null) {
                $composer.startReplaceGroup(-60585305);
                // The Swiss flag is square, so it gets a narrower box
                float flagWidth = ValueSupport.areEqual(currencyCode, "CHF") ? 22.0F : 32.0F;
                RoundedCornerShape flagShape = Shapes.rounded(3.0F);
                // The flag is clipped and bordered with the same rounded shape. Fit scaling keeps
                // the flag's proportions inside the clipped area.
                EffectSupport.image(Painters.painterResource($composer, flagRes),
                        Borders.border(Clips.clip(androidx.compose.foundation.layout.d.k(modifier, flagWidth, 22.0F), flagShape),
                                0.5F, OnboardingUi.OutlineColor, flagShape),
                        null, ContentScales.fit, 0.0F, $composer, 24624, 104);
            } else {
                $composer.startReplaceGroup(-90839259);
            }
            $composer.endReplaceGroup();
            $composer.endNode();
            Spacers.spacer($composer, androidx.compose.foundation.layout.d.n(modifier, 12.0F));
            float weight = 1.0F;
            if (!(1.0F > 0.0)) {
                Errors.throwIllegalArgument(CompositionSupport.concat("invalid weight ", 1.0F, "; must be greater than zero"));
                return;
            }
            // The text column takes weight 1 with fill set to true. It absorbs the width left
            // after the flag box and spacer, which pushes the icon button and the trailing content
            // to the end of the row.
            LayoutWeightElement element = new LayoutWeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : weight, true);
            MeasurePolicy textPolicy = Columns.measurePolicy(ButtonSupport.arrangementTop, Alignments.start, $composer, 0);
            int textHash = $composer.getCompoundKeyHash();
            CompositionLocalMap textLocals = $composer.getCurrentCompositionLocalMap();
            Modifier textMaterialized = ModifierSupport.materializeModifier($composer, element);
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            NodeUpdates.set($composer, setMeasurePolicy, textPolicy);
            NodeUpdates.set($composer, setLocals, textLocals);
            if ($composer.getInserting() || !ValueSupport.areEqual($composer.rememberedValue(), textHash)) {
                CompositionSupport.updateCompositeKeyHash(textHash, $composer, textHash, setKeyHash);
            }
            NodeUpdates.set($composer, setModifier, textMaterialized);
            ProvidableCompositionLocal typographyLocal = TypographyLocal.local;
            TextStyle codeStyle = ((Typography) $composer.consume(typographyLocal)).getTitleMedium();
            FontWeight semiBold = FontWeight.Companion.getSemiBold();
            // The code text receives codeDirty as its first slot, so Texts.text sees the same
            // changed state for the string that this function received. The 0x30180 part supplies
            // flags for the other arguments.
            Texts.text(currencyCode, null, OnboardingUi.TitleColor, 0L, semiBold, 0L, null, null, 0L, 0, false, 0, 0, null,
                    codeStyle, $composer, codeDirty | 0x30180, 0, 65498);
            TextStyle nameStyle = ((Typography) $composer.consume(typographyLocal)).getBodySmall();
            Texts.text(displayText, null, OnboardingUi.SubtitleColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    nameStyle, $composer, 384, 0, 65530);
            $composer.endNode();
            // dirtyAll >> 6 & 0xe moves onClick's slot (bits 7-9) down to bits 1-3, the slot of
            // the icon button's first argument, so its change state carries over. Example: onClick
            // reported as changed sets 256, and 256 >> 6 = 4.
            ButtonSupport.iconButton(onClick, null, false, null, null, SharedContent.selectionIndicatorContent, $composer,
                    dirtyAll >> 6 & 0xe | 0x30000, 30);
            // The same shift is applied to trailing: bits 10-12 move down to bits 1-3, so 2048
            // (changed) becomes 4.
            trailing.invoke($composer, Integer.valueOf(dirtyAll >> 9 & 0xe));
            $composer.endNode();
        }
        ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            // The rerun gets the original changed value, not dirtyAll, so it repeats the slot
            // comparisons itself.
            scope.updateScope(new CurrencyItemRestartLambda(currencyCode, isSelected, onClick, trailing, changed));
        }
    }

    /**
     * Currency selection page. It shows a header with icon and text, then a card holding a
     * reorderable list of the selected codes and an add row, then a hint, the continue button and
     * an optional picker dialog toggled by remembered state. The view model is read directly and
     * is also captured by the move, effect, list and add callbacks.
     */
    public static final void CurrencyScreen(PhoneOnboardingViewModel currencyState, Function0 onDone, Composer composer, int changed) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(-471412802);
        // Unlike CurrencyItem, both slots are always compared and ORed over changed. A mask of
        // 0x13 with a target of 18 means force is off and both slots are 'same'.
        int dirty = changed | ($composer.changedInstance(currencyState) ? 4 : 2) | ($composer.changedInstance(onDone) ? 32 : 16);
        if ((dirty & 0x13) == 18 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // Read on every composition. The same reference goes to the list content and to the
            // picker, and listChanged below compares it with composer.changed.
            List selectedCodes = currencyState.selectedCodes;
            Object rememberedPicker = $composer.rememberedValue();
            Object empty = EmptyMarker.EMPTY;
            // Created once, starting at FALSE with structural equality, so writing the value it
            // already holds does not invalidate readers.
            if (rememberedPicker == empty) {
                rememberedPicker = StateSupport.mutableStateOf(Boolean.FALSE, Policies.structuralEquality);
                $composer.updateRememberedValue(rememberedPicker);
            }
            MutableState showPicker = (MutableState) rememberedPicker;
            // The list scroll state starts at the first item. Both the LazyColumn and the reorder
            // state use this one instance.
            LazyListState listState = LazyListStates.remember(0, $composer, 3);
            int stateDirty = dirty & 0xe;
            // The move callback captures currencyState. It is rebuilt when the state slot reads 4
            // or the composer reports a new instance; otherwise the same function is kept, so
            // ReorderableLazyListState sees a stable callback.
            int moveChanged = stateDirty != 4 && !$composer.changedInstance(currencyState) ? 0 : 1;
            Object rememberedMove = $composer.rememberedValue();
            if (moveChanged != 0 || rememberedMove == empty) {
                rememberedMove = new CurrencyMoveCallback(currencyState, null);
                $composer.updateRememberedValue(rememberedMove);
            }
            // The reorder state wraps the same listState that LazyColumn receives below. If they
            // got different instances, reordering would track a list other than the one on screen.
            ReorderableLazyListState reorderState = Reordering.rememberState(listState, (Function3) rememberedMove, $composer);
            // Uses the same rebuild rule as the move callback.
            int effectChanged = stateDirty != 4 && !$composer.changedInstance(currencyState) ? 0 : 1;
            Object rememberedEffect = $composer.rememberedValue();
            if (effectChanged != 0 || rememberedEffect == empty) {
                rememberedEffect = new CurrencyEffect(3, null, currencyState);
                $composer.updateRememberedValue(rememberedEffect);
            }
            // Keyed on Unit, so the effect launches when the screen enters composition. A rebuilt
            // lambda object does not restart it.
            EffectSupport.launchedEffect($composer, (Function2) rememberedEffect, UnitValue.INSTANCE);
            Modifier screenModifier = androidx.compose.foundation.layout.c.n(androidx.compose.foundation.layout.c.l(
                    androidx.compose.foundation.layout.d.c, 28.0F, 0.0F, 2), 0.0F, 24.0F, 0.0F, 0.0F, 13);
            Alignment.Horizontal centerHorizontally = Alignments.centerHorizontally;
            Arrangement.Vertical arrangementTop = ButtonSupport.arrangementTop;
            MeasurePolicy screenPolicy = Columns.measurePolicy(arrangementTop, centerHorizontally, $composer, 48);
            int screenHash = $composer.getCompoundKeyHash();
            CompositionLocalMap screenLocals = $composer.getCurrentCompositionLocalMap();
            Modifier screenMaterialized = ModifierSupport.materializeModifier($composer, screenModifier);
            Function0 constructor = ComposeUiNodeCompanion.constructor;
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNodeCompanion.setMeasurePolicy;
            NodeUpdates.set($composer, setMeasurePolicy, screenPolicy);
            Function2 setLocals = ComposeUiNodeCompanion.setCompositionLocalMap;
            NodeUpdates.set($composer, setLocals, screenLocals);
            Function2 setKeyHash = ComposeUiNodeCompanion.setCompositeKeyHash;
            if ($composer.getInserting() || !ValueSupport.areEqual($composer.rememberedValue(), screenHash)) {
                CompositionSupport.updateCompositeKeyHash(screenHash, $composer, screenHash, setKeyHash);
            }
            Function2 setModifier = ComposeUiNodeCompanion.setModifier;
            NodeUpdates.set($composer, setModifier, screenMaterialized);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Modifier.Companion modifier = Modifier.Companion;
            // The content column takes weight 1 with fill, so it gets the height left above the
            // continue button and the section spacer.
            Modifier weighted = columnScope.weight(modifier, 1.0F, true);
            Modifier fillMaxWidth = androidx.compose.foundation.layout.d.a;
            Modifier contentModifier = weighted.then(fillMaxWidth);
            MeasurePolicy contentPolicy = Columns.measurePolicy(ButtonSupport.arrangementCenter, centerHorizontally,
                    $composer, 54);
            int contentHash = $composer.getCompoundKeyHash();
            CompositionLocalMap contentLocals = $composer.getCurrentCompositionLocalMap();
            Modifier contentMaterialized = ModifierSupport.materializeModifier($composer, contentModifier);
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            NodeUpdates.set($composer, setMeasurePolicy, contentPolicy);
            NodeUpdates.set($composer, setLocals, contentLocals);
            if ($composer.getInserting() || !ValueSupport.areEqual($composer.rememberedValue(), contentHash)) {
                CompositionSupport.updateCompositeKeyHash(contentHash, $composer, contentHash, setKeyHash);
            }
            NodeUpdates.set($composer, setModifier, contentMaterialized);
            // Icon vector is built once and cached
            ImageVector paymentsIcon = SaveableSupport.paymentsIcon;
            // Null means the vector has not been built yet. The builder is named
            // "Rounded.Payments", uses a 24 by 24 viewport and holds one filled path made of three
            // closed subpaths.
            if (paymentsIcon == null) {
                ImageVector.Builder builder = ImageVectorBuilder.create("Rounded.Payments", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0,
                        false, 96);
                int fillType = VectorDefaults.defaultFillType;
                Brush fill = ColorValues.solid(ColorValues.BLACK);
                PathBuilder path = new PathBuilder();
                path.moveTo(23.0F, 8.0F);
                path.verticalLineToRelative(10.0F);
                path.curveToRelative(0.0F, 1.1F, -0.9F, 2.0F, -2.0F, 2.0F);
                path.horizontalLineTo(5.0F);
                path.curveToRelative(-0.55F, 0.0F, -1.0F, -0.45F, -1.0F, -1.0F);
                path.curveToRelative(0.0F, -0.55F, 0.45F, -1.0F, 1.0F, -1.0F);
                path.horizontalLineToRelative(16.0F);
                path.verticalLineTo(8.0F);
                path.curveToRelative(0.0F, -0.55F, 0.45F, -1.0F, 1.0F, -1.0F);
                path.reflectiveCurveTo(23.0F, 7.45F, 23.0F, 8.0F);
                path.close();
                path.moveTo(4.0F, 16.0F);
                path.curveToRelative(-1.66F, 0.0F, -3.0F, -1.34F, -3.0F, -3.0F);
                path.verticalLineTo(7.0F);
                path.curveToRelative(0.0F, -1.66F, 1.34F, -3.0F, 3.0F, -3.0F);
                path.horizontalLineToRelative(12.0F);
                path.curveToRelative(1.66F, 0.0F, 3.0F, 1.34F, 3.0F, 3.0F);
                path.verticalLineToRelative(7.0F);
                path.curveToRelative(0.0F, 1.1F, -0.9F, 2.0F, -2.0F, 2.0F);
                path.horizontalLineTo(4.0F);
                path.close();
                path.moveTo(7.0F, 10.0F);
                path.curveToRelative(0.0F, 1.66F, 1.34F, 3.0F, 3.0F, 3.0F);
                path.reflectiveCurveToRelative(3.0F, -1.34F, 3.0F, -3.0F);
                path.reflectiveCurveToRelative(-1.34F, -3.0F, -3.0F, -3.0F);
                path.reflectiveCurveTo(7.0F, 8.34F, 7.0F, 10.0F);
                path.close();
                ImageVectorBuilder.addPath(builder, path.getNodes(), 0, fill, null, 1.0F, 0, 2, 1.0F);
                paymentsIcon = builder.build();
                SaveableSupport.paymentsIcon = paymentsIcon;
            }
            // Passes 0 as changed, so IconBadge compares the icon itself.
            IconBadge(paymentsIcon, $composer, 0);
            Spacers.spacer($composer, androidx.compose.foundation.layout.d.d(modifier, 18.0F));
            String title = Strings.stringResource($composer, R.string.onboarding_currency_title);
            ProvidableCompositionLocal typographyLocal = TypographyLocal.local;
            TextStyle titleStyle = ((Typography) $composer.consume(typographyLocal)).getTitleLarge();
            FontWeight bold = FontWeight.Companion.getBold();
            Integer titleAlign = 3;
            Texts.text(title, null, OnboardingUi.TitleColor, 0L, bold, 0L, null, titleAlign, 0L, 0, false, 0, 0, null,
                    titleStyle, $composer, 196992, 0, 64986);
            Spacers.spacer($composer, androidx.compose.foundation.layout.d.d(modifier, 6.0F));
            String subtitle = Strings.stringResource($composer, R.string.onboarding_currency_subtitle);
            TextStyle subtitleStyle = ((Typography) $composer.consume(typographyLocal)).getBodyMedium();
            Integer subtitleAlign = 3;
            long subtitleColor = OnboardingUi.SubtitleColor;
            Texts.text(subtitle, null, subtitleColor, 0L, null, 0L, null, subtitleAlign, 0L, 0, false, 0, 0, null,
                    subtitleStyle, $composer, 384, 0, 65018);
            Spacers.spacer($composer, androidx.compose.foundation.layout.d.d(modifier, 18.0F));
            // Clip and border use the same rounding, so the translucent card fill stays inside the
            // rounded outline.
            Modifier cardModifier = Borders.border(androidx.compose.foundation.a.b(Clips.clip(fillMaxWidth,
                    Shapes.rounded(16.0F)), ColorValues.withAlpha(0.6F, OnboardingUi.CardColor), UiSupport.rectangleShape),
                    1.0F, OnboardingUi.OutlineColor, Shapes.rounded(16.0F));
            MeasurePolicy cardPolicy = Columns.measurePolicy(arrangementTop, Alignments.start, $composer, 0);
            int cardHash = $composer.getCompoundKeyHash();
            CompositionLocalMap cardLocals = $composer.getCurrentCompositionLocalMap();
            Modifier cardMaterialized = ModifierSupport.materializeModifier($composer, cardModifier);
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            NodeUpdates.set($composer, setMeasurePolicy, cardPolicy);
            NodeUpdates.set($composer, setLocals, cardLocals);
            if ($composer.getInserting() || !ValueSupport.areEqual($composer.rememberedValue(), cardHash)) {
                CompositionSupport.updateCompositeKeyHash(cardHash, $composer, cardHash, setKeyHash);
            }
            NodeUpdates.set($composer, setModifier, cardMaterialized);
            Modifier listModifier = androidx.compose.foundation.layout.d.f(modifier, 0.0F, 360.0F, 1);
            int stateDirtyCopy;
            // The single | keeps all three checks running, so each one records its slot. The list
            // content is rebuilt when the selected codes, the reorder state or the view model
            // change. stateDirtyCopy keeps the view model's slot value for the picker branch
            // further down.
            boolean listChanged = $composer.changed(selectedCodes) | $composer.changed(reorderState)
                    | ((stateDirtyCopy = stateDirty) == 4 || $composer.changedInstance(currencyState));
            Object rememberedList = $composer.rememberedValue();
            if (listChanged || rememberedList == empty) {
                // The content lambda captures the codes, the reorder state and the view model.
                // LazyColumn below gets the same listState that the reorder state wraps.
                rememberedList = new CurrencyListContent(selectedCodes, reorderState, currencyState, 8);
                $composer.updateRememberedValue(rememberedList);
            }
            LazyColumns.lazyColumn(listModifier, listState, null, null, null, null, false, (Function1) rememberedList,
                    $composer, 6, 252);
            // Thin line between the list and the add row, drawn in white at 6% alpha.
            DividerSupport.horizontalDivider(null, 0.0F, ColorValues.withAlpha(0.06F, ColorValues.WHITE), $composer, 384, 3);
            Object rememberedOpen = $composer.rememberedValue();
            MutableState pickerState;
            // Created once, because it captures only the picker state holder, which is itself
            // remembered and never replaced.
            if (rememberedOpen == empty) {
                rememberedOpen = new DialogToggle(pickerState = showPicker, 10);
                $composer.updateRememberedValue(rememberedOpen);
            } else {
                pickerState = showPicker;
            }
            // The whole add row is clickable and opens the picker through the remembered toggle.
            Modifier addRowModifier = androidx.compose.foundation.layout.c.j(androidx.compose.foundation.a.e(
                    fillMaxWidth, false, null, null, (Function0) rememberedOpen, 7), 14.0F);
            Alignment.Vertical centerVertically = Alignments.centerVertically;
            MeasurePolicy addRowPolicy = Rows.measurePolicy(ButtonSupport.arrangementStart, centerVertically, $composer, 48);
            int addRowHash = $composer.getCompoundKeyHash();
            CompositionLocalMap addRowLocals = $composer.getCurrentCompositionLocalMap();
            Modifier addRowMaterialized = ModifierSupport.materializeModifier($composer, addRowModifier);
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            NodeUpdates.set($composer, setMeasurePolicy, addRowPolicy);
            NodeUpdates.set($composer, setLocals, addRowLocals);
            if ($composer.getInserting() || !ValueSupport.areEqual($composer.rememberedValue(), addRowHash)) {
                CompositionSupport.updateCompositeKeyHash(addRowHash, $composer, addRowHash, setKeyHash);
            }
            NodeUpdates.set($composer, setModifier, addRowMaterialized);
            // Outlined icon box in PrimaryColor at 60% alpha, matching the primary accent of the
            // screen.
            Modifier addIconModifier = Borders.border(androidx.compose.foundation.layout.d.j(modifier, 30.0F), 1.0F,
                    ColorValues.withAlpha(0.6F, OnboardingUi.PrimaryColor), Shapes.rounded(8.0F));
            MeasurePolicy addIconPolicy = Boxes.measurePolicy(Alignments.center, false);
            int addIconHash = $composer.getCompoundKeyHash();
            CompositionLocalMap addIconLocals = $composer.getCurrentCompositionLocalMap();
            Modifier addIconMaterialized = ModifierSupport.materializeModifier($composer, addIconModifier);
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            NodeUpdates.set($composer, setMeasurePolicy, addIconPolicy);
            NodeUpdates.set($composer, setLocals, addIconLocals);
            if ($composer.getInserting() || !ValueSupport.areEqual($composer.rememberedValue(), addIconHash)) {
                CompositionSupport.updateCompositeKeyHash(addIconHash, $composer, addIconHash, setKeyHash);
            }
            NodeUpdates.set($composer, setModifier, addIconMaterialized);
            IconComposables.icon(SharedContent.addIcon(), null, androidx.compose.foundation.layout.d.j(modifier, 18.0F),
                    IconTintColor, $composer, 3504, 0);
            int changedFlag = 1;
            $composer.endNode();
            Spacers.spacer($composer, androidx.compose.foundation.layout.d.n(modifier, 12.0F));
            String addLabel = Strings.stringResource($composer, R.string.onboarding_currency_add);
            TextStyle addStyle = ((Typography) $composer.consume(typographyLocal)).getBodyLarge();
            FontWeight medium = FontWeight.Companion.getMedium();
            Texts.text(addLabel, null, HighlightColor, 0L, medium, 0L, null, null, 0L, 0, false, 0, 0, null, addStyle,
                    $composer, 196992, 0, 65498);
            $composer.endNode();
            $composer.endNode();
            Spacers.spacer($composer, androidx.compose.foundation.layout.d.d(modifier, 8.0F));
            String hint = Strings.stringResource($composer, R.string.onboarding_currency_hint);
            TextStyle hintStyle = ((Typography) $composer.consume(typographyLocal)).getBodySmall();
            Texts.text(hint, null, ColorValues.withAlpha(0.8F, subtitleColor), 0L, null, 0L, null, 3, 0L, 0,
                    false, 0, 0, null, hintStyle, $composer, 384, 0, 65018);
            $composer.endNode();
            // dirty & 0x70 passes onDone's slot (bits 4-6) through unchanged, because that is also
            // the slot of ActionButton's onClick. A defaults value of 4 makes ActionButton use its
            // own default modifier.
            ActionButton(Strings.stringResource($composer, R.string.onboarding_continue), onDone, null, $composer,
                    dirty & 0x70, 4);
            // Adds an empty box followed by a spacer below the continue button.
            SectionSpacer(columnScope, $composer, 6);
            $composer.endNode();
            // Reading pickerState here subscribes this restart group, so each write to it
            // recomposes the screen and shows or removes the dialog.
            if ((Boolean) pickerState.getValue()) {
                $composer.startReplaceGroup(688713949);
                String pickerTitle = Strings.stringResource($composer, R.string.onboarding_currency_add);
                Object rememberedDismiss = $composer.rememberedValue();
                if (rememberedDismiss == empty) {
                    rememberedDismiss = new DialogToggle(pickerState, 11);
                    $composer.updateRememberedValue(rememberedDismiss);
                }
                Function0 onDismiss = (Function0) rememberedDismiss;
                // Rebuilt when the view model's slot read 4 earlier or the instance changed.
                // changedFlag is 1, so the expression yields 0 or 1, like moveChanged.
                int addChanged = stateDirtyCopy != 4 && !$composer.changedInstance(currencyState) ? 0 : changedFlag;
                Object rememberedAdd = $composer.rememberedValue();
                if (addChanged != 0 || rememberedAdd == empty) {
                    // The add action captures both the view model and the picker state holder.
                    rememberedAdd = new AddCurrencyAction(11, currencyState, pickerState);
                    $composer.updateRememberedValue(rememberedAdd);
                }
                // The dialog receives the selected codes as a mutable set rather than as the list.
                CurrencyPicker.dialog(pickerTitle, onDismiss, (Function1) rememberedAdd,
                        CollectionSupport.toMutableSet(selectedCodes), $composer, 48, 0);
            } else {
                // An empty replace group keeps the slot structure matched while the dialog is
                // hidden.
                $composer.startReplaceGroup(660163972);
            }
            $composer.endReplaceGroup();
        }
        ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new TwoArgRestartLambda(changed, 6, currencyState, onDone));
        }
    }

    /**
     * Icon box next to a line of body text. Only the icon and the text decide whether the row is
     * skipped.
     */
    public static final void FeatureRow(ImageVector icon, String text, Composer composer, int changed) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(1167030770);
        int dirty = changed | ($composer.changed(icon) ? 4 : 2) | ($composer.changed(text) ? 32 : 16);
        if ((dirty & 0x13) == 18 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            Alignment.Vertical centerVertically = Alignments.centerVertically;
            MeasurePolicy rowPolicy = Rows.measurePolicy(ButtonSupport.arrangementStart, centerVertically, $composer, 48);
            int rowHash = $composer.getCompoundKeyHash();
            CompositionLocalMap rowLocals = $composer.getCurrentCompositionLocalMap();
            Modifier.Companion modifier = Modifier.Companion;
            Modifier rowMaterialized = ModifierSupport.materializeModifier($composer, modifier);
            Function0 constructor = ComposeUiNodeCompanion.constructor;
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNodeCompanion.setMeasurePolicy;
            NodeUpdates.set($composer, setMeasurePolicy, rowPolicy);
            Function2 setLocals = ComposeUiNodeCompanion.setCompositionLocalMap;
            NodeUpdates.set($composer, setLocals, rowLocals);
            Function2 setKeyHash = ComposeUiNodeCompanion.setCompositeKeyHash;
            if ($composer.getInserting() || !ValueSupport.areEqual($composer.rememberedValue(), rowHash)) {
                CompositionSupport.updateCompositeKeyHash(rowHash, $composer, rowHash, setKeyHash);
            }
            Function2 setModifier = ComposeUiNodeCompanion.setModifier;
            NodeUpdates.set($composer, setModifier, rowMaterialized);
            Modifier boxSize = androidx.compose.foundation.layout.d.j(modifier, 36.0F);
            RoundedCornerShape boxShape = Shapes.rounded(10.0F);
            Modifier boxModifier = Borders.border(androidx.compose.foundation.a.b(boxSize, CardColor, boxShape), 1.0F,
                    OnboardingUi.OutlineColor, Shapes.rounded(10.0F));
            MeasurePolicy boxPolicy = Boxes.measurePolicy(Alignments.center, false);
            int boxHash = $composer.getCompoundKeyHash();
            CompositionLocalMap boxLocals = $composer.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ModifierSupport.materializeModifier($composer, boxModifier);
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            NodeUpdates.set($composer, setMeasurePolicy, boxPolicy);
            NodeUpdates.set($composer, setLocals, boxLocals);
            if ($composer.getInserting() || !ValueSupport.areEqual($composer.rememberedValue(), boxHash)) {
                CompositionSupport.updateCompositeKeyHash(boxHash, $composer, boxHash, setKeyHash);
            }
            NodeUpdates.set($composer, setModifier, boxMaterialized);
            // dirty & 0xe forwards the icon's slot to the first argument of the icon call, and
            // 0xdb0 supplies flags for the remaining arguments.
            IconComposables.icon(icon, null, androidx.compose.foundation.layout.d.j(modifier, 20.0F), IconTintColor, $composer,
                    dirty & 0xe | 0xdb0, 0);
            $composer.endNode();
            Spacers.spacer($composer, androidx.compose.foundation.layout.d.n(modifier, 14.0F));
            TextStyle textStyle = ((Typography) $composer.consume(TypographyLocal.local)).getBodyMedium();
            // dirty >> 3 & 0xe moves the text's slot (bits 4-6) into the first slot of Texts.text.
            // Example: a changed text sets 32, and 32 >> 3 = 4.
            Texts.text(text, null, OnboardingUi.BodyColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle,
                    $composer, dirty >> 3 & 0xe | 0x180, 0, 65530);
            $composer.endNode();
        }
        ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new TwoArgRestartLambda(changed, 7, icon, text));
        }
    }

    /**
     * Card listing three FeatureCards separated by offset dividers: an all-inclusive line, a trial
     * line whose title is formatted with 7, and a credit-card line. It has no parameters and skips
     * only when changed is 0.
     */
    public static final void FreeTrialInfo(Composer composer, int changed) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(683763704);
        // With no parameters, changed carries only the force bit, so zero means the parent did not
        // force a rerun.
        if (changed == 0 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            RoundedCornerShape cardShape = Shapes.rounded(16.0F);
            Modifier cardModifier = Borders.border(androidx.compose.foundation.a.b(Clips.clip(
                    androidx.compose.foundation.layout.d.a, cardShape), ColorValues.withAlpha(0.68F, OnboardingUi.CardColor),
                    UiSupport.rectangleShape), 1.0F, OnboardingUi.OutlineColor, cardShape);
            MeasurePolicy cardPolicy = Columns.measurePolicy(ButtonSupport.arrangementTop, Alignments.start, $composer, 0);
            int cardHash = $composer.getCompoundKeyHash();
            CompositionLocalMap cardLocals = $composer.getCurrentCompositionLocalMap();
            Modifier cardMaterialized = ModifierSupport.materializeModifier($composer, cardModifier);
            Function0 constructor = ComposeUiNodeCompanion.constructor;
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            NodeUpdates.set($composer, ComposeUiNodeCompanion.setMeasurePolicy, cardPolicy);
            NodeUpdates.set($composer, ComposeUiNodeCompanion.setCompositionLocalMap, cardLocals);
            Function2 setKeyHash = ComposeUiNodeCompanion.setCompositeKeyHash;
            if ($composer.getInserting() || !ValueSupport.areEqual($composer.rememberedValue(), cardHash)) {
                CompositionSupport.updateCompositeKeyHash(cardHash, $composer, cardHash, setKeyHash);
            }
            NodeUpdates.set($composer, ComposeUiNodeCompanion.setModifier, cardMaterialized);
            // Built on first use and stored in DividerSupport.allInclusiveIcon, then reused by
            // every later composition.
            ImageVector allInclusiveIcon = DividerSupport.allInclusiveIcon;
            if (allInclusiveIcon == null) {
                ImageVector.Builder builder = ImageVectorBuilder.create("Rounded.AllInclusive", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0,
                        false, 96);
                int fillType = VectorDefaults.defaultFillType;
                Brush fill = ColorValues.solid(ColorValues.BLACK);
                PathBuilder path = ScopeSupport.pathAt(20.22F, 6.86F);
                path.curveToRelative(-2.0F, -0.6F, -4.06F, -0.04F, -5.39F, 1.29F);
                path.lineTo(12.0F, 10.66F);
                path.lineTo(10.48F, 12.0F);
                path.horizontalLineToRelative(0.01F);
                path.lineTo(7.8F, 14.39F);
                path.curveToRelative(-0.81F, 0.81F, -1.95F, 1.15F, -3.12F, 0.92F);
                path.curveToRelative(-1.25F, -0.25F, -2.28F, -1.25F, -2.57F, -2.49F);
                path.curveToRelative(-0.52F, -2.23F, 1.16F, -4.2F, 3.29F, -4.2F);
                path.curveToRelative(0.91F, 0.0F, 1.76F, 0.35F, 2.44F, 1.03F);
                path.lineToRelative(0.47F, 0.41F);
                path.curveToRelative(0.38F, 0.34F, 0.95F, 0.34F, 1.33F, 0.0F);
                path.curveToRelative(0.45F, -0.4F, 0.45F, -1.1F, 0.0F, -1.5F);
                path.lineToRelative(-0.42F, -0.36F);
                path.curveTo(8.2F, 7.18F, 6.84F, 6.62F, 5.4F, 6.62F);
                path.curveTo(2.42F, 6.62F, 0.0F, 9.04F, 0.0F, 12.0F);
                path.reflectiveCurveToRelative(2.42F, 5.38F, 5.4F, 5.38F);
                path.curveToRelative(1.44F, 0.0F, 2.8F, -0.56F, 3.77F, -1.53F);
                path.lineToRelative(2.83F, -2.5F);
                path.lineToRelative(0.01F, 0.01F);
                path.lineTo(13.52F, 12.0F);
                path.horizontalLineToRelative(-0.01F);
                path.lineToRelative(2.69F, -2.39F);
                path.curveToRelative(0.81F, -0.81F, 1.95F, -1.15F, 3.12F, -0.92F);
                path.curveToRelative(1.25F, 0.25F, 2.28F, 1.25F, 2.57F, 2.49F);
                path.curveToRelative(0.52F, 2.23F, -1.16F, 4.2F, -3.29F, 4.2F);
                path.curveToRelative(-0.9F, 0.0F, -1.76F, -0.35F, -2.44F, -1.03F);
                path.lineToRelative(-0.48F, -0.42F);
                path.curveToRelative(-0.38F, -0.34F, -0.95F, -0.34F, -1.33F, 0.0F);
                path.curveToRelative(-0.45F, 0.4F, -0.45F, 1.1F, 0.0F, 1.5F);
                path.lineToRelative(0.42F, 0.37F);
                path.curveToRelative(1.02F, 1.01F, 2.37F, 1.57F, 3.82F, 1.57F);
                path.curveToRelative(3.27F, 0.0F, 5.86F, -2.9F, 5.33F, -6.25F);
                path.curveToRelative(-0.3F, -1.99F, -1.77F, -3.69F, -3.7F, -4.26F);
                path.close();
                ImageVectorBuilder.addPath(builder, path.getNodes(), 0, fill, null, 1.0F, 0, 2, 1.0F);
                allInclusiveIcon = builder.build();
                DividerSupport.allInclusiveIcon = allInclusiveIcon;
            }
            // Each FeatureCard gets a test tag string and the flag 3072, which sets both low bits
            // of its fourth slot (1024 and 2048). FeatureCard never compares that slot in any
            // case.
            FeatureCard(allInclusiveIcon, Strings.stringResource($composer, R.string.onboarding_free_forever_title),
                    Strings.stringResource($composer, R.string.onboarding_free_forever_desc), "onboarding-free-start-trial",
                    $composer, 3072);
            Modifier.Companion modifier;
            Modifier.Companion dividerBase = modifier = Modifier.Companion;
            Modifier dividerModifier = androidx.compose.foundation.layout.c.n(modifier, 64.0F, 0.0F, 0.0F, 0.0F, 14);
            long white = ColorValues.WHITE;
            DividerSupport.horizontalDivider(dividerModifier, 0.0F, ColorValues.withAlpha(0.06F, white), $composer, 390, 2);
            // The title string takes the literal 7 as its only format argument. The icon comes
            // from DividerSupport.trialIcon rather than from a cache in this method.
            FeatureCard(DividerSupport.trialIcon(),
                    Strings.stringResourceWithArgs(R.string.onboarding_free_trial_offer_title, new Object[]{7}, $composer),
                    Strings.stringResource($composer, R.string.onboarding_free_trial_available_desc),
                    "onboarding-free-start-no-charge", $composer, 3072);
            DividerSupport.horizontalDivider(androidx.compose.foundation.layout.c.n(dividerBase, 64.0F, 0.0F, 0.0F, 0.0F, 14),
                    0.0F, ColorValues.withAlpha(0.06F, white), $composer, 390, 2);
            // Third cached icon, using the same build-once-and-store pattern as the other two.
            ImageVector creditCardIcon = ButtonSupport.creditCardIcon;
            if (creditCardIcon == null) {
                ImageVector.Builder builder = ImageVectorBuilder.create("Rounded.CreditCard", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0,
                        false, 96);
                int fillType = VectorDefaults.defaultFillType;
                Brush fill = ColorValues.solid(ColorValues.BLACK);
                PathBuilder path = CompositionSupport.startPath(20.0F, 4.0F, 4.0F, 4.0F);
                path.curveToRelative(-1.11F, 0.0F, -1.99F, 0.89F, -1.99F, 2.0F);
                path.lineTo(2.0F, 18.0F);
                path.curveToRelative(0.0F, 1.11F, 0.89F, 2.0F, 2.0F, 2.0F);
                path.horizontalLineToRelative(16.0F);
                path.curveToRelative(1.11F, 0.0F, 2.0F, -0.89F, 2.0F, -2.0F);
                path.lineTo(22.0F, 6.0F);
                path.curveToRelative(0.0F, -1.11F, -0.89F, -2.0F, -2.0F, -2.0F);
                path.close();
                path.moveTo(19.0F, 18.0F);
                path.lineTo(5.0F, 18.0F);
                path.curveToRelative(-0.55F, 0.0F, -1.0F, -0.45F, -1.0F, -1.0F);
                path.verticalLineToRelative(-5.0F);
                path.horizontalLineToRelative(16.0F);
                path.verticalLineToRelative(5.0F);
                path.curveToRelative(0.0F, 0.55F, -0.45F, 1.0F, -1.0F, 1.0F);
                path.close();
                path.moveTo(20.0F, 8.0F);
                path.lineTo(4.0F, 8.0F);
                path.lineTo(4.0F, 6.0F);
                path.horizontalLineToRelative(16.0F);
                path.verticalLineToRelative(2.0F);
                path.close();
                ImageVectorBuilder.addPath(builder, path.getNodes(), 0, fill, null, 1.0F, 0, 2, 1.0F);
                creditCardIcon = builder.build();
                ButtonSupport.creditCardIcon = creditCardIcon;
            }
            FeatureCard(creditCardIcon, Strings.stringResource($composer, R.string.onboarding_free_nothing_lost_title),
                    Strings.stringResource($composer, R.string.onboarding_free_nothing_lost_desc),
                    "onboarding-free-start-always", $composer, 3072);
            // Closes the card column, whose only children are the three cards and the two
            // dividers.
            $composer.endNode();
        }
        ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new NoArgRestartLambda(changed, 4));
        }
    }

    /**
     * One feature line: an icon box, a spacer, then a weighted column holding the title and the
     * description. The row modifier combines the remembered semantics lambda with testTag.
     */
    public static final void FeatureCard(ImageVector icon, String title, String description, String testTag,
            Composer composer, int changed) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(1583548839);
        // testTag has no slot in this mask, so only the icon, title and description decide whether
        // the body reruns. 0x493 against 1170 checks that force is off and those three slots are
        // 'same'.
        int dirty = changed | ($composer.changed(icon) ? 4 : 2) | ($composer.changed(title) ? 32 : 16)
                | ($composer.changed(description) ? 256 : 128);
        if ((dirty & 0x493) == 1170 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            Modifier fillMaxWidth = androidx.compose.foundation.layout.d.a;
            // Created once and captures nothing, so every composition shares one semantics lambda.
            Object rememberedSemantics = $composer.rememberedValue();
            if (rememberedSemantics == EmptyMarker.EMPTY) {
                rememberedSemantics = new SemanticsAction(15);
                $composer.updateRememberedValue(rememberedSemantics);
            }
            // Semantics are applied with the boolean true, in contrast to the title semantics in
            // FreeStartPage, which passes false.
            Modifier rowModifier = androidx.compose.foundation.layout.c.k(androidx.compose.ui.platform.a.a(
                    SemanticsModifiers.semantics(fillMaxWidth, true, (Function1) rememberedSemantics), testTag), 16.0F, 13.0F);
            Alignment.Vertical centerVertically = Alignments.centerVertically;
            MeasurePolicy rowPolicy = Rows.measurePolicy(ButtonSupport.arrangementStart, centerVertically, $composer, 48);
            int rowHash = $composer.getCompoundKeyHash();
            CompositionLocalMap rowLocals = $composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ModifierSupport.materializeModifier($composer, rowModifier);
            Function0 constructor = ComposeUiNodeCompanion.constructor;
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNodeCompanion.setMeasurePolicy;
            NodeUpdates.set($composer, setMeasurePolicy, rowPolicy);
            Function2 setLocals = ComposeUiNodeCompanion.setCompositionLocalMap;
            NodeUpdates.set($composer, setLocals, rowLocals);
            Function2 setKeyHash = ComposeUiNodeCompanion.setCompositeKeyHash;
            if ($composer.getInserting() || !ValueSupport.areEqual($composer.rememberedValue(), rowHash)) {
                CompositionSupport.updateCompositeKeyHash(rowHash, $composer, rowHash, setKeyHash);
            }
            Function2 setModifier = ComposeUiNodeCompanion.setModifier;
            NodeUpdates.set($composer, setModifier, rowMaterialized);
            Modifier.Companion modifier = Modifier.Companion;
            Modifier boxSize = androidx.compose.foundation.layout.d.j(modifier, 36.0F);
            RoundedCornerShape boxShape = Shapes.rounded(10.0F);
            Modifier boxModifier = Borders.border(androidx.compose.foundation.a.b(boxSize, OnboardingUi.CardColor,
                    boxShape), 1.0F, OnboardingUi.OutlineColor, Shapes.rounded(10.0F));
            MeasurePolicy boxPolicy = Boxes.measurePolicy(Alignments.center, false);
            int boxHash = $composer.getCompoundKeyHash();
            CompositionLocalMap boxLocals = $composer.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ModifierSupport.materializeModifier($composer, boxModifier);
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            NodeUpdates.set($composer, setMeasurePolicy, boxPolicy);
            NodeUpdates.set($composer, setLocals, boxLocals);
            if ($composer.getInserting() || !ValueSupport.areEqual($composer.rememberedValue(), boxHash)) {
                CompositionSupport.updateCompositeKeyHash(boxHash, $composer, boxHash, setKeyHash);
            }
            NodeUpdates.set($composer, setModifier, boxMaterialized);
            IconComposables.icon(icon, null, androidx.compose.foundation.layout.d.j(modifier, 20.0F), IconTintColor, $composer,
                    dirty & 0xe | 0xdb0, 0);
            $composer.endNode();
            Spacers.spacer($composer, androidx.compose.foundation.layout.d.n(modifier, 12.0F));
            if (!(1.0F > 0.0)) {
                Errors.throwIllegalArgument(CompositionSupport.concat("invalid weight ", 1.0F, "; must be greater than zero"));
                return;
            }
            LayoutWeightElement element = new LayoutWeightElement(!(1.0F > Float.MAX_VALUE) ? 1.0F : Float.MAX_VALUE,
                    true);
            MeasurePolicy textPolicy = Columns.measurePolicy(ButtonSupport.arrangementTop, Alignments.start, $composer, 0);
            int textHash = $composer.getCompoundKeyHash();
            CompositionLocalMap textLocals = $composer.getCurrentCompositionLocalMap();
            Modifier textMaterialized = ModifierSupport.materializeModifier($composer, element);
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            NodeUpdates.set($composer, setMeasurePolicy, textPolicy);
            NodeUpdates.set($composer, setLocals, textLocals);
            if ($composer.getInserting() || !ValueSupport.areEqual($composer.rememberedValue(), textHash)) {
                CompositionSupport.updateCompositeKeyHash(textHash, $composer, textHash, setKeyHash);
            }
            NodeUpdates.set($composer, setModifier, textMaterialized);
            ProvidableCompositionLocal typographyLocal = TypographyLocal.local;
            TextStyle titleStyle = ((Typography) $composer.consume(typographyLocal)).getTitleSmall();
            FontWeight semiBold = FontWeight.Companion.getSemiBold();
            // Title and description forward their slots: >> 3 moves the title's bits 4-6, and >> 6
            // moves the description's bits 7-9, each into bits 1-3.
            Texts.text(title, null, OnboardingUi.TitleColor, 0L, semiBold, 0L, null, null, 0L, 0, false, 0, 0, null,
                    titleStyle, $composer, dirty >> 3 & 0xe | 0x30180, 0, 65498);
            Spacers.spacer($composer, androidx.compose.foundation.layout.d.d(modifier, 2.0F));
            TextStyle descriptionStyle = ((Typography) $composer.consume(typographyLocal)).getBodySmall();
            Texts.text(description, null, OnboardingUi.BodyColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    descriptionStyle, $composer, dirty >> 6 & 0xe | 0x180, 0, 65530);
            $composer.endNode();
            $composer.endNode();
        }
        ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new FeatureCardRestartLambda(icon, title, description, testTag, changed, 3));
        }
    }

    /**
     * Free-start page: a vertically scrollable column with a badge, title, subtitle,
     * FreeTrialInfo, the primary start button, an explore button, a restore note and a restore
     * text button. Its spacing adapts to the screen height taken from the Configuration.
     */
    public static final void FreeStartPage(Function0 onStart, Function0 onExplore, Function0 onRestore,
            boolean restoreInProgress, Composer composer, int changed) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(753398872);
        // All four slots are compared every time: onStart 4/2, onExplore 32/16, onRestore 256/128
        // and restoreInProgress 2048/1024.
        int dirty = changed | ($composer.changedInstance(onStart) ? 4 : 2) | ($composer.changedInstance(onExplore) ? 32 : 16)
                | ($composer.changedInstance(onRestore) ? 256 : 128) | ($composer.changed(restoreInProgress) ? 2048 : 1024);
        if ((dirty & 0x493) == 1170 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // Read from the Configuration local, so a configuration change that alters the height
            // recomposes the page with new spacing.
            int screenHeightDp = ((Configuration) $composer.consume(AndroidLocals.a)).screenHeightDp;
            // Short screens get a tighter layout
            int compact;
            if (screenHeightDp <= 640) {
                compact = 1;
            } else {
                compact = 0;
            }
            // On taller screens the gap before the start button grows with the height. The excess
            // over 640 passes through coerceIn with bounds 0 and 130, is multiplied by 0.4 and has
            // 22 added. Example: 700 gives 60 * 0.4 + 22 = 46, with 60 inside the bounds. Compact
            // screens use a flat 12.
            float ctaSpacing = compact != 0 ? 12.0F : PagerSupport.coerceIn(screenHeightDp - 640, 0, 130) * 0.4F + 22.0F;
            // Compact and normal values, in that order: top padding 32 or 44, title gap 10 or 16,
            // gap before the info card 12 or 18.
            float topPadding = compact != 0 ? 32.0F : 44.0F;
            float titleSpacing = compact != 0 ? 10.0F : 16.0F;
            float infoSpacing = compact != 0 ? 12.0F : 18.0F;
            // The scroll state is remembered, so the scroll position survives recomposition.
            // Scrolling keeps the whole page reachable when its content is taller than the screen.
            Modifier pageModifier = androidx.compose.ui.platform.a.a(androidx.compose.foundation.layout.c.n(
                    androidx.compose.foundation.layout.c.l(StateSupport.verticalScroll(androidx.compose.foundation.layout.c.n(
                            androidx.compose.foundation.layout.d.c, 0.0F, 0.0F, 0.0F, 44.0F, 7),
                            StateSupport.rememberScrollState(0, $composer, 1)), 28.0F, 0.0F, 2), 0.0F, topPadding, 0.0F, 28.0F, 5),
                    "onboarding-free-start-page");
            Alignment.Horizontal centerHorizontally = Alignments.centerHorizontally;
            MeasurePolicy pagePolicy = Columns.measurePolicy(ButtonSupport.arrangementTop, centerHorizontally, $composer, 48);
            int pageHash = $composer.getCompoundKeyHash();
            CompositionLocalMap pageLocals = $composer.getCurrentCompositionLocalMap();
            Modifier pageMaterialized = ModifierSupport.materializeModifier($composer, pageModifier);
            Function0 constructor = ComposeUiNodeCompanion.constructor;
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            NodeUpdates.set($composer, ComposeUiNodeCompanion.setMeasurePolicy, pagePolicy);
            NodeUpdates.set($composer, ComposeUiNodeCompanion.setCompositionLocalMap, pageLocals);
            Function2 setKeyHash = ComposeUiNodeCompanion.setCompositeKeyHash;
            if ($composer.getInserting() || !ValueSupport.areEqual($composer.rememberedValue(), pageHash)) {
                CompositionSupport.updateCompositeKeyHash(pageHash, $composer, pageHash, setKeyHash);
            }
            NodeUpdates.set($composer, ComposeUiNodeCompanion.setModifier, pageMaterialized);
            // The badge icon comes from ButtonSupport.freeStartIcon, not from a static cache in
            // this method.
            IconBadge(ButtonSupport.freeStartIcon(), $composer, 0);
            Modifier.Companion modifier = Modifier.Companion;
            Spacers.spacer($composer, androidx.compose.foundation.layout.d.d(modifier, titleSpacing));
            String title = Strings.stringResource($composer, R.string.onboarding_free_start_title);
            ProvidableCompositionLocal typographyLocal = TypographyLocal.local;
            TextStyle titleStyle = ((Typography) $composer.consume(typographyLocal)).getTitleLarge();
            FontWeight bold = FontWeight.Companion.getBold();
            // Created once. It is applied with false, unlike the FeatureCard rows, which pass
            // true.
            Object rememberedSemantics = $composer.rememberedValue();
            if (rememberedSemantics == EmptyMarker.EMPTY) {
                rememberedSemantics = new SemanticsAction(13);
                $composer.updateRememberedValue(rememberedSemantics);
            }
            Modifier titleModifier = androidx.compose.ui.platform.a.a(SemanticsModifiers.semantics(modifier, false,
                    (Function1) rememberedSemantics), "onboarding-free-start-title");
            Integer titleAlign = 3;
            Texts.text(title, titleModifier, TitleColor, 0L, bold, 0L, null, titleAlign, 0L, 0, false, 0, 0, null,
                    titleStyle, $composer, 196992, 0, 64984);
            Spacers.spacer($composer, androidx.compose.foundation.layout.d.d(modifier, 6.0F));
            String subtitle = Strings.stringResource($composer, R.string.onboarding_free_start_subtitle);
            TextStyle subtitleStyle = ((Typography) $composer.consume(typographyLocal)).getBodyMedium();
            Integer subtitleAlign = 3;
            long bodyColor = OnboardingUi.BodyColor;
            Texts.text(subtitle, null, bodyColor, 0L, null, 0L, null, subtitleAlign, 0L, 0, false, 0, 0, null,
                    subtitleStyle, $composer, 384, 0, 65018);
            Spacers.spacer($composer, androidx.compose.foundation.layout.d.d(modifier, infoSpacing));
            // Passes 0, so FreeTrialInfo can be skipped whenever the composer allows it.
            FreeTrialInfo($composer, 0);
            Spacers.spacer($composer, androidx.compose.foundation.layout.d.d(modifier, ctaSpacing));
            // dirty << 3 & 0x70 moves onStart's slot from bits 1-3 to bits 4-6, which is
            // ActionButton's onClick slot. 0x180 fills the modifier slot, so ActionButton does not
            // compare the modifier.
            ActionButton(Strings.stringResource($composer, R.string.onboarding_free_start_cta), onStart,
                    androidx.compose.ui.platform.a.a(modifier, "onboarding-free-start-primary"), $composer,
                    dirty << 3 & 0x70 | 0x180, 0);
            Spacers.spacer($composer, androidx.compose.foundation.layout.d.d(modifier, 10.0F));
            Modifier fillMaxWidth = androidx.compose.foundation.layout.d.a;
            Modifier exploreModifier = androidx.compose.ui.platform.a.a(androidx.compose.foundation.layout.d.f(
                    fillMaxWidth, 44.0F, 0.0F, 2), "onboarding-free-start-explore");
            RoundedCornerShape exploreShape = Shapes.rounded(16.0F);
            PaddingValues explorePadding = androidx.compose.foundation.layout.R8Layout.paddingValues(20.0F, 11.0F, 20.0F, 11.0F);
            PaddingValues defaultPadding = ButtonDefaults.contentPadding;
            long exploreContainer = ColorValues.withAlpha(0.88F, OnboardingUi.SurfaceColor);
            long highlightColor = OnboardingUi.HighlightColor;
            // Secondary action with a translucent surface container, highlight content color, an
            // outline border and custom padding. dirty >> 3 & 0xe forwards onExplore's slot to the
            // button's first argument.
            ButtonSupport.button(onExplore, exploreModifier, false, exploreShape,
                    ButtonDefaults.buttonColors(exploreContainer, highlightColor, $composer), null,
                    ModifierSupport.borderStroke(1.0F, OnboardingUi.OutlineColor), explorePadding,
                    SharedContent.exploreLabelContent, $composer, dirty >> 3 & 0xe | 0x30d80030, 292);
            Spacers.spacer($composer, androidx.compose.foundation.layout.d.d(modifier, 10.0F));
            String restoreNote = Strings.stringResource($composer, R.string.onboarding_free_restore_note);
            TextStyle noteStyle = ((Typography) $composer.consume(typographyLocal)).getLabelSmall();
            Texts.text(restoreNote, fillMaxWidth, bodyColor, 0L, null, 0L, null, 3, 0L, 0, false, 0, 0, null,
                    noteStyle, $composer, 432, 0, 65016);
            // Disabled while a restore runs, and the label lambda also receives restoreInProgress.
            // dirty >> 6 & 0xe forwards onRestore's slot.
            ButtonSupport.textButton(onRestore, androidx.compose.ui.platform.a.a(modifier, "onboarding-free-start-restore"),
                    !restoreInProgress, null, ButtonDefaults.textButtonColors(highlightColor, $composer),
                    androidx.compose.foundation.layout.R8Layout.paddingValues(12.0F, 4.0F, 12.0F, 4.0F),
                    UiSupport.rememberComposableLambda(1966984139, new RestoreLabelContent(restoreInProgress, 4), $composer),
                    $composer, dirty >> 6 & 0xe | 0x30c00030, 360);
            $composer.endNode();
        }
        ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new FreeStartRestartLambda(onStart, onExplore, onRestore, restoreInProgress, changed));
        }
    }

    /**
     * Square badge with rounded corners holding one centered icon. CurrencyScreen and
     * FreeStartPage both use it at the top of the page.
     */
    public static final void IconBadge(ImageVector icon, Composer composer, int changed) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(1307711983);
        // A single slot: 4 means changed and 2 means same. A mask of 3 with a target of 2 means
        // force is off and the icon is unchanged.
        int dirty = ($composer.changed(icon) ? 4 : 2) | changed;
        if ((dirty & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            Modifier.Companion modifier = Modifier.Companion;
            Modifier badgeSize = androidx.compose.foundation.layout.d.j(modifier, 56.0F);
            RoundedCornerShape badgeShape = Shapes.rounded(16.0F);
            Modifier badgeModifier = Borders.border(androidx.compose.foundation.a.b(badgeSize, CardColor, badgeShape),
                    1.0F, OnboardingUi.OutlineColor, Shapes.rounded(16.0F));
            Alignment center = Alignments.center;
            int shifted = 3 >> 0;
            MeasurePolicy badgePolicy = Boxes.measurePolicy(center, false);
            int badgeHash = $composer.getCompoundKeyHash();
            CompositionLocalMap badgeLocals = $composer.getCurrentCompositionLocalMap();
            Modifier badgeMaterialized = ModifierSupport.materializeModifier($composer, badgeModifier);
            Function0 constructor = ComposeUiNodeCompanion.constructor;
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            NodeUpdates.set($composer, ComposeUiNodeCompanion.setMeasurePolicy, badgePolicy);
            NodeUpdates.set($composer, ComposeUiNodeCompanion.setCompositionLocalMap, badgeLocals);
            Function2 setKeyHash = ComposeUiNodeCompanion.setCompositeKeyHash;
            if ($composer.getInserting() || !ValueSupport.areEqual($composer.rememberedValue(), badgeHash)) {
                CompositionSupport.updateCompositeKeyHash(badgeHash, $composer, badgeHash, setKeyHash);
            }
            NodeUpdates.set($composer, ComposeUiNodeCompanion.setModifier, badgeMaterialized);
            IconComposables.icon(icon, null, androidx.compose.foundation.layout.d.j(modifier, 32.0F), IconTintColor, $composer,
                    dirty & 0xe | 0xdb0, 0);
            int combined = 6 | 1;
            $composer.endNode();
        }
        ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new IconBadgeRestartLambda(changed, 6, icon));
        }
    }

    /**
     * Emits an empty full-width box followed by a spacer. columnScope is kept only for the restart
     * lambda.
     */
    public static final void SectionSpacer(ColumnScope columnScope, Composer composer, int changed) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(1055732194);
        // ORing in 0x30 marks the scope slot as unchanged, so the test reduces to bit 0: (changed
        // | 0x30) & 0x11 equals 16 exactly when bit 0 of changed is clear. Example: a changed
        // value of 6 gives 0x36 & 0x11 = 0x10, so the body may be skipped.
        if (((changed | 0x30) & 0x11) == 16 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            Modifier boxModifier = androidx.compose.foundation.layout.d.d(androidx.compose.foundation.layout.d.a, 44.0F);
            MeasurePolicy boxPolicy = Boxes.measurePolicy(Alignments.center, false);
            int boxHash = $composer.getCompoundKeyHash();
            CompositionLocalMap boxLocals = $composer.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ModifierSupport.materializeModifier($composer, boxModifier);
            Function0 constructor = ComposeUiNodeCompanion.constructor;
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            NodeUpdates.set($composer, ComposeUiNodeCompanion.setMeasurePolicy, boxPolicy);
            NodeUpdates.set($composer, ComposeUiNodeCompanion.setCompositionLocalMap, boxLocals);
            Function2 setKeyHash = ComposeUiNodeCompanion.setCompositeKeyHash;
            if ($composer.getInserting() || !ValueSupport.areEqual($composer.rememberedValue(), boxHash)) {
                CompositionSupport.updateCompositeKeyHash(boxHash, $composer, boxHash, setKeyHash);
            }
            NodeUpdates.set($composer, ComposeUiNodeCompanion.setModifier, boxMaterialized);
            // An empty replace group inside the box keeps a group at this position in the slot
            // table.
            $composer.startReplaceGroup(2126194621);
            $composer.endReplaceGroup();
            $composer.endNode();
            Spacers.spacer($composer, androidx.compose.foundation.layout.d.d(Modifier.Companion, 36.0F));
        }
        ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new IndexedRestartLambda(changed, 3, columnScope));
        }
    }

    /**
     * Pager host: a full-screen box containing the horizontal pager, page dots unless hideProgress
     * is true, and edge bars drawn last so they cover pager content at the screen edges.
     */
    public static final void ProgressScaffold(PagerState pagerState, boolean hideProgress, WindowInsets topInsets,
            WindowInsets bottomInsets, ComposableLambda content, Composer composer, int changed) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(631537340);
        // The two inset slots get 0x480 (128 | 1024) whatever the arguments, so they never trigger
        // recomposition, and only pagerState and hideProgress are compared. 9362 is 0x2492, which
        // also includes the content slot's bit 13; that bit is never set here, so it has to come
        // from the caller's changed.
        int dirty = changed | ($composer.changed(pagerState) ? 4 : 2) | ($composer.changed(hideProgress) ? 32 : 16) | 0x480;
        WindowInsets resolvedTop;
        WindowInsets resolvedBottom;
        if ((dirty & 0x2493) == 9362 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            resolvedTop = topInsets;
            resolvedBottom = bottomInsets;
        } else {
            // The insets are resolved between startDefaults and endDefaults. When bit 0 of changed
            // is set and the defaults are still valid, the caller's insets are kept. Otherwise
            // both are replaced by the status bar and navigation bar insets, whatever was passed.
            $composer.startDefaults();
            int defaultsDirty;
            if ((changed & 1) != 0 && !$composer.getDefaultsInvalid()) {
                $composer.skipToGroupEnd();
                resolvedBottom = bottomInsets;
                defaultsDirty = dirty & ~0x1f80;
                resolvedTop = topInsets;
            } else {
                WeakHashMap viewMap = WindowInsetsHolder.viewMap;
                WindowInsets statusBars = RectangleShape.windowInsetsHolder($composer).statusBars;
                resolvedBottom = RectangleShape.windowInsetsHolder($composer).navigationBars;
                defaultsDirty = dirty & ~0x1f80;
                resolvedTop = statusBars;
            }
            $composer.endDefaults();
            Modifier fillMaxSize = androidx.compose.foundation.layout.d.c;
            Alignment topStart = Alignments.topStart;
            MeasurePolicy outerPolicy = Boxes.measurePolicy(topStart, false);
            int outerHash = $composer.getCompoundKeyHash();
            CompositionLocalMap outerLocals = $composer.getCurrentCompositionLocalMap();
            Modifier outerMaterialized = ModifierSupport.materializeModifier($composer, fillMaxSize);
            Function0 constructor = ComposeUiNodeCompanion.constructor;
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNodeCompanion.setMeasurePolicy;
            NodeUpdates.set($composer, setMeasurePolicy, outerPolicy);
            Function2 setLocals = ComposeUiNodeCompanion.setCompositionLocalMap;
            NodeUpdates.set($composer, setLocals, outerLocals);
            Function2 setKeyHash = ComposeUiNodeCompanion.setCompositeKeyHash;
            if ($composer.getInserting() || !ValueSupport.areEqual($composer.rememberedValue(), outerHash)) {
                CompositionSupport.updateCompositeKeyHash(outerHash, $composer, outerHash, setKeyHash);
            }
            Function2 setModifier = ComposeUiNodeCompanion.setModifier;
            NodeUpdates.set($composer, setModifier, outerMaterialized);
            // The page lambda is remembered with the caller's content, so every page renders
            // through that content. defaultsDirty & 0xe forwards pagerState's slot.
            PagerSupport.horizontalPager(pagerState, fillMaxSize, null, null, null, null, false, null, null,
                    UiSupport.rememberComposableLambda(1174284516, new PageContent(content, 2), $composer), $composer,
                    defaultsDirty & 0xe | 0x30);
            // The dots get their own box padded by the system bar insets, so they sit above the
            // navigation bar rather than under it.
            if (!hideProgress) {
                $composer.startReplaceGroup(-481858295);
                WeakHashMap dotsViewMap = WindowInsetsHolder.viewMap;
                Modifier insetModifier = InsetsPadding.windowInsetsPadding(fillMaxSize,
                        RectangleShape.windowInsetsHolder($composer).systemBars);
                MeasurePolicy dotsBoxPolicy = Boxes.measurePolicy(topStart, false);
                int dotsBoxHash = $composer.getCompoundKeyHash();
                CompositionLocalMap dotsBoxLocals = $composer.getCurrentCompositionLocalMap();
                Modifier dotsBoxMaterialized = ModifierSupport.materializeModifier($composer, insetModifier);
                $composer.startReusableNode();
                if ($composer.getInserting()) {
                    $composer.createNode(constructor);
                } else {
                    $composer.useNode();
                }
                NodeUpdates.set($composer, setMeasurePolicy, dotsBoxPolicy);
                NodeUpdates.set($composer, setLocals, dotsBoxLocals);
                if ($composer.getInserting() || !ValueSupport.areEqual($composer.rememberedValue(), dotsBoxHash)) {
                    CompositionSupport.updateCompositeKeyHash(dotsBoxHash, $composer, dotsBoxHash, setKeyHash);
                }
                NodeUpdates.set($composer, setModifier, dotsBoxMaterialized);
                // Reading currentPage here subscribes this group to page changes, so the dots
                // update as the user swipes.
                int currentPage = pagerState.getCurrentPage();
                Alignment bottomCenter = Alignments.bottomCenter;
                androidx.compose.foundation.layout.a boxScope = androidx.compose.foundation.layout.a.a;
                Modifier modifier = Modifier.Companion;
                // The dots align to the bottom center of the inset box. The progress test tag is
                // added only while page index 2 is current.
                PageDots(currentPage, 6, $composer,
                        androidx.compose.foundation.layout.c.n(boxScope.b(modifier, bottomCenter), 0.0F, 0.0F, 0.0F, 16.0F, 7)
                        .then(pagerState.getCurrentPage() == 2
                                ? androidx.compose.ui.platform.a.a(modifier, "onboarding-free-start-progress") : modifier));
                $composer.endNode();
            } else {
                $composer.startReplaceGroup(-499048384);
            }
            $composer.endReplaceGroup();
            // Emitted after the pager and the dots, so the bars draw over them. A defaults value
            // of 0 makes GradientDividers use the resolved insets as given.
            GradientDividers(resolvedTop, resolvedBottom, $composer, 0, 0);
            $composer.endNode();
        }
        ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            // The restart lambda receives the resolved insets, not the original arguments.
            scope.updateScope(new ScaffoldRestartLambda(pagerState, hideProgress, resolvedTop, resolvedBottom, content, changed));
        }
    }

    /**
     * Side effects only. It finds the hosting activity's window and passes a
     * WindowInsetsControllerCompat to a side effect and to a disposable effect keyed on the
     * controller and on the status bar style local.
     */
    public static final void StatusBarEffect(Composer composer, int changed) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(85009702);
        if (changed == 0 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // The View is read from a composition local, and the style Boolean comes from
            // StatusBarLocals.
            View view = (View) $composer.consume(AndroidLocals.f);
            Boolean statusBarStyle = (Boolean) $composer.consume(StatusBarLocals.statusBarStyle);
            boolean styleValue = statusBarStyle;
            boolean viewChanged = $composer.changed(view);
            Object rememberedController = $composer.rememberedValue();
            Object empty = EmptyMarker.EMPTY;
            // The controller is rebuilt only when the view changes. In edit mode, or when no
            // Activity is found in the context chain, null is remembered instead.
            if (viewChanged || rememberedController == empty) {
                boolean inEditMode = view.isInEditMode();
                rememberedController = null;
                if (!inEditMode) {
                    // Walk the context wrappers up to the hosting activity
                    Context context = view.getContext();
                    // The loop ends at the first Activity, or with null at a context that is
                    // neither an Activity nor a ContextWrapper.
                    while (true) {
                        Activity activity;
                        if (context instanceof Activity) {
                            activity = (Activity) context;
                        } else {
                            if (context instanceof ContextWrapper) {
                                context = ((ContextWrapper) context).getBaseContext();
                                continue;
                            }
                            activity = null;
                        }
                        if (activity != null) {
                            Window window = activity.getWindow();
                            rememberedController = new WindowInsetsControllerCompat(window, view);
                        }
                        break;
                    }
                }
                $composer.updateRememberedValue(rememberedController);
            }
            WindowInsetsControllerCompat statusBarController = (WindowInsetsControllerCompat) rememberedController;
            // Keyed on the controller instance, so a new view produces a new side-effect lambda.
            boolean controllerChanged = $composer.changedInstance(statusBarController);
            Object rememberedSideEffect = $composer.rememberedValue();
            if (controllerChanged || rememberedSideEffect == empty) {
                rememberedSideEffect = new StatusBarSideEffect(8, statusBarController);
                $composer.updateRememberedValue(rememberedSideEffect);
            }
            // The side effect runs after every successful composition of this function, not only
            // when its lambda changes.
            EffectSupport.sideEffect((Function0) rememberedSideEffect, $composer);
            // Rebuilt when the controller or the style flag changes. The same two values are the
            // keys of the disposable effect, so a change disposes the old effect and starts a new
            // one.
            boolean disposableChanged = $composer.changedInstance(statusBarController) | $composer.changed(styleValue);
            Object rememberedDisposable = $composer.rememberedValue();
            if (disposableChanged || rememberedDisposable == empty) {
                rememberedDisposable = new StatusBarDisposable(1, statusBarController, styleValue);
                $composer.updateRememberedValue(rememberedDisposable);
            }
            EffectSupport.disposableEffect(statusBarController, statusBarStyle, (Function1) rememberedDisposable, $composer);
        }
        ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new NoArgRestartLambda(changed, 5));
        }
    }

    /**
     * Draws BackgroundColor bars along the top, bottom, left and right edges, each sized from the
     * given insets. Bits of defaults select system insets for omitted arguments.
     */
    public static final void GradientDividers(WindowInsets topInsets, WindowInsets bottomInsets, Composer composer,
            int changed, int defaults) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(-1623739565);
        int dirty;
        // An omitted argument (its defaults bit set) is reported as 'same' (2) without comparison.
        // topInsets uses defaults bit 1 and bottomInsets uses bit 2.
        if ((changed & 6) == 0) {
            dirty = ((defaults & 1) == 0 && $composer.changed(topInsets) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((((changed & 0x30) == 0 ? dirty | ((defaults & 2) == 0 && $composer.changed(bottomInsets) ? 32 : 16) : dirty)
                & 0x13) == 18 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // Defaults bit 1 substitutes the status bar insets for topInsets, and bit 2
            // substitutes the navigation bar insets for bottomInsets. The caller's values are kept
            // when bit 0 of changed is set and the defaults are still valid.
            $composer.startDefaults();
            if ((changed & 1) != 0 && !$composer.getDefaultsInvalid()) {
                $composer.skipToGroupEnd();
            } else {
                if ((defaults & 1) != 0) {
                    WeakHashMap viewMap = WindowInsetsHolder.viewMap;
                    topInsets = RectangleShape.windowInsetsHolder($composer).statusBars;
                }
                if ((defaults & 2) != 0) {
                    WeakHashMap viewMap = WindowInsetsHolder.viewMap;
                    bottomInsets = RectangleShape.windowInsetsHolder($composer).navigationBars;
                }
            }
            $composer.endDefaults();
            Modifier fillMaxSize = androidx.compose.foundation.layout.d.c;
            MeasurePolicy boxPolicy = Boxes.measurePolicy(Alignments.topStart, false);
            int boxHash = $composer.getCompoundKeyHash();
            CompositionLocalMap boxLocals = $composer.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ModifierSupport.materializeModifier($composer, fillMaxSize);
            Function0 constructor = ComposeUiNodeCompanion.constructor;
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            NodeUpdates.set($composer, ComposeUiNodeCompanion.setMeasurePolicy, boxPolicy);
            NodeUpdates.set($composer, ComposeUiNodeCompanion.setCompositionLocalMap, boxLocals);
            Function2 setKeyHash = ComposeUiNodeCompanion.setCompositeKeyHash;
            if ($composer.getInserting() || !ValueSupport.areEqual($composer.rememberedValue(), boxHash)) {
                CompositionSupport.updateCompositeKeyHash(boxHash, $composer, boxHash, setKeyHash);
            }
            NodeUpdates.set($composer, ComposeUiNodeCompanion.setModifier, boxMaterialized);
            // Solid bars behind the system bars on every edge
            Modifier fillMaxWidth = androidx.compose.foundation.layout.d.a;
            // The top bar's height comes from the top side of topInsets.
            Modifier topBar = fillMaxWidth.then(InsetsSizes.height(topInsets, VerticalInsetSides.top));
            Shape rectangle = UiSupport.rectangleShape;
            long barColor = OnboardingUi.BackgroundColor;
            Boxes.box(androidx.compose.foundation.a.b(topBar, barColor, rectangle), $composer, 0);
            Alignment bottomCenter = Alignments.bottomCenter;
            androidx.compose.foundation.layout.a boxScope = androidx.compose.foundation.layout.a.a;
            Modifier.Companion modifier = Modifier.Companion;
            // The bottom bar is aligned to the bottom center and its height comes from the bottom
            // side of bottomInsets.
            Boxes.box(androidx.compose.foundation.a.b(boxScope.b(modifier, bottomCenter).then(fillMaxWidth)
                    .then(InsetsSizes.height(bottomInsets, VerticalInsetSides.bottom)), barColor, rectangle), $composer, 0);
            Modifier startAligned = boxScope.b(modifier, Alignments.centerStart);
            Modifier fillMaxHeight = androidx.compose.foundation.layout.d.b;
            // The left and right bars take their widths from bottomInsets, not topInsets, so with
            // the defaults they follow the sides of the navigation bar.
            Boxes.box(androidx.compose.foundation.a.b(startAligned.then(fillMaxHeight)
                    .then(InsetsSizes.width(bottomInsets, HorizontalInsetSides.left)), barColor, rectangle), $composer, 0);
            Boxes.box(androidx.compose.foundation.a.b(boxScope.b(modifier, Alignments.centerEnd).then(fillMaxHeight)
                    .then(InsetsSizes.width(bottomInsets, HorizontalInsetSides.right)), barColor, rectangle), $composer, 0);
            $composer.endNode();
        }
        // The values after default resolution go to the restart lambda, together with the original
        // changed and defaults.
        WindowInsets finalTop = topInsets;
        WindowInsets finalBottom = bottomInsets;
        ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new DividersRestartLambda(finalTop, finalBottom, changed, defaults, 0));
        }
    }

    /**
     * Three dots in a row with a remembered semantics lambda keyed on the current page. Unlike the
     * other composables here, changed comes before the composer in the parameter list.
     */
    public static final void PageDots(int currentPage, int changed, Composer composer, Modifier modifier) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(798200068);
        // currentPage occupies slot 1 (32/16) and the modifier slot 2 (256/128), and slot 0's bits
        // come only from changed. 0x93 against 146 means force is off and all three slots are
        // 'same'.
        int dirty = ($composer.changed(currentPage) ? 32 : 16) | changed | ($composer.changed(modifier) ? 256 : 128);
        if ((dirty & 0x93) == 146 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // True only when currentPage was reported as changed (32) in this call. That case
            // rebuilds the semantics lambda with the new index.
            int pageChanged = (dirty & 0x70) == 32 ? 1 : 0;
            Object rememberedSemantics = $composer.rememberedValue();
            if (pageChanged != 0 || rememberedSemantics == EmptyMarker.EMPTY) {
                rememberedSemantics = new DotsSemantics(currentPage, 5);
                $composer.updateRememberedValue(rememberedSemantics);
            }
            Modifier dotsModifier = SemanticsModifiers.semantics(modifier, false, (Function1) rememberedSemantics);
            // The dots are spaced by SpacedArrangement.of with 8, centered horizontally and
            // aligned to the top of the row.
            MeasurePolicy rowPolicy = Rows.measurePolicy(SpacedArrangement.of(8.0F, true,
                    AlignmentLambdas.centerHorizontally), Alignments.top, $composer, 6);
            int rowHash = $composer.getCompoundKeyHash();
            CompositionLocalMap rowLocals = $composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ModifierSupport.materializeModifier($composer, dotsModifier);
            Function0 constructor = ComposeUiNodeCompanion.constructor;
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            NodeUpdates.set($composer, ComposeUiNodeCompanion.setMeasurePolicy, rowPolicy);
            NodeUpdates.set($composer, ComposeUiNodeCompanion.setCompositionLocalMap, rowLocals);
            Function2 setKeyHash = ComposeUiNodeCompanion.setCompositeKeyHash;
            if ($composer.getInserting() || !ValueSupport.areEqual($composer.rememberedValue(), rowHash)) {
                CompositionSupport.updateCompositeKeyHash(rowHash, $composer, rowHash, setKeyHash);
            }
            NodeUpdates.set($composer, ComposeUiNodeCompanion.setModifier, rowMaterialized);
            $composer.startReplaceGroup(-305242143);
            // The dot count is fixed at 3, so a currentPage outside 0..2 leaves every dot
            // inactive. Example: page 1 draws sizes 8, 10 and 8, with only the middle dot tinted.
            for (int index = 0; index < 3; index++) {
                int selected;
                if (index == currentPage) {
                    selected = 1;
                } else {
                    selected = 0;
                }
                float size = selected != 0 ? 10.0F : 8.0F;
                Boxes.box(androidx.compose.foundation.a.b(androidx.compose.foundation.layout.d.j(Modifier.Companion,
                        size), selected != 0 ? IconTintColor : InactiveDotColor, Shapes.CIRCLE), $composer, 0);
            }
            $composer.endReplaceGroup();
            $composer.endNode();
        }
        ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new IndexedRestartLambda(currentPage, changed, modifier));
        }
    }

    /**
     * Column host for scoped content. It is padded, fills the screen, arranges its children from
     * the top and centers them horizontally, and invokes content with ColumnScopeInstance.
     */
    public static final void ButtonHost(ComposableLambda content, Composer composer, int changed) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(-631255724);
        if ((changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // Uses the same modifier chain as the CurrencyScreen column, so pages built through
            // this host line up with that screen.
            Modifier hostModifier = androidx.compose.foundation.layout.c.n(androidx.compose.foundation.layout.c.l(
                    androidx.compose.foundation.layout.d.c, 28.0F, 0.0F, 2), 0.0F, 24.0F, 0.0F, 0.0F, 13);
            Alignment.Horizontal centerHorizontally = Alignments.centerHorizontally;
            MeasurePolicy hostPolicy = Columns.measurePolicy(ButtonSupport.arrangementTop, centerHorizontally, $composer, 48);
            int hostHash = $composer.getCompoundKeyHash();
            CompositionLocalMap hostLocals = $composer.getCurrentCompositionLocalMap();
            Modifier hostMaterialized = ModifierSupport.materializeModifier($composer, hostModifier);
            Function0 constructor = ComposeUiNodeCompanion.constructor;
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            NodeUpdates.set($composer, ComposeUiNodeCompanion.setMeasurePolicy, hostPolicy);
            NodeUpdates.set($composer, ComposeUiNodeCompanion.setCompositionLocalMap, hostLocals);
            Function2 setKeyHash = ComposeUiNodeCompanion.setCompositeKeyHash;
            if ($composer.getInserting() || !ValueSupport.areEqual($composer.rememberedValue(), hostHash)) {
                CompositionSupport.updateCompositeKeyHash(hostHash, $composer, hostHash, setKeyHash);
            }
            NodeUpdates.set($composer, ComposeUiNodeCompanion.setModifier, hostMaterialized);
            Integer contentFlags = 54;
            content.invoke(ColumnScopeInstance.INSTANCE, $composer, contentFlags);
            $composer.endNode();
        }
        ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ContentRestartLambda(content, changed, 1));
        }
    }

    /**
     * Top-level onboarding entry. It sets up the pager state, the premium view model and its
     * effects, back handling and status bar styling, then renders OnboardingPagerContent inside
     * the onboarding Material theme.
     */
    public static final void RestoreScreen(PhoneOnboardingViewModel currencyState, Function0 onRestore, Function0 onDone,
            boolean restoreInProgress, Composer composer, int changed) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(1246232301);
        // Only currencyState, onRestore and onDone are compared; restoreInProgress is not part of
        // the skip test. The three compared slots must all be 'same' for the body to be skipped.
        if (((changed | ($composer.changed(currencyState) ? 4 : 2) | ($composer.changedInstance(onRestore) ? 32 : 16)
                | ($composer.changedInstance(onDone) ? 256 : 128)) & 0x493) == 1170 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // Remembered on the first composition only, so later values of restoreInProgress do
            // not rebuild this provider.
            Object rememberedPageCount = $composer.rememberedValue();
            Object empty = EmptyMarker.EMPTY;
            if (rememberedPageCount == empty) {
                rememberedPageCount = new PageCountProvider(restoreInProgress);
                $composer.updateRememberedValue(rememberedPageCount);
            }
            Function0 pageCount = (Function0) rememberedPageCount;
            Object pagerDefault = PagerDefaults.defaultValue;
            Object[] saveInputs = new Object[0];
            Saver pagerSaver = PagerSupport.saver();
            // The factory depends on initial page 0, offset 0 and the page count provider.
            // rememberSaveable calls it only when there is no saved state to restore.
            boolean factoryChanged = $composer.changed(0) | $composer.changed(0.0F) | $composer.changed(pageCount);
            Object rememberedFactory = $composer.rememberedValue();
            if (factoryChanged || rememberedFactory == empty) {
                rememberedFactory = new PagerStateFactory(3, pageCount);
                $composer.updateRememberedValue(rememberedFactory);
            }
            // The pager state is saved with PagerSupport.saver(), so the current page survives
            // recreation. The factory starts it at page 0 with no offset.
            PagerState pagerState = (PagerState) SaveableSupport.rememberSaveable(saveInputs, pagerSaver,
                    (Function0) rememberedFactory, $composer, 0, 4);
            // The provider is pushed into the pager state on every composition, so a state
            // recreated by the saver also reads the current provider.
            PagerSupport.pageCountState(pagerState).setValue(pageCount);
            Object rememberedScope = $composer.rememberedValue();
            // A coroutine scope tied to this composition, handed to the back action and to the
            // pager content.
            CoroutineScope coroutineScope = ((CompositionScopedCoroutineScopeCanceller) (rememberedScope == empty
                    ? ScopeSupport.compositionScope(EffectSupport.emptyContext($composer), $composer)
                    : rememberedScope)).getCoroutineScope();
            $composer.startReplaceableGroup(1890788296);
            // The view model is resolved from the nearest ViewModelStoreOwner. Without an owner,
            // Errors.throwIllegalState is called with the message shown and the method returns.
            ViewModelStoreOwner owner = ViewModelOwners.current($composer);
            if (owner == null) {
                Errors.throwIllegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return;
            }
            ViewModelProvider.Factory factory = DividerSupport.viewModelFactory(owner, $composer);
            $composer.startReplaceableGroup(1729797275);
            // An owner that supplies default creation extras passes them on; any other owner gets
            // CreationExtras.Empty.
            CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                    ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                    : CreationExtras.Empty.INSTANCE;
            // Seven keys for the messages effect: the view model and the six billing strings
            // filled in below.
            Object[] messageKeys = new Object[7];
            ViewModel viewModel = NodeUpdates.viewModel(PremiumViewModel.class, owner, factory, extras, $composer);
            $composer.endReplaceGroup();
            $composer.endReplaceGroup();
            PremiumViewModel premiumViewModel = (PremiumViewModel) viewModel;
            StateFlow billingState = premiumViewModel.uiState;
            messageKeys[0] = premiumViewModel;
            // Collecting uiState as State recomposes this screen on every emission. isCurrentPlan
            // is true when hasActivePurchases finds an owned product in the latest state.
            boolean isCurrentPlan = hasActivePurchases((BillingState) StateSupport.collectAsState(billingState,
                    $composer).getValue());
            Context context = (Context) $composer.consume(AndroidLocals.b);
            String restoreSuccess = Strings.stringResource($composer, R.string.billing_restore_success);
            messageKeys[1] = restoreSuccess;
            String restoreNoPurchase = Strings.stringResource($composer, R.string.billing_restore_no_purchase);
            messageKeys[2] = restoreNoPurchase;
            String restoreFailed = Strings.stringResource($composer, R.string.billing_restore_failed);
            messageKeys[3] = restoreFailed;
            String ackFailed = Strings.stringResource($composer, R.string.billing_purchase_ack_failed);
            messageKeys[4] = ackFailed;
            String purchaseRevoked = Strings.stringResource($composer, R.string.billing_purchase_revoked);
            messageKeys[5] = purchaseRevoked;
            String purchasePending = Strings.stringResource($composer, R.string.billing_purchase_pending);
            messageKeys[6] = purchasePending;
            // The effect lambda is rebuilt when the view model, any of the six strings or the
            // context changes. The context is part of this check but not of messageKeys.
            boolean messagesChanged = $composer.changedInstance(premiumViewModel) | $composer.changed(restoreSuccess)
                    | $composer.changed(restoreNoPurchase) | $composer.changed(restoreFailed) | $composer.changed(ackFailed)
                    | $composer.changed(purchaseRevoked) | $composer.changed(purchasePending)
                    | $composer.changedInstance(context);
            Object rememberedMessages = $composer.rememberedValue();
            PremiumViewModel viewModelRef;
            if (!messagesChanged && rememberedMessages != empty) {
                viewModelRef = premiumViewModel;
            } else {
                BillingMessagesEffect messagesEffect = new BillingMessagesEffect(viewModelRef = premiumViewModel,
                        restoreSuccess, restoreNoPurchase, restoreFailed, ackFailed, purchaseRevoked, purchasePending, context,
                        null, 2);
                $composer.updateRememberedValue(messagesEffect);
                rememberedMessages = messagesEffect;
            }
            // The seven values above are the keys, so a change in any of them, such as new string
            // values after a locale switch, cancels the running effect and relaunches it.
            EffectSupport.launchedEffectAll(messageKeys, (Function2) rememberedMessages, $composer);
            boolean viewModelChanged = $composer.changedInstance(viewModelRef);
            Object rememberedStart = $composer.rememberedValue();
            boolean backEnabled = true;
            if (viewModelChanged || rememberedStart == empty) {
                // Launched below with the Unit key, so it starts once when the screen enters
                // composition.
                rememberedStart = new BillingStartEffect(1, null, viewModelRef);
                $composer.updateRememberedValue(rememberedStart);
            }
            EffectSupport.launchedEffect($composer, (Function2) rememberedStart, UnitValue.INSTANCE);
            // Back moves to the previous page instead of leaving, unless on the first page
            if (restoreInProgress || isCurrentPlan || pagerState.getCurrentPage() <= 0) {
                // In these cases the back press is left to outer handlers.
                backEnabled = false;
            }
            // Rebuilt when the coroutine scope or the pager state changes, since the action
            // captures both.
            boolean backChanged = $composer.changedInstance(coroutineScope) | $composer.changed(pagerState);
            Object rememberedBack = $composer.rememberedValue();
            if (backChanged || rememberedBack == empty) {
                rememberedBack = new PagerBackAction(2, coroutineScope, pagerState);
                $composer.updateRememberedValue(rememberedBack);
            }
            ValueSupport.backHandler(backEnabled, (Function0) rememberedBack, 0, $composer, 0);
            // Passes 0, so StatusBarEffect can be skipped whenever the composer allows it.
            StatusBarEffect($composer, 0);
            // The pager content lambda captures the purchase status, pager state, restore flag and
            // restore callback, the coroutine scope, the currency view model, onDone and the
            // premium view model.
            ComposableLambda content = UiSupport.rememberComposableLambda(-1125207399, new OnboardingPagerContent(
                    isCurrentPlan, pagerState, restoreInProgress, onRestore, coroutineScope, currencyState, onDone,
                    viewModelRef), $composer);
            // Material components rendered by the content take their colors from OnboardingTheme.
            Themes.materialTheme(OnboardingUi.OnboardingTheme, null, null, content, $composer, 3078);
        }
        ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new RestoreScreenRestartLambda(currencyState, onRestore, onDone, restoreInProgress, changed));
        }
    }

    /**
     * Full-width primary button with rounded corners and the primary color pair. The text is drawn
     * by a remembered label lambda.
     */
    public static final void ActionButton(String text, Function0 onClick, Modifier modifier, Composer composer,
            int changed, int defaults) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(-1397876095);
        int dirty;
        // Text and onClick are compared only when the caller left their slots at zero.
        if ((changed & 6) == 0) {
            dirty = ($composer.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= $composer.changedInstance(onClick) ? 32 : 16;
        }
        // Bit 4 of defaults means no modifier was passed. The modifier slot then gets 0x180, so it
        // is not compared, and the body substitutes Modifier.Companion.
        int modifierDefault = defaults & 4;
        Modifier actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            actualModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            actualModifier = modifier;
            dirty |= $composer.changed(modifier) ? 256 : 128;
        } else {
            actualModifier = modifier;
        }
        // 0x93 against 146 means force is off and the text, onClick and modifier slots are all
        // 'same'.
        if ((dirty & 0x93) == 146 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                actualModifier = Modifier.Companion;
            }
            // The caller's modifier comes first in the chain, ahead of the width and height
            // modifiers.
            Modifier buttonModifier = androidx.compose.foundation.layout.d.f(actualModifier.then(
                    androidx.compose.foundation.layout.d.a), 52.0F, 0.0F, 2);
            RoundedCornerShape buttonShape = Shapes.rounded(16.0F);
            PaddingValues buttonPadding = androidx.compose.foundation.layout.c.a(2, 16.0F, 0.0F);
            PaddingValues defaultPadding = ButtonDefaults.contentPadding;
            // dirty >> 3 & 0xe forwards onClick's slot to the button's first argument. The label
            // lambda captures the text and is remembered under a fixed key.
            ButtonSupport.button(onClick, buttonModifier, false, buttonShape,
                    ButtonDefaults.buttonColors(PrimaryColor, OnboardingUi.OnPrimaryColor, $composer), null, null,
                    buttonPadding, UiSupport.rememberComposableLambda(-843467151, new ButtonLabelContent(text, 2), $composer),
                    $composer, dirty >> 3 & 0xe | 0x30c00000, 356);
        }
        ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            // actualModifier is Companion only when the body ran with the default. defaults is
            // passed along, so the rerun resolves the modifier the same way.
            scope.updateScope(new ActionButtonRestartLambda(text, onClick, actualModifier, changed, defaults, 0));
        }
    }

    /**
     * Adapts a plain Function0 into ButtonHost's scoped content by wrapping it in
     * ContentHostLambda.
     */
    public static final void ContentHost(Function0 content, Composer composer, int changed) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(-213960995);
        int dirty;
        // Only the content instance is compared. After changed is ORed in, a target of 2 means
        // force is off and the content is unchanged.
        if ($composer.changedInstance(content)) {
            dirty = 4;
            int shifted = 0 >> 4;
        } else {
            dirty = 2;
        }
        if (((dirty | changed) & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            ButtonHost(UiSupport.rememberComposableLambda(-552830117, new ContentHostLambda(2, content), $composer), $composer, 6);
        }
        ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new CallbackRestartLambda(content, changed, 16));
        }
    }

    /**
     * Works like ContentHost, but the wrapped content also captures a title string.
     */
    public static final void TitledContainer(String title, Function0 content, Composer composer, int changed) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(1796170591);
        // Skips when force is off and both the title and the content are reported unchanged (mask
        // 0x13, target 18).
        if ((((($composer.changed(title) ? 4 : 2) | changed | ($composer.changedInstance(content) ? 32 : 16)) & 0x13) == 18)
                && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            ButtonHost(UiSupport.rememberComposableLambda(1837775069, new TitledContentLambda(title, content), $composer),
                    $composer, 6);
        }
        ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new TitledRestartLambda(title, content, changed));
        }
    }

    /**
     * Maps a billing state to whether anything is owned. OwnedState, LifetimeOwned and
     * SubscriptionOwned always count. BillingReadyState and PremiumOwnedState count only with a
     * non-null, non-empty ownedUnlocks set.
     */
    public static final boolean hasActivePurchases(BillingState state) {
        // Any state that is not one of the three owned types enters this block, null included,
        // because instanceof is false for null. The three owned types fall straight to the final
        // return true.
        if (!(state instanceof OwnedState) && !(state instanceof LifetimeOwned) && !(state instanceof SubscriptionOwned)) {
            boolean hasOwnedProducts = state instanceof BillingReadyState;
            PremiumOwnedState entitlements = null;
            BillingReadyState ownedProducts;
            if (hasOwnedProducts) {
                ownedProducts = (BillingReadyState) state;
            } else {
                ownedProducts = null;
            }
            // Example: a BillingReadyState whose ownedUnlocks holds one id returns true here. With
            // an empty or null set, it falls through to the PremiumOwnedState check.
            if (ownedProducts != null) {
                Set productIds = ownedProducts.ownedUnlocks;
                if (productIds != null && !((Collection) productIds).isEmpty()) {
                    return true;
                }
            }
            if (state instanceof PremiumOwnedState) {
                entitlements = (PremiumOwnedState) state;
            }
            if (entitlements != null) {
                Set entitledProductIds = entitlements.ownedUnlocks;
                if (entitledProductIds != null && !((Collection) entitledProductIds).isEmpty()) {
                    return true;
                }
            }
            // Reached by null, by any other state type, and by ready or premium states that have
            // no unlocks.
            return false;
        }
        return true;
    }
}
