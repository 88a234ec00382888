/*
 * Holds one notification as a serializable bean: title, HTML and URL text, a type code, a local
 * operate flag and JSON kept as raw strings. Values come in through the full constructor or the
 * setters, while the public contents list is assigned directly. Equality and hashing use only id,
 * so two objects with the same id count as the same notification whatever their other fields hold.
 */
package com.galvafen.mini.info.message;

import com.galvafen.mini.info.common.IBean;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class NotificationInfo implements Serializable, IBean {

    /**
     * These match the type codes in the type field's comment; setType accepts any Integer,
     * including null, and nothing here checks it against them.
     */
    public static final int TYPE_AUDIT = 2;
    public static final int TYPE_VIOLATIONS = 3;
    public static final int TYPE_FEEDBACK = 4;
    /**
     * Kept fixed so instances serialized earlier still deserialize after field changes; changing
     * it makes that earlier data fail to load.
     */
    private static final long serialVersionUID = -3448635503953669252L;

    // 主键
    private Long i;
    // 通知 HTML 内容
    private String html;
    // 消息ID
    private Long id;
    // 时间戳
    private Long timestamp;
    // 标题
    private String title;
    // 类型：2=审核结果，3=违规处理，4=反馈
    private Integer type;
    // 跳转链接
    private String url;
    // 本地字段：0=新增；1=更新；2=删除
    private Integer operate = 0;

    private Integer isNew;

    /**
     * Stored as an unparsed JSON string, as is workObjJson; nothing in this class reads its
     * structure.
     */
    private String contestsJson;

    private Integer showAppeal;

    /**
     * Public and set by neither constructor nor any setter, so it stays null unless a caller
     * assigns it directly.
     */
    public List<NotificationContent> contents;

    public NotificationInfo() {

    }

    /**
     * Parameter order differs from field order: operate comes second and workObjJson sits before
     * showAppeal; key fills i, and a null operate replaces the default 0.
     */
    public NotificationInfo(Long key, Integer operate, String html, Long id, Long timestamp, String title, Integer type, String url, Integer isNew, String contestsJson, String workObjJson, Integer showAppeal) {
        this.i = key;
        this.operate = operate;
        this.html = html;
        this.id = id;
        this.timestamp = timestamp;
        this.title = title;
        this.type = type;
        this.url = url;
        this.isNew = isNew;
        this.contestsJson = contestsJson;
        this.workObjJson = workObjJson;
        this.showAppeal = showAppeal;
    }

    public Long getI() {
        return i;
    }

    public void setI(Long i) {
        this.i = i;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getOperate() {
        return operate;
    }

    public void setOperate(Integer operate) {
        this.operate = operate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NotificationInfo)) return false;
        NotificationInfo that = (NotificationInfo) o;
        // Only id is compared; instanceof lets subclass instances match, and two objects whose id
        // is null are equal.
        return Objects.equals(getId(), that.getId());
    }

    @Override
    public int hashCode() {
        // Hashes only id to stay consistent with equals; a null id hashes to 31.
        return Objects.hash(getId());
    }

    private String workObjJson;

    public String getWorkObjJson() {
        return workObjJson;
    }

    public void setWorkObjJson(String workObjJson) {
        this.workObjJson = workObjJson;
    }

    public Integer getIsNew() {
        return isNew;
    }

    public void setIsNew(Integer isNew) {
        this.isNew = isNew;
    }

    public String getContestsJson() {
        return contestsJson;
    }

    public void setContestsJson(String contestsJson) {
        this.contestsJson = contestsJson;
    }

    public Integer getShowAppeal() {
        return showAppeal;
    }

    public void setShowAppeal(Integer showAppeal) {
        this.showAppeal = showAppeal;
    }
}
