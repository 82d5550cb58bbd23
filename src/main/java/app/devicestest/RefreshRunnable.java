/*
 * Runs the owning JournalSdCardFragment's updateList when it is executed.
 */
package app.devicestest;

public final class RefreshRunnable implements Runnable {

  public final JournalSdCardFragment owner;

  public RefreshRunnable(JournalSdCardFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    owner.updateList();
  }
}
