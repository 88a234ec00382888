package com.galvafen.mini.statistics;

/**
 * Statistics event keys for notes. Each value starts with note_.
 */
public interface NoteKey {

    //动界 进入动界
    String PUBLISH = "note_publish";

    //动界 打开地图
    String OPEN_MAP = "note_open_map";

    //记录制作 动界制作定位-确定
    String PUBLIC_WORK = "note_public_work";

    //记录分享
    String SHARE = "note_share";

    //记录修改
    String MODIFY_WORK = "note_modify_work";

    //记录删除
    String DELETE_WORK = "note_delete_work";

    // 记录 创建动界 加号点击
    String ENTER_PLUS = "note_enter_plus";



}
