/*
 * Interface that only extends ContentMarker and adds no members of its own.
 */
package unnamed;

public interface Content extends ContentMarker {
}
