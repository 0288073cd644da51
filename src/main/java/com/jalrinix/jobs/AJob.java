/*
 * Holds one unit of work with its input item, its result, a status and status message, and a
 * handler to notify. Subclasses put the work in runJob, and setResult stores the result and
 * updates the status in one call.
 */
package com.jalrinix.jobs;

public abstract class AJob<R,I>{
	
	public static interface AJobHandler{
		public void jobComplete(AJob cl_j);
	}
	
	public enum JobStatus {
		notStarted, complete, failed, running
	}
	
	private String jobId;
	private I item;
	private R result;
	/**
	 * Starts as notStarted and changes only through setResult or a subclass call to setStatus.
	 */
	private JobStatus status = JobStatus.notStarted;
	private String msg;
	private AJobHandler jobHandler;
	
	public AJob(String id) {
		jobId = id;
	}
	
	public String getStatusMessage(){ return msg; }
	public void setStatusMessage(String msg){
		this.msg = msg;
	}
	
	
	public void setAJobHandler(AJobHandler h){ jobHandler = h; }
	protected AJobHandler getJobHandler(){ return jobHandler; }
	
	public String getJobID() { return jobId; }
	
	public abstract void runJob();
	
	public I getItem(){ return item; }
	public void setItem(I item) { this.item = item; }
	
	public R getResult(){ return result; }
	public void setResult(R result,JobStatus status){
		this.result = result; 
		setStatus(status);
	}
	
	public JobStatus getStatus(){ return status; }
	protected void setStatus(JobStatus status) { this.status = status; }
}
