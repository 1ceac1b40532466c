/*
 * Fills one of the city grids inside CityAdapter with clickable city names. A tap reads the saved
 * history from preferences, puts the tapped city in front, removes later entries with the same
 * name and saves the list back. It then posts RxBus events depending on source and finishes the
 * hosting activity. mode limits how many cities are shown.
 */
package com.galbevex.swy.ui.city.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.mvp.bean.CityBean;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.PrefsUtils;

import java.util.List;

public class HotCityAdapter extends BaseListAdapter<CityBean> {

    private List<CityBean> cities;

    /**
     * Mode 0 caps the grid at six items, which CityAdapter uses for the recent row; any other
     * value shows the whole list.
     */
    private int mode;

    private Context context;

    private String source;


    public HotCityAdapter(Context context, List<CityBean> cities, int mode, String source) {
        super(cities, R.layout.item_hothiscity);
        this.mode = mode;
        this.source = source;
        this.cities = cities;
        this.context = context;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {
        TextView textView = holder.getView(R.id.hothitcity_title);
        textView.setText(cities.get(position).areaName);
        textView.setOnClickListener(v -> {

            // History is read again from preferences rather than taken from the list CityAdapter
            // holds, and the type token supplies the element type.
            List<CityBean> hisCities = PrefsUtils.getList("thd_hiscity", new com.galbevex.swy.ui.city.adapter.CityListTypeToken(this).getType());

            hisCities.add(0, cities.get(position));

            // Index 0 is skipped because it holds the city just added; later entries are compared
            // with the tapped name.
            for (int i = 0; i < hisCities.size(); i++) {
                if (i == 0) {
                    continue;
                }
                if (hisCities.get(i).areaName.equals(textView.getText().toString())) {
                    hisCities.remove(i);
                }
            }
            PrefsUtils.putList("thd_hiscity", hisCities);
            Activity activity = (Activity) context;
                if (activity==null||activity.isFinishing()) {
                    return;
                }
            // For "bind", only event "17" is posted. Otherwise the global cityNo is set first and
            // then events "1" and "6" are posted.
            if ("bind".equals(source)){//绑定城市
                RxBus.get().post("17", (cities.get(position)));
            }else {
                CommonUtils.cityNo = cities.get(position).areaNo;
                RxBus.get().post("1", "1");
                RxBus.get().post("6", (cities.get(position)));
            }
                activity.finish();
        });
    }

    @Override
    public int getItemCount() {
        if (mode == 0) {
            // For example, nine recent cities in mode 0 give six items.
            return cities.size() <= 6 ? cities.size() : 6;
        }
        return cities.size();
    }
}
