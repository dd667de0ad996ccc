/*
 * Stand-in for the module framework (the host program, not here): builds a result Bundle.
 */
package cn.ninegame.genericframework.tools;

import android.os.Bundle;

public class BundleBuilder {
    private final Bundle mBundle = new Bundle();

    public BundleBuilder putBoolean(String key, boolean value) {
        mBundle.putBoolean(key, value);
        return this;
    }

    public BundleBuilder putInt(String key, int value) {
        mBundle.putInt(key, value);
        return this;
    }

    public BundleBuilder putString(String key, String value) {
        mBundle.putString(key, value);
        return this;
    }

    public Bundle create() {
        return mBundle;
    }
}
