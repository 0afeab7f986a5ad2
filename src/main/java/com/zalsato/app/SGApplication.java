/*
 * Application subclass that adds a static isAdVisible flag, initially true.
 */
package com.zalsato.app;

import com.zalsato.base.BaseSGApplication;

public class SGApplication extends BaseSGApplication {

    public static boolean isAdVisible = true;

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
