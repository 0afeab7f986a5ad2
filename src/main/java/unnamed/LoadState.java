package unnamed;

/**
 * Progress of a single load; Loaded and Failed match the two FullscreenAdLoadListener callbacks.
 */
enum LoadState {
    Loading, Loaded, Failed
}
