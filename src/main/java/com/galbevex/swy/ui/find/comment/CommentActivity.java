/*
 * Full-screen composer that posts a comment or a reply on an article. initView copies the article,
 * recipient and parent ids from the launching intent into fields, and initListener wires the
 * header buttons. The send button passes those fields and the typed text to
 * FindPresenter.submitComment. A success result of any request type broadcasts an RxBus event and
 * closes the screen, and a typed failure shows its message as a toast.
 */
package com.galbevex.swy.ui.find.comment;

import android.widget.EditText;
import android.widget.Space;

import butterknife.BindView;

import com.hwangjr.rxbus.RxBus;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.ui.find.FindContract;
import com.galbevex.swy.ui.find.FindPresenter;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

public class CommentActivity extends BaseActivity<FindContract.FindView, FindPresenter> implements FindContract.FindView {

    @BindView(R.id.statusBar)
    Space statusBar;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;

    @BindView(R.id.comment_con)
    EditText et_con;

    /**
     * Set from the EditText on each send click; the six fields below are filled once in initView
     * and passed unchanged to every submit.
     */
    private String commentContent;
    private String articleId;
    private String parentCommentId;
    private String toUid;
    private String toNick;
    private String toHeadImg;
    private String pNodeId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        StatusBarUtils.setStatusBarHeight(context, statusBar);
        articleId = CommonUtils.getIntentString(this, "articleId");
        toUid = CommonUtils.getIntentString(this, "toUid");
        toNick = CommonUtils.getIntentString(this, "toNick");
        toHeadImg = CommonUtils.getIntentString(this, "toHeadImg");
        parentCommentId = CommonUtils.getIntentString(this, "parentCommentId");
        pNodeId = CommonUtils.getIntentString(this, "pNodeId");

        // Only this title extra switches the header into reply mode; without it, the layout's
        // default title and hint stay. The hint shows the recipient's nickname, masked by
        // ValidateUtils when it is a valid mobile number.
        if ("回复".equals(getIntent().getStringExtra("title"))) {
            customhead.setText("回复");
            customhead.setRightText("发送");
            et_con.setHint("回复 " + ValidateUtils.maskMobileIfValid(toNick));
        }
    }

    @Override
    protected void initListener() {
        customhead.setLeftClickListener(v -> finish());
        customhead.setRightClickListener3(v -> {
            // ClickThrottle drops rapid repeat taps so that one tap sends at most one comment; the
            // text is sent as typed, with no empty check here.
            if (ClickThrottle.isClickAllowed()) {
                commentContent = et_con.getText().toString();
                presenter.submitComment(context, commentContent, toUid, toNick, toHeadImg, articleId, parentCommentId, pNodeId);
            }
        });
    }

    @Override
    protected FindPresenter createPresenter() {
        return new FindPresenter();
    }

    @Override
    public <T> void onSuccess(T t, int requestType) {
        // Runs for every request type: posts an empty payload under tag "12" for subscribers, then
        // closes the screen.
        RxBus.get().post("12", "");
        finish();
    }

    @Override
    public void onError(ThdException e, int requestType) {
        ToastUtil.showShortSafe(e.message);
    }

    @Override
    public void onError(ThdException e) {

    }
}
