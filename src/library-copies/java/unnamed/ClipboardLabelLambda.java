/*
 * Resolves one of four platform clipboard-action labels as a composable string, choosing the
 * Android string resource from resId and reading it inside a replace group.
 */
package unnamed;

public final class ClipboardLabelLambda extends LambdaBase implements ComposableFunction2 {
    public final int resId;

    public ClipboardLabelLambda(int i) {
        super(2);
        this.resId = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ComposeContext composer2 = (ComposeContext) composer;
        ((Number) changed).intValue();
        ComposeContextImpl composerImpl = (ComposeContextImpl) composer2;
        // Opens a replace group that endReplaceGroup(false) closes after the string is read, so
        // the two calls stay paired on the single return path.
        composerImpl.startReplaceGroup(-1451087197);
        int i5;
        // resId values 1 to 4 map to cut, copy, paste and select all. Any other value reaches
        // throw null, which throws a NullPointerException.
        switch (this.resId) {
            case 1:
                i5 = android.R.string.cut;
                break;
            case 2:
                i5 = android.R.string.copy;
                break;
            case 3:
                i5 = android.R.string.paste;
                break;
            case 4:
                i5 = android.R.string.selectAll;
                break;
            default:
                throw null;
        }
        String composed = ComposeResources.stringResource(composerImpl, i5);
        composerImpl.endReplaceGroup(false);
        return composed;
    }
}
