/*
 * Reads and writes the locally stored "+1" card records and their per-card summary counts through
 * greenDAO sessions obtained from DaoWrapper. saveOneList merges a server list into the card
 * table, keeping the larger local day count and recomputing publish flags; the loaders return
 * cards filtered and ordered by the Operate and time columns. When a work is published, edited or
 * deleted, the matching methods adjust the summary's picture, video, text and work totals by
 * deltas from summaryObjNum, then post an EventSummaryChanged on the default EventBus.
 * saveSummaryInfo overwrites summary totals with a full copy, but not while any work of that card
 * has Operate -2 or -3.
 */
package com.galvafen.mini.util;

import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.utils.TimeUtils;
import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.dao.PlusOneInfoDao;
import com.galvafen.mini.dao.PlusOneSummaryInfoDao;
import com.galvafen.mini.dao.WorkInfoDao;
import com.galvafen.mini.event.one.EventSummaryChanged;
import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.info.one.PlusOneInfo;
import com.galvafen.mini.info.one.PlusOneSummaryInfo;
import com.galvafen.mini.info.tribe.WorkInfo;
import com.galvafen.mini.info.tribe.WorkObj;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

public class PlusOneDBUtils
{
	/**
	 * Log tag, used for the message in saveSummaryInfo.
	 */
	private static final String TAG = PlusOneDBUtils.class.getName();

	/**
	 * 读取 "+1" 列表
	 */
	public static List<PlusOneInfo> loadOneList(int limit)
	{
		List<PlusOneInfo> infos;
		PlusOneInfoDao oneInfoDao = DaoWrapper.getInstance().getSession().getPlusOneInfoDao();
		QueryBuilder<PlusOneInfo> builder = oneInfoDao.queryBuilder();
		// Excludes rows whose Operate is -3 or -1 and returns the newest CreateTime first; limit
		// caps how many rows come back.
		infos = builder.where(PlusOneInfoDao.Properties.Operate.notEq(-3)).where(PlusOneInfoDao.Properties.Operate.notEq(-1)).limit(limit).orderDesc(PlusOneInfoDao.Properties.CreateTime)
				.list();
		return infos;
	}

	/**
	 * Same filter as loadOneList, but ordered by LastWorkCreateTime, which saveOneList and the
	 * publish-update methods keep filled in, so cards with the most recent work come first.
	 */
	public static List<PlusOneInfo> loadOneListByLastWorkCreateTime(int limit)
	{
		List<PlusOneInfo> oneInfos;
		PlusOneInfoDao oneInfoDao = DaoWrapper.getInstance().getSession().getPlusOneInfoDao();
		QueryBuilder<PlusOneInfo> builder = oneInfoDao.queryBuilder();
		oneInfos = builder.where(PlusOneInfoDao.Properties.Operate.notEq(-3)).where(PlusOneInfoDao.Properties.Operate.notEq(-1)).limit(limit).orderDesc(PlusOneInfoDao.Properties.LastWorkCreateTime)
				.list();
		return oneInfos;
	}

	/**
	 * 读取更新列表
	 */
	public static List<PlusOneInfo> loadOneWaitUpdateList()
	{
		List<PlusOneInfo> infos;
		PlusOneInfoDao oneInfoDao = DaoWrapper.getInstance().getSession().getPlusOneInfoDao();
		QueryBuilder<PlusOneInfo> builder = oneInfoDao.queryBuilder();
		// Returns every row with Operate -2, newest CreateTime first, with no row limit.
		infos = builder.where(PlusOneInfoDao.Properties.Operate.eq(-2)).where(PlusOneInfoDao.Properties.Operate.notEq(-3)).where(PlusOneInfoDao.Properties.Operate.notEq(-1))
				.orderDesc(PlusOneInfoDao.Properties.CreateTime).list();
		return infos;
	}

	/**
	 * Returns the entry of waitUpdateOnes whose id equals oneInfo's, so a pending local copy takes
	 * precedence; with no match, or a null or empty list, oneInfo itself comes back. If ids
	 * repeat, the first match wins.
	 */
	public static PlusOneInfo waitUpdateInfo(PlusOneInfo oneInfo, List<PlusOneInfo> waitUpdateOnes)
	{
		PlusOneInfo updateInfo = oneInfo;
		if (waitUpdateOnes != null && !waitUpdateOnes.isEmpty())
		{
			for (PlusOneInfo info : waitUpdateOnes)
			{
				if (Objects.equals(info.getId(), oneInfo.getId()))
				{
					updateInfo = info;
					break;
				}
			}
		}
		return updateInfo;
	}

