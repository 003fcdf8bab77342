/*
 * Delivers each response item to the observer callback, then logs it as JSON at debug level.
 */
package app.network;

import app.util.GsonUtils;
import app.util.LogUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ResponseLogConsumer implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public ResponseLogConsumer(Function1 function1) {
        this.observer = function1;
    }

    @Override
    public final void accept(Object obj) {
        Function1 function1 = this.observer;
        Intrinsics.checkNotNullParameter(function1, "$observer");
        function1.invoke(obj);
        // Logging runs after delivery, so the observer already has the item if serialization
        // throws.
        LogUtils.debug("wby", Intrinsics.stringPlus("请求返回:", GsonUtils.toJson(obj)));
    }

    public final Function1 observer;
}
