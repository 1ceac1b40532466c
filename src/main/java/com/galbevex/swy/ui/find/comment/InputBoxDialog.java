/*
 * Popup input box for typing and sending a comment. setupViews wires the send button. For a
 * logged-in user whose speak flag is "0", the button passes non-empty text to the OnSendListener,
 * then clears the field and hides the keyboard. Each show installs a KeyboardHeightWatcher
 * listener that dismisses the dialog once the keyboard hides, and dismiss removes it again.
 */
package com.galbevex.swy.ui.find.comment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.galbevex.swy.R;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.dialog.ChoiceDialog;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.KeyboardHeightWatcher;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;

public class InputBoxDialog extends ChoiceDialog {
    private KeyboardHeightWatcher keyboardListener;
    private EditText editText;
    private OnSendListener sendListener;
    private Context context;
    private Activity activity;

    public InputBoxDialog(Context context, InputBoxDialog.OnSendListener sendListener) {
        super(context, R.style.VideoEditDialog, R.layout.dialog_inputbox);
        this.context = context;
        // The context must be an Activity; any other Context throws ClassCastException here.
        this.activity = ((Activity) context);
        this.sendListener = sendListener;
    }

    @Override
    protected void setupViews(View view) {
        CommonViewHolder holder = new CommonViewHolder(view);
        editText = holder.getView(R.id.inputbox_edit);
        // Checks run in order: throttle, login, speak flag, then non-empty text. Each failure
        // shows its own toast and sends nothing. Text of only spaces still passes the length
        // check.
        holder.setOnClickListener(R.id.inputbox_send, v -> {
            if (ClickThrottle.isClickAllowed()) {
                if (UserManager.isLoggedIn()) {
                    if (UserManager.getFlagSpeak().equals("0")) {
                        if (holder.getTextString(R.id.inputbox_edit).length() > 0) {
                            sendListener.onSend(holder.getTextString(R.id.inputbox_edit));
                            clearInput();
                            hideKeyboard();
                        } else {
                            ToastUtil.showShortSafe("请输入内容");
                        }
                    } else {
                        ToastUtil.showShortSafe("您已被禁言，不能进行评论！");
                    }
                } else {
                    ToastUtil.showShortSafe("还未登录，不能评论哦！");
                }

            }
        });
    }

    public void clearInput() {
        if (editText != null) {
            editText.setText("");
        }
    }

    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window has a decor view; in that case no hide is
        // requested.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public void dismiss() {
        if (this.keyboardListener != null) {
            keyboardListener.setKeyboardListener(null);
            keyboardListener = null;
        }
        super.dismiss();
    }

    @Override
    public void show() {
        // The watcher is created lazily and dropped by dismiss, so the first show after a dismiss
        // builds a new one. The listener is replaced on every show.
        if (keyboardListener == null) {
            keyboardListener = new KeyboardHeightWatcher(activity);
        }
        keyboardListener.setKeyboardListener(new KeyboardHeightWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {

            }

            @Override
            public void onKeyboardHidden(int height) {
                dismiss();
            }
        });
        super.show();
    }

    public interface OnSendListener {
        void onSend(String content);
    }

    /**
     * editText is only set in setupViews, so this does nothing before then.
     */
    public void setInputHint(String content){
        if (editText!=null) {
            editText.setHint(content);
        }
    }
}
