/*
 * Stand-in for the pay SDK (a billing service, not here): a successful answer.
 */
package cn.uc.paysdk.face.commons;

public class Response {
    private String mMessage;
    private final String mData;

    public Response(String message, String data) {
        mMessage = message;
        mData = data;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public String getData() {
        return mData;
    }
}
