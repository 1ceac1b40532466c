/*
 * Renders the porcelain zone row from the three banner modules in HomeBean.porcelainList. The
 * first two modules fill image tiles, and the third becomes the background, name and title of a
 * larger tile. Each tap goes through HomeNavigator.handleRouteLink with that module's link fields.
 * The third tile also holds a two-column grid of recommended goods, fetched on every bind. The
 * resulting GuessLikeAdapter is kept in a field so that later binds refresh it instead of building
 * a new one.
 */
package com.galbevex.swy.ui.home.provider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.GuessLikeGoodsBean;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.ui.home.HomeNavigator;
import com.galbevex.swy.ui.home.adapter.GuessLikeAdapter;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.List;

public class HomePorcelainAreaProvider extends BaseItemProvider<HomeBean, BaseViewHolder> {

    private Context context;
    /**
     * This adapter is shared by all binds of this provider instance. It is created on the first
     * successful non-empty response and only refreshed with setData after that.
     */
    private GuessLikeAdapter porcelainAdapter;

    public HomePorcelainAreaProvider(Context context) {
        this.context = context;
    }

    @Override
    public int layout() {
        return R.layout.home_procelain_area;
    }

    @Override
    public int viewType() {
        return HomeBean.PORCELAIN;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeBean data, int position) {
        // Only a list of exactly three modules is handled. Any other size skips the whole bind,
        // and the views keep whatever they showed before.
        if (data.porcelainList.size() == 3) {
            HomeBean.SpecialAreaListBean.BannerModuleListBean bean1 = data.porcelainList.get(0);
            HomeBean.SpecialAreaListBean.BannerModuleListBean bean2 = data.porcelainList.get(1);
            HomeBean.SpecialAreaListBean.BannerModuleListBean bean3 = data.porcelainList.get(2);

            ImageView shortVideo = helper.getView(R.id.home_porcelain_short_video);
            GlideImageUtils.loadImage(shortVideo, bean1.img);
            shortVideo.setOnClickListener(v -> HomeNavigator.handleRouteLink(context, bean1.linkType, bean1.functionalType,
                    bean1.value));

            ImageView hotsale = helper.getView(R.id.home_porcelain_hot_sale);
            GlideImageUtils.loadImage(hotsale, bean2.img);
            hotsale.setOnClickListener(v -> HomeNavigator.handleRouteLink(context, bean2.linkType, bean2.functionalType,
                    bean2.value));

            RelativeLayout layout = helper.getView(R.id.home_porcelain_guess_like);
            layout.setOnClickListener(v -> HomeNavigator.handleRouteLink(context, bean3.linkType, bean3.functionalType,
                    bean3.value));
            try {
                // A CustomViewTarget is used because the image becomes the background of a
                // RelativeLayout rather than the content of an ImageView.
                Glide.with(context).load(bean3.img).into(new CustomViewTarget<View, Drawable>(layout) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // getCurrent() takes the drawable currently in use, for example the active
                        // state of a state-list drawable.
                        view.setBackground(resource.getCurrent());
                    }

                    // When loading fails, the tile keeps its existing background.
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {

                    }

                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            helper.setText(R.id.home_porcelain_guess_like_name, bean3.name);
            helper.setText(R.id.home_porcelain_guess_like_title, bean3.title);

            RecyclerView rec = helper.getView(R.id.home_porcelain_guess_like_recyclerview);
            GridLayoutManager manager = new GridLayoutManager(context, 2);
            // Nested scrolling is disabled so the grid moves with the outer home list instead of
            // scrolling by itself.
            rec.setNestedScrollingEnabled(false);
            rec.setLayoutManager(manager);
            // A request is sent on every bind, so each time the row is rebound the recommendations
            // are fetched again.
            RetrofitManager.getInstance().createService()
                    .getAllRecommendGoods()
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<List<GuessLikeGoodsBean>>>(null, context) {
                        @Override
                        protected void onSuccess(BaseBean<List<GuessLikeGoodsBean>> baseBean) {
                            // Only code 0 with non-empty data updates the grid. Any other response
                            // shows its msg as a toast, and the grid keeps its previous content.
                            if (baseBean.code == 0 && !ValidateUtils.isEmptyValue(baseBean.data)) {
                                if (porcelainAdapter == null) {
                                    if (baseBean.data.size() > 0) {
                                        porcelainAdapter = new GuessLikeAdapter(context, baseBean.data);
                                        porcelainAdapter.setData(baseBean.data);
                                        rec.setAdapter(porcelainAdapter);
                                    }
                                } else {
                                    porcelainAdapter.setData(baseBean.data);
                                    // A rebind may hand over a different RecyclerView, so the
                                    // cached adapter is attached again whenever this view does not
                                    // already hold it.
                                    if (rec.getAdapter() != porcelainAdapter) {
                                        rec.setAdapter(porcelainAdapter);
                                    }
                                }
                            } else {
                                ToastUtil.showShortSafe(baseBean.msg);
                            }
                        }

                        @Override
                        protected void onFailure(ThdException thd) {
                            // A network or conversion failure only shows the exception's message
                            // and leaves the grid unchanged.
                            ToastUtil.showShortSafe(thd.message);
                        }
                    });
        }
    }
}
