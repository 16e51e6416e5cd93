// Stand-in for the ad-config server that ads.config.ConfigApi POSTs get.php to (an outside web service): a local
// HTTP server (JDK com.sun.net.httpserver) answering {"response": <ciphertext>} for the config JSON file kept beside
// it (stubs/configserver/ad_config.json, read on every request), ciphered as crypto.ResponseCipher deciphers it.
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import crypto.ResponseCipher;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

public final class ConfigServer {
    /** The config file, relative to the project directory (the working directory of mvn). */
    public static final String CONFIG_FILE = "stubs/configserver/ad_config.json";

    private final HttpServer server;
    private final Path configFile;
    private final SecureRandom random = new SecureRandom();

    private ConfigServer(HttpServer server, Path configFile) {
        this.server = server;
        this.configFile = configFile;
    }

    /** Starts serving on this machine's loopback address; port 0 takes a free port. */
    public static ConfigServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ConfigServer configServer = new ConfigServer(http, Paths.get(CONFIG_FILE));
        http.createContext("/get.php", configServer::handle);
        http.start();
        return configServer;
    }

    /** The base URL for the app's setting config.base.url, e.g. http://localhost:41234/ */
    public String baseUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getHostName() + ":" + address.getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (InputStream request = exchange.getRequestBody()) {
            request.readAllBytes();
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "{\"error\":\"POST only\"}");
            return;
        }
        String config = new String(Files.readAllBytes(configFile), StandardCharsets.UTF_8);
        try {
            send(exchange, 200, "{\"response\":\"" + encrypt(config) + "\"}");
        } catch (GeneralSecurityException e) {
            send(exchange, 500, "{\"error\":\"cipher\"}");
        }
    }

    /** Base64 of salt, IV and AES/CBC/PKCS5 ciphertext under the passphrase shared with the app. */
    private String encrypt(String plain) throws GeneralSecurityException {
        byte[] salt = new byte[ResponseCipher.SALT_BYTES];
        byte[] iv = new byte[ResponseCipher.IV_BYTES];
        random.nextBytes(salt);
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance(ResponseCipher.TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, ResponseCipher.key(salt), new IvParameterSpec(iv));
        byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        byte[] packed = new byte[salt.length + iv.length + sealed.length];
        System.arraycopy(salt, 0, packed, 0, salt.length);
        System.arraycopy(iv, 0, packed, salt.length, iv.length);
        System.arraycopy(sealed, 0, packed, salt.length + iv.length, sealed.length);
        return Base64.getEncoder().encodeToString(packed);
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
