/*
 * Runs a suspending block again and again until a condition accepts its result or a timeout
 * passes, and returns the accepted result. Two core loops share one shape: call the block, test
 * the result, check the deadline, then suspend until the next attempt and pass any caught
 * IOException to onError. One loop waits a fixed two seconds and passes rejected results to
 * onRetry; the other waits longer after each retry. The other overloads fill in defaults and
 * delegate to these loops.
 */
package com.tordavan.epsmobile.core.network

import java.io.IOException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

object ServicePoller {

    /**
     * Poll a condition using the [block] until the [condition] is true, will
     * retry by [onRetry] if conditions are not met, [onError] is called before
     * each retry with the caught IOException, or null if there was none.
     */
    suspend fun <T> pollUntil(
        timeOut: Duration,
        block: suspend () -> T,
        retryOnError: Boolean,
        onRetry: suspend (result: T) -> Unit,
        onError: (e: Exception?) -> Unit,
        condition: suspend (result: T) -> Boolean,
    ): T {
        require(timeOut.isPositive()) { "Expected positive timeOut, but had $timeOut" }

        val half = 2.seconds
        val start = System.currentTimeMillis()

        do {
            val now = System.currentTimeMillis()
            var throwable : Exception? = null
            try {
                val result = block()
                if (condition(result)) {
                    return result
                } else {
                    onRetry(result)
                }
            } catch (e: IOException) {
                if (!retryOnError) {
                    throw e
                }
                throwable = e
            }

            // The deadline is checked only after an attempt, so a slow block can run past timeOut;
            // on expiry the last caught IOException is rethrown ahead of the nested
            // TimeoutException.
            if (System.currentTimeMillis() >= start + timeOut.inWholeMilliseconds) {
                throw throwable ?: TimeoutException()
            } else {
                // The wait is measured from the attempt's start, so a block taking 500 ms leaves a
                // 1500 ms delay; a zero or negative value makes delay return at once.
                delay(now + half.inWholeMilliseconds - System.currentTimeMillis())
                onError(throwable)
            }

        } while (true)


    }

    suspend fun <T> pollUntil(
        timeOut: Duration,
        block: suspend () -> T,
        onRetry: suspend (result: T) -> Unit,
        condition: suspend (result: T) -> Boolean,
    ): T {
        // Delegates to the fixed-interval loop; IOExceptions are rethrown at once.
        return pollUntil(timeOut, block, false, onRetry, {}, condition)
    }

    suspend fun <T> pollUntil(
        timeOut: Duration,
        block: suspend () -> T,
        condition: suspend (result: T) -> Boolean,
    ): T {
        // The empty lambda binds to onError, so this delegates to the backoff loop, not the
        // onRetry one.
        return pollUntil(timeOut, block, false, {}, condition)
    }

    suspend fun <T> pollUntil(
        timeOut: Duration,
        block: suspend () -> T,
        retryOnError: Boolean,
        onError: (e: Exception?) -> Unit,
        condition: suspend (result: T) -> Boolean,
    ): T {
        require(timeOut.isPositive()) { "Expected positive timeOut, but had $timeOut" }

        // a base interval of 2 secs, plus a backoff of half a second per retry, capped at 4 secs
        val basicInterval = 2.seconds.inWholeMilliseconds
        val start = System.currentTimeMillis()
        var retry = 0

        do {
            val now = System.currentTimeMillis()
            var throwable : Exception? = null
            try {
                val result = block()
                if (condition(result)) {
                    return result
                }
            } catch (e: IOException) {
                if (!retryOnError) {
                    throw e
                }
                throwable = e
            }

            if (System.currentTimeMillis() >= start + timeOut.inWholeMilliseconds) {
                throw throwable ?: TimeoutException()
            } else {
                // Retry 0 waits 2000 ms and retry 3 waits 3500 ms; from retry 8 on, the wait stays
                // at 6000 ms.
                var delta = (retry * 0.5 * 1000).toLong()
                if (delta > 4000) delta = 4000
                delay(now + basicInterval + delta - System.currentTimeMillis())
                onError(throwable)
                retry++
            }

        } while (true)
    }

    class TimeoutException : Exception("polling has timeout")

}
