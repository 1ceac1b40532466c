/*
 * Shows a two-column grid of store images. initData receives a JSON array of URLs under "imgs" and
 * an optional "title". The title decides both the screen header and whether the list header shows
 * text or just a spacer. setupImages turns each URL into an ImageInfo for the preview screen and
 * binds the same URLs to the grid. A tap on a cell opens ImagePreviewActivity at the matching
 * index.
 */
package com.galbevex.swy.ui.home.nearbystore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.itemdecor.GridAlternatingTopDecoration;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 周边商铺
 */
public class NearbyStoresImgsActivity extends BaseActivity {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.imgs_recyclerview)
    RecyclerView imgs_recyclerview;
    private String title;
    private BaseQuickAdapter<String, BaseViewHolder> adapter;

    /**
     * Holds one entry per URL in the same order as the adapter data, so a grid row maps to one
     * index here.
     */
    private ArrayList<ImageInfo> imageInfos;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nearby_stores_imgs;
    }


    private void setupImages(List<String> imgs) {
        imageInfos = new ArrayList<>();
        for (int i = 0; i < imgs.size(); i++) {
            String url = imgs.get(i);
            ImageInfo item = new ImageInfo();
            item.setThumbnailUrl(url);
            item.setBigImageUrl(url);
            imageInfos.add(item);
        }

        // GridLayoutManager extends LinearLayoutManager, so it fits this variable; the grid has
        // two columns and scrolls vertically.
        LinearLayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setInitialPrefetchItemCount(5);
        imgs_recyclerview.setLayoutManager(layoutManager);
        if (imgs_recyclerview.getItemDecorationCount() == 0) {
            imgs_recyclerview.addItemDecoration(new GridAlternatingTopDecoration(context));
        }
        imgs_recyclerview.setNestedScrollingEnabled(true);
        imgs_recyclerview.setHasFixedSize(true);
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.store_imgs, imgs) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                GlideImageUtils.loadImage(helper.getView(R.id.img), item);
                helper.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(
                            context
                            , ImagePreviewActivity.class);
                    // Because the header occupies layout position 0, the third photo sits at
                    // position 3 and opens the preview at index 2.
                    Bundle b = new Bundle(); //传递数据
                    b.putSerializable("IMAGE_INFO", imageInfos);
                    //减去头部视图的位置
                    b.putInt("CURRENT_ITEM", helper.getLayoutPosition() - 1);
                    intent.putExtras(b);
                    // overridePendingTransition(0, 0) turns off the open animation, and the cast
                    // requires context to be an Activity.
                    context
                            .startActivity(intent);
                    ((Activity) context)
                            .overridePendingTransition(0, 0);
                });
            }

            @Override
            public int getItemViewType(int position) {
                return super.getItemViewType(position);
            }
        };
        View headView = LayoutInflater.from(context).inflate(R.layout.store_imgs_header, null);
        TextView textView = headView.findViewById(R.id.text);
        View headSpace = headView.findViewById(R.id.headSpace);
        // A non-empty title shows as text and hides the spacer. With no title the spacer alone
        // keeps the top gap.
        if (!ValidateUtils.isEmptyValue(title)) {
            textView.setText(title);
            textView.setVisibility(View.VISIBLE);
            headSpace.setVisibility(View.GONE);
        } else {
            headSpace.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
        }
        adapter.addHeaderView(headView);
        imgs_recyclerview.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        customhead.setLeftClickListener(v -> {
            finish();
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        String imgs = getIntent().getStringExtra("imgs");
        title = getIntent().getStringExtra("title");
        // The header text depends only on whether title is empty: the album label when empty, and
        // the qualification label when set.
        if (ValidateUtils.isEmptyValue(title)) {
            customhead.setText("商家相册");
        } else {
            customhead.setText("资质信息");
        }
        // The intent JSON is parsed into a list of URL strings, and setupImages reads its size
        // directly.
        setupImages(GsonUtils.parseJsonArray(imgs, String.class));
    }
}
