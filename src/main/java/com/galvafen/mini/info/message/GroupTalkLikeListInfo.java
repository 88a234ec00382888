/*
 * Pairs the request and response types for fetching a group's like list: Request adds groupId,
 * workId, lastId and rows fields to BaseRequest, and Response carries a list of
 * ClockInLikeListInfo items and an Integer hasMore.
 */
package com.galvafen.mini.info.message;

import com.galvafen.mini.api.business.BaseRequest;

import java.util.List;

/**
 * 群聊点赞列表
 */
public class GroupTalkLikeListInfo {


	public static class Request extends BaseRequest {

		private static final long serialVersionUID = 4246139179803261394L;
		public Long groupId;
		public Long workId;
		public Long lastId;
		public Integer rows;
	}


	public static class Response {

		private static final long serialVersionUID = -7134244271801407904L;
		private List<ClockInLikeListInfo> likeList;
		private Integer hasMore;

		public void setLikeList(List<ClockInLikeListInfo> likeList) {
			this.likeList = likeList;
		}

		public void setHasMore(Integer hasMore) {
			this.hasMore = hasMore;
		}

		public List<ClockInLikeListInfo> getLikeList() {
			return likeList;
		}

		public Integer getHasMore() {
			return hasMore;
		}
	}
}
