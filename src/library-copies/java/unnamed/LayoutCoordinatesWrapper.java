/*
 * Adapts a jq1 to the lg1 coordinate interface: matrix, bounds and point transforms delegate to
 * its p coordinator, shifted by getRootOffset where positions cross to or from the root, and
 * calculateOffset relates this node to another lg1 through a shared ancestor or across separate
 * roots.
 */
package unnamed;

public final class LayoutCoordinatesWrapper implements lg1 {
    public final jq1 layoutNode;

    public LayoutCoordinatesWrapper(jq1 layoutNodeWrapper) {
        this.layoutNode = layoutNodeWrapper;
    }

    @Override
    public final void F(float[] matrix) {
        this.layoutNode.p.F(matrix);
    }

    @Override
    public final void I(lg1 ancestor, float[] matrix) {
        this.layoutNode.p.I(ancestor, matrix);
    }

    @Override
    public final tu2 K(lg1 sourceCoordinates, boolean clipBounds) {
        return this.layoutNode.p.K(sourceCoordinates, clipBounds);
    }

    @Override
    public final long P() {
        ph2 node = this.layoutNode;
        return gr2.g(node.e, node.f);
    }

    @Override
    public final long R(long localPos) {
        jq1 node = this.layoutNode;
        long rootOffset = this.getRootOffset();

        return node.p.R(m22.h(localPos, rootOffset));
    }

    /**
     * Combines with m22.g the result of calculateOffset from the root's s wrapper at position 0
     * and the p coordinator's Z0 against the root's coordinator at 0.
     */
    public final long getRootOffset() {
        jq1 node = this.layoutNode;
        jq1 root = cf0.w(node);
        long aOffset = this.calculateOffset(root.s, 0L);
        long bOffset = node.p.Z0(root.p, 0L);

        return m22.g(aOffset, bOffset);
    }

    public final long calculateOffset(lg1 sourceCoordinates, long pos) {
        if (sourceCoordinates instanceof LayoutCoordinatesWrapper) {
            LayoutCoordinatesWrapper other = (LayoutCoordinatesWrapper)sourceCoordinates;
            jq1 node = other.layoutNode;
            r02 coordinator = node.p;
            // a1() runs on the source coordinator before N0 looks for a common coordinator; a null
            // P0 result sends the code to the separate-roots path below.
            coordinator.a1();
            jq1 ancestor = this.layoutNode.p.N0(coordinator).P0();

            if (ancestor != null) {
                // Both nodes' I0 offsets to the shared ancestor are combined with pos, then
                // repacked; for a packed 0x0000000300000005 the high half gives 3 and the low half
                // 5.
                long aVec = va1.c(
                    va1.d(node.I0(ancestor, false), qr1.B(pos)),
                    this.layoutNode.I0(ancestor, false));

                return x84.r(
                    (int)(aVec >> 32),
                    (int)(aVec & 0xFFFFFFFF));
            }

            // Separate roots: pos is carried through each root's I0 offset and q field into this
            // tree, then handed to Z0 between the two roots' parent coordinators.
            jq1 otherRoot = cf0.w(node);
            long otherPos = va1.d(
                va1.d(
                    node.I0(otherRoot, false),
                    otherRoot.q
                ),
                qr1.B(pos)
            );

            jq1 aRoot = cf0.w(this.layoutNode);
            long aPos = va1.c(otherPos,
                va1.d(
                    this.layoutNode.I0(aRoot, false),
                    aRoot.q
                )
            );

            pos = x84.r((int)(aPos >> 32), (int)(aPos & 0xFFFFFFFF));

            r02 thisParent = aRoot.p.r;
            // The getClass() calls make a null r coordinator throw NullPointerException before Z0
            // runs.
            thisParent.getClass();
            r02 otherParent = otherRoot.p.r;
            otherParent.getClass();
            return thisParent.Z0(otherParent, pos);
        }

        // Any other lg1: the recursive call maps pos from this tree's root wrapper, and the root
        // coordinator's Z0 against the source supplies the rest, combined with m22.h.
        jq1 aRoot = cf0.w(this.layoutNode);
        long aOffset = this.calculateOffset(aRoot.s, pos);
        r02 intermediate = aRoot.p;
        intermediate.getClass();
        r02 endPoint = intermediate;

        return m22.h(aOffset, endPoint.Z0(sourceCoordinates, 0L));
    }

    @Override
    public final long f(long localPos) {
        long local = this.layoutNode.p.f(localPos);
        long rootOffset = this.getRootOffset();

        return m22.h(local, rootOffset);
    }

    @Override
    public final long g(long localPos) {
        long rootOffset = this.getRootOffset();
        long local = this.layoutNode.p.g(m22.h(localPos, rootOffset));

        return local;
    }

    @Override
    public final lg1 i() {
        // Only when attached: the parent comes from the coordinator at A.d_2 on node.p.p, and null
        // is returned if its r or that r's P0 is missing.
        if (this.t()) {
            jq1 node = this.layoutNode;
            r02 outer = (r02) node.p.p.A.d_2;
            r02 resolved = outer.r;

            if (resolved == null) {
                return null;
            }

            jq1 root = resolved.P0();

            return root != null ? root.s : null;
        }

        oa1.Y("LayoutCoordinate operations are only valid when isAttached is true");

        throw null;
    }

    @Override
    public final long q(lg1 sourceCoordinates, long pos) {
        return this.calculateOffset(sourceCoordinates, pos);
    }

    @Override
    public final long r(long localPos) {
        return m22.h(this.layoutNode.p.r(localPos), this.getRootOffset());
    }

    @Override
    public final boolean t() {
        jq1 node = this.layoutNode;

        // Attachment is read from the q flag of node.p.R0().
        return node.p.R0().q;
    }
}
