/*
 * Rewinds a slot writer to the start of its table: gaps are closed, then the group, slot and node
 * cursors are reset. It stops with a runtime error if an insert is in progress.
 */
package unnamed;

public final class SlotTableResetOp extends EditOperation {
   public static final SlotTableResetOp DEFAULT = new SlotTableResetOp(0, 0, 3);

   public SlotTableResetOp(int ints, int objects, int flags) {
      super(ints, objects, flags);
   }

   @Override
   public final void execute(NodeApplier applier, EffectTracker tracker, SlotWriter writer, OperationContext context) {
      if (writer.insertCount != 0) {
         ComposeRuntimeErrors.runtimeError("Cannot reset when inserting");
         throw null;
      }
      writer.closeGaps();
      writer.currentGroup = 0;
      // With gaps closed, the group end is capacity minus gapLength, e.g. capacity 32 with gap
      // length 12 gives 20.
      writer.currentGroupEnd = writer.groupCapacity() - writer.gapLength;
      writer.currentSlot = 0;
      writer.currentSlotEnd = 0;
      writer.nodeCount = 0;
   }
}