	/**
	 * Removes from the given list, in place, every card whose stored row has Operate -3, querying
	 * once per element, and returns the same list; cards with no stored row are kept.
	 */
	public static List<PlusOneInfo> checkDeleteOnes(List<PlusOneInfo> oneInfos)
	{
		if (oneInfos != null && !oneInfos.isEmpty())
		{
			Iterator<PlusOneInfo> it = oneInfos.iterator();  //从中取得一个Iterator对象
			while (it.hasNext()) //遍历集合
			{
				PlusOneInfo info = it.next(); //取得一个集合对象
				PlusOneInfo localInfo = PlusOneDBUtils.loadPlusOneByCardId(info.getId());
				if (localInfo != null && Objects.equals(localInfo.getOperate(), Integer.valueOf(-3)))
				{
					it.remove(); //从集合中删除当前的对象--it指向的对象
				}
			}
		}
		return oneInfos;
	}

	/**
	 * 保存列表
	 */
	public static void saveOneList(List<PlusOneInfo> list)
	{
		if (list != null && !list.isEmpty())
		{
			PlusOneInfoDao oneInfoDao = DaoWrapper.getInstance().getSession().getPlusOneInfoDao();
			// These Operate 0 rows are read before the delete below so updateInfoByLocal can still
			// carry their day counts and last-work times into the incoming records after the table
			// rows are gone.
			List<PlusOneInfo> localList = oneInfoDao.queryBuilder().where(PlusOneInfoDao.Properties.Operate.eq(0)).list();
			//删除默认的列表
			oneInfoDao.queryBuilder().where(PlusOneInfoDao.Properties.Operate.eq(0)).buildDelete()
					.executeDeleteWithoutDetachingEntities();
			for (PlusOneInfo newInfo : list)
			{
				// Rows stored with Operate -3 or -2 are not removed by the delete above, and the
				// incoming copy is skipped for them, so their local state is not overwritten by
				// the server list.
				PlusOneInfo localInfo = oneInfoDao.queryBuilder().where(PlusOneInfoDao.Properties.Id.eq(newInfo.getId())).unique();
				if (localInfo == null || (!Objects.equals(localInfo.getOperate(), Integer.valueOf(-3)) && !Objects.equals(localInfo.getOperate(), Integer.valueOf(-2))))
				{
					newInfo = updateInfoByLocal(newInfo, localList);//使用本地状态值
					//判断是否发布过动态，以便确定是否发布过
					WorkInfo workInfo = WorksDBUtils.loadPlusOneLatestWorkInfo(newInfo.getId());
					if (workInfo != null)
					{
						Long createTime = workInfo.getCreateTime();
						if (createTime == null)
							createTime = System.currentTimeMillis();
						// A missing work time counts as now, and a future one is clamped to now;
						// e.g. a work stamped one hour ahead yields the current time, so it cannot
						// sort ahead of real recent work.
						createTime = Math.min(createTime, System.currentTimeMillis());
						newInfo.setLastWorkCreateTime(createTime);
					}
					// Cards with no last-work time from either the local merge or a stored work
					// fall back to their own creation time for ordering.
					if (newInfo.getLastWorkCreateTime() == null)
						newInfo.setLastWorkCreateTime(newInfo.getCreateTime());
					// insertOrReplace overwrites any remaining row with the same id.
					oneInfoDao.insertOrReplace(newInfo);
				}
			}
		}
	}

