package unnamed;

/**
 * Suspend lambda that writes the width, span and height cell counts into a preferences editor.
 */
public final class SaveWidgetSettings extends BaseContinuation implements ComposableFunction2 {

    public final long widthCells;
    public final int spanCells;
    public final int heightCells;
    public Object editor;

    public SaveWidgetSettings(long widthCells, int spanCells, int heightCells, ResumableContinuation completion) {
        super(2, completion);
        this.widthCells = widthCells;
        this.spanCells = spanCells;
        this.heightCells = heightCells;
    }

    /**
     * Returns a fresh instance bound to the given editor, so each call keeps its own editor and
     * completion.
     */
    @Override
    public final ResumableContinuation create(Object a, ResumableContinuation completion) {
        int span = spanCells;
        int height = heightCells;
        SaveWidgetSettings continuation = new SaveWidgetSettings(widthCells, span, height, completion);
        continuation.editor = a;
        return continuation;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        PreferencesEditor editor = (PreferencesEditor) a;
        // invoke always goes through create, so this instance's editor field is never reused
        // across calls.
        SaveWidgetSettings continuation = (SaveWidgetSettings) create(editor, (ResumableContinuation) b);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        PreferencesEditor editor = (PreferencesEditor) this.editor;
        // A failure in the resume value is rethrown before any key is written.
        FailureRethrower.rethrowIfFailure(value);
        PreferenceKey baseKey = LayoutUtils.baseKey;
        // Width is stored as a Long, while span and height are stored as Integer; readers must use
        // the matching types.
        editor.put(LayoutUtils.widthCellsKey, new Long(widthCells));
        editor.put(LayoutUtils.spanCellsKey, new Integer(this.spanCells));
        editor.put(LayoutUtils.heightCellsKey, new Integer(heightCells));
        return Unit.INSTANCE;
    }
}
