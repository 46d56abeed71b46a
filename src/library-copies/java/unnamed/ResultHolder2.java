/*
 * A mutable record of an entry node, a type code and four integer positions.
 */
package unnamed;

public final class ResultHolder2 {

   public int type;
   public EntryNode entry;
   public int start;
   public int end;
   public int offset;
   public int length;
}