	/**
	 * Merges a stored Operate 0 row into info, mutating and returning info (null for null input).
	 * The day count becomes the larger of both, e.g. local 5 and incoming 3 give 5; when that
	 * maximum is positive, the local LastWorkCreateTime replaces info's, even if it is null.
	 * WhetherPlus stays 1 when info already has 1; otherwise it becomes 1 only if a work was
	 * published today, judged from the copied last-work time when there is one, else by
	 * WorksDBUtils.isTodayPublished. Every matching entry is applied in order.
	 */
	private static PlusOneInfo updateInfoByLocal(PlusOneInfo info, List<PlusOneInfo> localList)
	{
		PlusOneInfo updateInfo = info;
		if (info == null)
		{
			updateInfo = null;
		} else if (localList != null && !localList.isEmpty())
		{
			for (PlusOneInfo localInfo : localList)
			{
				if (Objects.equals(info.getId(), localInfo.getId()))
				{
					int localDay = localInfo.getDays() == null ? 0 : localInfo.getDays();
					int updateDay = info.getDays() == null ? 0 : info.getDays();
					int maxDay = Math.max(localDay, updateDay);
					info.setDays(maxDay);//保存大一点的天数
					Long lastWorkCreateTime = null;
					if (maxDay > 0)
					{
						lastWorkCreateTime = localInfo.getLastWorkCreateTime();
						info.setLastWorkCreateTime(lastWorkCreateTime);
					}
					if (Objects.equals(info.getWhetherPlus(), 1))
					{
						info.setWhetherPlus(1);
					} else
					{
						boolean publishedToday;
						if (lastWorkCreateTime != null)
						{
							publishedToday = TimeUtils.isSameDay(lastWorkCreateTime, System.currentTimeMillis());
						} else
						{
							publishedToday = WorksDBUtils.isTodayPublished(info.getId());
						}
						if (publishedToday)
						{
							info.setWhetherPlus(1);
						} else
						{
							info.setWhetherPlus(0);
						}
					}
				}
			}
		}
		return updateInfo;
	}

	/**
	 * 根据CardId读取本地数据
	 */
	public static PlusOneInfo loadPlusOneByCardId(Long cardId)
	{
		PlusOneInfo localInfo;
		// A null id returns null without touching the database; unique() gives null when no row
		// matches.
		if (cardId == null)
			localInfo = null;
		else
		{
			PlusOneInfoDao oneInfoDao = DaoWrapper.getInstance().getSession().getPlusOneInfoDao();
			QueryBuilder<PlusOneInfo> queryBuilder = oneInfoDao.queryBuilder();
			localInfo = queryBuilder.where(PlusOneInfoDao.Properties.Id.eq(cardId)).unique();
		}
		return localInfo;
	}

	/**
	 * 更新通知
	 */
	public static void publishWorkUpdateState(WorkInfo publishWorkInfo)
	{
		if (publishWorkInfo != null && publishWorkInfo.getCardId() != null)
		{
			Long createTime = publishWorkInfo.getCreateTime();
			// Only a work created on the current day changes anything: its time becomes
			// LastWorkCreateTime, WhetherPlus is set to 1, and both the card and any existing
			// summary take the work's day count, which may be null.
			if (createTime != null && TimeUtils.isSameDay(createTime, System.currentTimeMillis()))
			{
				PlusOneInfoDao oneInfoDao = DaoWrapper.getInstance().getSession().getPlusOneInfoDao();
				QueryBuilder<PlusOneInfo> queryBuilder = oneInfoDao.queryBuilder();
				PlusOneInfo oneInfo = queryBuilder.where(PlusOneInfoDao.Properties.Id.eq(publishWorkInfo.getCardId())).unique();
				if (oneInfo != null)
				{
					oneInfo.setLastWorkCreateTime(publishWorkInfo.getCreateTime());
					oneInfo.setWhetherPlus(1);
					Integer days = publishWorkInfo.getDays();
					oneInfo.setDays(days);//更新成最新的天数
					//更新summary
					PlusOneSummaryInfoDao summaryInfoDao = DaoWrapper.getInstance().getSession().getPlusOneSummaryInfoDao();
					PlusOneSummaryInfo summaryInfo = summaryInfoDao.queryBuilder().where(PlusOneSummaryInfoDao.Properties.Id.eq(oneInfo.getId())).unique();
					if (summaryInfo != null)
					{
						summaryInfo.setDays(days);
						summaryInfoDao.update(summaryInfo);
					}
					oneInfoDao.update(oneInfo);
				}
			}
		}
	}

