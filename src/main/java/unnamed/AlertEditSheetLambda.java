/*
 * Captures the arguments for a picker section and replays them into ComposeHelpers2.PickerSection
 * each time it is invoked with a Composer, then returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AlertEditSheetLambda implements Function2 {
	public final String title;
	public final ArrayList options;
	public final Integer initialIndex;
	public final Function1 onSelect;
	public final Modifier modifier;
	public final Function0 content;
	public final int count;
	public final float weight;

	/**
	 * Each argument is stored as given, with no null checks.
	 */
	public AlertEditSheetLambda(String str, ArrayList arrayList, Integer num, Function1 onSelect, Modifier modifier, Function0 content, int i, float f, int flags) {
		this.title = str;
		this.options = arrayList;
		this.initialIndex = num;
		this.onSelect = onSelect;
		this.modifier = modifier;
		this.content = content;
		this.count = i;
		this.weight = f;
	}

	@Override
	public final Object invoke(Object p0, Object p1) {
		// Forwards the stored arguments to PickerSection. p0 must be a Composer, and p1 is only
		// null-checked; its value is otherwise ignored.
		Composer composer = (Composer) p0;
		((Integer) p1).getClass();
		// The flag is always derived from the constant 1, so every invocation passes the same
		// value to PickerSection.
		int a = RecomposeScopeImplKt.updateChangedFlags(1);
		ComposeHelpers2.PickerSection(this.title, this.options, this.initialIndex, this.onSelect, this.modifier, this.content, this.count, this.weight, composer, a);
		return Unit.INSTANCE;
	}
}
