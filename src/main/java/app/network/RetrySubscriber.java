package app.network;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RetrySubscriber implements d.a.a.e.b_2 {
    public RetrySubscriber(Function1 function1) {
        this.errorAction = function1;
    }

    @Override
    public final void a(Object obj) {
        Function1 function1 = this.errorAction;
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(function1, "$error");
        // Does not report directly; the captured error reaches errorAction and ApiClient through
        // ErrorReportConsumer when this chain emits.
        d.a.a.b.d_2.g(1).k(d.a.a.h.a_2.b).h(d.a.a.a.a.b_2.a()).i(new ErrorReportConsumer(function1, th), d.a.a.f.b.a_2.e, d.a.a.f.b.a_2.c);
    }

    public final Function1 errorAction;
}
