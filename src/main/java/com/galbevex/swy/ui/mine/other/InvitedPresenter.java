/*
 * Links the invitation screens to InvitedModel. Each load method starts one request and applies
 * RxSchedulers.applySchedulers. It then forwards the result to the attached view with a fixed type
 * code: idea themes 0, submit 1, user list 2, partners 3, invited user info 0. Idea themes and
 * invited user info both use code 0. A view that receives both must therefore tell them apart by
 * the type of the data object.
 */
package com.galbevex.swy.ui.mine.other;

import android.content.Context;

import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.InvitedUserInfoBean;
import com.galbevex.swy.mvp.bean.PartnerBean;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.HashMap;
import java.util.Map;

public class InvitedPresenter extends BasePresenter<InvitedContract.InvitedView> {
    /**
     * Created once per presenter and shared by every request it starts.
     */
    private InvitedModel model;

    public InvitedPresenter() {
        model = new InvitedModel();
    }

    /**
     * 获取意见主题
     *
     * @param context
     */
    public void loadIdeaThemes(Context context) {
        // The observer is typed on the raw BaseBean, so data reaches showData untyped and the view
        // casts it for code 0.
        model.fetchIdeaThemes()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        getView().showData(baseBean.data, 0);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().showError(e, 0);
                    }
                });
    }

    /**
     * 获取用户列表
     *
     * @param context
     */
    public void loadUserList(Context context) {
        model.fetchUserList()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        getView().showData(baseBean.data, 2);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().showError(e, 2);
                    }
                });
    }

    /**
     * 提交建议
     *
     * @param context
     * @param themeTitle 主题名称
     * @param content    建议内容
     */
    public void submitAdvice(Context context, String themeId, String themeTitle, String content) {
        // Arguments are passed in the positional order the model reads: id, title, then advice
        // text.
        model.submitAdvice(themeId, themeTitle, content)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        getView().showData(baseBean.data, 1);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().showError(e, 1);
                    }
                });
    }

    /**
     * 获取邀请用户信息
     *
     * @param date         时间，格式为 年-月
     * @param current      页码
     */
    public void loadInvitedUserInfo(Context context, String isPlaceOrder, String date, String current) {
        // date must contain a dash. A value "A-B" sends year "A" and month "B", both as strings.
        // Without a dash, reading index 1 throws ArrayIndexOutOfBoundsException.
        Map<String, Object> params = new HashMap<>();
        params.put("isPlaceOrder", isPlaceOrder);
        // The user id is read from UserManager at call time rather than passed in.
        params.put("userId", UserManager.getUserId());
        params.put("year", date.split("-")[0]);
        params.put("month", date.split("-")[1]);
        params.put("current", current);

        model.fetchInvitedUserInfo(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<InvitedUserInfoBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<InvitedUserInfoBean> baseBean) {
                        // Only code 0 reaches the view. Any other code in a successful response is
                        // dropped with no callback and no toast.
                        if (baseBean.code == 0)
                            getView().showData(baseBean.data, 0);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        // Failures here are shown as a toast and never reach showError, unlike the
                        // other loads.
                        ToastUtil.showShort(e.message);
                    }
                });
    }

    /**
     * 获取合伙人
     *
     * @param pageNum 页码
     */
    public void loadPartners(Context context, int pageNum) {
        // The page number is forwarded unchanged; the page size is fixed by the model.
        model.fetchPartners(pageNum)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<PartnerBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<PartnerBean> baseBean) {
                        getView().showData(baseBean.data, 3);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().showError(e, 3);
                    }
                });
    }
}
