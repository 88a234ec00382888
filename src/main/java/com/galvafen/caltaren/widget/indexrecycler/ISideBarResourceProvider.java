/*
 * Lets a side bar fetch its text colour, background colour and background drawable id for the
 * normal and touched states; IndexRecyclerView's implementation returns its styled-attribute
 * fields.
 */
package com.galvafen.caltaren.widget.indexrecycler;

public interface ISideBarResourceProvider {
    /**
     * 正常文字颜色
     */
    public int normalTextColor();

    /**
     * 触摸文字颜色
     */
    public int touchTextColor();

    /**
     * 正常背景颜色
     */
    public int normalBackgroundColor();

    /**
     * 触摸背景颜色
     */
    public int touchBackgroundColor();

    /**
     * 正常背景图
     */
    public int normalBackgroundResource();

    /**
     * 触摸背景图
     */
    public int touchBackgroundResource();
}
