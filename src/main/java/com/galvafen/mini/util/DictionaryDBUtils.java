/*
 * Caches dictionary entries grouped by code in the local greenDAO store. Saving first clears, code
 * by code, every stored entry that shares a code with any incoming entry, then inserts the
 * incoming list, so each code in the list ends up holding exactly the new entries. Reading returns
 * all entries of one code.
 */
package com.galvafen.mini.util;

import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.dao.DictionaryInfoDao;
import com.galvafen.mini.info.common.DictionaryInfo;

import java.util.List;

public final class DictionaryDBUtils
{
    /**
     * 瓶子投诉的字典类型的code
     */
    public static final String CODE_BOTTLE_COMPLAIN = "complain_type";

    /**
     * 瓶子的父字典编码
     */
    public static final String PARENT_CODE_BOTTLE = "bottle_works";

    /**
     * 存储字典
     */
    public static void saveDictionaryInfos(List<DictionaryInfo> dictionaryInfos)
    {
        if (dictionaryInfos != null && !dictionaryInfos.isEmpty())
        {
            // The delete runs once per entry, so a list repeating a code repeats the same delete;
            // only codes present in the list are cleared and other codes stay.
            for (DictionaryInfo dictionaryInfo : dictionaryInfos)
            {
                // 删除原有的code的字典
                DaoWrapper.getInstance().getSession().getDictionaryInfoDao().queryBuilder()
                        .where(DictionaryInfoDao.Properties.Code.eq(dictionaryInfo.getCode()))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
            }
            // The deletes above run before this insert, so rows for the same code are never mixed
            // with the old ones.
            DaoWrapper.getInstance().getSession().getDictionaryInfoDao().insertInTx(dictionaryInfos);
        }
    }

    /**
     * 获取字典里面存储对应的code
     *
     * @param code 字典的code
     * @return 字典信息
     */
    public static List<DictionaryInfo> getDictionaryInfos(String code)
    {
        // Returns an empty list, not null, when the code has no entries.
        return DaoWrapper.getInstance().getSession().getDictionaryInfoDao().queryBuilder()
                .where(DictionaryInfoDao.Properties.Code.eq(code))
                .list();
    }
}
