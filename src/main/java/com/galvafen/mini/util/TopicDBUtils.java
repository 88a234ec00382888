/*
 * Stores and reads topic records through the greenDAO TopicInfoDao. saveTopics can first delete
 * every stored topic in one transaction, then inserts or replaces the given topics by key in a
 * second, so clearAll with an empty list just empties the table. loadTopics returns every row,
 * with no ordering applied.
 */
package com.galvafen.mini.util;

import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.dao.TopicInfoDao;
import com.galvafen.mini.info.circle.TopicInfo;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class TopicDBUtils {
	public static void saveTopics(List<TopicInfo> infos, boolean clearAll) {
		TopicInfoDao dao = DaoWrapper.getInstance().getSession().getTopicInfoDao();
		if (clearAll) {
			List<TopicInfo> beDeletes = dao.queryBuilder().list();
			if (beDeletes != null && !beDeletes.isEmpty()) {
				dao.deleteInTx(beDeletes);
			}
		}
		if (infos != null && !infos.isEmpty()) {
			dao.insertOrReplaceInTx(infos);
		}
	}

	public static List<TopicInfo> loadTopics() {
		TopicInfoDao dao = DaoWrapper.getInstance().getSession().getTopicInfoDao();
		QueryBuilder<TopicInfo> builder = dao.queryBuilder();
		List<TopicInfo> topics = builder.list();
		return topics;
	}
}
