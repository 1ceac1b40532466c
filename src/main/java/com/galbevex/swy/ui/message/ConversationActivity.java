/*
 * Hosts a chat in a Rong IM ConversationFragment under a header that shows the store name and
 * links to the store page. initData reads title and targetId from the Intent's data URI query,
 * then asks MessagePresenter for chat service info. A type 4 reply fills storeId and the header,
 * while an error falls back to the title from the URI. gostore depends on that reply, since
 * storeId stays null until it arrives.
 */
package com.galbevex.swy.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.ServiceChatBean;
import com.galbevex.swy.ui.place.detail.PlaceDetailActivity;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import io.rong.imkit.fragment.ConversationFragment;

public class ConversationActivity extends BaseActivity<MessageContract.MessageView, MessagePresenter> implements MessageContract.MessageView {

    private String title;
    private String targetId;
    private String storeId;
    @BindView(R.id.conversation_tv_title)
    TextView tv_title;

    @Override
    protected void initData(Bundle bundle) {
        StatusBarUtils.setStatusBar(this);
        title = getIntent().getData().getQueryParameter("title");
        targetId = getIntent().getData().getQueryParameter("targetId");
        // The answer arrives in onDataLoaded with type 4, or in onError.
        presenter.loadServiceChat(context, targetId);
    }

    @OnClick(R.id.conversation_ib_back)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.conversation_tv_gostore)
    public void gostore() {
        // Before the reply, or after an error, storeId is empty and only a toast appears.
        if (!TextUtils.isEmpty(storeId)) {
            Intent intent = new Intent(context, PlaceDetailActivity.class);
            intent.putExtra("storeId", storeId);
            context.startActivity(intent);
        } else {
            ToastUtil.showShort("没有获取到店铺信息");
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment handles Back first. The activity finishes only when the fragment reports it
        // did not consume the press.
        if (!((ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation)).onBackPressed()) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversation;
    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    public <T> void onDataLoaded(T data, int type) {
        if (type == 4) {
            ServiceChatBean bean = (ServiceChatBean) data;
            storeId = bean.storeId;
            tv_title.setText(bean.storeName);
        }
    }

    @Override
    public void onError(ThdException exception) {
        // On failure the header shows the title passed in the launch URI, so a name still appears.
        tv_title.setText(title);
    }
}
