package app.network;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reports the Throwable captured at construction, not the value it receives.
 */
public final class ErrorReportConsumer implements d.a.a.e.b_2 {
    public ErrorReportConsumer(Function1 function1, Throwable th) {
        this.errorAction = function1;
        this.error = th;
    }

    @Override
    public final void a(Object obj) {
        // The Integer is ignored; only its arrival triggers the report.
        Integer num = (Integer) obj;
        Function1 function1 = this.errorAction;
        Throwable th = this.error;
        Intrinsics.checkNotNullParameter(function1, "$error");
        Intrinsics.checkNotNullExpressionValue(th, "t");
        function1.invoke(th);
        ApiClient.instance.handleError2(th);
    }

    public final Function1 errorAction;
    public final Throwable error;
}
