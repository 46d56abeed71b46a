/*
 * PayloadBuilder subclass that only passes its parent on to the superclass.
 */
package unnamed;

public final class BillingPayloadBuilder extends PayloadBuilder {
    public BillingPayloadBuilder(BuilderParent builderParent) {
        super(builderParent);
    }
}
