/*
 * Relays only Aria's cancel event to MaterialDownloadActivity.onTaskCancel. setListener must
 * supply the activity first, because the relay dereferences obj.
 */
package com.galbevex.swy.ui.partnercenter.material;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * Aria框架生成的代理类，外部禁止调用！
 */
public final class MaterialDownloadActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private MaterialDownloadActivity obj;

  @Override
  public void setListener(Object targetObj) {
    obj = (MaterialDownloadActivity) targetObj;
  }

  /**
   * 任务取消事件
   */
  @Override
  public void onTaskCancel(DownloadTask task) {
    obj.onTaskCancel(task);
  }
}
