/*
 * Links a d32 request to its l32 owner so cancel can detach it from both sides.
 */
package unnamed;

public final class CancellableRequest implements xw {
    public final l32 owner;
    public final d32 request;

    public CancellableRequest(l32 owner2, d32 request2) {
        request2.getClass();
        this.owner = owner2;
        this.request = request2;
    }

    @Override
    public final void cancel() {
        this.owner.b.remove(this.request);
        if (k10.n(this.owner.c, this.request)) {
            this.request.a();
            this.owner.c = null;
        }
        this.request.getClass();
        this.request.b.remove(this);
        // The request's callback c is run and then cleared, so a second cancel does not run it
        // again.
        h01 callback = this.request.c;
        if (callback != null) {
            callback.invoke();
        }
        this.request.c = null;
    }
}
