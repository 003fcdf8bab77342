/*
 * Passes each item from an RxJava stream, unchanged, to a Kotlin function callback; beyond that it
 * only checks that the callback is non-null, throwing if it is.
 */
package app.network;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ForwardingConsumer implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public ForwardingConsumer(Function1 function1) {
        this.observer = function1;
    }

    @Override
    public final void accept(Object obj) {
        Function1 function1 = this.observer;
        Intrinsics.checkNotNullParameter(function1, "$observer");
        function1.invoke(obj);
    }

    public final Function1 observer;
}