	/**
	 * 更新旅友圈-更新通知
	 */
	public static void updateCircleWorkUpdateState(CircleWorkInfo publishWorkInfo)
	{
		if (publishWorkInfo != null && publishWorkInfo.getCardId() != null)
		{
			Long createTime = publishWorkInfo.getCreateTime();
			// Follows the same steps as publishWorkUpdateState, taking the card id, creation time
			// and day count from a CircleWorkInfo instead.
			if (createTime != null && TimeUtils.isSameDay(createTime, System.currentTimeMillis()))
			{
				PlusOneInfoDao oneInfoDao = DaoWrapper.getInstance().getSession().getPlusOneInfoDao();
				QueryBuilder<PlusOneInfo> queryBuilder = oneInfoDao.queryBuilder();
				PlusOneInfo oneInfo = queryBuilder.where(PlusOneInfoDao.Properties.Id.eq(publishWorkInfo.getCardId())).unique();
				if (oneInfo != null)
				{
					oneInfo.setLastWorkCreateTime(publishWorkInfo.getCreateTime());
					oneInfo.setWhetherPlus(1);
					Integer days = publishWorkInfo.getDays();
					oneInfo.setDays(days);//更新成最新的天数
					//更新summary
					PlusOneSummaryInfoDao summaryInfoDao = DaoWrapper.getInstance().getSession().getPlusOneSummaryInfoDao();
					PlusOneSummaryInfo summaryInfo = summaryInfoDao.queryBuilder().where(PlusOneSummaryInfoDao.Properties.Id.eq(oneInfo.getId())).unique();
					if (summaryInfo != null)
					{
						summaryInfo.setDays(days);
						summaryInfoDao.update(summaryInfo);
					}
					oneInfoDao.update(oneInfo);
				}
			}
		}
	}

	/**
	 * 更新summary,添加
	 */
	public static void addWorkUpdateSummary(WorkInfo publishWorkInfo)
	{
		if (publishWorkInfo != null && publishWorkInfo.getCardId() != null)
		{
			PlusOneSummaryInfoDao summaryInfoDao = DaoWrapper.getInstance().getSession().getPlusOneSummaryInfoDao();
			PlusOneSummaryInfo summaryInfo = summaryInfoDao.queryBuilder().where(PlusOneSummaryInfoDao.Properties.Id.eq(publishWorkInfo.getCardId())).unique();
			// When no summary exists, one holding only the card id is built and posted in the
			// event without being stored or counted; otherwise the work's counts are added to the
			// stored row.
			if (summaryInfo == null)
			{
				summaryInfo = new PlusOneSummaryInfo();
				summaryInfo.setId(publishWorkInfo.getCardId());
			} else
			{
				SummaryNum summaryNum = summaryObjNum(publishWorkInfo);
				// Set by hand because summaryObjNum always leaves workNum at 0; adding a work
				// raises the work total by one.
				summaryNum.workNum = 1;
				updateSummaryNum(summaryInfo, summaryNum);
			}
			PlusOneDBUtils.sendSummaryEvent(summaryInfo);
		}
	}

	/**
	 * 更新summary,修改
	 */
	public static void updateWorkUpdateSummary(WorkInfo newInfo, WorkInfo oldInfo)
	{
		if (newInfo != null && oldInfo != null && newInfo.getCardId() != null)
		{
			PlusOneSummaryInfoDao summaryInfoDao = DaoWrapper.getInstance().getSession().getPlusOneSummaryInfoDao();
			PlusOneSummaryInfo summaryInfo = summaryInfoDao.queryBuilder().where(PlusOneSummaryInfoDao.Properties.Id.eq(newInfo.getCardId())).unique();
			if (summaryInfo == null)
			{
				summaryInfo = new PlusOneSummaryInfo();
				summaryInfo.setId(newInfo.getCardId());
			} else
			{
				SummaryNum newInfoNum = summaryObjNum(newInfo);
				SummaryNum oldInfoNum = summaryObjNum(oldInfo);
				// Only the differences between the new and old counts are applied, and workNum
				// stays 0 because an edit keeps the number of works. Example: old work with 2
				// pictures, new with 3 pictures and 1 video gives +1 picture and +1 video; giving
				// an object-less work (text 1) some objects gives text -1.
				int pictureDelta = newInfoNum.pictureNum - oldInfoNum.pictureNum;
				int videoDelta = newInfoNum.videoNum - oldInfoNum.videoNum;
				int textDelta = newInfoNum.textNum - oldInfoNum.textNum;
				SummaryNum summaryNum = new SummaryNum(pictureDelta, videoDelta, textDelta, 0);
				updateSummaryNum(summaryInfo, summaryNum);
			}
			PlusOneDBUtils.sendSummaryEvent(summaryInfo);
		}
	}

