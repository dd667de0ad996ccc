/*
 * Stand-in for the pay SDK (a billing service, not here): receives its answers.
 */
package cn.uc.paysdk.face.commons;

public interface SDKCallbackListener {
    void onSuccessful(int code, Response response);

    void onErrorResponse(SDKError error);
}
