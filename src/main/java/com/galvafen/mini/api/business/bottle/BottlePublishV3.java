/*
 * Repeats the BottlePublish request field for field, but its response declares its own id and
 * cdTime instead of being typed on Long. The type and pushType values match the codes defined as
 * constants in BottlePublish; this class defines no constants itself, so callers must take the
 * codes from there.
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
public class BottlePublishV3 {

	public static class Response extends BaseResponse<Response> {
		
		private static final long serialVersionUID = 2072020261439033622L;
		
		public Long id;
		
		public Long cdTime;
		
	}
	
	public static class Request extends BaseRequest{

		private static final long serialVersionUID = 7407444627818245214L;
		
		public Integer type;//类型  1解决烦恼  2:群作业瓶子
		
		public Integer pushType;	//推送类型 1匿名 2非匿名 type=2 pushType = 2
		
		public String title;
		
		public Integer fileSize;
		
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
