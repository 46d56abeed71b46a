package unnamed;

import java.util.ArrayList;

public final class AlertEditSheetLambda implements l01 {
	public final String title;
	public final ArrayList options;
	public final Integer initialIndex;
	public final j01 onSelect;
	public final ou1 modifier;
	public final h01 content;
	public final int count;
	public final float weight;

	/**
	 * flags is accepted but never stored.
	 */
	public AlertEditSheetLambda(String str, ArrayList arrayList, Integer num, j01 onSelect, ou1 modifier, h01 content, int i, float f, int flags) {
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
		// Forwards the stored arguments to PickerSection. p0 must be a q50, and p1 is only
		// null-checked; its value is otherwise ignored.
		q50 composer = (q50) p0;
		((Integer) p1).getClass();
		int a = x42.D(1);
		ComposeHelpers2.PickerSection(this.title, this.options, this.initialIndex, this.onSelect, this.modifier, this.content, this.count, this.weight, composer, a);
		return nv3.a;
	}
}
