/*
 * Error consumer that moves error reporting onto the Android main thread: it emits a dummy value
 * on the io scheduler and observes it on the main thread, where an ErrorReportConsumer runs the
 * callback and ApiClient's handler with the captured Throwable.
 */
package app.network;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RetrySubscriber implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public RetrySubscriber(Function1 function1) {
        this.errorAction = function1;
    }

    @Override
    public final void accept(Object obj) {
        Function1 function1 = this.errorAction;
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(function1, "$error");
        // The value 1 is only a trigger and ErrorReportConsumer ignores it; errors inside this
        // inner chain go to RxJava's global error hook.
        Observable.just(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorReportConsumer(function1, th), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
    }

    public final Function1 errorAction;
}
