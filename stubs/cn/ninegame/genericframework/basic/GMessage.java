/*
 * Stand-in for the module framework (the host program, not here): a message sent to a handler.
 */
package cn.ninegame.genericframework.basic;

import android.os.Bundle;

public class GMessage {
    public Bundle bundleData;
    public IResultListener resultListener;
}
