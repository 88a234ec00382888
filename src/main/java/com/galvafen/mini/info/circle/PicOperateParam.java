/*
 * Serializable public-field bundle: previewIndex starts at 0, previewObj is null until assigned,
 * and showIndicator starts true.
 */
package com.galvafen.mini.info.circle;

import com.galvafen.mini.info.tribe.WorkObj;

import java.io.Serializable;
import java.util.List;

/**
 * 操作参数
 */
public class PicOperateParam implements Serializable {
    private static final long serialVersionUID = 319573406218862933L;
    public int previewIndex;
    public List<WorkObj> previewObj;
    public boolean showIndicator = true;
}
