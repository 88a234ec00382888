/*
 * Reads and writes custom emoticon rows through the shared greenDAO session that DaoWrapper hands
 * out, as static helpers with no state of their own. Loading keeps only rows whose Operate is
 * neither -3 nor -1. Saving upserts a whole list in one transaction. Both delete paths first look
 * the row up by Id through getCustomEmoticonsInfoById, so a delete only runs when that Id is
 * stored.
 */
package com.galvafen.mini.util;

import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.dao.CustomEmoticonsInfoDao;
import com.galvafen.mini.info.meme.CustomEmoticonsInfo;

import java.util.List;

public class CustomEmoticonsDBUtils
{
    /**
     * 加载自定义表情
     */
    public static List<CustomEmoticonsInfo> loadCustomEmoticons()
    {
        // The two where calls are ANDed, so a row must differ from both -3 and -1; under SQL rules
        // a null Operate makes "<>" unknown, so such a row is dropped too.
        return DaoWrapper.getInstance().getSession().getCustomEmoticonsInfoDao().queryBuilder()
                .where(CustomEmoticonsInfoDao.Properties.Operate.notEq(-3))
                .where(CustomEmoticonsInfoDao.Properties.Operate.notEq(-1))
                .list();
    }

    /**
     * 缓存自定义表情
     */
    public static void saveCustomEmoticons(List<CustomEmoticonsInfo> customEmoticonsInfos)
    {
        if (customEmoticonsInfos != null && !customEmoticonsInfos.isEmpty())
        {
            // insertOrReplace overwrites any stored row with the same primary key, and the whole
            // list is written in one transaction; a null or empty list writes nothing.
            DaoWrapper.getInstance().getSession().getCustomEmoticonsInfoDao().insertOrReplaceInTx(customEmoticonsInfos);
        }
    }

    /**
     * 删除自定义表情包
     */
    public static void deleteCustomEmoticonsInfo(CustomEmoticonsInfo customEmoticonsInfo)
    {
        if (null == customEmoticonsInfo || null == customEmoticonsInfo.getId())
        {
            return;
        }
        // 取出匹配的数据
        CustomEmoticonsInfo dbCustomEmoticonsInfo = getCustomEmoticonsInfoById(customEmoticonsInfo.getId());
        if (dbCustomEmoticonsInfo != null)
        {
            // The caller's object is deleted, not the looked-up one; greenDAO deletes by key, so
            // both refer to the same Id.
            DaoWrapper.getInstance().getSession().getCustomEmoticonsInfoDao().deleteInTx(customEmoticonsInfo);
        }
    }

    public static void deleteCustomEmoticonsInfoById(Long id)
    {
        if (null == id)
        {
            return;
        }
        // 取出匹配的数据
        CustomEmoticonsInfo dbCustomEmoticonsInfo = getCustomEmoticonsInfoById(id);
        if (dbCustomEmoticonsInfo != null)
        {
            DaoWrapper.getInstance().getSession().getCustomEmoticonsInfoDao().deleteInTx(dbCustomEmoticonsInfo);
        }
    }

    /**
     * 检索一个数据
     *
     * @param id 用于查找的id
     * @return 表情包信息
     */
    public static CustomEmoticonsInfo getCustomEmoticonsInfoById(Long id)
    {
        if (null == id)
        {
            return null;
        }
        // unique() returns null when nothing matches and throws when more than one row does.
        return DaoWrapper.getInstance().getSession().getCustomEmoticonsInfoDao().queryBuilder()
                .where(CustomEmoticonsInfoDao.Properties.Id.eq(id)).unique();
    }
}
