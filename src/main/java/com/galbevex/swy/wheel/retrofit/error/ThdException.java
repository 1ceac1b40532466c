/*
 * Exception holding a numeric code, a display message and an optional secondary message, filled in
 * for network errors by BaseException.toThdException.
 */
package com.galbevex.swy.wheel.retrofit.error;

public  class ThdException  extends Exception {

    public int code;
    public String message;//所有error字段信息
    public String otherMsg;//可能存在的其他信息

    public ThdException(String message) {
        super(message);
        this.message = message;
    }

    @Override
    public String toString() {
        return "error { code=" + code + " , message='" + message + "' , otherMsg='" + otherMsg + "'}";
    }

    /**
     * Wraps a cause but leaves message null; toThdException assigns message afterwards.
     */
    public ThdException(Throwable throwable, int code){
        super(throwable);
        this.code = code;
    }

    /**
     * Sets no superclass message or cause; only the public fields hold the text.
     */
    public ThdException(String msg, int code){
        this.code = code;
        this.message=msg;
    }

    public ThdException(String msg, String otherMsg, int code){
        this.code = code;
        this.message=msg;
        this.otherMsg = otherMsg;
    }
}
