/*
 * Collects jobs and registers itself as each job's handler, then runs them. It counts completions
 * down so it can pass every jobComplete on to an optional handler and call allJobsComplete once
 * the count reaches zero.
 */
package com.jalrinix.jobs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class AJobRunner implements AJob.AJobHandler{
	
	public static interface AJobRunnerHandler{
		public void allJobsComplete(AJobRunner cl_this);
	}
	
	private List<AJob> jobs = new ArrayList<AJob>();
	private AJob.AJobHandler handler;
	private AJobRunnerHandler runnerHandler;
	/**
	 * Completions still outstanding; it is atomic so jobComplete can be reported from other
	 * threads.
	 */
	private AtomicInteger jobsLeft = new AtomicInteger();
	
	/** a job handler that catches all the AJob jobComplete events, not just one. */
	public void setJobHandler(AJob.AJobHandler h){ handler = h; }
	
	public AJobRunnerHandler getRunnerHandler() {
		return runnerHandler;
	}

	public void setRunnerHandler(AJobRunnerHandler runnerHandler) {
		this.runnerHandler = runnerHandler;
	}

	public List<AJob> getJobs(){
		return jobs;
	}
	
	public void addJob(AJob j){
		j.setAJobHandler(this);
		jobs.add(j);
	}
	
	public AJob getJobByID(String id){
		Iterator<AJob> i = jobs.iterator();
		while(i.hasNext()){
			AJob j = i.next();
			if(j.getJobID().equals(id)){
				return j;
			}
		}
		return null;
	}
	
	public void runAllJobs(){
		// The count is set before any job runs, so a job that finishes inside runJob decrements
		// the full count rather than zero.
		jobsLeft.set(jobs.size());
		// Jobs start in reverse order of addition.
		for(int jobi=jobs.size()-1;jobi>=0;jobi--){
			AJob j = jobs.get(jobi);
			j.runJob();
		}
	}

	@Override
	public void jobComplete(AJob cl_j) {
		if(handler!=null){
			handler.jobComplete(cl_j);
		}
		
		int cur = jobsLeft.decrementAndGet();
		if(cur<=0 && runnerHandler != null){
			runnerHandler.allJobsComplete(this);
		}
	}
	
	public int getPercentComplete(){
		// With 4 jobs and 1 left this gives (4-1)*100/4 = 75; integer division rounds down.
		return (jobs.size() - jobsLeft.get()) * 100 / jobs.size();
	}

}
