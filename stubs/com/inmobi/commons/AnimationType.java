// Stand-in for the InMobi SDK's AnimationType (banner transition kinds); the SDK is not served.
package com.inmobi.commons;

public enum AnimationType {
    ANIMATION_ALPHA,
    ROTATE_HORIZONTAL_AXIS,
    ROTATE_VERTICAL_AXIS
}
