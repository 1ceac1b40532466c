/*
 * Shows one row per SKU standard (HouseTypeBean) with a radio button for each of its values, and
 * tracks one chosen value id and name per standard. The constructor seeds each value's checked
 * flag and builds selectedIds and selectedNames. Both lists are read and written by index equal to
 * the adapter position, so they must hold one entry per standard in bean order. A tap in row n
 * overwrites entry n, updates the buttons and bean flags, and reports both lists to the
 * HouseTypeChangeListener when the id changed. getSelectedIds and getSelectedNames return these
 * same live lists.
 */
package com.galbevex.swy.ui.workbench.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import com.galbevex.swy.R;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.entity.HouseType;
import com.galbevex.swy.mvp.bean.HouseTypeBean;
import com.galbevex.swy.ui.workbench.remote.SkuChooseDialog;
import com.galbevex.swy.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class HouseTypeAdapter extends BaseListAdapter<HouseTypeBean> {
    private List<HouseTypeBean> beans;
    private List<HouseType> types;
    private List<Integer> selectedIds;

    private List<String> selectedNames;
    private Context context;
    private HouseTypeChangeListener listener;
    private SkuChooseDialog selectionCallback;

    public HouseTypeAdapter(Context context, List<HouseTypeBean> beans, List<Integer> selectedIds, SkuChooseDialog selectionCallback) {
        super(beans, R.layout.item_housetype);
        this.beans = beans;
        this.context = context;
        this.selectedIds = new ArrayList<>();
        this.selectionCallback = selectionCallback;
        selectedNames = new ArrayList<>();

        if (beans != null) {
            for (HouseTypeBean headerBean : beans) {
                if (headerBean.relSkuStandardValueVoList != null) {
                    for (int i = 0; i < headerBean.relSkuStandardValueVoList.size(); i++) {
                        // With no preselection, the first value of each non-empty standard becomes
                        // the choice. For example, standards [S, M, L] and [Red, Blue] seed the
                        // ids of S and Red and check only those two values.
                        if (selectedIds == null) {
                            if (i == 0) {
                                this.selectedIds.add(headerBean.relSkuStandardValueVoList.get(i).valueId);
                                selectedNames.add(headerBean.relSkuStandardValueVoList.get(i).valueName);
                                headerBean.relSkuStandardValueVoList.get(i).checked = true;
                            } else {
                                headerBean.relSkuStandardValueVoList.get(i).checked = false;
                            }
                        } else {
                            // The caller's list is adopted as is, so later taps write into it.
                            // This happens only once some standard has at least one value;
                            // otherwise the fresh empty list from above remains.
                            this.selectedIds = selectedIds;
                            if (selectedIds.contains(headerBean.relSkuStandardValueVoList.get(i).valueId)) {
                                headerBean.relSkuStandardValueVoList.get(i).checked = true;
                                selectedNames.add(headerBean.relSkuStandardValueVoList.get(i).valueName);
                            } else {
                                headerBean.relSkuStandardValueVoList.get(i).checked = false;
                            }
                        }

                    }
                }
            }
        }


    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView only reuses a
     * holder for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {
        // A standard with a null value list binds as an empty button set. types is a field shared
        // by all rows, so the click handler reloads it from the bean instead of trusting whatever
        // the last bind left in it.
        types = beans.get(position).relSkuStandardValueVoList == null ? new ArrayList<HouseType>() : beans.get(position).relSkuStandardValueVoList;
        holder.setText(R.id.housetype_tv_title, beans.get(position).standardName);
        FlowLayout flowLayout = holder.getView(R.id.housetype_flowlayout);

        // Each bind inflates a fresh button per value and appends it after any children the flow
        // layout already has.
        for (int i = 0; i < this.types.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_typename, flowLayout, false);
            RadioButton button = view.findViewById(R.id.house_typename);
            button.setText(this.types.get(i).valueName);
            if (this.types.get(i).checked) {
                button.setChecked(true);
            } else {
                button.setChecked(false);
            }

            // A final copy of the loop index is made so the lambda can capture it.
            int finalI = i;
            button.setOnClickListener(v -> {
                this.types = beans.get(position).relSkuStandardValueVoList;
                // The previous id is read before it is overwritten so the listener only fires on a
                // real change. Tapping the value that is already chosen re-sets the same id and
                // stays silent.
                int selectedId = selectedIds.get(position);
                selectedIds.set(position, this.types.get(finalI).valueId);
                selectedNames.set(position, this.types.get(finalI).valueName);
                for (int j = 0; j < this.types.size(); j++) {
                    // Buttons are located as the first types.size() children of the flow layout.
                    // Both the view's checked state and the bean's checked flag are updated so
                    // that a later rebind shows the same choice.
                    RadioButton button1 = (RadioButton) flowLayout.getChildAt(j);
                    if (j == finalI) {
                        button1.setChecked(true);
                        this.types.get(finalI).checked = true;
                    } else {
                        button1.setChecked(false);
                        this.types.get(j).checked = false;
                    }
                }

                if (listener != null && selectedId != this.types.get(finalI).valueId) {
                    listener.onHouseTypeChanged(selectedIds, selectedNames);
                }
            });
            flowLayout.addView(button);
        }

        // Keeps the first types.size() children and removes the rest. When a row that already had
        // buttons is rebound, the earlier set is kept and the ones just appended are dropped. For
        // example, 3 old and 3 new children give removeViews(3, 3).
        flowLayout.removeViews(this.types.size(), (flowLayout.getChildCount() - this.types.size()));
    }

    public List<String> getSelectedNames() {
        return selectedNames;
    }

    public void setOnHouseTypeChangeListener(HouseTypeChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the adapter's own selection lists after a tap changes a standard's value, so later
     * taps keep changing the lists it was given.
     */
    public interface HouseTypeChangeListener {
        void onHouseTypeChanged(List<Integer> selectedIds, List<String> selectedNames);
    }
    public List<Integer> getSelectedIds(){
        return selectedIds;
    }


}
