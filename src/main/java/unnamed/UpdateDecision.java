/*
 * Mutable decision that hooks may edit; a null opener means built-in handling.
 */
package unnamed;

public class UpdateDecision {

  public boolean shouldPrompt;

  public UriOpener detailOpener;

  public UriOpener directOpener;

}
