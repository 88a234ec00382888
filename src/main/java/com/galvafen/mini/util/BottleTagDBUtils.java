/*
 * Caches the bottle tag list: saving replaces the whole table with the given list, and loading
 * reads it back ordered by Sort.
 */
package com.galvafen.mini.util;

import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.dao.BottleTagInfoDao;
import com.galvafen.mini.info.bottle.BottleTagInfo;

import java.util.List;

public class BottleTagDBUtils {
    /**获取所有标签 从db中*/
    public static List<BottleTagInfo> loadBottleTagsFromDB(){
        List<BottleTagInfo> list = DaoWrapper.getInstance().getSession().getBottleTagInfoDao().queryBuilder().orderAsc(BottleTagInfoDao.Properties.Sort).list();
        return list;
    }
    /**
     * 存储所有标签 保存到db中
     * */
    public static void saveBottleTags(List<BottleTagInfo> list){
        BottleTagInfoDao bottleTagInfoDao = DaoWrapper.getInstance().getSession().getBottleTagInfoDao();
        // The table is cleared even when list is null or empty, so passing either leaves no tags
        // stored.
        bottleTagInfoDao.deleteAll();
        if(list!=null&&!list.isEmpty()){
            bottleTagInfoDao.insertOrReplaceInTx(list);
        }
    }
}
