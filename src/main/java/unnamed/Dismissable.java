package unnamed;

/**
 * An object that can be dismissed (in the sense of being removed from
 * display). Use canDismiss() to check if a dismiss should move forward.
 */
public interface Dismissable {

    /**
     * @return whether dismiss should move on
     */
    boolean canDismiss();

}
