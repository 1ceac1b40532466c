/*
 * Maps any Throwable from a network call into a ThdException carrying a numeric code and a
 * user-facing message. HTTP errors keep their status code, and their error body is parsed as JSON.
 * The parsed body and its "msg" field are saved in static fields, which the status-specific
 * branches then read. Other exception types map to the local ErrorCode values. The saved state is
 * shared across calls and reflects the latest HTTP error handled.
 */
package com.galbevex.swy.wheel.retrofit.error;

import android.net.ParseException;
import android.util.Log;

import com.google.gson.JsonParseException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import java.io.EOFException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseException {
    /**
     * Parsed body of the latest HTTP error; the 480 and 481 branches read their "data" object from
     * it.
     */
    private static JSONObject lastErrorJson;
    //最近一次错误响应中的 msg
    private static String lastMessage;

    public static ThdException toThdException(Throwable e)
    {
        // For HTTP errors the code is the real status, not an ErrorCode value.
        if (e instanceof HttpException)
        {
            HttpException httpException = (HttpException) e;


            ResponseBody errorBody = httpException.response().errorBody();

            Log.e("OkHttp", httpException.response().raw().request().url().toString());

            // Reset first so that a null or non-JSON body leaves an empty object. The 480 and 481
            // lookups of "data" then fail and fall back to lastMessage instead of reading an
            // earlier body.
            lastErrorJson = new JSONObject();
            try {
                //解析并保存
                lastErrorJson = new JSONObject(errorBody.string());
                // If "msg" is absent this throws and the catch uses the exception's own message.
                // The parsed body stays saved regardless.
                lastMessage = lastErrorJson.getString("msg");
            }
            catch (Exception exception)
            {
                lastMessage = e.getMessage();
                exception.printStackTrace();
            }


            ThdException ex = new ThdException(e, httpException.code());
            switch (httpException.code()) {
                case 400:
                    //请求参数错误
                    ex.message = "请求无效，请稍后再试";
                    break;
                case 480:
                    //请求数据异常
                {
                    // Example: a body {"data":{"text":T,"phone":P}} gives message T and otherMsg
                    // P. If "phone" is missing, the catch overwrites the T already set with
                    // lastMessage.
                    try {
                        JSONObject objJson = lastErrorJson.getJSONObject("data");
                        ex.message = objJson.getString("text");
                        ex.otherMsg = objJson.getString("phone");
                    } catch (JSONException e1) {
                        ex.message = lastMessage;
                        e1.printStackTrace();
                    }
                }
                    break;
                case 481:
                    //请求数据异常
                {
                    // Same as 480, but only "text" is read, so otherMsg stays null.
                    try {
                        JSONObject objJson = lastErrorJson.getJSONObject("data");
                        ex.message = objJson.getString("text");
                    } catch (JSONException e1) {
                        ex.message = lastMessage;
                        e1.printStackTrace();
                    }
                }
                    break;
                case 401:
                    //验证错误信息
                    ex.message = "请求错误，请稍后再试";
                    break;
                case 403:
                    //拒绝请求
                    ex.message = "服务器拒绝请求，请稍后再试";
                    break;
                case 404:
                    //请求地址无效
                    ex.message = "请求地址无效，请稍后再试  404";
                    break;
                case 408:
                    //请求超时
                    ex.message = "请求超时，请稍后再试";
                    break;
                case 479:
                    //登录过期，重新登录
                    ex.message = "登录过期，请重新登录";
                    break;
                case 500:
                    //服务器内部错误
                    ex.message = "服务器内部错误，请稍后再试";
                    break;
                case 503:
                    //服务不可用，请稍后再试
                    ex.message = "服务不可用，请稍后再试";
                    break;
                case 504:
                    ex.message = "网络连接异常，请检查网络";
                    break;
                default:
                    // Unlisted statuses, such as 502, show the server's "msg", or the exception's
                    // own message when the body had none.
                    ex.message = lastMessage;
                    break;
            }
            return ex;
        }else if(e instanceof ServerException){ //自定义异常
            ServerException serverException = (ServerException) e;
            ThdException ex = new ThdException(serverException, serverException.code);
            ex.message = serverException.message;
            return ex;
        }else if(e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException ){
            // Gson, org.json and Android parse errors all share PARSE_ERROR, and the localized
            // detail is appended to the message.
            ThdException ex = new ThdException(e, ErrorCode.PARSE_ERROR);  //均视为解析错误
            ex.message = "解析错误"+e.getLocalizedMessage();
            return ex;
        }else if(e instanceof ConnectException){
            ThdException ex = new ThdException(e, ErrorCode.CONNECT_FAILED);   //均视为网络错误
            ex.message = "连接失败";
            return ex;
        }else if(e instanceof javax.net.ssl.SSLHandshakeException){
            ThdException ex = new ThdException(e, ErrorCode.SSL_FAILED);   //ssl证书错误
            ex.message = "证书验证失败";
            return ex;
        }else if(e instanceof SocketTimeoutException){
            ThdException ex = new ThdException(e, ErrorCode.TIMEOUT);
            ex.message = "请求超时，请稍后再试";
            return ex;
        }else if(e instanceof UnknownHostException){
            // An unknown host shares the TIMEOUT code with socket timeouts but gets a
            // network-interrupted message.
            ThdException ex = new ThdException(e, ErrorCode.TIMEOUT);
            ex.message = "网络中断，请检查网络状态";
            return ex;
        }else if(e instanceof NullPointerException || e instanceof EOFException)
        {
            // NullPointerException and EOFException are both reported as DATA_ERROR with a generic
            // retry message.
            ThdException ex = new ThdException(e, ErrorCode.DATA_ERROR);  //均视为数据错误
            ex.message = "获取数据失败，请稍后再试";
            return ex;
        }else{
            // Anything else gets code UNKNOWN and the raw exception message, which can be null.
            ThdException ex = new ThdException(e, ErrorCode.UNKNOWN);
            ex.message = e.getMessage();//未知错误
            return ex;
        }
    }

    /**
     * Codes 1000–1007 lie outside the HTTP status range, so callers can tell local failures from
     * server statuses.
     */
    public class ErrorCode{
        public static final int UNKNOWN = 1000;             //未知错误
        public static final int PARSE_ERROR = 1001;         //解析请求结果失败
        public static final int CONNECT_FAILED = 1002;      //连接失败
        public static final int SSL_FAILED = 1005;          //证书出错
        public static final int TIMEOUT = 1006;             //超时
        public static final int DATA_ERROR = 1007;             //数据错误
    }

    /**
     * Lets code raise an error whose code and message toThdException passes through. Because it is
     * a non-static inner class, it can only be created through a BaseException instance.
     */
    public class ServerException extends RuntimeException{
        public int code;
        public String message;


        public ServerException(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
