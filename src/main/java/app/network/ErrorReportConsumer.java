/*
 * Reports a Throwable captured at construction instead of the emitted item: the callback sees it
 * first, then ApiClient's shared handler. RetrySubscriber builds one for each error so the report
 * runs on the main thread.
 */
package app.network;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorReportConsumer implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public ErrorReportConsumer(Function1 function1, Throwable th) {
        this.errorAction = function1;
        this.error = th;
    }

    @Override
    public final void accept(Object obj) {
        // The emitted value is ignored, so any item triggers the report.
        Function1 function1 = this.errorAction;
        Throwable th = this.error;
        Intrinsics.checkNotNullParameter(function1, "$error");
        Intrinsics.checkNotNullExpressionValue(th, "t");
        function1.invoke(th);
        ApiClient.INSTANCE.handleError(th);
    }

    public final Function1 errorAction;
    public final Throwable error;
}
