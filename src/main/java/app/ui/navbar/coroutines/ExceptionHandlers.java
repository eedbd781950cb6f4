package app.ui.navbar.coroutines;

import b.h.c.h.d_2;

import k.n.f_2;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ExceptionHandlers
{
    /**
     * Passes each uncaught coroutine throwable to d_2.a().b and then prints its trace. Nothing is
     * rethrown.
     */
    public static final CoroutineExceptionHandler exceptionHandler;

    static {
        // Records the failure and prints its stack trace.
        final class ReportingHandler extends k.n.a implements CoroutineExceptionHandler {
            public ReportingHandler(final f_2.b_2 key) {
                super(key);
            }

            @Override
            public void handleException(final f_2 context, final Throwable t) {
                d_2.a().b(t);
                t.printStackTrace();
            }
        }
        exceptionHandler = new ReportingHandler(CoroutineExceptionHandler.c);
    }
}
