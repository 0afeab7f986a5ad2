// Stand-in for the InMobi SDK's vertical banner flip animation: as Rotate3dAnimation, but turning
// about the horizontal axis.
package com.inmobi.monetization.internal.anim;

import android.graphics.Camera;

public class Rotate3dAnimationVert extends Rotate3dAnimation {

    public Rotate3dAnimationVert(float fromDegrees, float toDegrees, float centerX, float centerY,
            float depthZ, boolean reverse) {
        super(fromDegrees, toDegrees, centerX, centerY, depthZ, reverse);
    }

    @Override
    void rotate(Camera camera, float degrees) {
        camera.rotateX(degrees);
    }
}
