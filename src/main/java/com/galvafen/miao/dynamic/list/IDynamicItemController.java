/*
 * Callbacks a list row uses for user actions on one work, such as opening details, voice clicks,
 * publishing, editing, deleting, maps and sharing.
 */
package com.galvafen.miao.dynamic.list;

import com.galvafen.mini.info.tribe.WorkInfo;

public interface IDynamicItemController {
    void enterDynamicDetail(WorkInfo workInfo);


    void enterPlusOneDetail(WorkInfo workInfo);

    void voiceClickUserAction(WorkInfo workInfo);

    void publicWork(WorkInfo workInfo);

    void modifyWork(WorkInfo workInfo);

    void deleteWork(WorkInfo workInfo);

    void openMap(WorkInfo workInfo);

    void share(WorkInfo workInfo);
}
