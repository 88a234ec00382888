/*
 * Runs on the main looper for Request2.finish: it appends the final marker with the thread id
 * captured at finish time, then closes the event log with the request's toString.
 */
package rich;

public class FinishLogRunnable implements Runnable {
	public final Request2 request;
	public final long threadId;
	public final String message;

	public FinishLogRunnable(Request2 request, String message, long threadId) {
		this.request = request;
		this.message = message;
		this.threadId = threadId;
	}

	@Override
	public final void run() {
		Request2 request = this.request;
		request.eventLog.add(message, threadId);
		request.eventLog.finish(request.toString());
	}
}
