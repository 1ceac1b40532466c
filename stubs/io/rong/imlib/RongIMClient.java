/*
 * Stand-in for RongCloud IMLib (io.rong.imlib.RongIMClient): the callback and listener types of the
 * IM client. No IM server is reachable here.
 */
package io.rong.imlib;

import io.rong.imlib.model.Message;

public class RongIMClient {

    public abstract static class ResultCallback<T> {

        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public enum ErrorCode {
        IPC_DISCONNECT(-2, "IPC is not connected"),
        UNKNOWN(-1, "unknown");

        private final int code;
        private final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }
    }
}
