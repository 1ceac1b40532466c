/*
 * Drives a RecyclerView list from a List<T> plus optional header views, footer views and a single
 * empty-state row. Adapter positions run as headers first, then data rows (or the one empty row),
 * then footers, and each mutator turns a data index into an adapter position by adding
 * getHeaderCount(). getItemViewType picks a type from that layout. onCreateViewHolder maps the
 * type back to a header, footer, empty or inflated row view. onBindViewHolder hands data rows to
 * the subclass's bindItem with the data index, and clicks reach the listeners through that index
 * stored as the row's view tag.
 */
package com.galbevex.swy.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.utils.OnSingleClickListener;
import com.galbevex.swy.utils.ValidateUtils;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

/**
 * 适配器父类
 *
 * @param <T>
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    /**
     * Header and footer types are these bases plus an insertion index, so the second header gets
     * HEADER_VIEW_TYPE + 1. EMPTY_VIEW_TYPE marks the empty row and DEFAULT_VIEW_TYPE every data
     * row.
     */
    public static final int DEFAULT_VIEW_TYPE = 0x111;
    public static final int HEADER_VIEW_TYPE = 0x222;
    public static final int FOOTER_VIEW_TYPE = 0x333;
    public static final int EMPTY_VIEW_TYPE = 0x555;

    public String logTag = "" + getClass().getSimpleName();

    /**
     * 数据源
     */
    private List<T> data;

    /**
     * 布局文件
     */
    private int layoutResId;

    /**
     * 点击事件
     */
    private OnItemClickListener itemClickListener;

    protected abstract void bindItem(CommonViewHolder holder, int position);

    private OnItemLongClickListener itemLongClickListener;

    /** 顶部布局集合 */
    private androidx.collection.SparseArrayCompat<View> headerViews = new androidx.collection.SparseArrayCompat<>();

    /** 底部布局集合 */
    private androidx.collection.SparseArrayCompat<View> footerViews = new androidx.collection.SparseArrayCompat<>();

    /**
     * Wrapper that hosts the current empty view. It stays null until setEmptyView is first called,
     * and while it is null an empty list shows no data-slot row at all.
     */
    private FrameLayout emptyLayout;

    /**
     * Class of T, read from the concrete subclass's generic superclass; getDataCount checks its
     * name to decide whether to count an extra row.
     */
    private Class itemClass;


    public BaseListAdapter() {
        // The cast succeeds only when the direct subclass declares BaseListAdapter with a concrete
        // class as T, e.g. class A extends BaseListAdapter<Foo>; otherwise a ClassCastException is
        // thrown. This constructor leaves data null, so the mutators that dereference data need
        // setData or replaceData to supply a list first.
        itemClass = (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    /**
     * @param data       list 数据源
     * @param layoutResId 布局文件
     */
    public BaseListAdapter(List<T> data, int layoutResId) {
        // A null list becomes a fresh ArrayList so the mutators can dereference data; a non-null
        // list is kept by reference, so the caller and the adapter see the same changes.
        this.data = data == null ? new ArrayList<T>() : data;
        this.layoutResId = layoutResId;
        itemClass = (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public BaseListAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        itemClass = (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

    /**
     * 刷新数据并不清空源数据
     *
     * @param data
     */
    public void setData(List<T> data) {
        // Null keeps the current list; any other list is adopted by reference, not copied, and
        // every row redraws.
        if (data == null) {
            return;
        }
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * 添加集合数据
     *
     * @param data
     */
    public void addItems(List<T> data) {
        if (data == null) {
            return;
        }

        // The start position is taken before addAll: with 2 headers and 5 rows, the new rows land
        // at adapter positions 7 onward.
        int startPos = this.data.size() + getHeaderCount();
        this.data.addAll(data);
        notifyItemRangeInserted(startPos, data.size());
    }

    /**
     * 刷新数据
     *
     * @param position
     */
    public void setItem(int position, T data) {
        // Removing and re-adding at the same index replaces the element; the index must be within
        // 0..size-1 or remove throws.
        this.data.remove(position);
        this.data.add(position, data);
        notifyItemChanged(position + getHeaderCount());
    }


    /**
     * 添加数据
     *
     * @param item
     */
    public void addItem(T item) {
        this.data.add(item);
        notifyItemInserted(this.data.size() - 1 + getHeaderCount());
    }

    /**
     * 添加数据
     *
     * @param position
     * @param item
     */
    public void add(int position, T item) {
        // position is a data index from 0 to size; the header count is added only for the
        // notification.
        this.data.add(position, item);
        notifyItemInserted(position + getHeaderCount());
    }

    /**
     * 清除数据
     */
    public void clear() {
        this.data.clear();
        notifyDataSetChanged();
    }

    /**
     * 数据条目数（空布局时为1，图片列表多一项）
     *
     * @return
     */
    public int getDataCount() {
        // An empty list with an empty view yields one row, which the empty view occupies in the
        // data slot.
        if (ValidateUtils.isEmptyValue(data) && emptyLayout != null) {
            return 1;
        } else {
            // If T's class name contains "ImageItem", one row beyond the data is counted (3 items
            // give 4, a null list gives 1); for other types the count is the list size, or 0 for
            // null.
            if (itemClass.toString().contains("ImageItem")) {
                return data != null ? data.size() + 1 : 1;
            } else {
                return data == null ? 0 : data.size();
            }
        }

    }

    /**
     * 获取头部数量
     *
     * @return
     */
    public int getHeaderCount() {
        return headerViews.size();
    }

    private int getFooterCount() {
        return footerViews.size();
    }

    /**
     * 删除数据
     */
    public void remove(int position) {
        // position is a data index, and the whole list redraws afterwards.
        this.data.remove(position);
        notifyDataSetChanged();
    }

    public void onLoadData() {

    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        // Data rows are bound; the empty view row is not.
        if (getItemViewType(position) != EMPTY_VIEW_TYPE && !isHeaderPosition(position) && !isFooterPosition(position)) {
            // The tag holds the data index that the click listeners read back; with 1 header,
            // adapter position 3 binds data index 2.
            holder.itemView.setTag(position - getHeaderCount());
            bindItem(holder, position - getHeaderCount());
        }

    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every empty-row holder wraps the single emptyLayout instance.
        if (viewType == EMPTY_VIEW_TYPE) {
            return new CommonViewHolder(emptyLayout);
        }
        // A row is inflated and given click handlers for every type except the empty one. For
        // header and footer types this view is dropped and the stored view is returned below.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (itemClickListener != null) {
                    // The tag read here is the data index written in onBindViewHolder.
                    itemClickListener.onItemClick((int) v.getTag());
                }
            }
        });

        itemView.setOnLongClickListener(v -> {

            if (itemLongClickListener != null) {
                itemLongClickListener.onItemLongClick((int) v.getTag());
            }
            // Returning true consumes the long press even when no listener is set.
            return true;
        });

        /** 顶部布局 */
        View headerView = headerViews.get(viewType);
        // get returns null for keys that are not headers, so the lookup falls through to footers
        // and then to the data row.
        if (headerView != null) {
            return CommonViewHolder.fromView(headerViews.get(viewType));
        }

        /** 底部布局 */
        View footerView = footerViews.get(viewType);
        if (footerView != null) {
            return CommonViewHolder.fromView(footerViews.get(viewType));
        }

        return new CommonViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // Example: 1 header, 4 items and 2 footers give 7; an empty list with an empty view and no
        // headers or footers gives 1.
        return getHeaderCount() + getFooterCount() + getDataCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in layout order. A header's type is the key at its index. A footer's index is
        // its position minus headers and data rows, so with 1 header and 4 items, position 5 is
        // footer 0.
        if (isHeaderPosition(position)) {
            return headerViews.keyAt(position);
        }
        if (isFooterPosition(position)) {
            return footerViews.keyAt(position - getHeaderCount() - getDataCount());
        }
        // Reached only for the data slot, which with an empty list and an empty view is the single
        // empty row.
        if (ValidateUtils.isEmptyValue(data) && emptyLayout != null) {
            return EMPTY_VIEW_TYPE;
        }
        return DEFAULT_VIEW_TYPE;
    }

    /**
     * 增加列表头部布局
     * @param view
     */
    public void addHeaderView(View view) {
        // The first header is keyed HEADER_VIEW_TYPE, the next HEADER_VIEW_TYPE + 1; no change
        // notification is sent here.
        headerViews.put(headerViews.size() + HEADER_VIEW_TYPE, view);
    }

    /**
     * 增加列表底部布局
     * @param view
     */
    public void addFooterView(View view) {
        footerViews.put(footerViews.size() + FOOTER_VIEW_TYPE, view);
    }

    public void setEmptyView(int layoutId, ViewGroup parent) {
        // Inflating against parent without attaching gives the view layout params from parent,
        // which setEmptyView copies onto the wrapper.
        View emptyView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        setEmptyView(emptyView);
    }

    public void setEmptyView(View emptyView){
        // The wrapper is created once. Later calls only swap its child, and only the first call
        // may add the empty row after the headers.
        boolean insert = false;
        // The old count is taken before emptyLayout exists, because creating it turns an empty
        // list's 0 data rows into 1.
        int oldCount = getItemCount();
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);

            // The wrapper copies the empty view's own width and height when it has layout params,
            // otherwise it fills the parent.
            ViewGroup.LayoutParams lp2 = emptyView.getLayoutParams();
            if (lp2 != null) {
                lp.width = lp2.width;
                lp.height = lp2.height;
            }
            emptyLayout.setLayoutParams(lp);
            insert = true;
        }

        emptyLayout.removeAllViews();
        emptyLayout.addView(emptyView);

        // Only the first call notifies. An empty list that grew by the new empty row gets an
        // insert after the headers. When the count did not grow, as with an ImageItem list whose
        // empty data slot already counted one row, that slot is marked changed.
        if (insert && getItemCount() > oldCount) {
            notifyItemInserted(getHeaderCount());
        } else if (insert && ValidateUtils.isEmptyValue(data)) {
            notifyItemChanged(getHeaderCount());
        }
    }

    private boolean isFooterPosition(int position) {
        // Any position at or past headers plus data rows counts as a footer.
        return position >= getHeaderCount() + getDataCount();
    }

    private boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    public List<T> getData() {
        // Returns the live list, not a copy.
        return data;
    }

    public void replaceData(List<T> data) {
        List<T> items;
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        if (data == null) {
            items = new ArrayList<>();
        } else {
            // The incoming list is copied before clear, so passing getData() itself does not wipe
            // both; the adapter keeps its own list instance.
            items = new ArrayList<>(data);
        }

        this.data.clear();
        this.data.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * 刷新指定位置的数据
     *
     * @param position 数据索引
     */
    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    /**
     * 移除末尾一条数据
     */
    public void removeLastItem() {
        if (this.data != null && this.data.size() > 0) {
            int lastIndex = this.data.size() - 1;
            this.data.remove(lastIndex);
            // Notifies a single removal at the last data row's adapter position; an empty or null
            // list does nothing.
            notifyItemRemoved(lastIndex + getHeaderCount());
        }
    }

}
