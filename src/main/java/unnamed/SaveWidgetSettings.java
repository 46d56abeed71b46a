/*
 * Suspend lambda that writes three widget layout values into a MutablePreferences editor: the
 * width as a Long, and the span and height as Integers, each under its LayoutUtils key. create
 * copies the captured values into a new instance bound to the editor. invoke builds that instance
 * and runs its body at once.
 */
package unnamed;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveWidgetSettings extends SuspendLambda implements Function2<Object, Object, Object> {

    public final long widthCells;
    public final int spanCells;
    public final int heightCells;
    /**
     * Set only by create, so invokeSuspend must run on an instance that create produced.
     */
    public Object editor;

    public SaveWidgetSettings(long widthCells, int spanCells, int heightCells, Continuation completion) {
        super(2, completion);
        this.widthCells = widthCells;
        this.spanCells = spanCells;
        this.heightCells = heightCells;
    }

    @Override
    public final Continuation create(Object a, Continuation completion) {
        int span = spanCells;
        int height = heightCells;
        SaveWidgetSettings continuation = new SaveWidgetSettings(widthCells, span, height, completion);
        continuation.editor = a;
        return continuation;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        MutablePreferences editor = (MutablePreferences) a;
        SaveWidgetSettings continuation = (SaveWidgetSettings) create(editor, (Continuation) b);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so all three writes are done before invoke returns Unit.
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        MutablePreferences editor = (MutablePreferences) this.editor;
        // Rethrows if resumed with a failure result, before any key is written.
        ResultKt.throwOnFailure(value);
        editor.set(LayoutUtils.widthCellsKey, new Long(widthCells));
        editor.set(LayoutUtils.spanCellsKey, new Integer(this.spanCells));
        editor.set(LayoutUtils.heightCellsKey, new Integer(heightCells));
        return Unit.INSTANCE;
    }
}
