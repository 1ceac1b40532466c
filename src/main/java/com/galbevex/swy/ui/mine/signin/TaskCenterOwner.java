/*
 * Abstract BaseQuickAdapter over DayDutiesDetailsVOsBean rows that keeps its owning
 * TaskCenterFragment in a package-visible field for subclasses to use, and makes each subclass
 * supply onTick.
 */
package com.galbevex.swy.ui.mine.signin;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.swy.mvp.bean.TaskCenterBean;

import java.util.List;

/**
 * A task list of the task centre: the centre's countdown ticks it, and a claimed reward reloads
 * the centre it belongs to.
 */
abstract class TaskCenterOwner extends BaseQuickAdapter<TaskCenterBean.DayDutiesDetailsVOsBean, BaseViewHolder> {
    final TaskCenterFragment fragment;

    TaskCenterOwner(TaskCenterFragment fragment, int layoutResId, List<TaskCenterBean.DayDutiesDetailsVOsBean> data) {
        super(layoutResId, data);
        this.fragment = fragment;
    }

    public abstract void onTick();
}
