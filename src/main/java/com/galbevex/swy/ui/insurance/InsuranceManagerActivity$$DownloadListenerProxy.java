/*
 * Forwards Aria download callbacks to an InsuranceManagerActivity. setListener casts and stores
 * the activity, and completion or failure is passed to its handlers; the failure's exception is
 * not forwarded.
 */
package com.galbevex.swy.ui.insurance;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class InsuranceManagerActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private InsuranceManagerActivity obj;
  @Override public void setListener(Object object) {
      this.obj = (InsuranceManagerActivity)object;
  }

  @Override public void onTaskComplete(DownloadTask task) {
    obj.onDownloadComplete(task);
  }

  @Override public void onTaskFail(DownloadTask task, Exception e) {
    obj.onDownloadFail(task);
  }
}
