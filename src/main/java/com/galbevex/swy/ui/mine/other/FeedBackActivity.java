/*
 * Collects a feedback theme and text and submits them. initView asks the presenter for the themes.
 * showData with type 0 fills the themes and their titles, and type 1 confirms the submission and
 * closes the screen. Tapping the type row opens a choice dialog over the titles that stores the
 * chosen theme id and shows its title. commit checks that both the title and the content are
 * filled before submitting.
 */
package com.galbevex.swy.ui.mine.other;

import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.dialog.ChoiceDialog;
import com.galbevex.swy.mvp.bean.IdeaThemeBean;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseActivity<InvitedContract.InvitedView, InvitedPresenter>
        implements InvitedContract.InvitedView {

    @BindView(R.id.statusBar)
    Space statusBar;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.feedback_et_con)
    EditText et_con;//更多意见
    @BindView(R.id.feedback_type)
    TextView tv_type;//类型选择

    /**
     * Stays null until a theme is picked in the dialog, and commit checks the shown title text,
     * not this field.
     */
    private String selectedThemeId;//选择的themeId

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {

        StatusBarUtils.setStatusBar(this);
        // Sizes the statusBar spacer to the status bar height so the content starts below it.
        StatusBarUtils.setStatusBarHeight(context, statusBar);
        presenter.loadIdeaThemes(context);
    }

    @Override
    protected void initListener() {

        customhead.setLeftClickListener((view) -> finish());

    }

    private List<IdeaThemeBean> themes = new ArrayList<>();
    /**
     * Runs parallel to themes: index i in both lists names the same theme, and the dialog callback
     * relies on this.
     */
    private List<String> themeTitles = new ArrayList<>();

    @Override
    public <T> void showData(T t, int type) {
        if (type == 0) {
            //获取意见主题成功
            themes = (List<IdeaThemeBean>) t;
            // When themes is null, the titles stay empty and the dialog offers no choices.
            // Otherwise titles are appended in order, keeping index i aligned with themes.
            if (themes != null) {
                for (IdeaThemeBean theme : themes) {
                    themeTitles.add(theme.themeTitle);
                }
            }
        } else if (type == 1) {
            //提交成功
            ToastUtil.showShort("提交成功");
            finish();
        }
    }

    @Override
    protected InvitedPresenter createPresenter() {
        return new InvitedPresenter();
    }

    @OnClick(R.id.feedback_relatvie_type)
    public void changetype() {
        if (!ClickThrottle.isClickAllowed()) {
            return;
        }
        new ChoiceDialog(context, themeTitles, position -> {
            // The chosen position indexes both lists, picking the theme id from themes and the
            // label from themeTitles.
            selectedThemeId = themes.get(position).themeId;
            tv_type.setText(themeTitles.get(position));
        }).show();
    }

    @OnClick(R.id.feedback_commit)
    public void commit() {
        if (!ClickThrottle.isClickAllowed()) {
            return;
        }
        // The theme is checked through the label text that the dialog sets, and an empty label
        // stops the submit with a prompt.
        if (ValidateUtils.isEmptyValue(tv_type)) {
            ToastUtil.showShortSafe("请选择意见反馈主题");
            return;
        }
        if (ValidateUtils.isEmptyValue(et_con)) {
            ToastUtil.showShortSafe("请输入反馈内容");
            return;
        }
        // Sends the chosen theme id, its title text and the typed content together.
        presenter.submitAdvice(context, selectedThemeId, ValidateUtils.getViewText(tv_type), ValidateUtils.getViewText(et_con));

    }

    @Override
    public void showError(ThdException e, int type) {
        ToastUtil.showShortSafe(e.message);
    }

    @Override
    public void onError(ThdException thdException) {

    }
}
