/*
 * Shows one store's page. initView reads storeId and storeNo from the intent, attaches a
 * PlaceAdapter over empty store info and an empty shop list, and calls loadData to request store
 * info and record a browse. Results arrive in onSuccess: the store info result triggers the shop
 * list request and sets the title and collect button, and the shop list result goes to the
 * adapter. Collect taps flip the button at once but pass through a debounced subject, so the
 * server toggle runs only when the settled state differs from the recorded one. Scrolling fades
 * the header using an accumulated offset.
 */
package com.galbevex.swy.ui.place.detail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hwangjr.rxbus.RxBus;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.PlaceInfoBean;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.ui.place.PlaceContract;
import com.galbevex.swy.ui.place.PlacePresenter;
import com.galbevex.swy.ui.place.adapter.PlaceAdapter;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.ScrollFadeHelper;
import com.galbevex.swy.utils.SocialShareUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.dialog.ChoiceDialog;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PlaceDetailActivity extends BaseActivity<PlaceContract.View2, PlacePresenter> implements PlaceContract.View2 {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.statusBar)
    Space statusBar;//沉浸式
    @BindView(R.id.shopdetail_back)
    ImageButton shopdetailBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.shopdetail_collect)
    ImageButton shopdetailCollect;
    @BindView(R.id.shopdetail_share)
    ImageButton shopdetailShare;
    @BindView(R.id.shopdetail_head)
    RelativeLayout shopdetailHead;

    /**
     * The collect state last sent to or reported by the server, compared against the button's
     * selected state.
     */
    private boolean collected;
    private List<HomeBean.ShopInfoBean> shopList = new ArrayList<>();
    private PlaceAdapter adapter;
    private PlaceInfoBean placeInfo = new PlaceInfoBean();
    private String storeId;
    private String storeNo;
    private String coverImageUrl;//封面

    @Override
    protected int getLayoutId() {
        return R.layout.activity_placedetail;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarHeight(this, statusBar);
        shopdetailBack.setColorFilter(Color.parseColor("#ffffff"));
        shopdetailCollect.setColorFilter(Color.parseColor("#ffffff"));
        shopdetailShare.setColorFilter(Color.parseColor("#ffffff"));
        // initListener subscribes to this subject, so it has to exist before that runs.
        eventSubject = PublishSubject.create();
        // Posted so the scroll to the top runs after the current main-thread work.
        new Handler().post(() -> recyclerView.scrollToPosition(0));
        storeId = getIntent().getStringExtra("storeId");
        storeNo = getIntent().getStringExtra("storeNo");
        // The adapter starts on these empty objects; later results reach it through setData.
        adapter = new PlaceAdapter(context, placeInfo, shopList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        loadData();
    }

    @Override
    protected void initListener() {
        shopdetailBack.setOnClickListener(view -> onBackPressed());
        shopdetailShare.setOnClickListener(v -> new ChoiceDialog(context, R.layout.dialog_share, UiConstants.SHARE_TITLES_WX, platform -> {
            if (placeInfo != null)
                SocialShareUtils.shareWebpageAsync(this, UiConstants.URL_STORE_DETAIL + storeId, placeInfo.storeName, getResources().getString(R.string.share_place_d),
                        coverImageUrl, platform);
        }).show());
        shopdetailCollect.setOnClickListener(v -> {
            if (!UserManager.isLoggedIn()) {
                startActivity(new Intent(context, LoginActivity.class));
                return;
            }
            if (placeInfo != null) {
                // The selected state mirrors the collect icon. Going back to not-collected
                // reapplies the share button's tint.
                if (shopdetailCollect.isSelected()) {
                    shopdetailCollect.setImageDrawable(getResources().getDrawable(R.drawable.shop_collect_no));
                    if (shopdetailShare.getColorFilter() != null) {
                        shopdetailCollect.setColorFilter(shopdetailShare.getColorFilter());
                    }
                } else {
                    shopdetailCollect.clearColorFilter();
                    shopdetailCollect.setImageDrawable(getResources().getDrawable(R.drawable.shop_collect_yes));
                }
                shopdetailCollect.setSelected(!shopdetailCollect.isSelected());
                // Emits true when the new selection differs from collected. One tap from
                // not-collected emits true, and a quick second tap emits false; since the debounce
                // keeps only the last value, no request is sent.
                eventSubject.onNext(Boolean.valueOf(collected != shopdetailCollect.isSelected()));
            }
        });

        // A value is delivered only after 250 ms without a new tap. On true, collected flips first
        // and then the toggle request is sent.
        eventSubject.debounce(250L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(value -> {
            if ((boolean) value && presenter != null) {
                collected = !collected;
                presenter.toggleCollect(context, storeId, storeNo);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // dy is summed over all scroll events, so scrollOffset tracks the distance from
                // the top; at zero no fade is applied.
                scrollOffset += dy;
                if (scrollOffset != 0)
                    ScrollFadeHelper.fadeTextAndButtons(context, scrollOffset, shopdetailHead, titleText, shopdetailBack, shopdetailCollect, shopdetailShare);
            }
        });
    }

    private int scrollOffset = 0;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after leaving the page: if the store is not collected and the intent type is "1",
        // the caller's position is posted as a string under RxBus tag "10".
        if (!shopdetailCollect.isSelected() && "1".equals(CommonUtils.getIntentString(this, "type"))) {
            RxBus.get().post("10", "" + getIntent().getIntExtra("position", 0));
        }
    }

    @Override
    protected void loadData() {
        showLoading();
        // The shop list is not requested here; it follows once the store info arrives (type 3).
        presenter.loadPlaceInfo(context, storeId);
        presenter.addBrowseRecord(context, storeId, storeNo);
    }

    @Override
    protected PlacePresenter createPresenter() {
        return new PlacePresenter();
    }

    @Override
    protected void setLoadParams(Object... param) {
        // Whatever params arrive, the base receives true and the list's view id.
        super.setLoadParams(true, R.id.recyclerview);
    }

    @Override
    public <T> void onSuccess(T obj, int type) {
        // Type 3 is the store info result and type 8 is the shop list result.
        if (type == 3) {
            // The shop list is requested before the info is checked, so it runs even when obj is
            // null.
            presenter.loadShopList(context, storeId);
            placeInfo = (PlaceInfoBean) obj;
            if (placeInfo != null) {
                titleText.setText(placeInfo.storeName);
                adapter.setData(placeInfo);
                // Only flagCollect 0 or 1 sets the state; any other value leaves collected as it
                // was.
                if (placeInfo.flagCollect == 0) {
                    collected = false;
                    shopdetailCollect.setImageDrawable(getResources().getDrawable(R.drawable.shop_collect_no));
                    if (shopdetailShare.getColorFilter() != null) {
                        shopdetailCollect.setColorFilter(shopdetailShare.getColorFilter());
                    }
                } else if (placeInfo.flagCollect == 1) {
                    collected = true;
                    shopdetailCollect.clearColorFilter();
                    shopdetailCollect.setImageDrawable(getResources().getDrawable(R.drawable.shop_collect_yes));
                }
                shopdetailCollect.setSelected(collected);
                // A null or empty banner list throws here; the catch prints it and leaves
                // coverImageUrl unchanged.
                try {
                    coverImageUrl = placeInfo.banners.get(0).fileLocation;
                    SocialShareUtils.doNothing(coverImageUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // showSuccess runs for any type 3 result, including a null one.
            showSuccess();
        } else if (type == 8) {
            shopList = (List<HomeBean.ShopInfoBean>) obj;
            adapter.setData(shopList);
        }
    }

    @Override
    public void onError(ThdException errorInfo, int type) {
        ToastUtil.showShortSafe(errorInfo.message);
        // Only a failed store info load shows the error page; other failures only show the toast.
        if (type == 3)
            showError();
    }

    @Override
    public void onError(ThdException errorInfo) {
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

}
