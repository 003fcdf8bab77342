// Stand-in for the Tencent push SDK's receiver base: routes push broadcasts to its callbacks.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    /** A text (pass-through) message; its extras fill XGPushTextMessage. */
    public static final String ACTION_PUSH_MESSAGE =
            "com.tencent.android.xg.vip.action.PUSH_MESSAGE";
    /** A notification event or an operation result; EXTRA_TYPE says which. */
    public static final String ACTION_FEEDBACK = "com.tencent.android.xg.vip.action.FEEDBACK";

    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_CODE = "code";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_TAGS = "tags";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_MSG_ID = "msgId";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_CUSTOM_CONTENT = "customContent";

    public static final String TYPE_SHOWED = "showed";
    public static final String TYPE_CLICKED = "clicked";
    public static final String TYPE_REGISTER = "register";
    public static final String TYPE_UNREGISTER = "unregister";
    public static final String TYPE_SET_TAG = "setTag";
    public static final String TYPE_DELETE_TAG = "deleteTag";
    public static final String TYPE_QUERY_TAGS = "queryTags";
    public static final String TYPE_SET_ATTRIBUTE = "setAttribute";
    public static final String TYPE_DELETE_ATTRIBUTE = "deleteAttribute";
    public static final String TYPE_SET_ACCOUNT = "setAccount";
    public static final String TYPE_DELETE_ACCOUNT = "deleteAccount";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            // The message takes only msgId, title, content and customContent from the extras and
            // shows them only through toString, while the SDK's text message has getters such as
            // getContent.
            onTextMessage(context, new XGPushTextMessage(intent));
            return;
        }
        String type = intent.getStringExtra(EXTRA_TYPE);
        if (!ACTION_FEEDBACK.equals(intent.getAction()) || type == null) {
            return;
        }
        int code = intent.getIntExtra(EXTRA_CODE, 0);
        String name = intent.getStringExtra(EXTRA_NAME);
        switch (type) {
            case TYPE_SHOWED:
                onNotificationShowedResult(context, new XGPushShowedResult(intent));
                break;
            case TYPE_CLICKED:
                onNotificationClickedResult(context, new XGPushClickedResult(intent));
                break;
            case TYPE_REGISTER:
                // This result carries only the token extra; the SDK's register result also has
                // other fields, such as the account and device id.
                onRegisterResult(context, code, new XGPushRegisterResult(intent));
                break;
            case TYPE_UNREGISTER:
                onUnregisterResult(context, code);
                break;
            case TYPE_SET_TAG:
                onSetTagResult(context, code, name);
                break;
            case TYPE_DELETE_TAG:
                onDeleteTagResult(context, code, name);
                break;
            case TYPE_QUERY_TAGS:
                onQueryTagsResult(context, code, intent.getStringExtra(EXTRA_TAGS), name);
                break;
            case TYPE_SET_ATTRIBUTE:
                onSetAttributeResult(context, code, name);
                break;
            case TYPE_DELETE_ATTRIBUTE:
                onDeleteAttributeResult(context, code, name);
                break;
            case TYPE_SET_ACCOUNT:
                onSetAccountResult(context, code, name);
                break;
            case TYPE_DELETE_ACCOUNT:
                onDeleteAccountResult(context, code, name);
                break;
        }
    }

    public abstract void onRegisterResult(Context context, int code, XGPushRegisterResult result);

    public abstract void onUnregisterResult(Context context, int code);

    public abstract void onSetTagResult(Context context, int code, String name);

    public abstract void onDeleteTagResult(Context context, int code, String name);

    public abstract void onQueryTagsResult(Context context, int code, String tags, String name);

    public abstract void onSetAttributeResult(Context context, int code, String name);

    public abstract void onDeleteAttributeResult(Context context, int code, String name);

    public abstract void onSetAccountResult(Context context, int code, String name);

    public abstract void onDeleteAccountResult(Context context, int code, String name);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotificationClickedResult(Context context, XGPushClickedResult result);

    public abstract void onNotificationShowedResult(Context context, XGPushShowedResult result);
}
