/*
 * Binds the notify banner row in two ways. convert fills a static layout with the titles of the
 * first one or two entries, and bindMarquee splits all entries into pairs shown as pages of an
 * XMarqueeView. Both apply textColor to the titles and load both images from
 * notifyBannerModule.bgColor. The marquee adapter is created on the first bindMarquee for a view
 * and only given new pages after that.
 */
package com.galbevex.swy.ui.home.provider;

import android.content.Context;
import android.graphics.Color;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.stx.xmarqueeview.XMarqueeView;
import com.stx.xmarqueeview.XMarqueeViewAdapter;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.utils.GlideImageUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeNotifyBannerProvider extends BaseItemProvider<HomeBean, BaseViewHolder> {

    private Context context;
    /**
     * Holds the most recently created marquee adapter; updates go through the view's own adapter,
     * not this field.
     */
    private XMarqueeViewAdapter marqueeAdapter;

    public HomeNotifyBannerProvider(Context context) {
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeBean data, int position) {
        HomeBean.NotifyBannerModule notifyBannerModule = data.notifyBannerModule;
        // With a null or empty list the method returns before touching the views, so they keep
        // whatever an earlier bind set.
        if (notifyBannerModule.bannerModuleList == null || notifyBannerModule.bannerModuleList.size() == 0)
            return;


        ImageView img1 = helper.getView(R.id.item_home_notify_banner_img1);
        ImageView img2 = helper.getView(R.id.item_home_notify_banner_img2);

        TextView tv1 = helper.getView(R.id.item_home_notify_banner_tv1);
        TextView tv2 = helper.getView(R.id.item_home_notify_banner_tv2);

        // parseColor throws on a missing or unparsable value. The catch keeps the current colour
        // so the titles are still set below.
        try {
            tv1.setTextColor(Color.parseColor(notifyBannerModule.textColor));
            tv2.setTextColor(Color.parseColor(notifyBannerModule.textColor));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        tv1.setText(notifyBannerModule.bannerModuleList.get(0).title);
        GlideImageUtils.loadImage(img1, notifyBannerModule.bgColor);

        // A single entry hides the second image and title. Two or more entries show entry 1 as
        // well, and entries past index 1 are not shown here.
        if (notifyBannerModule.bannerModuleList.size() == 1) {
            img2.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
        } else {
            img2.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.VISIBLE);
            GlideImageUtils.loadImage(img2, notifyBannerModule.bgColor);
            tv2.setText(notifyBannerModule.bannerModuleList.get(1).title);
        }

    }

    public void bindMarquee(BaseViewHolder helper, HomeBean data, int position) {
        HomeBean.NotifyBannerModule notifyBannerModule = data.notifyBannerModule;

        // Banner entries are shown two per marquee page
        List<Pair<HomeBean.FocusPicAreaListBean, HomeBean.FocusPicAreaListBean>> datas = new ArrayList<>();

        HomeBean.FocusPicAreaListBean area;
        // Pairs consecutive entries, and an odd count leaves a last pair whose second is null. For
        // example, five entries give pages (0,1), (2,3) and (4,null). A null list gives no pages.
        for (int i = 0; notifyBannerModule.bannerModuleList != null && i < notifyBannerModule.bannerModuleList.size(); i += 2) {
            area = notifyBannerModule.bannerModuleList.get(i);
            if ((i + 1) < notifyBannerModule.bannerModuleList.size()) {
                datas.add(new Pair<>(area, notifyBannerModule.bannerModuleList.get(i + 1)));
            } else {
                datas.add(new Pair<>(area, null));
            }
        }

        final XMarqueeView marqueeView = helper.getView(R.id.item_home_notify_marquee);

        // With a null list the marquee keeps its current adapter and pages.
        if (notifyBannerModule.bannerModuleList != null) {
            if (marqueeView.getAdapter() == null) {
                // The anonymous adapter captures notifyBannerModule from this first bind. Its
                // colour and image source stay those of that bean even after setData supplies new
                // pairs.
                marqueeView.setAdapter(marqueeAdapter = new XMarqueeViewAdapter<Pair<HomeBean.FocusPicAreaListBean, HomeBean.FocusPicAreaListBean>>(datas) {
                    @Override
                    public View onCreateView(XMarqueeView parent) {
                        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_notify_banner, null);
                    }

                    @Override
                    public void onBindView(View parent, View view, int position) {
                        // mDatas is the adapter's current page list, which setData replaces on
                        // later binds.
                        Pair<HomeBean.FocusPicAreaListBean, HomeBean.FocusPicAreaListBean> vo = mDatas.get(position);

                        ImageView img1 = view.findViewById(R.id.item_home_notify_banner_img1);
                        ImageView img2 = view.findViewById(R.id.item_home_notify_banner_img2);

                        TextView tv1 = view.findViewById(R.id.item_home_notify_banner_tv1);
                        TextView tv2 = view.findViewById(R.id.item_home_notify_banner_tv2);


                        try {
                            tv1.setTextColor(Color.parseColor(notifyBannerModule.textColor));
                            tv2.setTextColor(Color.parseColor(notifyBannerModule.textColor));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        tv1.setText(vo.first.title);
                        GlideImageUtils.loadImage(img1, notifyBannerModule.bgColor);

                        // A null second marks the odd last page, whose second slot is hidden.
                        if (vo.second == null) {
                            img2.setVisibility(View.GONE);
                            tv2.setVisibility(View.GONE);
                        } else {
                            img2.setVisibility(View.VISIBLE);
                            tv2.setVisibility(View.VISIBLE);
                            GlideImageUtils.loadImage(img2, notifyBannerModule.bgColor);
                            tv2.setText(vo.second.title);
                        }
                    }
                });
            } else {
                marqueeView.getAdapter().setData(datas);
            }
        }
        marqueeView.setFlippingLessCount(false);
    }

    @Override
    public int viewType() {
        return HomeBean.NOTIFY;
    }

    @Override
    public int layout() {
        return R.layout.item_home_notify_banner;
    }
}
