/*
 * Stand-in for the module framework (the host program, not here): receives a handler's answer.
 */
package cn.ninegame.genericframework.basic;

import android.os.Bundle;

public interface IResultListener {
    void onResult(Bundle result);
}
