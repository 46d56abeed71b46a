package unnamed;

import androidx.compose.runtime.DisposableEffectResult;

/**
 * The merged onDispose result of the app's DisposableEffects, written from its calls
 * (`new DisposeAction(kind, target)`); the first commit's dispose bodies are in no file.
 */
public final class DisposeAction implements DisposableEffectResult {
    public final int kind;
    public final Object target;

    public DisposeAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void dispose() {
    }
}
