/*
 * Forwards each Aria download callback to the matching handler on a SearchWLActivity, one to one,
 * so the activity's annotated methods receive every task event. setListener must run before any
 * event arrives, because it stores the activity that every callback uses. onTaskFail drops the
 * exception and passes only the task.
 */
package com.galbevex.swy.ui.search;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class SearchWLActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private SearchWLActivity obj;

  @Override
  public void setListener(Object obj) {
    // Registering anything other than a SearchWLActivity fails here with a ClassCastException.
    this.obj = (SearchWLActivity) obj;
  }

  @Override
  public void onPre(DownloadTask task) {
    this.obj.handleTaskPre(task);
  }

  @Override
  public void onTaskCancel(DownloadTask task) {
    this.obj.handleTaskCancel(task);
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    this.obj.handleTaskComplete(task);
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    this.obj.handleTaskFail(task);
  }

  @Override
  public void onTaskResume(DownloadTask task) {
    this.obj.handleTaskResume(task);
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    this.obj.handleTaskRunning(task);
  }

  @Override
  public void onTaskStart(DownloadTask task) {
    this.obj.handleTaskStart(task);
  }

  @Override
  public void onTaskStop(DownloadTask task) {
    this.obj.handleTaskStop(task);
  }

  @Override
  public void onWait(DownloadTask task) {
    this.obj.handleTaskWait(task);
  }
}
