package com.jalrinix.thread;

/**
 * PausableCallbackThread - This class will go about doing its work on a set timer.
 * Warning: do not use if you need a spin lock. There will be a delay until work is actually
 * done or stopped.
 *
 */
public abstract class PausableCallbackThread implements Runnable {
	private int mi_sampleDelta;
	/**
	 * True means doWork is called on each tick.
	 */
	private volatile boolean mb_work;
	private Thread mcl_thread;
	protected boolean mb_working;

	public PausableCallbackThread(int i_sampleDelta) {
		mi_sampleDelta = i_sampleDelta;
		mb_work = false;
	}

	public void setWorkPaused(boolean b_paused) {
		mb_work = !b_paused;
	}

	public boolean isWorkPaused() {
		return !mb_work;
	}
	
	public boolean isCurrentlyWorking() {
		return mb_working;
	}

	public void setSampleDelta(int i_sampleDelta) {
		mi_sampleDelta = i_sampleDelta;
	}

	public void startWork() {
		if (mb_work) {
			return;
		}
		mb_work = true;
		// after a pause the thread already started takes up the work again
		if (mcl_thread == null) {
			mcl_thread = new Thread(this);
			mcl_thread.start();
		}
	}

	@Override
	public void run() {
		// The loop never exits; clearing mb_work only skips doWork while the thread keeps
		// sleeping.
		while(true) {
			if (mb_work) {
				doWork();
			}
			try {
				// Time spent in doWork adds to this delay, so ticks are at least mi_sampleDelta ms
				// apart.
				Thread.sleep(mi_sampleDelta);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	protected abstract void doWork();
}
