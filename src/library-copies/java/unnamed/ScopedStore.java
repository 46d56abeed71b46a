/*
 * Marker interface that adds nothing to ScopedVM beyond a narrower type.
 */
package unnamed;

public interface ScopedStore extends ScopedVM {}
