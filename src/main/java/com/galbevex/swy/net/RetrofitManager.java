/*
 * Builds one shared Retrofit lazily and hands out SwyApiService proxies from it. The OkHttp client
 * it wraps stacks a cache-control interceptor as both an application and a network interceptor, a
 * header interceptor that adds device, version and user credentials and can move a request to
 * another host, a 200 MB disk cache, a body logger and a hostname check that defers to the
 * platform default. The base URL is read from CommonUtils.apiUrl once, at first build, while the
 * header interceptor reads it again on each launcher request. Helpers here also turn a certificate
 * stream into a trust manager and define a trust manager that pins the server's certificate
 * against a bundled one.
 */
package com.galbevex.swy.net;

import android.webkit.WebSettings;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.galbevex.swy.R;
import com.galbevex.swy.base.App;
import com.galbevex.swy.utils.AppUtils;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.FastClickGuard;
import com.galbevex.swy.utils.LogUtil;
import com.galbevex.swy.utils.UserManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * describe: retrofit管理类
 */

public class RetrofitManager {

    private static String TAG = "RetrofitManager";

    // 超时时长,单位秒
    private long timeoutSeconds = 38;

    /**
     * Null until the first createService call builds it.
     */
    private Retrofit retrofit;

    /**
     * The nested holder is initialised by the JVM once, on first access, so getInstance always
     * returns the same object.
     */
    public static RetrofitManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final RetrofitManager INSTANCE = new RetrofitManager();
    }


    /**
     * 获取Retrofit对象
     */
    private Retrofit buildRetrofit() {
        // Checked again inside the lock so that when two threads race, only the first builds;
        // later calls return the cached instance without locking.
        if (retrofit == null) {
            synchronized (RetrofitManager.class) {
                if (retrofit == null) {
                    HttpLoggingInterceptor loging =
                            new HttpLoggingInterceptor(new ChunkedLogger());
                    // At Level NONE the logging interceptor passes traffic through without ever
                    // calling ChunkedLogger; raising the level is what turns body logging on.
                    loging.setLevel(HttpLoggingInterceptor.Level.NONE);

                    //指定缓存路径,缓存大小200Mb
                    File cacheFile = new File(App.getInstance().getCacheDir(), "swy_cache");

                    // 1024 * 1024 * 200 = 209,715,200 bytes. The client then runs
                    // CacheControlInterceptor twice: as an application interceptor it sits before
                    // the cache and can force a cached answer when offline, and as a network
                    // interceptor it rewrites response headers before they reach the cache.
                    Cache cache = new Cache(cacheFile, 1024 * 1024 * 200);
                    // 构造OkHttp客户端
                    OkHttpClient okHttpClient = new OkHttpClient()
                            .newBuilder()
                            .addInterceptor(new CacheControlInterceptor())
                            .addInterceptor(new HeaderInterceptor())
                            .addNetworkInterceptor(new CacheControlInterceptor())
                            .cache(cache)
                            .addNetworkInterceptor(loging)
                            .hostnameVerifier(new PlatformHostnameVerifier())
                            .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                            .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                            .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                            .build();

                    // The fallback is written back into CommonUtils.apiUrl, so the launcher
                    // branch of HeaderInterceptor reads the same base URL. Retrofit rejects a base
                    // URL whose path does not end in "/".
                    if (CommonUtils.apiUrl == null)
                        CommonUtils.apiUrl = "https://api.mall.example/";

                    // 构造retrofit
                    retrofit = new Retrofit.Builder()
                            .baseUrl(CommonUtils.apiUrl)
                            .client(okHttpClient)
                            .addConverterFactory(GsonConverterFactory.create())//Gson解析
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build();
                }
            }
        }
        // Later changes to CommonUtils.apiUrl do not reach this instance's base URL.
        return retrofit;
    }

    /**
     * 创建服务
     */
    public SwyApiService createService() {
        // Each call creates a new proxy from the shared Retrofit; the first call also builds the
        // client, which needs App.getInstance() ready for its cache directory.
        return buildRetrofit().create(SwyApiService.class);
    }

    //===================================日志拦截器实现=====================================//
    private class ChunkedLogger implements HttpLoggingInterceptor.Logger {

        /**
         * Splits a message into chunks of bounded weight: CJK or matched punctuation characters
         * weigh 3, others 1, and once the running weight passes 3650 the buffer is logged and
         * reset. For 1300 Chinese characters the first chunk is flushed at the 1217th character
         * (weight 3651) and the last 83 are logged after the loop.
         */
        @Override
        public void log(String message) {
            StringBuffer mMessage = new StringBuffer();
            int length = 0;
            for (int i = 0; i < message.length(); i++) {
                if (isCjkOrPunctuation(message.charAt(i)) ||
                        isChinese(message.charAt(i)))
                    length += 3;
                else
                    length++;
                mMessage.append(message.charAt(i));
                if (length > 3650) {
                    LogUtil.logInfo("Okhttp", mMessage.toString() + "\n");
                    //清空
                    mMessage.delete(0, mMessage.length());
                    length = 0;
                }
            }
            // Logs what is left; an empty message logs nothing.
            if (length > 0) {
                LogUtil.logInfo("Okhttp", mMessage.toString() + "\n");
            }
        }
    }

    /**
     * Checks the Unicode block of a single UTF-16 unit, so a character outside the Basic
     * Multilingual Plane arrives as two surrogate units that match none of these blocks and weigh
     * 1 each in ChunkedLogger.
     */
    private static boolean isCjkOrPunctuation(char ch) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(ch);
        if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) {
            return true;
        } else if (ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS) {
            return true;
        } else if (ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION) {
            return true;
        } else if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A) {
            return true;
        } else if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B) {
            return true;
        } else if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_C) {
            return true;
        } else if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_D) {
            return true;
        } else if (ub == Character.UnicodeBlock.GENERAL_PUNCTUATION) {
            return true;
        } else if (ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
            return true;
        }
        return false;
    }

    /**
     * 判断char为中文
     *
     * @param c char值
     * @return true表示为中文
     */
    public static boolean isChinese(char c) {
        // 0x4E00 to 0x9FBF lies inside the CJK Unified Ideographs block.
        return c >= 0x4E00 && c <= 0x9FBF;
    }

    //=================================OKHttp请求拦截器===================================//
    private class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            // Removing User-Agent before adding the WebView default replaces any value the request
            // had instead of sending two.
            Request.Builder builder = request.newBuilder()
                    .addHeader("equipment", "android")
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", WebSettings.getDefaultUserAgent(App.getInstance()))
                    .addHeader("versionNumber", AppUtils.getVersionName(App.getAppContext()));

            // Guests, with a user id of 0 or less, send neither appUserId nor user_token.
            if (UserManager.getUserId() > 0) {
                builder.addHeader("appUserId", UserManager.getUserId() + "")
                        .addHeader("user_token", UserManager.getToken());
            }

            HttpUrl url = request.url();
            // Only the first url_type value counts. "launcher" moves the request to the scheme,
            // host and port of CommonUtils.apiUrl, and any other value keeps the request's
            // own address. Path and query always stay as in the original URL.
            List<String> url_types = request.headers("url_type");
            if (url_types != null && url_types.size() > 0) {
                // The url_type header is removed so it is never sent to the server.
                builder.removeHeader("url_type");
                HttpUrl targetUrl;
                // For a launcher request on another host at port 8443, the rebuilt URL takes
                // apiUrl's scheme and host and port 443 (the https default), keeping its path and
                // query.
                if ("launcher".equals(url_types.get(0))) {
                    // HttpUrl.get throws IllegalArgumentException when apiUrl is not a well-formed
                    // http or https URL.
                    targetUrl = HttpUrl.get(CommonUtils.apiUrl);
                } else {
                    // Any other value rebuilds the URL from its own parts, leaving it unchanged.
                    targetUrl = url;
                }
                //用目标地址的scheme、host、port替换原地址中的对应部分
                HttpUrl newUrl = url.newBuilder()
                        .scheme(targetUrl.scheme())
                        .host(targetUrl.host())
                        .port(targetUrl.port())
                        .build();
                return chain.proceed(builder.url(newUrl).build());
            }
            return chain.proceed(builder.build());

        }
    }

    //=================================OKHttp缓存拦截器===================================//
    private class CacheControlInterceptor implements Interceptor {

        /**
         * Online, the request goes out and the response's Cache-Control is replaced: with the
         * request's own directives if it had any, else public, max-age=0, so a stored copy must be
         * revalidated before reuse. Offline, the request is forced to the cache.
         */
        @Override
        public Response intercept(Chain chain) throws IOException {
            // 有网络时 设置缓存超时时间0个小时
            int maxAge = 0;
            Request request = chain.request();
            // Checked on every pass, once as application interceptor and once more if the request
            // reaches the network.
            if (FastClickGuard.isNetworkAvailable()) {
                Response response = chain.proceed(request);
                // CacheControl prints as an empty string when the request set no directives, which
                // selects the max-age=0 branch below.
                String cacheControl = request.cacheControl().toString();
                if (cacheControl.length() > 0) {
                    return response
                            .newBuilder()
                            .header("Cache-Control", cacheControl)
                            .removeHeader("Pragma")
                            .build();
                }
                return response
                        .newBuilder()
                        .removeHeader("Pragma")
                        .removeHeader("Cache-Control")
                        .header("Cache-Control", "public, max-age=" + maxAge)
                        .build();
            } else { // 无网络时 设置缓存超时时间5天
                // 60 * 60 * 24 * 5 = 432,000 seconds, five days.
                int maxStale = 60 * 60 * 24 * 5;
                // With FORCE_CACHE OkHttp answers only from the cache, and with nothing usable
                // stored it returns a 504 response without touching the network.
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
                Response response = chain.proceed(request);
                return response
                        .newBuilder()
                        .removeHeader("Pragma")
                        .removeHeader("Cache-Control")
                        .header("Cache-Control", "public, only-if-cached, max-stale=" +
                                maxStale)
                        .build();
            }
        }
    }

    //***********************信任证书***********************************
    // 使用系统默认的主机名校验
    class PlatformHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String s, SSLSession sslSession) {
            // Each host check is delegated to HttpsURLConnection's default verifier, so names are
            // matched as the platform would match them.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
        }
    }

    /**
     * Parses every certificate in the stream into a fresh in-memory keystore and returns the
     * single X509 trust manager the default factory builds over it. Empty input throws
     * IllegalArgumentException, and anything other than exactly one X509TrustManager throws
     * IllegalStateException.
     */
    private X509TrustManager trustManagerFor(InputStream in)
            throws GeneralSecurityException {
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        Collection<? extends Certificate> certificates =
                certificateFactory.generateCertificates(in);

        if (certificates.isEmpty()) {
            throw new IllegalArgumentException("expected non-empty set of trusted certificates");
        }
        char[] password = "password".toCharArray();
        KeyStore keyStore = null;
        try {
            try {
                keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // Loading from a null stream creates an empty keystore.
                keyStore.load(null, password);
            } catch (NoSuchAlgorithmException | KeyStoreException exception) {
                exception.printStackTrace();
            }
            int index = 0;
            for (Certificate certificate : certificates) {
                // Aliases follow stream order: three certificates are stored as 0, 1 and 2.
                String certificateAlias = Integer.toString(index++);
                keyStore.setCertificateEntry(certificateAlias, certificate);
            }

            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(
                    KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(keyStore, password);
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
            }
            return (X509TrustManager) trustManagers[0];
        } catch (IOException e) {
            // An IOException is rethrown as an unchecked AssertionError, so callers only declare
            // GeneralSecurityException.
            throw new AssertionError(e);
        }
    }

    /**
     * Accepts a server chain only after platform validation and an exact match of the leaf
     * certificate's public key, subject and issuer with the bundled R.raw.swy certificate.
     */
    private class PinnedTrustManager implements X509TrustManager {

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {

        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            // Checks run in order: null chain, empty chain, then key-exchange type, each failing
            // with its own CertificateException.
            if (chain == null) {
                //检查证书是否为空
                throw new CertificateException("checkServerTrusted: X509Certificate array is null");
            }
            if (!(chain.length > 0)) {
                throw new CertificateException("checkServerTrusted: X509Certificate is empty");
            }
            // authType must be exactly ECDHE_RSA; ECDHE_ECDSA, for example, is rejected before any
            // chain validation.
            if (null == authType || !authType.equals("ECDHE_RSA")) {
                //验证证书类型
                throw new CertificateException("checkServerTrusted: AuthType is not ECDHE_RSA");
            }
            try {
                //检查服务器端是否证书可信字
                TrustManagerFactory trustManagerFactory;

                // init with a null keystore loads the platform's default trust store, and every
                // manager it returns must accept the chain; its CertificateException propagates,
                // while a missing algorithm or keystore error is only printed and the pin checks
                // still run.
                trustManagerFactory = TrustManagerFactory.getInstance("X509");
                trustManagerFactory.init((KeyStore) null);
                for (TrustManager trustManager : trustManagerFactory
                        .getTrustManagers()) {
                    ((X509TrustManager) trustManager).checkServerTrusted(chain,
                            authType);
                }
            } catch (NoSuchAlgorithmException e1) {
                e1.printStackTrace();
            } catch (KeyStoreException e1) {
                e1.printStackTrace();
            }
            // 比较服务器端证书是否和本地的证书一样
            InputStream intputs = null;
            // 读取客户端证书

            CertificateFactory certFactory = CertificateFactory
                    .getInstance("X.509");

            // 得到本地的证书

            intputs = App.getAppContext().getResources().openRawResource(R.raw.swy);

            // The raw resource is parsed as one X.509 certificate.
            X509Certificate localCert = (X509Certificate) certFactory
                    .generateCertificate(intputs);


            // Keys are compared as hex of their encoded bytes; signum 1 keeps the number positive,
            // and since both sides are converted the same way, equal strings mean equal encodings.
            String localPublicKey = new BigInteger(1, localCert.getPublicKey()
                    .getEncoded()).toString(16);

            // Subject and issuer are compared as distinguished-name strings.
            String localSubject = localCert.getSubjectDN().getName();
            String localIssuser = localCert.getIssuerDN().getName();

            // 远程公钥

            X509Certificate remoteCert = chain[0];

            // Only chain[0], the server's own certificate, is compared with the bundled one.
            PublicKey remotePublickKey = remoteCert.getPublicKey();

            String trustedKey = new BigInteger(1, remotePublickKey.getEncoded()).toString(16);

            // Public key, subject and issuer are checked in that order, and the first mismatch
            // throws.
            if (!localPublicKey.equals(trustedKey))  //比较证书密匙,值为证书里的
            {
                throw new CertificateException(
                        "server's PublicKey is not equals to client's PublicKey");
            }
            if (!localSubject.equals(remoteCert.getSubjectDN().getName()))  //比较证书usbject值
            {
                throw new CertificateException(
                        "server's subject is not equals to client's subject");
            }
            if (!localIssuser.equals(remoteCert.getIssuerDN().getName()))  //比较证书issUser值
            {
                throw new CertificateException(
                        "server's issuser is not equals to client's issuser");
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // An empty array names no particular accepted issuers.
            return new X509Certificate[0];
        }
    }
}
