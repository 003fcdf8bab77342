package app.network;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Treats each value as a Throwable: the caller's handler runs first, then the shared ApiClient
 * error handling.
 */
public final class ErrorForwardConsumer implements d.a.a.e.b_2 {
    public ErrorForwardConsumer(Function1 function1) {
        this.errorAction = function1;
    }

    @Override
    public final void a(Object obj) {
        Function1 function1 = this.errorAction;
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(function1, "$error");
        Intrinsics.checkNotNullExpressionValue(th, "t");
        function1.invoke(th);
        ApiClient.instance.handleError2(th);
    }

    public final Function1 errorAction;
}
