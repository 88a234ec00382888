/*
 * Defines the publish call for a bottle together with the integer codes its request uses. The
 * PUSH_TYPE constants give the values for pushType, and the PUBLISH_TYPE constants give the values
 * for type. The response is typed on Long rather than on itself.
 */
package com.galvafen.mini.api.business.bottle;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.info.tribe.WorkObj;

import java.util.List;

/**
 * 瓶子发布
 * 
 *
 */
public class BottlePublish {
	
	public final static int PUSH_TYPE_ANONYMOUS = 1;	//匿名
	public final static int PUSH_TYPE_NON_ANONYMOUS = 2;	//非匿名
	
	public final static int PUBLISH_TYPE_SOLVE = 1; //解决烦恼
	
	public final static int PUBLISH_TYPE_GROUP= 2; //群作业
	
	public final static int PUBLISH_TYPE_GROUP_VOICE = 3; //群作业录音
	
	//群作业文字
	public final static int PUBLISH_TYPE_GROUP_TEXT = 4; //群作业文字
	
	public final static int PUBLISH_TYPE_GROUP_VOICE_K_SONG = 5; //群作业K歌
	
	/**
	 * Negative, so it cannot collide with the publish type codes 1 to 5 above.
	 */
	public final static int TYPE_RECOMMEND_GROUP = -1000; //取推荐群标志
	
	/**
	 * Typed on Long, unlike BottlePublishV3, whose response carries id and cdTime as its own
	 * fields.
	 */
	public static class Response extends BaseResponse<Long> {
		
		private static final long serialVersionUID = -7592931622445534049L;
		
		
		
	}
	
	public static class Request extends BaseRequest{

		private static final long serialVersionUID = 699578190163331772L;
		
		public Integer type;//类型  1解决烦恼  2:群作业瓶子
		
		public Integer pushType;	//推送类型 1匿名 2非匿名 type=2 pushType = 2
		
		public String title;
		
		public Integer fileSize;
		
		/**
		 * Uses WorkObj from the tribe package, the same element type that BottlePublishV3 uses.
		 */
		public List<WorkObj> workObjects;
		
		public List<Integer> tagId;	//瓶子关键词列表
		
		public Long createTime;//客户端创建时间 type=2 传此字段
		
		public String clientId; //获取锁返回的客户端

		//type = 2
		public Integer talkType;

		//type=2 自己设置的
		public Long startTime;		
		
		public Double longitude;
		
		public Double latitude;
		
		public String province;
		
		public String city;
		
		public String address;
		
		
	}
}
