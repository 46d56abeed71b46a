/*
 * Holds one shared j73 key created once with the name SelectionHandleInfo.
 */
package unnamed;

public abstract class SelectionHandleConstants {
    public static final j73 selectionHandleInfoKey = new j73("SelectionHandleInfo");
}