	/**
	 * 更新summary,删除
	 */
	public static void deleteWorkUpdateSummary(WorkInfo publishWorkInfo)
	{
		if (publishWorkInfo != null && publishWorkInfo.getCardId() != null)
		{
			PlusOneSummaryInfoDao summaryInfoDao = DaoWrapper.getInstance().getSession().getPlusOneSummaryInfoDao();
			PlusOneSummaryInfo summaryInfo = summaryInfoDao.queryBuilder().where(PlusOneSummaryInfoDao.Properties.Id.eq(publishWorkInfo.getCardId())).unique();
			if (summaryInfo == null)
			{
				summaryInfo = new PlusOneSummaryInfo();
				summaryInfo.setId(publishWorkInfo.getCardId());
			} else
			{
				SummaryNum summaryNum = summaryObjNum(publishWorkInfo);
				// Negates the deleted work's counts and subtracts one work; e.g. a work with 2
				// pictures lowers the picture total by 2 and the work total by 1.
				summaryNum = new SummaryNum(-summaryNum.pictureNum, -summaryNum.videoNum, -summaryNum.textNum, -1);
				updateSummaryNum(summaryInfo, summaryNum);
			}
			PlusOneDBUtils.sendSummaryEvent(summaryInfo);
		}
	}

	/**
	 * 保存 Summary
	 */
	public static void saveSummaryInfo(PlusOneSummaryInfo plusOneSummaryInfo)
	{
		if (plusOneSummaryInfo == null || plusOneSummaryInfo.getId() == null)
		{
			return;
		}
		boolean hasWorkOffline = PlusOneDBUtils.isHasWorkOffline(plusOneSummaryInfo.getId());
		if (hasWorkOffline)
		{
			//如果有 离线/发送中 的work，不能同步会导致summary不准确
			LogWrapper.e(TAG, "=== exist offline work and return ===");
			return;
		}
		PlusOneSummaryInfoDao summaryInfoDao = DaoWrapper.getInstance().getSession().getPlusOneSummaryInfoDao();
		PlusOneSummaryInfo localInfo = summaryInfoDao.queryBuilder().where(PlusOneSummaryInfoDao.Properties.Id.eq(plusOneSummaryInfo.getId())).unique();
		// The incoming row is inserted exactly as given when none exists; otherwise the stored day
		// count never decreases, e.g. local 7 and incoming 4 keep 7, while every other listed
		// field takes the incoming value, nulls included.
		int newDaysNum = plusOneSummaryInfo.getDays() == null ? 0 : plusOneSummaryInfo.getDays();
		if (localInfo == null)
		{
			summaryInfoDao.insert(plusOneSummaryInfo);
		} else
		{
			int days = Math.max(newDaysNum, localInfo.getDays() == null ? 0 : localInfo.getDays());
			localInfo.setTitle(plusOneSummaryInfo.getTitle());
			localInfo.setVideoNum(plusOneSummaryInfo.getVideoNum());
			localInfo.setTextNum(plusOneSummaryInfo.getTextNum());
			localInfo.setPictureNum(plusOneSummaryInfo.getPictureNum());
			localInfo.setCreateDays(plusOneSummaryInfo.getCreateDays());
			localInfo.setDays(days);//最新的days
			localInfo.setWorksNum(plusOneSummaryInfo.getWorksNum());
			localInfo.setCreateTime(plusOneSummaryInfo.getCreateTime());
			summaryInfoDao.update(localInfo);
		}
	}

	private static boolean isHasWorkOffline(Long cardId)
	{
		boolean isHasOffLine = false;
		if (cardId != null)
		{
			WorkInfoDao workInfoDao = DaoWrapper.getInstance().getSession().getWorkInfoDao();
			QueryBuilder<WorkInfo> queryBuilder = workInfoDao.queryBuilder();
			// where adds the CardId condition and whereOr adds the Operate -2 or -3 group;
			// greenDAO joins them with AND, so only that card's works are counted.
			long isSendIngNum = queryBuilder.where(WorkInfoDao.Properties.CardId.eq(cardId)).whereOr(WorkInfoDao.Properties.Operate.eq(-2),
					WorkInfoDao.Properties.Operate.eq(-3)).count();
			if (isSendIngNum > 0)
			{
				isHasOffLine = true;
			}
		}
		return isHasOffLine;
	}


