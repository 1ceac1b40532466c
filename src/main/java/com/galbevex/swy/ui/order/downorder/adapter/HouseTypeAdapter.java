/*
 * Lets the user pick one value per spec group, rendering each group as a title and a FlowLayout of
 * radio buttons. The constructor sets the initial checked flags and builds the selected id and
 * name lists. A click then updates the flags, the lists and the visible buttons together, and
 * notifies the listener only when the value actually changed. The lists passed to the listener and
 * returned by the getters are the adapter's own fields, so later selections change them.
 */
package com.galbevex.swy.ui.order.downorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import com.galbevex.swy.R;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.entity.HouseType;
import com.galbevex.swy.mvp.bean.HouseTypeBean;
import com.galbevex.swy.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Spec groups, each rendered as a row of exclusive value buttons. selectedIds and selectedNames
 * hold one entry per group that has values, in group order.
 */
public class HouseTypeAdapter extends BaseListAdapter<HouseTypeBean> {
    private Context context;
    /**
     * Reassigned on every bind, so it holds the values of whichever group was bound last; this is
     * why the click handler rereads its own group's list.
     */
    private List<HouseType> valueList;
    private List<HouseTypeBean> houseTypeList;
    private List<Integer> selectedIds;
    private List<String> selectedNames;
    private OnSelectListener listener;

    /**
     * With null selectedIds, the first value of every group is preselected. Otherwise the given
     * list is adopted as is, and values are checked by their id.
     */
    public HouseTypeAdapter(Context context, List<HouseTypeBean> houseTypeList, List<Integer> selectedIds) {
        super(houseTypeList, R.layout.item_housetype);
        this.houseTypeList = houseTypeList;
        this.context = context;
        this.selectedIds = new ArrayList<>();
        this.selectedNames = new ArrayList<>();
        if (houseTypeList != null) {
            for (HouseTypeBean bean : houseTypeList) {
                if (bean.relSkuStandardValueVoList != null) {
                    for (int i = 0; i < bean.relSkuStandardValueVoList.size(); i++) {
                        if (selectedIds == null) {
                            // Example: groups holding [red, blue], [] and [small] give ids and
                            // names for red and small, with red and small checked.
                            if (i == 0) {
                                this.selectedIds.add(bean.relSkuStandardValueVoList.get(i).valueId);
                                selectedNames.add(bean.relSkuStandardValueVoList.get(i).valueName);
                                bean.relSkuStandardValueVoList.get(i).checked = true;
                            } else {
                                bean.relSkuStandardValueVoList.get(i).checked = false;
                            }
                        } else {
                            // Assigned inside the value loop, so the given list is adopted only if
                            // at least one group has a value; otherwise the fresh empty list
                            // stays.
                            this.selectedIds = selectedIds;
                            // One name entry per group, left empty when none of its values match.
                            if (i == 0) selectedNames.add("");
                            // The match is a test for element equality.
                            if (selectedIds.contains(bean.relSkuStandardValueVoList.get(i).valueId)) {
                                bean.relSkuStandardValueVoList.get(i).checked = true;
                                // When several values of one group match, each is marked checked,
                                // but only the last one's name is kept.
                                selectedNames.set(selectedNames.size() - 1, bean.relSkuStandardValueVoList.get(i).valueName);
                            } else {
                                bean.relSkuStandardValueVoList.get(i).checked = false;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {
        // A group with a null value list binds as an empty row.
        valueList = houseTypeList.get(position).relSkuStandardValueVoList == null ? new ArrayList<>() : houseTypeList.get(position).relSkuStandardValueVoList;
        holder.setText(R.id.housetype_tv_title, houseTypeList.get(position).standardName);
        FlowLayout group = (FlowLayout) holder.getView(R.id.housetype_flowlayout);
        for (int i = 0; i < valueList.size(); i++) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_typename, group, false);
            RadioButton btn = v.findViewById(R.id.house_typename);
            btn.setText(valueList.get(i).valueName);
            if (valueList.get(i).checked) {
                btn.setChecked(true);
            } else {
                btn.setChecked(false);
            }

            final int index = i;
            btn.setOnClickListener(v1 -> {
                valueList = houseTypeList.get(position).relSkuStandardValueVoList;
                // Groups without values have no entry, so this group's entry comes after one per
                // earlier group with values.
                int entry = 0;
                // Example: if groups 0 and 2 have values and group 1 has none, a click in group 2
                // uses entry 1.
                for (int g = 0; g < position; g++) {
                    List<HouseType> values = houseTypeList.get(g).relSkuStandardValueVoList;
                    if (values != null && !values.isEmpty()) entry++;
                }
                // Unboxed to int, so the old and new ids compare by value.
                final int oldValue = selectedIds.get(entry);
                int currValue = valueList.get(index).valueId;
                selectedIds.set(entry, currValue);
                selectedNames.set(entry, valueList.get(index).valueName);

                for (int j = 0; j < valueList.size(); j++) {
                    // Relies on the FlowLayout holding exactly this group's buttons in value
                    // order, which the trimming after the bind loop sets up.
                    RadioButton button = (RadioButton) group.getChildAt(j);
                    if (j == index) {
                        button.setChecked(true);
                        valueList.get(index).checked = true;
                    } else {
                        button.setChecked(false);
                        valueList.get(j).checked = false;
                    }
                }

                // Clicking the value that is already selected only rewrites the same flags and
                // lists, and sends no callback.
                if (listener != null && oldValue != currValue) {
                    listener.onSelected(selectedIds, selectedNames);
                }
            });
            group.addView(btn);
        }

        // Keeps only the last valueList.size() children, so the row never grows beyond one button
        // per value across rebinds.
        group.removeViews(0, group.getChildCount() - valueList.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Gives every position its own view type, so recycling never hands one group's row, with
        // its buttons, to another group.
        return position;
    }

    public List<String> getSelectedNames() {
        return selectedNames;
    }

    public List<Integer> getSelectedIds() {
        return selectedIds;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener {
        void onSelected(List<Integer> valueIds, List<String> names);
    }

}
