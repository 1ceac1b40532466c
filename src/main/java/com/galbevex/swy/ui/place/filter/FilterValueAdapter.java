/*
 * Binds one filter's values as check boxes and reports each check change to an
 * OnFilterCheckListener, passing the value index and the filter's index. filterType 1 allows one
 * checked value; it is tracked in checkedStates and restored on every bind. filterType 2 allows
 * several values and reports each toggle. Any other type attaches no check listener.
 */
package com.galbevex.swy.ui.place.filter;

import android.util.SparseBooleanArray;
import android.widget.CheckBox;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.mvp.bean.FilterBean;

import java.util.List;

public class FilterValueAdapter extends BaseListAdapter<FilterBean.FilterValueBean> {

    private int filterType;
    private List<FilterBean.FilterValueBean> filterValues;
    // 用来记录哪些item被选中了
    private SparseBooleanArray checkedStates = new SparseBooleanArray();
    private CheckBox checkBox;//单选框
    private boolean isBinding;
    private int filterIndex;
    private OnFilterCheckListener listener;

    public FilterValueAdapter(List<FilterBean.FilterValueBean> filterValues, int filterIndex, int filterType) {
        super(filterValues, R.layout.item_filter);
        this.filterType = filterType;
        this.filterValues = filterValues;
        this.filterIndex = filterIndex;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {
        // This field is overwritten on every bind, so bindSingleChoice must use it right after it
        // is set. The tag carries the position for the single-choice listener.
        checkBox = (CheckBox) holder.getView(R.id.filter_typename);
        checkBox.setTag(position);
        checkBox.setText(filterValues.get(position).valueName);
        if (filterType == 1) {
            bindSingleChoice(position);
        } else if (filterType == 2) {
            // Reports the position captured at bind time. checkedStates records it, but this
            // branch never reads it back when rebinding.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    checkedStates.put(position, true);
                    if (listener != null) {
                        listener.onChecked(position, filterIndex);
                    }
                } else {
                    checkedStates.delete(position);
                    checkedStates.size();
                    if (listener != null) {
                        listener.onUnchecked(position, filterIndex);
                    }
                }
            });
        }
    }


    // 处理单选按钮的逻辑
    private void bindSingleChoice(int position) {
        // The listener is attached before the stored state is applied, so the setChecked calls
        // below fire it too. After a new pick, notifyDataSetChanged rebinds every row. A box that
        // was checked then gets setChecked(false), which reports onUnchecked for its value.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            int index = (int) buttonView.getTag();
            if (isChecked) {
                // 清空所有选中状态，只保留当前选中项
                checkedStates.clear();
                checkedStates.put(index, true);

                if (listener != null) {
                    listener.onChecked(index, filterIndex);
                }
            } else {
                checkedStates.delete(index);
                checkedStates.size();

                if (listener != null) {
                    listener.onUnchecked(index, filterIndex);
                }
            }

            // isBinding is true while bind restores a box's state, which stops that restore from
            // starting another full refresh.
            if (!isBinding) {
                notifyDataSetChanged();
            }
        });

        isBinding = true;
        // 根据记录恢复选中状态
        if (checkedStates != null && checkedStates.get(position)) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        isBinding = false;
    }

    public interface OnFilterCheckListener {
        void onUnchecked(int index, int filterIndex);

        void onChecked(int index, int filterIndex);
    }

    public void setListener(OnFilterCheckListener listener) {
        this.listener = listener;
    }

    // 每个位置对应一种 view type
    @Override
    public int getItemViewType(int position) {
        // Giving each position its own view type means RecyclerView reuses a holder only for the
        // same position.
        return position;
    }
}
