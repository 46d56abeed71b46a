/*
 * Declares one method that hands back a ScopeHandle to callers.
 */
package unnamed;

public interface ScopeProvider {
    ScopeHandle getScope();
}
