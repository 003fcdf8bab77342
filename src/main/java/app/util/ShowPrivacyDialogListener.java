/*
 * Replaces the current dialog with a second consent prompt: a centered dialog that touching
 * outside cannot close, whose text links the two agreement titles, with a decline button that
 * exits the app and an accept button handled by AgreeConfirmListener.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import mbtrip.mbcloud.com.R;

public final class ShowPrivacyDialogListener implements View.OnClickListener {
    public ShowPrivacyDialogListener(Dialog dialog2, Context context2) {
        this.dialog = dialog2;
        this.context = context2;
    }

    public final Dialog dialog;
    public final Context context;

    @Override
    public final void onClick(View view) {
        Dialog dialog2 = this.dialog;
        Context context2 = this.context;
        Intrinsics.checkNotNullParameter(dialog2, "$dialog");
        Intrinsics.checkNotNullParameter(context2, "$context");
        // The first dialog is dismissed before the new one is built, so the two are not shown
        // together.
        dialog2.dismiss();
        Dialog dialog3 = new Dialog(context2, R.style.NormalDialogStyle);
        View inflate = View.inflate(context2, R.layout.dialog_private2, (ViewGroup) null);
        TextView textView = (TextView) inflate.findViewById(R.id.cancel);
        TextView textView2 = (TextView) inflate.findViewById(R.id.confirm);
        TextView textView3 = (TextView) inflate.findViewById(R.id.tv_content);
        Intrinsics.checkNotNullExpressionValue(textView3, "mTvContent");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("您需同意《服务协议》《隐私政策》才能继续使用我们的服务");
        // Span ranges are character offsets with an exclusive end: 4 to 10 covers the first
        // bracketed title with its brackets, 10 to 16 the second. Flag 33 is
        // SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge stays outside the span.
        spannableStringBuilder.setSpan(new RepromptUserAgreementSpan(), 4, 10, 33);
        spannableStringBuilder.setSpan(new RepromptPrivacyPolicySpan(), 10, 16, 33);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context2.getResources().getColor(R.color.main_theme)), 4, 10, 33);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context2.getResources().getColor(R.color.main_theme)), 10, 16, 33);
        // LinkMovementMethod routes taps to the clickable spans; without it the titles would not
        // respond.
        textView3.setMovementMethod(LinkMovementMethod.getInstance());
        textView3.setText(spannableStringBuilder);
        // Unit 2 is COMPLEX_UNIT_SP, so 15 scales with the user's font size setting.
        textView3.setTextSize(2, 15.0f);
        textView.setText("不同意并退出");
        textView2.setText("同意");
        dialog3.setContentView(inflate);
        dialog3.setCanceledOnTouchOutside(false);
        Window window = dialog3.getWindow();
        Intrinsics.checkNotNull(window);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Width is 70% of the screen, e.g. 1080 px gives (int) 756.0 = 756; height -2 is
        // WRAP_CONTENT and gravity 17 is CENTER.
        attributes.width = (int) (((float) StatusBarUtils.getScreenWidth(context2)) * 0.7f);
        attributes.height = -2;
        attributes.gravity = 17;
        window.setAttributes(attributes);
        textView.setOnClickListener(new ExitClickListener(dialog3, context2));
        textView2.setOnClickListener(new AgreeConfirmListener(context2, dialog3));
        dialog3.show();
    }
}
