/*
 * The ad kinds that BeadAdManager's show methods pass to AdStrategy.isDelegated.
 */
package unnamed;

public enum AdKind {
	Exit,
	Optional;
}
