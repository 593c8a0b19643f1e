/*
 * Stand-in for the content update server (not part of the source): a small HTTPS server on
 * 127.0.0.1 that serves the update XML and the files it names from one folder, the request path
 * taken relative to that folder. Its certificate is the self-signed one for 127.0.0.1 that the
 * build writes to target/update-server.p12 (password "changeit"); the test JVM trusts it.
 * Start by hand: java -cp target/classes updateserver.UpdateServer FOLDER PORT target/update-server.p12
 */
package updateserver;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class UpdateServer {

    public static HttpsServer start(final File folder, int port, File keyStore) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keyStore)) {
            store.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath());
            boolean found = file.isFile() && file.getCanonicalPath().startsWith(folder.getCanonicalPath());
            byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        start(new File(args[0]), Integer.parseInt(args[1]), new File(args[2]));
        System.out.println("serving " + args[0] + " on https://127.0.0.1:" + args[1] + "/");
    }
}
