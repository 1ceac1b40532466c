/*
 * Drives the bank-card and withdrawal screens. Each public method starts one request through
 * BankModelImpl, UserCenterModelImpl or the Retrofit service directly, applies
 * RxSchedulers.applySchedulers, and subscribes a BaseObserver bound to this presenter and the
 * given Context. On success or failure it calls the attached BankView's showData or showError with
 * a fixed request code, leaving the view to decide what to do; the add-card flow instead shows
 * toasts and opens SmsActivity. The literal codes are 0 for the bank list, 1 for user cards, 2 for
 * withdraw info, 3 for both withdraw submits, 5 for bind status and 6 for validation, plus three
 * named constants. The callbacks call getView(), so they rely on a view still being attached when
 * a response arrives.
 */
package com.galbevex.swy.ui.bank;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.data.UserCenterModelImpl;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.bean.BankBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.mvp.bean.WithdrawSuccessBean;
import com.galbevex.swy.ui.mian.login.SmsActivity;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankPresenter extends BasePresenter<BankContract.BankView> {
    /**
     * model serves the bank calls; userModel only serves loadUserInfo.
     */
    private BankModelImpl model;
    private UserCenterModelImpl userModel;

    /**
     * Both models are created eagerly, one pair per presenter instance.
     */
    public BankPresenter() {
        model = new BankModelImpl();
        userModel = new UserCenterModelImpl();
    }


    /**
     * 添加银行卡
     */
    public void submitAddBank(Context context, EditText nameEdit, EditText openingBankEdit,
                              String bankId, EditText bankNoEdit, EditText telEdit) {
        // Checks run in this order and stop at the first failure, each with its own toast: the
        // name per ValidateUtils.isChineseName, a chosen bank, an opening bank that is present and
        // at least 2 characters, a card number that is present and at least 10 characters, then
        // the mobile number. For example, a 9-digit card number passes the empty check and stops
        // at the length check.
        if (!ValidateUtils.isChineseName(nameEdit.getText().toString().trim())) {
            ToastUtil.showShortSafe("请输入2~5个中文姓名");
            return;
        }
        if (TextUtils.isEmpty(bankId)) {
            ToastUtil.showShortSafe("请选择银行");
            return;
        }
        if (ValidateUtils.isEmptyValue(openingBankEdit)) {
            ToastUtil.showShortSafe("请输入开户行信息");
            return;
        }
        // EditText.length() counts the raw, untrimmed text, so surrounding spaces count toward the
        // 2-character minimum.
        if (openingBankEdit.length() < 2) {
            ToastUtil.showShortSafe("请输入2-50位开户行信息");
            return;
        }
        if (ValidateUtils.isEmptyValue(bankNoEdit)) {
            ToastUtil.showShortSafe("请输入银行卡号");
            return;
        }
        if (bankNoEdit.length() < 10) {
            ToastUtil.showShortSafe("请输入正确的银行卡号");
            return;
        }
        // No toast is shown here on failure; any message is left to isValidMobileWithToast.
        if (!ValidateUtils.isValidMobileWithToast(telEdit.getText().toString().trim())) {
            return;
        }

        // The card number is checked for support on the server before any SMS step. The trimmed
        // field values are read again when the response arrives, so any edits made while waiting
        // are what gets passed on.
        model.checkBankCardSupport(bankNoEdit.getText().toString().trim()).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<Boolean>>(this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean<Boolean> bean) {
                        // When the server answers false, nothing happens: no toast and no
                        // navigation. The extras carry every value addBankCard takes except the
                        // verification code.
                        if (bean.data) {
                            Intent intent1 = new Intent(context, SmsActivity.class);
                            intent1.putExtra("title", "添加银行卡");
                            intent1.putExtra("name", nameEdit.getText().toString().trim());
                            intent1.putExtra("tel", telEdit.getText().toString().trim());
                            intent1.putExtra("openingBank", openingBankEdit.getText().toString().trim());
                            intent1.putExtra("bankNo", bankNoEdit.getText().toString().trim());
                            intent1.putExtra("bankId", bankId);
                            context.startActivity(intent1);
                        }
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        // A failed support check only shows the exception's message.
                        ToastUtil.showShortSafe(e.message);
                    }
                });
    }

    public void addBankCard(Context context, String name, String openingBank,
                            String tel, String code, String bankId, String bankNo) {
        // The argument order must match the positional params read by BankModelImpl.addBankCard:
        // name, openingBank, mobile, code, bankInfoId, bankCardNo. bankId is sent as the String
        // given.
        model.addBankCard(name, openingBank, tel, code, bankId, bankNo)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(BankPresenter.this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean data) {
                        // Success only shows a toast; the view gets no showData callback, so
                        // refreshing any card list is up to the caller.
                        ToastUtil.showShortSafe("添加成功");
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        ToastUtil.showShortSafe(e.message);
                    }
                });
    }

    /**
     * The request codes are public instance fields, so a view compares against them through its
     * presenter instance.
     */
    public final int REQUEST_CODE_GET_INFO = 296;

    /**
     * 查询用户银行卡
     */
    public void loadUserBankCards(Context context) {
        model.getUserBankCards()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(BankPresenter.this, context) {
                    @Override
                    protected void onSuccess(BaseBean data) {
                        // The cards fetched for the current user id go under code 1, not 0, so a
                        // view that also calls loadBankCards can tell the two lists apart.
                        getView().showData(data.data, 1);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().showError(e, 1);
                    }
                });
    }


    public void loadAccountStatus(Context context) {
        RetrofitManager.getInstance()
                .createService()
                .getUserIdentityCard()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<Object>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<Object> bean) {
                        // Unlike the model-backed loads, the whole BaseBean goes to the view, not
                        // bean.data, so the view must unwrap it for this code. checkIdentity and
                        // loadAgreement do the same.
                        getView().showData(bean, REQUEST_CODE_GET_INFO);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().showError(e, REQUEST_CODE_GET_INFO);
                    }
                });
    }


    public final int REQUEST_CODE_CHECK_IDENTITY = 598;

    /**
     * 校验身份证
     */
    public void checkIdentity(Context context, String userName, String idCard) {
        // Both values are sent exactly as passed, with no trimming or format check here.
        Map<String, Object> map = new HashMap<>();
        map.put("identityCard", idCard);
        map.put("name", userName);

        RetrofitManager.getInstance()
                .createService()
                .updateUserIdentityCard(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<Object>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<Object> bean) {
                        getView().showData(bean, REQUEST_CODE_CHECK_IDENTITY);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().showError(e, REQUEST_CODE_CHECK_IDENTITY);
                    }
                });
    }

    /**
     * Like the other two named codes, 599 is only an identifier matched by the view; 296, 598 and
     * 599 differ from each other and from the literal codes 0 to 6.
     */
    public final int REQUEST_CODE_GET_SUPPORT = 599;

    public void loadAgreement(Context context) {
        RetrofitManager.getInstance()
                .createService()
                .getWithdrawH5Url()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<String>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<String> bean) {
                        getView().showData(bean, REQUEST_CODE_GET_SUPPORT);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().showError(e, REQUEST_CODE_GET_SUPPORT);
                    }
                });
    }

    /**
     * 获取用户信息
     */
    public void loadUserInfo(Context context) {
        // Only a logged-in user triggers a request. Otherwise the view gets
        // UserManager.getCurrentUser() at once, on the calling thread, with no request sent.
        if (UserManager.isLoggedIn()) {
            userModel.getUserBasic().compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<UserBean>>(BankPresenter.this, context) {
                        @Override
                        protected void onSuccess(BaseBean<UserBean> data) {
                            getView().showUserInfo(data.data);
                        }

                        @Override
                        protected void onFailure(ThdException e) {
                            // Failure goes to the generic onError from BaseView, not showError, so
                            // it carries no request code.
                            getView().onError(e);
                        }
                    });
        } else {
            getView().showUserInfo(UserManager.getCurrentUser());
        }
    }


    /**
     * 获取可用的银行卡
     */
    public void loadBankCards(Context context) {
        model.getBankCards()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<BankBean>>>(BankPresenter.this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean<List<BankBean>> data) {
                        // Code 0 delivers a List of BankBean; SelectBankActivity casts every
                        // showData payload to that type.
                        getView().showData(data.data, 0);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().showError(e, 0);
                    }
                });
    }


    /**
     * 校验银行卡绑定状态
     */
    public void verifyBankCard(Context context, Long bankId) {
        model.checkBindStatus(bankId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<Boolean>>(BankPresenter.this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean<Boolean> data) {
                        // Code 5 delivers the Boolean bind status unwrapped from data.data.
                        getView().showData(data.data, 5);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().showError(e, 5);
                    }
                });
    }

    /**
     * 获取提现信息
     */
    public void loadWithdrawInfo(Context context, int accountType, String doorStoreNo) {
        model.getWithdrawInfo(accountType, doorStoreNo)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(BankPresenter.this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean data) {
                        // The observer is typed as a raw BaseBean, so data.data reaches the view
                        // as an Object, which is a WithdrawBean per the model's signature.
                        getView().showData(data.data, 2);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().showError(e, 2);
                    }
                });
    }

    /**
     * 提交提现申请--余额
     *
     * @param withdrawAmount  '提现金额',
     * @param bankCardNo      '银行卡号',
     */
    public void submitWithdrawBalance(Context context, int accountType, String withdrawAmount, String bankCardNo,
                                      String doorStoreNo, String payPwd) {
        // payPwd is passed raw here; BankModelImpl runs it through Md5Util.md5 before it goes out.
        model.withdrawByBalance(accountType, withdrawAmount, bankCardNo, doorStoreNo, payPwd)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<WithdrawSuccessBean>>(BankPresenter.this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean<WithdrawSuccessBean> data) {
                        getView().showData(data.data, 3);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().showError(e, 3);
                    }
                });
    }

    /**
     * 提交提现申请
     *
     * @param withdrawAmount  '提现金额',
     * @param bankCardNo      '银行卡号',
     */
    public void validateWithdraw(Context context, int accountType, int withdrawType, String withdrawAmount, String bankCardNo,
                               String doorStoreNo, String openid, String aliUserId, String bankName, String reserveBankMobile) {
        model.validateWithdraw(accountType, withdrawType, withdrawAmount, bankCardNo, doorStoreNo, openid,
                aliUserId, bankName, reserveBankMobile)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(BankPresenter.this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean data) {
                        // Code 6 carries the String payload from validation. This call takes no
                        // payPwd, whereas both submit methods include one and report under code 3.
                        getView().showData(data.data, 6);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().showError(e, 6);
                    }
                });
    }

    /**
     * 提交提现申请
     *
     * @param withdrawAmount  '提现金额',
     * @param bankCardNo      '银行卡号',
     */
    public void submitWithdrawWithBank(Context context, int accountType, int withdrawType, String withdrawAmount, String bankCardNo,
                               String doorStoreNo, String openid, String aliUserId, String payPwd, String openingBank,
                                       String bankName, String reserveBankMobile) {
        // This shares code 3 with submitWithdrawBalance, so the view cannot tell from the code
        // alone which submit answered; both deliver a WithdrawSuccessBean.
        model.submitWithdrawWithBank(accountType, withdrawType, withdrawAmount, bankCardNo, doorStoreNo, openid,
                aliUserId, payPwd, openingBank, bankName, reserveBankMobile)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<WithdrawSuccessBean>>(BankPresenter.this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean<WithdrawSuccessBean> data) {
                        getView().showData(data.data, 3);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().showError(e, 3);
                    }
                });
    }

}
