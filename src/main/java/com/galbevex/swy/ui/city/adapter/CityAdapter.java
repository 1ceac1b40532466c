/*
 * Backs the city picker list. Position 0 shows a grid of recently visited cities, position 1 shows
 * a grid of hot cities, and each later position shows one city name, with a letter header above
 * the first city of each pinyin initial. Tapping a city moves it to the front of the recent list,
 * saves that list to preferences, posts RxBus events chosen by source and finishes the hosting
 * activity.
 */
package com.galbevex.swy.ui.city.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.RxBus;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.CityBean;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.PrefsUtils;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityViewHolder> {
    /**
     * These view-type codes are for the two grid rows. All other positions get the base type from
     * super.getItemViewType, which the default branch of onCreateViewHolder handles.
     */
    private static final int VIEW_TYPE_RECENT = 10;
    private static final int VIEW_TYPE_HOT = 11;
    private List<CityBean> cities;
    private List<CityBean> hotCities;
    private List<CityBean> recentCities;
    private Context context;
    private String source;


    public CityAdapter(Context context, List<CityBean> cities, List<CityBean> hotCitys,List<CityBean> recentCities,String source) {
        this.context = context;
        this.cities = cities;
        this.hotCities = hotCitys;
        this.recentCities = recentCities;
        this.source = source;
    }

    /**
     * Returns the first pinyin character as an int, so it compares directly with the codes that
     * findPositionForLetter scans for.
     */
    public int getPinyinInitial(int position) {
        return cities.get(position).pinyin.charAt(0);
    }

    @Override
    public int getItemCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_RECENT;
        } else if (position == 1) {
            return VIEW_TYPE_HOT;
        }
        return super.getItemViewType(position);
    }

    /**
     * Replaces only the main list; the recent and hot lists used by the grid rows stay as they
     * were.
     */
    public void setCities(List<CityBean> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case VIEW_TYPE_RECENT:
                view = LayoutInflater.from(context).inflate(R.layout.item_city_hotcur, parent, false);
                return new RecentCityViewHolder(view);
            case VIEW_TYPE_HOT:
                view = LayoutInflater.from(context).inflate(R.layout.item_city_hotcur, parent, false);
                return new HotCityViewHolder(view);
            default:
                view = LayoutInflater.from(context).inflate(R.layout.item_city_default, parent, false);
                return new DefaultCityViewHolder(view);
        }
    }

    public void setAllCities(List<CityBean> cities,List<CityBean> recentCities,List<CityBean> hotCitys) {
        this.cities = cities;
        this.recentCities = recentCities;
        this.hotCities = hotCitys;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CityViewHolder holder, int position) {
        if (holder == null) return;
        if (holder instanceof RecentCityViewHolder) {
            // A new HotCityAdapter is built on every bind. Mode 0 caps the recent grid at six
            // cities, while the hot grid below uses mode 1 and shows all of them.
            HotCityAdapter adapter = new HotCityAdapter(context, recentCities, 0, source);
            ((RecentCityViewHolder) holder).cityRecycler.setAdapter(adapter);
        } else if (holder instanceof com.galbevex.swy.ui.city.adapter.CityAdapter.HotCityViewHolder) {
            HotCityAdapter adapter = new HotCityAdapter(context, hotCities, 1,source);
            ((HotCityViewHolder) holder).cityRecycler.setAdapter(adapter);
        } else if (holder instanceof DefaultCityViewHolder) {

            ((DefaultCityViewHolder) holder).nameView.setText(cities.get(position).areaName);

            // The letter header is shown only on the first row of its initial. For example, if
            // index 2 is the first 'A' city, row 2 shows "A" and a later 'A' row at 5 hides it.
            int section = getPinyinInitial(position);
            int positionToSection = findPositionForLetter(section);
            if (position == positionToSection) {
                ((DefaultCityViewHolder) holder).titleView.setVisibility(View.VISIBLE);
                ((DefaultCityViewHolder) holder).titleView.setText(cities.get(position).pinyin.charAt(0) + "");
            } else {
                ((DefaultCityViewHolder) holder).titleView.setVisibility(View.GONE);
            }

            ((DefaultCityViewHolder) holder).nameView.setOnClickListener(v -> {

                // Entries with the same name are removed before the tapped city is put at the
                // front. recentCities is the same list object handed to the recent grid's adapter.
                for (int i = 0; i < recentCities.size(); i++) {
                    if (recentCities.get(i).areaName.equals(cities.get(position).areaName)) {
                        recentCities.remove(i);
                    }
                }
                recentCities.add(0, cities.get(position));

                // History is saved before the finishing check, so it is kept even if the activity
                // is already closing.
                PrefsUtils.putList("thd_hiscity", recentCities);
                // The cast requires the adapter to be built with an Activity as its context; any
                // other Context throws ClassCastException here.
                Activity activity = (Activity) this.context;
                if (activity==null||activity.isFinishing()) {
                    return;
                }
                if ("bind".equals(source)){
                    RxBus.get().post("17", (cities.get(position)));
                }else {
                    CommonUtils.cityNo = cities.get(position).areaNo;
                    RxBus.get().post("1", "1");
                    RxBus.get().post("6", (cities.get(position)));
                }
                activity.finish();
            });
        }
    }


    /**
     * Scans from the top for the first entry whose pinyin starts with the given code and returns
     * its index, or -1 if none matches. A match at index 0 is reported as 2, the first ordinary
     * row. Each entry checked before a match needs a non-empty pinyin.
     */
    public int findPositionForLetter(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            char code = cities.get(i).pinyin.charAt(0);
            if (code == section) {
                if (i == 0) {
                    return 2;
                } else {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Scrolls so the first entry whose getSection starts with the same character as startCharacter
     * sits at the top. A null or empty list or input does nothing. The RecyclerView must use a
     * LinearLayoutManager or a subclass of it.
     */
    public void scrollToLetter(String startCharacter, RecyclerView rv) {
        if (null == cities || cities.isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(startCharacter)) {
            return;
        }
        for (int i = 0; i < cities.size(); i++) {

            String section = cities.get(i).getSection();
            if (TextUtils.equals(startCharacter.substring(0, 1), section.substring(0, 1)) && rv != null) {
                ((LinearLayoutManager) rv.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                break;
            }
        }
    }

    class CityViewHolder extends RecyclerView.ViewHolder {
        public CityViewHolder(View itemView) {
            super(itemView);
        }
    }

    class DefaultCityViewHolder extends CityAdapter.CityViewHolder {
        private TextView nameView, titleView;

        public DefaultCityViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.default_city_name);
            titleView = view.findViewById(R.id.default_city_title);
        }
    }

    /**
     * The holders are inner classes so they can use the adapter's context for their three-column
     * GridLayoutManager.
     */
    class HotCityViewHolder extends CityAdapter.CityViewHolder {
        private RecyclerView cityRecycler;
        private TextView titleView;

        public HotCityViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.hc_city_title);
            cityRecycler = view.findViewById(R.id.hc_city_recycler);

            titleView.setText("热门城市");
            titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.hot_icon, 0, 0, 0);

            cityRecycler.setLayoutManager(new GridLayoutManager(context, 3));
            cityRecycler.setHasFixedSize(true);
        }
    }

    /**
     * Uses the same item_city_hotcur layout as the hot row and differs only in its title text and
     * icon.
     */
    class RecentCityViewHolder extends CityAdapter.CityViewHolder {
        private RecyclerView cityRecycler;
        private TextView titleView;

        public RecentCityViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.hc_city_title);
            cityRecycler = view.findViewById(R.id.hc_city_recycler);

            titleView.setText("最近访问");
            titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lately_icon, 0, 0, 0);

            cityRecycler.setLayoutManager(new GridLayoutManager(context, 3));
            cityRecycler.setHasFixedSize(true);
        }
    }
}
