/*
 * No-argument factory whose constructor fixes its kind. Built from an int, it sets kind 0 and
 * returns a new DefaultState on each invoke; built from a SessionWorker, it sets kind 1 and
 * returns AlertComposables.createDefaultState().
 */
package unnamed;

import androidx.glance.session.SessionWorker;

public final class DefaultStateFactory extends LambdaBase implements NoArgFunction {

    public final int kind;

    public DefaultStateFactory(int i) {
        super(i);
        this.kind = 0;
    }

    public DefaultStateFactory(SessionWorker worker) {
        super(0);
        this.kind = 1;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int i = StateDefaults.count;
                return new DefaultState();
            default:
                return AlertComposables.createDefaultState();
        }
    }
}
