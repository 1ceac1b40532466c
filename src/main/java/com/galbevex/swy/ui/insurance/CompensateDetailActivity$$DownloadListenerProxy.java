/*
 * Relays Aria download callbacks to a CompensateDetailActivity: setListener stores the activity,
 * then each task's completion or failure calls its handler. setListener must run before any
 * callback arrives.
 */
package com.galbevex.swy.ui.insurance;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class CompensateDetailActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private CompensateDetailActivity obj;

  @Override
  public void setListener(Object obj) {
    this.obj = (CompensateDetailActivity) obj;
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    obj.handleDownloadComplete(task);
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    obj.handleDownloadFail(task);
  }
}
