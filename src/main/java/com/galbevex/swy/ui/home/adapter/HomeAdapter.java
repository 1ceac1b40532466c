/*
 * Drives the home screen's multi-section list. Each HomeBean row is routed by its itemType to one
 * of the section providers registered here, and that provider renders the row. The constructor
 * stores the context, fragment manager and a new view pool before calling finishInitialize, which
 * registers the providers that read them. The recommend provider is also kept in a field, so
 * setBannerIndex can move its banner to a given page.
 */
package com.galbevex.swy.ui.home.adapter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.ui.home.provider.HomeAdvertProvider;
import com.galbevex.swy.ui.home.provider.HomeButtonListProvider;
import com.galbevex.swy.ui.home.provider.HomeFlashSaleProvider;
import com.galbevex.swy.ui.home.provider.HomeNotifyBannerProvider;
import com.galbevex.swy.ui.home.provider.HomePopularProvider;
import com.galbevex.swy.ui.home.provider.HomePorcelainAreaProvider;
import com.galbevex.swy.ui.home.provider.HomePorcelainNewAreaProvider;
import com.galbevex.swy.ui.home.provider.HomePtProvider;
import com.galbevex.swy.ui.home.provider.HomeRecomProvider;
import com.galbevex.swy.ui.home.provider.HomeRecommendProvider;
import com.galbevex.swy.ui.home.provider.HomeSpecialProvider;

import java.util.List;

public class HomeAdapter extends MultipleItemRvAdapter<HomeBean, BaseViewHolder> {

    public static final int VIEW_TYPE_6602 = 0x19ca;
    public static final int VIEW_TYPE_6603 = 0x19cb;
    public static final int VIEW_TYPE_6604 = 0x19cc;
    public static final int VIEW_TYPE_6605 = 0x19cd;
    public static final int VIEW_TYPE_6606 = 0x19ce;
    public static final int VIEW_TYPE_6607 = 0x19cf;

    private Context context;
    /**
     * Created once per adapter and handed to the special-area provider, so every row that provider
     * binds gets this same pool instance.
     */
    private RecyclerView.RecycledViewPool recycledViewPool;

    private FragmentManager fragmentManager;

    private int selectedIndex = 0;

    public HomeAdapter(Context context, List<HomeBean> data, FragmentManager fragmentManager) {
        super(data);
        this.context = context;
        recycledViewPool = new RecyclerView.RecycledViewPool();
        this.fragmentManager = fragmentManager;
        // Must come last. finishInitialize sets up the provider delegate and calls
        // registerItemProvider, which hands context, fragmentManager and recycledViewPool to the
        // providers. Assigning those fields afterward would give the providers nulls.
        finishInitialize();
    }

    public void setBannerIndex(int index) {
        // The provider is only set inside registerItemProvider, so this guard drops any call made
        // while it is still null.
        if (bannerProvider != null) {
            bannerProvider.selectPage(index);
        }
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new HomeButtonListProvider(context));
        mProviderDelegate.registerProvider(new HomeAdvertProvider(context));
        mProviderDelegate.registerProvider(new HomeRecommendProvider(context));
        mProviderDelegate.registerProvider(new HomeSpecialProvider(context, recycledViewPool));
        // Stored in bannerProvider as well as registered, because setBannerIndex needs to reach
        // this provider directly.
        HomeRecomProvider provider = new HomeRecomProvider(context, fragmentManager);
        bannerProvider = provider;
        mProviderDelegate.registerProvider(provider);
        mProviderDelegate.registerProvider(new HomeFlashSaleProvider(context));
        mProviderDelegate.registerProvider(new HomePtProvider());
        mProviderDelegate.registerProvider(new HomePorcelainAreaProvider(context));
        mProviderDelegate.registerProvider(new HomePopularProvider(context));
        mProviderDelegate.registerProvider(new HomePorcelainNewAreaProvider(context));
        mProviderDelegate.registerProvider(new HomeNotifyBannerProvider(context));
    }

    /**
     * The row's itemType picks the provider. A row is rendered only if a registered provider
     * claims that same view type.
     */
    @Override
    protected int getViewType(HomeBean t) {
        return t.itemType;
    }

    /**
     * Assigned once in registerItemProvider and read only by setBannerIndex.
     */
    private HomeRecomProvider bannerProvider;
}
