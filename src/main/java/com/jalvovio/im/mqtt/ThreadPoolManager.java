/*
 * Runs background tasks on one shared scheduled pool with two core threads, either at once or
 * after a delay in seconds. Each public method ignores a null task.
 */
package com.jalvovio.im.mqtt;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 管理线程池,使线程池具有延迟队列的功能
 */
public class ThreadPoolManager {
	// 单例
	private static ThreadPoolManager mInstance = new ThreadPoolManager();
	/**
	 * The instance is created when the class loads, so every caller shares the same executor.
	 */
	public static ThreadPoolManager getInstance(){
		return mInstance;
	}
	private long keepAliveTime = 1;
	private TimeUnit unit = TimeUnit.HOURS;
	private ScheduledThreadPoolExecutor executor;
	private ThreadPoolManager(){
		executor = new ScheduledThreadPoolExecutor(2);//设置核心线程池数量
		executor.setKeepAliveTime(keepAliveTime, unit);//设置缓存线程时间
	}
	/**
	 * 执行任务
	 */
	public void execute(Runnable runnable) {
		if (runnable != null) {
			executor.execute(runnable);
		}
	}
	/**
	 * 定时执行任务,延迟单位为秒
	 */
	public void executeDelayed(Runnable runnable,int delaySeconds) {
		if (runnable != null) {
	         // A delay of zero or less makes the task run as soon as a thread is free.
	         executor.schedule(runnable, delaySeconds, TimeUnit.SECONDS);
		}
	}
	/**
	 * 移除任务
	 */
	public void remove(Runnable runnable) {
		if (runnable != null) {
			executor.remove(runnable);
		}

	}
}
