/*
 * Pairs a view-group listener with the group id it is bound to.
 */
package unnamed;

class BindingEntry {
	ViewGroupCallbacks listener;
	int groupId;
	
	BindingEntry(ViewGroupCallbacks listener, int groupId) {
		this.listener = listener;
		this.groupId = groupId;
	}
}