	/**
	 * 统计卡片下所有work的数量
	 */
	public static SummaryNum totalObjNum(Long cardId)
	{
		// Integer.MAX_VALUE serves as "no limit". textNum is summed like the other counts.
		List<WorkInfo> workInfos = WorksDBUtils.loadPlusOneWorkInfos(cardId, Integer.MAX_VALUE);
		SummaryNum summaryNum = new SummaryNum();
		// Each work adds 1 to workNum plus its own counts; e.g. one text-only work and one work
		// with a single video give workNum 2, textNum 1, videoNum 1.
		if (workInfos != null && !workInfos.isEmpty())
		{
			for (WorkInfo info : workInfos)
			{
				SummaryNum objNum = summaryObjNum(info);
				summaryNum.workNum++;
				summaryNum.videoNum += objNum.videoNum;
				summaryNum.pictureNum += objNum.pictureNum;
				summaryNum.textNum += objNum.textNum;
			}
		}
		return summaryNum;
	}

	/**
	 * A work with no objects counts as one text item; otherwise objects of type 1 count as
	 * pictures, type 2 as videos, other types are ignored and textNum stays 0. A null work gives
	 * all zeros, and workNum is always 0, leaving it to callers.
	 */
	public static SummaryNum summaryObjNum(WorkInfo info)
	{
		SummaryNum summaryNum = new SummaryNum();
		if (info != null)
		{
			List<WorkObj> objs = info.getWorkObject();
			if (objs == null || objs.isEmpty())
			{
				summaryNum.textNum = 1;
			} else
			{
				int videoNum = 0;
				int pictureNum = 0;
				for (WorkObj obj : objs)
				{
					if (Objects.equals(obj.getType(), 1))
					{
						pictureNum++;
					} else if (Objects.equals(obj.getType(), 2))
					{
						videoNum++;
					}
				}
				summaryNum.pictureNum = pictureNum;
				summaryNum.videoNum = videoNum;
			}
		}
		return summaryNum;
	}

	/**
	 * Adds each delta to the stored total, treating null as 0, and writes with update, so the
	 * summary row must already exist in the table.
	 */
	private static void updateSummaryNum(PlusOneSummaryInfo summaryInfo, SummaryNum summaryNum)
	{
		PlusOneSummaryInfoDao summaryInfoDao = DaoWrapper.getInstance().getSession().getPlusOneSummaryInfoDao();
		Integer picNum = summaryInfo.getPictureNum();
		picNum = (picNum == null ? 0 : picNum) + summaryNum.pictureNum;
		Integer videoNum = summaryInfo.getVideoNum();
		videoNum = (videoNum == null ? 0 : videoNum) + summaryNum.videoNum;
		Integer workNum = summaryInfo.getWorksNum();
		workNum = (workNum == null ? 0 : workNum) + summaryNum.workNum;
		Integer textNum = summaryInfo.getTextNum();
		textNum = (textNum == null ? 0 : textNum) + summaryNum.textNum;
		summaryInfo.setPictureNum(picNum);
		summaryInfo.setVideoNum(videoNum);
		summaryInfo.setWorksNum(workNum);
		summaryInfo.setTextNum(textNum);
		summaryInfoDao.update(summaryInfo);
	}

	/**
	 * Subscribers receive the same summary object the caller just updated or built, not a copy
	 * made here.
	 */
	private static void sendSummaryEvent(PlusOneSummaryInfo summaryInfo)
	{
		EventSummaryChanged eventSummaryChanged = new EventSummaryChanged();
		eventSummaryChanged.summaryInfo = summaryInfo;
		EventBus.getDefault().post(eventSummaryChanged);
	}

	/**
	 * Mutable counter holder used both as absolute totals and as signed deltas; every field starts
	 * at 0.
	 */
	public static class SummaryNum
	{
		public int pictureNum = 0;
		public int videoNum = 0;
		public int textNum = 0;
		public int workNum = 0;

		public SummaryNum() {}

		public SummaryNum(int pictureNum, int videoNum, int textNum,
		                  int workNum)
		{
			super();
			this.pictureNum = pictureNum;
			this.videoNum = videoNum;
			this.textNum = textNum;
			this.workNum = workNum;
		}
	}
}
