package com.lorretec;

import com.tornerix.quickjs.utils.Proxy;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;

import fi.iki.elonen.NanoHTTPD;

import org.greenrobot.eventbus.EventBus;

// The app's local server: its page has a form that sends a config address, posted as event 8 for the
// config address dialog. It listens on every interface; getAddress(false) gives the machine's address.
public final class LocalServer extends NanoHTTPD {
    private static LocalServer instance;

    private static final String PAGE = "<html><head><meta charset=\"utf-8\"></head><body>"
            + "<form method=\"post\" action=\"/action\"><input name=\"url\" size=\"60\">"
            + "<button type=\"submit\">推送配置地址</button></form></body></html>";

    private LocalServer(int port) {
        super(port);
    }

    /** The running server, started on the first free port from 9978 up (the port Proxy reports). */
    public static synchronized LocalServer getInstance() {
        // Tries ports 9978 through 9998 and stops at the first that starts. If all fail, null is
        // returned and the next call tries again.
        for (int port = 9978; instance == null && port < 9999; port++) {
            LocalServer server = new LocalServer(port);
            try {
                // The second argument makes the server threads daemons, so they do not keep the
                // process alive.
                server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
                // Proxy learns the port only after start succeeds.
                Proxy.set(port);
                instance = server;
            } catch (IOException e) {
                AppUtils2.logError(e);
            }
        }
        return instance;
    }

    /** The page's address: on this machine (loopback) or on its network. */
    public String getAddress(boolean local) {
        return "http://" + (local ? "127.0.0.1" : machineAddress()) + ":" + getListeningPort() + "/";
    }

    private static String machineAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // The first non-loopback IPv4 address in interface order. None found, or an
                    // enumeration failure, falls back to 127.0.0.1.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            AppUtils2.logError(e);
        }
        return "127.0.0.1";
    }

    @Override
    public Response serve(IHTTPSession session) {
        if (session.getMethod() == Method.POST && session.getUri().equals("/action")) {
            try {
                // parseBody must run first, or the form fields of the POST body are not in
                // getParms.
                session.parseBody(new HashMap<>());
            } catch (IOException | ResponseException e) {
                return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, e.getMessage());
            }
            String url = session.getParms().get("url");
            // A blank url posts no event but is still answered "ok".
            if (url != null && !url.trim().isEmpty()) {
                EventBus.getDefault().post(new EventMessage(8, url.trim()));
            }
            return newFixedLengthResponse(Response.Status.OK, MIME_PLAINTEXT, "ok");
        }
        // Any other method or path gets the form page.
        return newFixedLengthResponse(Response.Status.OK, MIME_HTML, PAGE);
    }
}
