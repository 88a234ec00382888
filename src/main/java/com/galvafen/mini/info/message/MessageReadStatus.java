/*
 * Defines the two read-state int values and ReadStatus, a marker annotation for fields and
 * parameters that the compiler discards.
 */
package com.galvafen.mini.info.message;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public interface MessageReadStatus {
	/**
	 * unread
	 */
	int UNREAD = 0;
	/**
	 * read
	 */
	int READ = 1;

	/**
	 * 消息阅读状态
	 */
	@Target({ElementType.FIELD, ElementType.PARAMETER})
	@Retention(RetentionPolicy.SOURCE)
	@interface  ReadStatus {}

}
