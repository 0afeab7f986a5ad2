// Stand-in for the InMobi SDK's data-collector BuildSettings: a release build, so no debug logging.
package com.inmobi.commons.thinICE.icedatacollector;

public final class BuildSettings {
    public static final boolean DEBUG = false;

    private BuildSettings() {
    }
}
