/*
 * Items expose a string whose uppercased first character is matched against side bar letters.
 */
package com.galvafen.caltaren.widget.indexrecycler;

public interface Indexable {

    /**
     * 侧边栏索引用的字符串，按首字母匹配
     */
    public String getIndex();

}
