/*
 * Base class for queued network requests: it fixes method and URL, a retry policy, a host hash for
 * logging and an optional event log, and orders requests by the sequence number RequestQueue
 * assigns. Subclasses supply parseResponse. When done, finish detaches the request from its queue,
 * releases requests held on the same cache key and clears the listener, then closes the event log
 * on the main thread.
 */
package rich;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Queue;

public abstract class Request2 implements Comparable {
	public static enum Priority {
		LOW, NORMAL, HIGH, IMMEDIATE;

		Priority() {

		}
	}

	/**
	 * Static counter mixed into the description string hashed in the constructor; it only grows.
	 */
	public static long sequenceCounter;
	/**
	 * Null when MarkerLog is disabled, so each use is guarded by VolleyLog.MarkerLog.ENABLED.
	 */
	public final VolleyLog.MarkerLog eventLog;
	public final String url;
	public ResponseResult.ErrorCallback listener;
	public RetryPolicy retryPolicy;
	public String identifierUrl;
	/**
	 * Set by RequestQueue.addRequest; compareTo unboxes it, so it must be assigned before the
	 * request is compared.
	 */
	public Integer sequence;

	public final int method;

	public RequestQueue queue;
	public boolean canceled;
	public ResponseCache.JsonSuccessCallback successCallback;
	public final boolean shouldCache;

	public final int hostHash;

	public Request2( int method, String url, ResponseResult.ErrorCallback callback) {
		eventLog = VolleyLog.MarkerLog.ENABLED ? new VolleyLog.MarkerLog() : null;
		shouldCache = true;
		canceled = false;
		successCallback = null;
		this.method = method;
		this.url = url;
        String localObject = "Request:" + method + ":" + url + ":" + System.currentTimeMillis() + ":" + sequenceCounter++;
        char[] array = HashUtil.HEX_DIGITS;
        // SHA-1 digest of the request description; the result is not kept
        try {
            MessageDigest localMessageDigest = MessageDigest.getInstance("SHA-1");
            byte[] localBytes = localObject.getBytes("UTF-8");
            localMessageDigest.update(localBytes, 0, localBytes.length);
            localObject = HashUtil.encodeHex(localMessageDigest.digest());
        } catch (NoSuchAlgorithmException localNoSuchAlgorithmException) {
            localNoSuchAlgorithmException.printStackTrace();
        } catch (UnsupportedEncodingException localUnsupportedEncodingException) {
			 localUnsupportedEncodingException.printStackTrace();
        }
		 listener = callback;
		retryPolicy = new RetryPolicy(2500, 0);
		// hostHash is the URL host's String hash, or 0 when the URL is empty or has no host;
		// toString prints it in hex, so 0 shows as 0x0.
		int hash = 0;
		if (!TextUtils.isEmpty(url)) {
			Uri uri = Uri.parse(url);
			if (uri != null) {
				String host = uri.getHost();
				if (host != null) {
					hash = host.hashCode();
				}
			}
		}
		hostHash = hash;
	}

	public abstract ResponseResult parseResponse(ErrorDetail networkResponse);

	public final void addMarker(String tag) {
		if (VolleyLog.MarkerLog.ENABLED) {
			long threadId = Thread.currentThread().getId();
			eventLog.add(tag, threadId);
		}

	}

	public byte[] getBody() {
		return null;
	}

	/**
	 * Orders by sequence alone: sequences 3 and 5 give -2, so the earlier-added request leaves a
	 * priority queue first.
	 */
	@Override
	public final int compareTo(Object o) {
		Request2 reqeust2 = (Request2) o;
		Priority priority = Priority.LOW;
		reqeust2.getClass();
		return sequence - reqeust2.sequence;
	}

	/**
	 * Key shared with RequestQueue.waitingRequests; method 0 and url a give 0:a.
	 */
	public final String buildCacheKey() {
		return method + ":" + url;
	}

	/**
	 * The queue steps run only when queue is set; the event log step runs regardless.
	 */
	public final void finish(final String s) {
		RequestQueue queue = this.queue;
		if (queue != null) {
			synchronized (queue.currentRequests) {
				queue.currentRequests.remove(this);
			}
			synchronized (queue.finishedListeners) {
				for (RequestQueue.RequestFinishedListener finishedListener : (ArrayList<RequestQueue.RequestFinishedListener>) queue.finishedListeners) {
					finishedListener.onFinished();
				}
			}

			if (shouldCache) {
				// hand the requests waiting on the same cache key back to the cache queue
				synchronized (queue.waitingRequests) {
					String cacheKey = buildCacheKey();
					Collection queueTemp = (Queue) queue.waitingRequests.remove(cacheKey);

					if (queueTemp != null) {
						if (VolleyLog.DEBUG) {
							VolleyLog.d("Releasing %d waiting requests for cacheKey=%s.", queueTemp.size(), cacheKey);
						}

						// Removing the key also ends its in-flight marker, so the next addRequest
						// with this key goes straight to cacheQueue.
						queue.cacheQueue.addAll(queueTemp);
					}

				}

			}

			clearListener();
		}

		if (VolleyLog.MarkerLog.ENABLED) {
			final long threadId = Thread.currentThread().getId();
			// Off the main thread the final marker is posted to the main looper with the current
			// thread's id, so the log is appended and closed on the main thread.
			if (Looper.myLooper() != Looper.getMainLooper()) {
				Handler handler = new Handler(Looper.getMainLooper());
				handler.post(new FinishLogRunnable(this, s, threadId));
				return;
			}

			eventLog.add(s, threadId);
			eventLog.finish(toString());
		}

	}

	public Map getHeaders() {
		return Collections.emptyMap();
	}

	public byte[] getPostBody() {
		return null;
	}

	public void prepare() {
		RequestImpl request = (RequestImpl) this;
	}

	public final int getTimeoutMs() {
		return retryPolicy.timeoutMs;
	}

	/**
	 * Falls back to url when no identifierUrl was set.
	 */
	public final String getIdentifierUrl() {
		String s = identifierUrl;
		if (s == null) {
			s = url;
		}
		return s;
	}

	public void clearListener() {
		listener = null;
	}

	@Override
	public final String toString() {
		String hostText = LogStringBuilder.newBuilder("0x").append(Integer.toHexString(hostHash)).toString();
		return "[ ] " + getIdentifierUrl() + " " + hostText + " " + Priority.NORMAL + " " + sequence;
	}
}
