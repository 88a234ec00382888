/*
 * Contract for acting on a tapped work item and refreshing from a list.
 */
package com.galvafen.miao.view;

import com.galvafen.mini.info.tribe.WorkObj;

import java.util.List;

public interface IImagesViewPresenter {
    void clickImage(WorkObj workObj);
    void refresh(List<WorkObj> workObjs);
}
