/*
 * Runs three squaring jobs through AJobRunner. From the job handler it records each result and the
 * runner's percent complete at that moment, and it counts how often the runner handler fires.
 */
package com.jalrinix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class AJobRunnerTest {

	/**
	 * Each job stores its result with status complete and then reports its own completion by
	 * calling jobComplete on its handler.
	 */
	static class Square extends AJob<Integer, Integer> {
		Square(String id, int item) {
			super(id);
			setItem(item);
		}

		@Override
		public void runJob() {
			setResult(getItem() * getItem(), JobStatus.complete);
			getJobHandler().jobComplete(this);
		}
	}

	@Test
	public void everyJobRunsAndTheRunnerHandlerFiresOnce() {
		final AJobRunner runner = new AJobRunner();
		final List<String> completed = new ArrayList<>();
		final List<Integer> percents = new ArrayList<>();
		final int[] allDone = new int[1];
		runner.setJobHandler(job -> {
			completed.add(job.getJobID() + "=" + job.getResult());
			percents.add(runner.getPercentComplete());
		});
		runner.setRunnerHandler(r -> allDone[0]++);
		for (int i = 1; i <= 3; i++) {
			runner.addJob(new Square("j" + i, i));
		}

		runner.runAllJobs();
		// Jobs run last added first, and the percent is read before each completion is counted.
		// With three jobs that gives 0, 33 and 66 (integer thirds), then 100 once all are done.
		assertEquals(List.of("j3=9", "j2=4", "j1=1"), completed);
		assertEquals(List.of(0, 33, 66), percents);
		assertEquals(100, runner.getPercentComplete());
		assertEquals(1, allDone[0]);
		assertEquals(AJob.JobStatus.complete, runner.getJobByID("j2").getStatus());
		assertNull(runner.getJobByID("j9"));
	}
}
