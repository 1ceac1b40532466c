/*
 * Relays each Aria download-task event for a MaterialCenterFragment to the fragment's handler of
 * the same kind: pre, wait, start, stop, cancel, fail, complete, resume and running. setListener
 * has to run before any event arrives, because every relay dereferences obj and would throw a
 * NullPointerException on a null target.
 */
package com.galbevex.swy.ui.partnercenter.material;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * Aria框架生成的代理类，外部禁止调用！
 */
public final class MaterialCenterFragment$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private MaterialCenterFragment obj;

  @Override
  public void setListener(Object targetObj) {
    // Throws ClassCastException if the target object is not a MaterialCenterFragment.
    obj = (MaterialCenterFragment) targetObj;
  }

  /**
   * 预处理
   */
  @Override
  public void onPre(DownloadTask task) {
    obj.onTaskPre(task);
  }

  /**
   * 任务等待事件
   * 
   * @param task 下载任务
   */
  @Override
  public void onWait(DownloadTask task) {
    obj.onTaskWait(task);
  }

  /**
   * 开始事件
   */
  @Override
  public void onTaskStart(DownloadTask task) {
    obj.onTaskStart(task);
  }

  /**
   * 任务停止事件
   */
  @Override
  public void onTaskStop(DownloadTask task) {
    obj.onTaskStop(task);
  }

  /**
   * 任务取消事件
   */
  @Override
  public void onTaskCancel(DownloadTask task) {
    obj.onTaskCancel(task);
  }

  /**
   * 任务失败
   */
  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    // The exception is not passed on, because the fragment's onTaskFail takes only the task.
    obj.onTaskFail(task);
  }

  /**
   * 任务完成
   */
  @Override
  public void onTaskComplete(DownloadTask task) {
    obj.onTaskComplete(task);
  }

  /**
   * 任务恢复
   */
  @Override
  public void onTaskResume(DownloadTask task) {
    obj.onTaskResume(task);
  }

  /**
   * 任务执行中
   */
  @Override
  public void onTaskRunning(DownloadTask task) {
    obj.onTaskRunning(task);
  }
}
