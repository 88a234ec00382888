package com.galvafen.mini.statistics;

/**
 * Statistics event keys for chapter editing. Each value starts with plus_.
 */
public interface PlusKey {

    //填写情界 加号添加章节
    String ADD = "plus_add";

    //填写情界 加号删除章节按钮
    String DELETE = "plus_delete";

    //填写情界 编辑章节
    String EDIT = "plus_edit";

    //详情_点击发布
    String DETAIL_PUBLISH = "plus_detail_publish";

}
