/*
 * Checks the headers and routing of the app's HTTP client against a second, loopback HttpServer
 * started before each test. The server records each request's headers and path under one lock and
 * always answers the same success envelope. One test fetches an arbitrary URL before and after
 * Screens.login to show which headers depend on being logged in. The other points
 * CommonUtils.apiUrl at the loopback server so that the launcher request lands there while the
 * environment request still reaches DebugApp.BACKEND. stopOtherHost restores apiUrl so that the
 * redirect does not carry into later tests.
 */
package com.galbevex.swy.net;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.Screens;
import com.galbevex.swy.utils.PrefsUtils;
import com.galbevex.swy.utils.CommonUtils;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The headers the app's client adds, and the launcher request's move to the base host. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitManagerTest {

    /** A second host that keeps the headers and paths of what it is sent. */
    private HttpServer other;
    /**
     * The server's handler thread appends to both lists together inside synchronized(headers), so
     * their sizes match; readers lock on headers as well.
     */
    private final List<Headers> headers = new ArrayList<>();
    private final List<String> paths = new ArrayList<>();

    @Before
    public void startOtherHost() throws IOException {
        // Port 0 lets the system pick a free loopback port, which otherUrl reads back from
        // getAddress().
        other = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        other.createContext("/", exchange -> {
            synchronized (headers) {
                headers.add(exchange.getRequestHeaders());
                paths.add(exchange.getRequestURI().getPath());
            }
            // Every path gets this code-0 body with an empty data string, so the client's success
            // path runs whatever was asked.
            byte[] body = "{\"code\":0,\"msg\":\"成功\",\"data\":\"\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        other.start();
    }

    @After
    public void stopOtherHost() {
        other.stop(0);
        // Resetting apiUrl to the backend's URL undoes the redirect made in
        // launcherTypeMovesTheRequestToTheBaseHost.
        CommonUtils.apiUrl = DebugApp.BACKEND.url();
    }

    private String otherUrl() {
        return "http://127.0.0.1:" + other.getAddress().getPort() + "/";
    }

    /**
     * Sends one request to otherUrl plus "ping" and waits until the handler has recorded it. It
     * then removes and returns the latest headers, which leaves the list empty for the next fetch
     * in the same test. Both subscriber callbacks ignore the outcome, so only what the server saw
     * is checked.
     */
    private Headers fetch() {
        RetrofitManager.getInstance().createService().requestJsonByUrl(otherUrl() + "ping")
                .compose(RxSchedulers.applySchedulers()).subscribe(json -> { }, e -> { });
        Screens.waitFor(() -> !headers.isEmpty());
        synchronized (headers) {
            return headers.remove(headers.size() - 1);
        }
    }

    @Test
    public void userHeadersOnlyWhenLoggedIn() {
        Headers loggedOut = fetch();
        assertEquals("android", loggedOut.getFirst("equipment"));
        assertNull(loggedOut.getFirst("appUserId"));
        assertNull(loggedOut.getFirst("user_token"));

        PrefsUtils.init(RuntimeEnvironment.getApplication());
        Screens.login();
        // This second fetch runs after login, so it differs from the first only in login state;
        // appUserId and user_token appear only now.
        Headers loggedIn = fetch();
        assertEquals("1", loggedIn.getFirst("appUserId"));
        assertEquals("token-1", loggedIn.getFirst("user_token"));
    }

    @Test
    public void launcherTypeMovesTheRequestToTheBaseHost() {
        // createService is called once before apiUrl changes. The assertions below show that the
        // launcher request still goes to the new apiUrl without a url_type header, and that
        // nothing for it reaches BACKEND.
        RetrofitManager.getInstance().createService();
        CommonUtils.apiUrl = otherUrl();
        RetrofitManager.getInstance().createService().getLauncherH5Url()
                .compose(RxSchedulers.applySchedulers()).subscribe(bean -> { }, e -> { });
        Screens.waitFor(() -> !headers.isEmpty());
        assertEquals("/appUser/getH5UrlByType/2", paths.get(0));
        assertNull(headers.get(0).getFirst("url_type"));
        assertNull(DebugApp.BACKEND.last("/appUser/getH5UrlByType/2"));

        // The environment request uses the same service after the redirect but must still hit
        // DebugApp.BACKEND. paths staying at size 1 shows that it never reached the loopback
        // server.
        RetrofitManager.getInstance().createService().getEnvironmentConfig()
                .compose(RxSchedulers.applySchedulers()).subscribe(bean -> { }, e -> { });
        Screens.settle();
        assertNotNull(DebugApp.BACKEND.last("/appUser/appLogin/environment"));
        assertEquals(1, paths.size());
    }
}
