/*
 * StateKey whose constructor fixes one of two modes. Mode 0 wraps a compose function in a
 * ComputedValueHolder. Mode 1 keeps the standard policy. a() builds a ProvidedEntry flagged by
 * whether the value is null, and it passes the policy only in mode 1. b() returns the computed
 * holder in mode 0 and defers to StateKey otherwise.
 */
package unnamed;

/** @noinspection ALL*/
public final class SwitchableAdapter extends StateKey {
    public final int mode;
    public final Object delegate;

    public SwitchableAdapter(ComposeFunction composeFunction) {
        super(DefaultFactories.defaultValue);
        this.mode = 0;
        this.delegate = new ComputedValueHolder(composeFunction);
    }

    public SwitchableAdapter(h01 defaultFactory) {
        super(defaultFactory);
        this.mode = 1;
        this.delegate = Policies.standard;
    }

    @Override
    public final ProvidedEntry a(Object newId) {
        switch (this.mode) {
            case 0:
                return new ProvidedEntry(this, newId, newId == null, null, true);
            default:
                // Any mode other than 0 takes this path, and it relies on delegate being the
                // ValuePolicy set by the second constructor.
                return new ProvidedEntry(this, newId, newId == null, (ValuePolicy) this.delegate, true);
        }
    }

    @Override
    public ValueHolder b() {
        switch (this.mode) {
            case 0:
                return (ComputedValueHolder) this.delegate;
            default:
                return super.b();
        }
    }
}
