/*
 * Holds the lookahead measure result, alignment lines and placement position for a wrapped r02
 * coordinator, and forwards density, layout direction and tree queries to that coordinator. A
 * result must be stored through applyMeasureResult before A0, placeAgain or setPosition (with l
 * false) run, since each of them reads it. Placement runs j0, then setPosition, then placeAgain
 * unless k is set. Parent and child lookups follow the coordinator's r and q links to their P0
 * results.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LookaheadDelegate extends hq1 implements sr1 {
   public LinkedHashMap alignmentLines;
   public wr1 measureResult;
   public final r02 wrappedCoordinator;
   public long position;
   public final kq1 lookaheadCoordinates;
   public final LinkedHashMap alignmentLinesCache;

   public LookaheadDelegate(r02 wrappedCoordinator) {
      this.wrappedCoordinator = wrappedCoordinator;
      position = 0L;
      lookaheadCoordinates = new kq1(this);
      alignmentLinesCache = new LinkedHashMap<>();
   }

   /**
    * n0 gets 0L for a null result and gr2.g of result.l() and result.d() otherwise. Alignment
    * lines are copied, after calling owner.v.f(), only for a new result whose b() map differs from
    * the stored lines with either side non-empty. They go into a single map that is created on
    * first use and then reused.
    */
   public static final void applyMeasureResult(LookaheadDelegate lookahead, wr1 result) {
      nv3 done;
      if (result != null) {
         lookahead.n0(gr2.g(result.l(), result.d()));
         done = nv3.a;
      } else {
         done = null;
      }
      if (done == null) {
         lookahead.n0(0L);
      }
      if (!k10.n(lookahead.measureResult, result) && result != null) {
         Map alignmentLines = lookahead.alignmentLines;
         if ((alignmentLines != null && !alignmentLines.isEmpty() || !result.b().isEmpty()) && !k10.n(result.b(), lookahead.alignmentLines)) {
            // getClass() throws NullPointerException if this owner is null, whereas setPosition
            // checks for null instead.
            fh1 owner = lookahead.wrappedCoordinator.p.B.s;
            owner.getClass();
            owner.v.f();
            LinkedHashMap target = lookahead.alignmentLines;
            if (target == null) {
               target = new LinkedHashMap<>();
               lookahead.alignmentLines = target;
            }
            target.clear();
            target.putAll(result.b());
         }
      }
      lookahead.measureResult = result;
   }

   @Override
   public final wr1 A0() {
      wr1 result = this.measureResult;
      if (result != null) {
         return result;
      }
      d.w("LookaheadDelegate has not been measured yet when measureResult is requested.");
      return null;
   }

   @Override
   public final hq1 B0() {
      r02 parent = wrappedCoordinator.r;
      if (parent != null) {
         return parent.P0();
      }
      return null;
   }

   @Override
   public final long C0() {
      return position;
   }

   @Override
   public final void E0() {
      j0(position, 0.0F, null);
   }

   public void placeAgain() {
      A0().a();
   }

   /**
    * Owner notification and hq1.D0 run only when va1.b reports a change. While l is false, an rh2
    * for the stored result goes to v0 on every call, so a result must already exist.
    */
   public final void setPosition(long position) {
      if (!va1.b(this.position, position)) {
         this.position = position;
         r02 wrapped = this.wrappedCoordinator;
         fh1 owner = wrapped.p.B.s;
         if (owner != null) {
            owner.w0();
         }
         hq1.D0(wrapped);
      }
      if (!l) {
         wr1 result = A0();
         v0(new rh2(result, this));
      }
   }

   /**
    * Sums positions with va1.d from this delegate through each parent's P0, up to but not
    * including ancestor. With excludeLookahead, delegates whose j is set add nothing. If the chain
    * ends first, getClass() throws NullPointerException, so ancestor must be on this chain.
    */
   public final long sumPositionTo(LookaheadDelegate ancestor, boolean excludeLookahead) {
      LookaheadDelegate current = this;
      long sum = 0L;
      while (!current.equals(ancestor)) {
         if (!current.j || !excludeLookahead) {
            sum = va1.d(sum, current.position);
         }
         r02 parent = current.wrappedCoordinator.r;
         parent.getClass();
         current = parent.P0();
         current.getClass();
      }
      return sum;
   }

   @Override
   public final float a() {
      return wrappedCoordinator.a();
   }

   @Override
   public final mg1 getLayoutDirection() {
      return wrappedCoordinator.p.w;
   }

   @Override
   public final Object h() {
      return wrappedCoordinator.h();
   }

   @Override
   public final void j0(long position, float zIndex, j01 layerBlock) {
      setPosition(position);
      if (k) {
         return;
      }
      placeAgain();
   }

   @Override
   public final float n() {
      return wrappedCoordinator.n();
   }

   @Override
   public final boolean s() {
      return true;
   }

   @Override
   public final hq1 w0() {
      r02 child = wrappedCoordinator.q;
      if (child != null) {
         return child.P0();
      }
      return null;
   }

   @Override
   public final lg1 x0() {
      return lookaheadCoordinates;
   }

   @Override
   public final boolean y0() {
      return measureResult != null;
   }

   @Override
   public final ah1 z0() {
      return wrappedCoordinator.p;
   }
}
