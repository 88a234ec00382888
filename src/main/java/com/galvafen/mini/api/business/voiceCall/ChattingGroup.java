/*
 * Serializable read-only value that holds a voice group's id and status, with getters but no
 * setters or constructor arguments.
 */
package com.galvafen.mini.api.business.voiceCall;

import java.io.Serializable;

public class ChattingGroup implements Serializable {

    private static final long serialVersionUID = -8244897929365460148L;

    private String groupId;
    /**
     * Primitive int, so an unset status reads as 0.
     */
    private int status;

    public String getGroupId() {
        return groupId;
    }

    public int getStatus() {
        return status;
    }
}
