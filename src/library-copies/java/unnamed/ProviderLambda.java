/*
 * A no-argument callback whose kind picks the source. Kind 0 returns provide() from the Provider
 * held in owner's stateHolder, and any other kind returns owner.factory.create().
 */
package unnamed;

public final class ProviderLambda extends LambdaBase implements Function0 {

    public final OwnerHolder owner;
    public final int kind;

    public ProviderLambda(OwnerHolder ownerHolder, int i) {
        super(0);
        this.kind = i;
        this.owner = ownerHolder;
    }

    @Override
    public final Object invoke() {
        OwnerHolder ownerHolder = this.owner;
        switch (this.kind) {
            case 0:
                // The Provider is read from state on each call, so the latest one is used.
                return ((Provider) ownerHolder.stateHolder.getValue()).provide();
            default:
                return ownerHolder.factory.create();
        }
    }
}
