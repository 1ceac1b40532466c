/*
 * Multi-type list adapter for the buy zone rows. Each BuyZoneBean's itemType is used as its view
 * type, and the providers registered in registerItemProvider render those types. finishInitialize
 * is called last, so context, the pool and fragmentManager are already set when registration reads
 * them. The activity creates rows of type TYPE_SPECIAL_AREA, TYPE_GOODS_LIST and TYPE_HOT_GOODS.
 */
package com.galbevex.swy.ui.home.bugzone;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.galbevex.swy.mvp.bean.BuyZoneBean;
import com.galbevex.swy.ui.home.bugzone.provider.ButtonListProvider;
import com.galbevex.swy.ui.home.bugzone.provider.PlaceholderProvider;
import com.galbevex.swy.ui.home.bugzone.provider.SpecialAreaProvider;

import java.util.List;

public class BuyZoneAdapter extends MultipleItemRvAdapter<BuyZoneBean, BaseViewHolder> {
    public static final int TYPE_SPECIAL_AREA = 6602;
    public static final int TYPE_GOODS_TITLE = 6603;
    public static final int TYPE_GOODS_GRID = 6604;
    public static final int TYPE_GOODS_LIST = 6605;
    public static final int TYPE_HOT_GOODS = 6606;
    public static final int TYPE_EXTRA = 6607;
    private Context context;
    private RecyclerView.RecycledViewPool recycledViewPool;
    private int spanCount = 0;
    private FragmentManager fragmentManager;

    public BuyZoneAdapter(Context context, List<BuyZoneBean> data, FragmentManager fragmentManager) {
        super(data);
        this.context = context;
        // A single pool is created per adapter and shared with SpecialAreaProvider, so its inner
        // lists can reuse views.
        this.recycledViewPool = new RecyclerView.RecycledViewPool();
        this.fragmentManager = fragmentManager;
        finishInitialize();
    }

    @Override
    protected int getViewType(BuyZoneBean item) {
        // Returns the itemType that was fixed when the row was created, so a row never changes
        // type.
        return item.itemType;
    }

    @Override
    public void registerItemProvider() {
        //快捷导航
        mProviderDelegate.registerProvider(new ButtonListProvider(context));
        //特色专区
        mProviderDelegate.registerProvider(new SpecialAreaProvider(context, recycledViewPool));
        mProviderDelegate.registerProvider(new PlaceholderProvider(context));
    }
}
