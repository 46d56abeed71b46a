/*
 * Single operation taking an r02, a zero-argument h01 block and a b90, returning an Object.
 */
package unnamed;

public interface ModelRenderer {
    Object renderInto(r02 node, h01 block, b90 continuation);
}
