/*
 * Carries one request made by a ServiceMethod with its arguments through to a Callback. enqueue
 * marks the call used and then runs execute on a new daemon thread. execute opens a POST
 * connection, writes the converted body, and builds a Response from the status and the converted
 * body. The outcome is posted to the Retrofit's callback executor. cancel can run from any thread
 * and disconnects the live connection.
 */
package app.net;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;

import http.RequestBodyContent;
import http.ResponseBody;

/**
 * A {@link Call} sent with HttpURLConnection on its own thread; the outcome goes to the callback on
 * the Retrofit's callback executor.
 */
public final class HttpCall<T> implements Call<T> {
    static final int TIMEOUT_MILLIS = 10000;

    public final ServiceMethod serviceMethod;
    public final Object[] args;
    /**
     * Volatile, because cancel sets these on another thread than the worker that reads them.
     */
    private volatile boolean canceled;
    private boolean executed;
    private volatile HttpURLConnection connection;

    HttpCall(ServiceMethod serviceMethod, Object[] args) {
        this.serviceMethod = serviceMethod;
        this.args = args;
    }

    @Override
    public void enqueue(final Callback<T> callback) {
        // A call runs once, and a second enqueue throws; cloneCall gives a fresh call with the
        // same arguments.
        synchronized (this) {
            if (executed) {
                throw new IllegalStateException("Already executed.");
            }
            executed = true;
        }
        Thread thread = new Thread(() -> {
            try {
                Response<T> response = execute();
                // A cancel that lands after the response arrived still reports a failure, not the
                // response.
                if (canceled) {
                    throw new IOException("Canceled");
                }
                serviceMethod.retrofit.callbackExecutor.execute(() -> callback.onResponse(this, response));
            } catch (IOException | RuntimeException e) {
                serviceMethod.retrofit.callbackExecutor.execute(() -> callback.onFailure(this, e));
            }
        }, "app.net " + serviceMethod.relativeUrl);
        // As a daemon thread, a pending request does not keep the process alive.
        thread.setDaemon(true);
        thread.start();
    }

    @SuppressWarnings("unchecked")
    private Response<T> execute() throws IOException {
        URL url = new URL(new URL(serviceMethod.retrofit.baseUrl), serviceMethod.relativeUrl);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        this.connection = connection;
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        connection.setRequestMethod("POST");
        if (serviceMethod.bodyIndex >= 0) {
            RequestBodyContent body = (RequestBodyContent) serviceMethod.requestConverter.convert(args[serviceMethod.bodyIndex]);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", body.contentType);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.content);
            }
        }
        int code = connection.getResponseCode();
        // Error statuses are read from the error stream, which can be null, so an empty stream
        // stands in.
        InputStream stream = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
        ResponseBody rawBody = new ResponseBody(connection.getContentType(),
                stream != null ? stream : new ByteArrayInputStream(new byte[0]));
        // A non-2xx answer is still a response, with a null body, and its stream is closed here
        // because no converter will consume it.
        if (code < 200 || code >= 300) {
            rawBody.close();
            return new Response<>(code, null);
        }
        try {
            return new Response<>(code, (T) serviceMethod.responseConverter.convert(rawBody));
        } catch (UncheckedIOException e) {
            throw e.getCause();
        }
    }

    @Override
    public void cancel() {
        canceled = true;
        HttpURLConnection connection = this.connection;
        if (connection != null) {
            // Disconnecting makes the blocked worker throw, so its callback gets onFailure.
            connection.disconnect();
        }
    }

    @Override
    public synchronized boolean isExecuted() {
        return executed;
    }

    @Override
    public Call<T> cloneCall() {
        return new HttpCall<>(serviceMethod, args);
    }
}
