/*
 * A vertical LinearLayout that appends one evaluation row per shop item, each with a goods image,
 * a text box, a hidden checkbox, a rating bar and an image tag flow. Row input is written into the
 * matching ShopsCon entry of the list passed to setData, and getData returns that list. Image
 * slots come from the paths map, keyed by row index. Tapping the empty-string slot calls
 * OnEvaluatesListener.onAddImage, and tapping a filled slot opens PhotoActivity. A delete removes
 * the path from both the ShopsCon and paths lists, then refreshTags redraws that row.
 */
package com.galbevex.swy.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galbevex.swy.R;
import com.galbevex.swy.entity.EvaluateEntity;
import com.galbevex.swy.mvp.bean.EvaluatesInfoBean;
import com.galbevex.swy.ui.evaluate.adapter.AddImageFlowAdapter;
import com.galbevex.swy.ui.photo.see.PhotoActivity;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.SimpleTextWatcher;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.List;

public class EvaluateListView extends LinearLayout {

    /**
     * Stored by the constructors and used to inflate rows and start PhotoActivity. The tag click
     * handler casts it to Activity.
     */
    private Context context;
    private EditText evalEdit;
    private ImageView goodsImage;
    private CheckBox hiddenBox;
    private RatingBar gradeBar;
    private TagFlowLayout tagFlow;

    private List<EvaluateEntity.ShopsCon> shopsConList;
    private OnEvaluatesListener listener;


    public List<EvaluateEntity.ShopsCon> getData() {
        return shopsConList;
    }

    /**
     * Index i of shops, of paths and of shopsCons must describe the same row. paths and shopsCons
     * need an entry for every index from 0 to shops.size()-1.
     */
    public void setData(List<EvaluatesInfoBean.EvaShopsBean> shops, HashMap<Integer, List<String>> paths, List<EvaluateEntity.ShopsCon> shopsCons) {
        shopsConList = shopsCons;
        // Child count before this call, used by the second loop to find only the rows it appends.
        final int start = getChildCount();
        for (int i = 0; i < shops.size(); i++) {
            // Inflating with a null parent means the row root's layout_ attributes are not
            // applied, so addView gives the row default LinearLayout params.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_evaluatelist, null, false);
            evalEdit = view.findViewById(R.id.evalist_edit);
            goodsImage = view.findViewById(R.id.evalist_img);
            hiddenBox = view.findViewById(R.id.evalist_box);
            gradeBar = view.findViewById(R.id.evalist_rating);
            tagFlow = view.findViewById(R.id.evalist_flow);

            // 加载图片
            final int rowIndex = i;
            // rowIndex is the row index captured by the listeners below.
            GlideImageUtils.loadImage(goodsImage, shops.get(i).goodsImage);

            // The adapter is given the row's own path list, so changes made to paths.get(i) appear
            // after notifyDataChanged.
            AddImageFlowAdapter tfAdapter = new AddImageFlowAdapter(context, paths.get(i));
            tagFlow.setAdapter(tfAdapter);

            // 图片流监听
            tagFlow.setOnTagClickListener((view1, position1, parent) -> {
                if (ClickThrottle.isClickAllowed()) {
                    // Only the first 5 tags react. An empty-string path marks the add slot, which
                    // asks the listener for images for rowIndex, so the listener must be set first.
                    if (position1 < 5) {
                        if (paths.get(rowIndex).get(position1).equals("")) {
                            listener.onAddImage(rowIndex);
                        } else {
                            // 有图片 则显示图片
                            Intent intent = new Intent(context, PhotoActivity.class);
                            intent.putExtra("pos", position1);
                            intent.putStringArrayListExtra("list", CommonUtils.filterNonEmpty(paths.get(rowIndex)));
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);
                        }
                    }
                }
                // Returning true marks every tag click as handled, including throttled taps and
                // taps past the fifth tag.
                return true;
            });
            // The same index is removed from the ShopsCon image list and from paths, which keeps
            // the saved paths and the shown tags in step.
            tfAdapter.setDeleteListener(index -> {
                shopsCons.get(rowIndex).imagePathList.remove(index);
                paths.get(rowIndex).remove(index);
                refreshTags(rowIndex);
            });
            addView(view);
        }

        // Listeners are wired per child here because the fields above keep only the last row's
        // views. Only the rows appended by this call are wired, and the list index is used as the
        // row index.
        for (int i = 0; i < shops.size(); i++) {
            CheckBox box = getChildAt(start + i).findViewById(R.id.evalist_box);
            EditText edit = getChildAt(start + i).findViewById(R.id.evalist_edit);
            RatingBar bar = getChildAt(start + i).findViewById(R.id.evalist_rating);
            final int rowIndex = i;
            // hidden is stored as 1 when checked and 0 otherwise.
            box.setOnCheckedChangeListener((compoundButton, b) -> shopsCons.get(rowIndex).hidden = b ? 1 : 0);
            bar.setOnRatingChangeListener(f -> shopsCons.get(rowIndex).grade = f);
            edit.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void onTextChange(String in) {
                    // Remarks are trimmed, so "  good " is stored as "good".
                    shopsCons.get(rowIndex).remarks = in.trim();
                }
            });
            // Copies the spu/sku ids and the name into each ShopsCon, so the list from getData
            // carries them with the user input.
            shopsCons.get(i).spuId = shops.get(i).goodsSpuId;
            shopsCons.get(i).skuId = shops.get(i).goodsSkuId;
            shopsCons.get(i).spuName = shops.get(i).goodsName;
        }
    }

    public void setOnEvaluatesListener(OnEvaluatesListener listener) {
        this.listener = listener;
    }

    public EvaluateListView(Context context) {
        super(context);
        this.context = context;
    }

    public EvaluateListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    /**
     * Both attribute constructors end here, which sets the vertical orientation the rows stack in.
     */
    public EvaluateListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(VERTICAL);
    }

    /**
     * position is a child index. The row's flow re-reads its adapter's data.
     */
    public void refreshTags(int position) {
        TagFlowLayout tagFlows = getChildAt(position).findViewById(R.id.evalist_flow);
        tagFlows.getAdapter().notifyDataChanged();
    }

    public interface OnEvaluatesListener {
        void onAddImage(int index);
    }

}
