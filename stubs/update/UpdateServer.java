package update;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import panel.PanelServer;

/**
 * Stand-in for the player app's update server (https://updates.example/api/app-update.php), which
 * can't be had here. It binds 127.0.0.1 only and is given to the JVM as its HTTPS proxy: it
 * accepts CONNECT updates.example:443, then speaks TLS itself with a certificate for
 * updates.example that the JDK's keytool makes when it starts, and answers app-update.php for the
 * asked app from the data file beside it ({"success": false} for an app it doesn't know).
 * trustingSocketFactory() gives clients that trust that certificate.
 */
public final class UpdateServer {

    public static final Path DATA_FILE = Path.of("stubs", "update", "update-data.json");
    private static final String HOST = "updates.example";
    private static final String PASSWORD = "stand-in";

    private final JsonObject apps;
    private final KeyStore keys;
    private final SSLContext tls;
    private final ServerSocket listener;

    private UpdateServer(int port) throws Exception {
        try (Reader reader = Files.newBufferedReader(DATA_FILE)) {
            apps = new Gson().fromJson(reader, JsonObject.class);
        }
        Path store = Files.createTempDirectory("update-stand-in").resolve("updates.p12");
        Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", HOST, "-keyalg", "EC", "-dname", "CN=" + HOST, "-ext", "san=dns:" + HOST,
                "-validity", "2", "-storetype", "PKCS12", "-keystore", store.toString(),
                "-storepass", PASSWORD, "-keypass", PASSWORD).redirectErrorStream(true).start();
        String output = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool could not make the certificate: " + output);
        }
        keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(store)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD.toCharArray());
        tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);

        listener = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(this::accept, "update-stand-in");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public static UpdateServer start(int port) throws Exception {
        return new UpdateServer(port);
    }

    /** The port to give the JVM as https.proxyPort, with https.proxyHost 127.0.0.1. */
    public int port() {
        return listener.getLocalPort();
    }

    /** A socket factory whose connections trust this stand-in's certificate. */
    public SSLSocketFactory trustingSocketFactory() throws Exception {
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        trusted.load(null, null);
        trusted.setCertificateEntry(HOST, keys.getCertificate(HOST));
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(trusted);
        SSLContext client = SSLContext.getInstance("TLS");
        client.init(null, trustManagers.getTrustManagers(), null);
        return client.getSocketFactory();
    }

    public void stop() throws IOException {
        listener.close();
    }

    private void accept() {
        while (!listener.isClosed()) {
            try {
                Socket socket = listener.accept();
                Thread connection = new Thread(() -> serve(socket), "update-stand-in-connection");
                connection.setDaemon(true);
                connection.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (socket) {
            String[] connect = readHead(socket.getInputStream()).split(" ");
            OutputStream proxyOut = socket.getOutputStream();
            if (connect.length < 2 || !"CONNECT".equals(connect[0]) || !(HOST + ":443").equals(connect[1])) {
                proxyOut.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            proxyOut.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            proxyOut.flush();
            try (SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(socket, HOST, 443, false)) {
                secure.setUseClientMode(false);
                String[] request = readHead(secure.getInputStream()).split(" ");
                URI uri = URI.create(request[1]);
                JsonObject answer = new JsonObject();
                int status = 200;
                if ("GET".equals(request[0]) && "/api/app-update.php".equals(uri.getPath())) {
                    JsonObject app = apps.getAsJsonObject(PanelServer.parse(uri.getRawQuery()).getOrDefault("app", ""));
                    answer.addProperty("success", app != null);
                    if (app != null) {
                        answer.add("app_info", app);
                    }
                } else {
                    status = 404;
                    answer.addProperty("success", false);
                }
                byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
                OutputStream out = secure.getOutputStream();
                out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\n"
                        + "Content-Type: application/json; charset=utf-8\r\n"
                        + "Content-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                out.write(body);
                out.flush();
            }
        } catch (IOException | RuntimeException e) {
            // The client went away or sent no request; the next connection is served as usual.
        }
    }

    /** Reads a request's head byte by byte, so nothing after it (the TLS handshake) is taken; returns its first line. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        while (matched < 4) {
            int b = in.read();
            if (b < 0) {
                throw new IOException("connection closed in the request head");
            }
            head.write(b);
            matched = (b == "\r\n\r\n".charAt(matched)) ? matched + 1 : (b == '\r' ? 1 : 0);
        }
        return head.toString(StandardCharsets.US_ASCII).split("\r\n")[0];
    }
}
