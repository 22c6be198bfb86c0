/*
 * Holds one value or one failure that a producer sets once, while other threads block until it is
 * set. The single-count latch is the completion signal: complete or completeExceptionally stores
 * the outcome and then releases it. get waits on it, either for good or for a bounded time, and
 * then returns the value or rethrows the stored failure.
 */
package com.torrinix.sdk.core;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Basic implementation of blocking result fetching
 */
public final class AsyncResult<T> {

    /**
     * The count goes from 1 to 0 on the first completion and never resets.
     */
    private final CountDownLatch latch = new CountDownLatch(1);
    private volatile Throwable exception;
    private volatile T result;

    public static <T> AsyncResult<T> completed(T val) {
        AsyncResult<T> result = new AsyncResult<>();
        result.complete(val);
        return result;
    }

    public static <T> AsyncResult<T> completedExceptionally(Exception exception) {
        AsyncResult<T> result = new AsyncResult<>();
        result.completeExceptionally(exception);
        return result;
    }

    /**
     * A stored failure is wrapped in ExecutionException; a value completed as null is returned as
     * null.
     */
    public T get() throws InterruptedException, ExecutionException {
        latch.await();
        if (exception != null) {
            throw new ExecutionException(exception);
        }
        return result;
    }

    public T get(int timeout, TimeUnit unit) throws InterruptedException, TimeoutException, ExecutionException {
        // await returns false when the time runs out before completion, which leads to the
        // TimeoutException below.
        if (latch.await(timeout, unit)) {
            if (exception != null) {
                throw new ExecutionException(exception);
            }
            return result;
        }
        throw new TimeoutException();
    }

    public void complete(T result) {
        // The count check runs under the lock, so only the first completion call wins and later
        // calls are ignored. The field is written before countDown, so a waiter released by the
        // latch sees it.
        synchronized (latch) {
            if (latch.getCount() > 0) {
                this.result = result;
                latch.countDown();
            }
        }
    }

    public void completeExceptionally(Throwable exception) {
        synchronized (latch) {
            if (latch.getCount() > 0) {
                this.exception = exception;
                latch.countDown();
            }
        }
    }
}
