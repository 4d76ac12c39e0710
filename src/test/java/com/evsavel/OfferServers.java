/*
 * Starts two local MockWebServers and points the JVM's proxy settings at them, so the app's https
 * offer host and its http analytics and picture URLs all reach them. The offer server works as a
 * tunnelling proxy: it answers CONNECT, then switches to TLS with a leaf certificate for
 * api.offers.example signed by a fresh CA. That CA goes into a temporary trust store that the
 * default JSSE properties point to. Requests are appended to pulls and records for the tests to
 * inspect, while offersResponse decides what each pull gets; shutdown clears every property that
 * start set.
 */
package com.evsavel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

/**
 * The fixed hosts of the code, stood in by MockWebServers on 127.0.0.1 and reached through the
 * JVM's proxy properties: the https offer API (a tunnelling proxy with a certificate for its host)
 * and the http analytics endpoint, which also serves the offers' pictures.
 */
public class OfferServers {
    public final MockWebServer offers = new MockWebServer();
    public final MockWebServer web = new MockWebServer();
    /** Path and body of each offer pull, request line and body of each analytics record. */
    public final List<String> pulls = new CopyOnWriteArrayList<>();
    public final List<String> records = new CopyOnWriteArrayList<>();
    /**
     * Written by the test thread between loads and read on the server's dispatch thread, hence
     * volatile.
     */
    public volatile MockResponse offersResponse;

    public void start() throws Exception {
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // Analytics posts are recorded as request line plus body and answered with status
                // 0. Every other path gets the bytes of chest.png, read relative to the working
                // directory, or a 404 if that file can't be read.
                if (request.getRequestLine().contains("/putRecord")) {
                    records.add(request.getRequestLine() + " " + request.getBody().readUtf8());
                    return new MockResponse().setBody("{\"status\":0}");
                }
                try {
                    return new MockResponse().setBody(new Buffer().write(
                            Files.readAllBytes(Paths.get("src/main/res/drawable/chest.png"))));
                } catch (IOException e) {
                    return new MockResponse().setResponseCode(404);
                }
            }
        });
        web.start();
        // Set only after web.start, because pictureUrl needs the web server's port.
        offersResponse = offers(pictureUrl(), "https://play.example/offer1");

        // A CA that allows no intermediates signs a leaf for the offer host, and the server
        // presents the leaf together with the CA certificate.
        HeldCertificate ca = new HeldCertificate.Builder().certificateAuthority(0).build();
        HeldCertificate leaf = new HeldCertificate.Builder().addSubjectAlternativeName("api.offers.example")
                .signedBy(ca).build();
        HandshakeCertificates serverCertificates = new HandshakeCertificates.Builder()
                .heldCertificate(leaf, ca.certificate()).build();
        // The true flag makes this server a tunnelling proxy that expects a CONNECT before TLS.
        offers.useHttps(serverCertificates.sslSocketFactory(), true);
        offers.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse peek() {
                // Read by the tunnel after each CONNECT: switch to TLS.
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }

            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if ("CONNECT".equals(request.getMethod())) {
                    return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
                }
                // Reached only for requests inside the tunnel; the same offersResponse object
                // answers every pull until a test replaces it.
                pulls.add(request.getPath() + " " + request.getBody().readUtf8());
                return offersResponse;
            }
        });
        offers.start();

        KeyStore trustStore = KeyStore.getInstance("PKCS12");
        trustStore.load(null, null);
        trustStore.setCertificateEntry("ca", ca.certificate());
        // The trust store lives in a temp file deleted when the JVM exits; its fixed password is
        // passed on through the properties below.
        File trustFile = File.createTempFile("offers", ".p12");
        trustFile.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(trustFile)) {
            trustStore.store(out, "secret".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", trustFile.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "secret");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        // Every https host is tunnelled through the offer server and every http host goes to web,
        // which is why analytics and pictures share one server.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(offers.getPort()));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(web.getPort()));
    }

    public void shutdown() throws IOException {
        for (String key : new String[]{"javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword",
                "javax.net.ssl.trustStoreType", "https.proxyHost", "https.proxyPort", "http.proxyHost",
                "http.proxyPort"}) {
            // Cleared so later tests don't send traffic through ports that are about to close.
            System.clearProperty(key);
        }
        offers.shutdown();
        web.shutdown();
    }

    public String pictureUrl() {
        // Any path other than /putRecord gets the picture, so this path only has to differ from
        // /putRecord.
        return web.url("/offer.png").toString();
    }

    /** The offer API's answer with two offers, the first of them "Offer One". */
    public static MockResponse offers(String pictureUrl, String content) {
        // Only the first offer carries icon and picture_url.
        return new MockResponse().setBody("{\"meta\":{\"code\":0},\"data\":{\"ads_list\":["
                + "{\"app_name\":\"Offer One\",\"desc\":\"Play now\",\"icon\":\"" + pictureUrl + "\","
                + "\"picture_url\":\"" + pictureUrl + "\",\"content\":\"" + content + "\"},"
                + "{\"app_name\":\"Offer Two\",\"desc\":\"Other\",\"content\":\"https://play.example/offer2\"}]}}");
    }
}
