/*
 * An OkHttp interceptor that sends the same request again until it gets a successful response or
 * uses up its retries. It stores the last IOException per thread, so when no response was ever
 * received it can rethrow that failure.
 */
package com.mirivik.aigame.utility;

import java.io.IOException;
import java.io.InterruptedIOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Retries after a 1 s pause while there is no response or response.isSuccessful() is false, for at most
 * maxRetries retries.
 */
public class RetryInterceptor implements Interceptor {

    public int maxRetries;
    /**
     * ThreadLocal keeps failures from calls that run at the same time on different threads apart;
     * intercept clears it at the start of each call.
     */
    private final ThreadLocal<IOException> lastFailure = new ThreadLocal<>();

    public RetryInterceptor(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        int retryCount = 0;
        lastFailure.remove();
        Response response = proceedRequest(chain, request);
        String errorMsg = "retryNum=" + retryCount;
        // With maxRetries 2 there are at most three attempts, with a one-second pause before each
        // retry; with 0 there is a single attempt.
        while ((response == null || !response.isSuccessful()) && retryCount < maxRetries) {
            // A cancelled call that produced no response stops retrying at once.
            if (response == null && chain.call().isCanceled()) {
                break;
            }
            if (response != null) {
                // The failed response is closed before proceed is called again, so its connection
                // and body are released before the next attempt.
                response.close();
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // Restores the thread's interrupt flag and reports the interruption as an
                // IOException subtype, which is what intercept may throw.
                Thread.currentThread().interrupt();
                throw new InterruptedIOException();
            }
            retryCount++;
            errorMsg = "i retryNum=" + retryCount;
            response = proceedRequest(chain, request);
        }
        // Once retries stop, a non-null response is returned whatever isSuccessful() says; only a missing
        // response becomes an IOException.
        if (response == null) {
            IOException failure = lastFailure.get();
            lastFailure.remove();
            // The generic exception covers attempts that failed with a non-IOException, which
            // proceedRequest does not record.
            throw failure != null ? failure : new IOException("response is null");
        }
        return response;
    }

    /**
     * Any exception, runtime ones included, becomes a null response; only IOExceptions are stored
     * for intercept to rethrow.
     */
    private Response proceedRequest(Interceptor.Chain chain, Request request) {
        Response response = null;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            if (e instanceof IOException) {
                lastFailure.set((IOException) e);
            }
            e.printStackTrace();
        }
        return response;
    }
}
