package app.ui.navbar.coroutines;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ExceptionHandlers
{
    /**
     * Records each uncaught coroutine throwable with Crashlytics and then prints its trace.
     * Nothing is rethrown.
     */
    public static final CoroutineExceptionHandler exceptionHandler;

    static {
        // Records the failure and prints its stack trace.
        final class ReportingHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {
            public ReportingHandler(final CoroutineContext.Key<?> key) {
                super(key);
            }

            @Override
            public void handleException(final CoroutineContext context, final Throwable t) {
                FirebaseCrashlytics.getInstance().recordException(t);
                t.printStackTrace();
            }
        }
        exceptionHandler = new ReportingHandler(CoroutineExceptionHandler.Key);
    }
}
