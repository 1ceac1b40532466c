/*
 * Shows one photo group as a two-column grid and opens the full-screen PhotoActivity on a tap.
 * newInstance puts the BannerBean list both in a field and in the arguments. initData2 reads the
 * list back from the arguments when they exist and collects each bean's fileLocation into
 * imagePaths. It then sets up the layout manager, spacing, adapter and click handler. The same
 * imagePaths list backs the grid and is sent to PhotoActivity with the tapped index.
 */
package com.galbevex.swy.ui.photo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseMvpFragment;
import com.galbevex.swy.mvp.bean.BannerBean;
import com.galbevex.swy.ui.photo.see.PhotoActivity;
import com.galbevex.swy.utils.DensityUtils2;
import com.galbevex.swy.adapter.LoadMoreScrollListener;
import com.galbevex.swy.itemdecor.ColorDividerDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PhotoFragment extends BaseMvpFragment {

    @BindView(R.id.photo_recyclerview)
    RecyclerView recyclerView;
    private int position;

    private List<BannerBean> images;
    private ArrayList<String> imagePaths = new ArrayList<>();

    public static PhotoFragment newInstance(List<BannerBean> images, int position) {
        PhotoFragment f = new PhotoFragment();
        f.position = position;
        f.images = images;
        Bundle args = new Bundle();
        // The list must be Serializable, such as an ArrayList, or this cast throws
        // ClassCastException.
        args.putSerializable("ImgsBean", (Serializable) images);
        f.setArguments(args);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo;
    }

    @Override
    protected void setLoadSirOptions(Object... params) {
        super.setLoadSirOptions(true);
    }

    @Override
    protected void onBundleReady(Bundle arguments) {
        // The loading page stays until initData2 shows either the success page or the empty page.
        showLoading();
    }

    @Override
    protected void initData2() {
        if (getArguments() != null) {
            images = (List<BannerBean>) getArguments().getSerializable("ImgsBean");
        }
        // Only null gives the empty page; an empty list shows the success page with no cells.
        if (images == null) {
            showEmpty();
        } else {
            showSuccessPage();
            for (int i = 0; i < images.size(); i++) {
                imagePaths.add(images.get(i).fileLocation);
            }
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            // Transparent 8dp dividers act as gaps between the grid cells.
            recyclerView.addItemDecoration(new ColorDividerDecoration(Color.TRANSPARENT, DensityUtils2.dp2px(context, 8.0F)));
            adapter = new PhotoAdapter(imagePaths);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(pos -> {
                Intent intent = new Intent(context, PhotoActivity.class);
                // PhotoActivity reads these extras under the same keys, "pos" and "list".
                intent.putExtra("pos", pos);
                intent.putStringArrayListExtra("list", imagePaths);
                startActivity(intent);
                // Uses the same popup animations that PhotoActivity plays when it closes.
                getActivity().overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);
            });
            recyclerView.addOnScrollListener(new LoadMoreScrollListener() {
                @Override
                protected void onLoadMore() {
                }
            });
        }
    }


    private PhotoAdapter adapter;
}
