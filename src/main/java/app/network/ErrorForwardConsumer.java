/*
 * Handles an error signal from an RxJava stream: the emitted object is cast to Throwable, given to
 * the caller's callback, and then to ApiClient's shared error handling, in that order.
 */
package app.network;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorForwardConsumer implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public ErrorForwardConsumer(Function1 function1) {
        this.errorAction = function1;
    }

    @Override
    public final void accept(Object obj) {
        Function1 function1 = this.errorAction;
        // An item that is not a Throwable fails this cast, so this only suits the error slot.
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(function1, "$error");
        Intrinsics.checkNotNullExpressionValue(th, "t");
        function1.invoke(th);
        ApiClient.INSTANCE.handleError(th);
    }

    public final Function1 errorAction;
}
