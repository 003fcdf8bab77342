/*
 * ValueCallback that shows whatever value it receives as a success toast on its BaseParamsJs
 * owner's context.
 */
package app.h5.tasks;

import android.webkit.ValueCallback;

import com.meldatro.h5app.method.BaseParamsJs;

import app.util.ToastUtils;

import mbtrip.mbcloud.com.R;

public final class JsResultToast implements ValueCallback {
    public final BaseParamsJs owner;

    public JsResultToast(BaseParamsJs owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceiveValue(Object value) {
        BaseParamsJs owner = this.owner;
        // The unchecked cast throws ClassCastException for a non-String value, while null passes
        // the cast unchanged.
        String message = (String) value;
        ToastUtils.showLoadingToast(owner.context, message, R.mipmap.ic_load_suc);
    }
}
