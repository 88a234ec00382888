/*
 * Accepts requests, numbers them and routes them either straight to networkQueue or, for cacheable
 * ones, through cacheQueue, holding back duplicates that share a cache key while one is in flight.
 * waitingRequests, currentRequests and finishedListeners are shared with Request2.finish, which
 * undoes these steps; each is locked on itself.
 */
package rich;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestQueue  {
	public final AtomicInteger sequenceGenerator;
	/**
	 * Maps a cache key to its held requests; a key mapped to null is in flight with nothing
	 * waiting.
	 */
	public final HashMap waitingRequests;
	public final HashSet currentRequests;
	public final PriorityBlockingQueue cacheQueue;
	public final PriorityBlockingQueue networkQueue;
	public final Network network;
	public final ResponseCache cache;
	public final ResponseDelivery delivery;
	public final RequestDispatcher[] dispatchers;
	public CacheDispatcher dispatcher;
	public final ArrayList finishedListeners;

	public interface RequestFinishedListener {
		void onFinished();
	}

	public RequestQueue(Cache diskCache, BasicNetwork basicNetwork) {
		ResponseDelivery delivery = new ResponseDelivery(new Handler(Looper.getMainLooper()));
		sequenceGenerator = new AtomicInteger();
		waitingRequests = new HashMap<>();
		currentRequests = new HashSet<>();
		cacheQueue = new PriorityBlockingQueue<>();
		networkQueue = new PriorityBlockingQueue<>();
		finishedListeners = new ArrayList<>();
		cache = diskCache;
		network = basicNetwork;
		dispatchers = new RequestDispatcher[4];
		this.delivery = delivery;
	}

	public final void addRequest(Request request) {
		request.queue = this;
		synchronized (currentRequests) {
			currentRequests.add(request);
		}

		// incrementAndGet starts at 1 and gives each request a distinct, rising number that
		// compareTo sorts by.
		request.sequence = sequenceGenerator.incrementAndGet();
		request.addMarker("add-to-queue");
		if (!request.shouldCache) {
			networkQueue.add(request);
		} else {
			// a request whose cache key is already in flight waits until that one finishes
			synchronized (waitingRequests) {
				String cacheKey = request.buildCacheKey();
				// Example: for two requests on key 0:a, the first maps the key to null and enters
				// cacheQueue; the second goes into a new LinkedList under that key until the first
				// finishes.
				if (waitingRequests.containsKey(cacheKey)) {
					Queue queue = (Queue) waitingRequests.get(cacheKey);
					if (queue == null) {
						queue = new LinkedList();
					}

					queue.add(request);
					waitingRequests.put(cacheKey, queue);
					if (VolleyLog.DEBUG) {
						VolleyLog.d("Request for cacheKey=%s is in flight, putting on hold.", cacheKey);
					}
				} else {
					waitingRequests.put(cacheKey, null);
					cacheQueue.add(request);
				}

			}
		}
	}
}
