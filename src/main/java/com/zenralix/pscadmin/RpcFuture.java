/*
 * Wraps one pending ApiResponse as a Future. The first caller to wait blocks on waitResponse,
 * passes the reply to the subclass's parse, records the APIResult and marks the future done; every
 * later call returns those cached values. Cancelling before completion asks AdminConnection to
 * drop a pending entry keyed by request.getType().
 */
package com.zenralix.pscadmin;

import org.msgpack.core.MessageUnpacker;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class RpcFuture<V> implements Future<V> {
    private V value;
    private APIResult result;
    private AdminConnection connection;
    private boolean cancelled = false;
    private boolean done = false;
    private ApiResponse request;

    public RpcFuture(AdminConnection connection, ApiResponse request) {
        this.connection = connection;
        this.request = request;
    }

    /**
     * Blocks the same way get() does, so the APIResult can be checked without reading the value.
     */
    public APIResult getResult() {
        waitFor(0);
        return result;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        //canceling completed future is forbidden
        if (done) {
            return false;
        }
        //canceling canceled future is allowed
        if (cancelled) {
            return true;
        }

        cancelled = true;
        connection.removePending(request.getType());
        return true;
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        // Only a future cancelled before it finished throws; one that finished first still returns
        // its value.
        if (cancelled && !done) {
            throw new CancellationException();
        }
        waitFor(0);
        return value;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public boolean isDone() {
        return done;
    }

    private void waitFor(long timeoutMs) {
        if (done) {
            return;
        }

        synchronized (this) {
            if (done) {
                return;
            }

            // A parse failure is printed, not thrown: value stays null while result and done are
            // still set, so failures show only through getResult, and get never throws
            // ExecutionException.
            try {
                value = parse(request.waitResponse(timeoutMs));
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                result = request.getResult();
                done = true;
            }
        }
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // Converts the timeout to milliseconds for waitResponse; unlike get(), this method does
        // not check for cancellation.
        waitFor(unit.toMillis(timeout));
        return value;
    }

    protected abstract V parse(MessageUnpacker unpacker) throws Exception;

    /**
     * For calls whose reply carries nothing to read; success is judged by getResult.
     */
    public static class VoidFuture extends RpcFuture<Void> {
        public VoidFuture(AdminConnection connection, ApiResponse response) {
            super(connection, response);
        }

        @Override
        protected Void parse(MessageUnpacker unpacker) throws Exception {
            return null;
        }
    }
}
