/*
 * Forwards each Aria download event to the matching handle method on the PartnerCenterHomeFragment
 * given to setListener. setListener must run before any event arrives, because every callback
 * calls through target.
 */
package com.galbevex.swy.ui.partnercenter;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class PartnerCenterHomeFragment$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {

  private PartnerCenterHomeFragment target;

  @Override
  public void setListener(Object obj) {
    target = (PartnerCenterHomeFragment) obj;
  }

  @Override
  public void onPre(DownloadTask task) {
    target.handlePre(task);
  }

  @Override
  public void onTaskCancel(DownloadTask task) {
    target.handleTaskCancel(task);
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    target.handleTaskComplete(task);
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    // The exception is not passed on; the fragment receives only the task.
    target.handleTaskFail(task);
  }

  @Override
  public void onTaskResume(DownloadTask task) {
    target.handleTaskResume(task);
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    target.handleTaskRunning(task);
  }

  @Override
  public void onTaskStart(DownloadTask task) {
    target.handleTaskStart(task);
  }

  @Override
  public void onTaskStop(DownloadTask task) {
    target.handleTaskStop(task);
  }

  @Override
  public void onWait(DownloadTask task) {
    target.handleWait(task);
  }
}
