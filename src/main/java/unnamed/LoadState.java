package unnamed;

/**
 * Progress of a single load; Loaded and Failed match the two AdLoadListener2 callbacks.
 */
enum LoadState {
    Loading, Loaded, Failed
}
