/*
 * Lazily created singleton that holds a list of official user ids and says whether a given id is
 * in it. The list starts null and is set from outside, so isOfficialId returns false until
 * setOfficialIds supplies a non-empty list.
 */
package com.galvafen.miao.util;

import java.util.List;
import java.util.Objects;

public class CheckOfficialIds {

    private volatile static CheckOfficialIds instance = null;

    public static CheckOfficialIds getInstance() {
        if (instance == null) {
            synchronized (CheckOfficialIds.class) {
                if (instance == null) {
                    instance = new CheckOfficialIds();
                }
            }
        }
        return instance;
    }

    private List<Long> officialIds = null;

    public boolean isOfficialId(Long userId) {
        boolean isOfficialId = false;
        if (officialIds == null || officialIds.size() == 0) {
            return isOfficialId;
        }

        // Null, -1 and 0 are rejected before the scan, so they are never official even if the list
        // contains them.
        if (userId == null || userId == -1 || userId == 0) {
            return isOfficialId;
        }

        for (int i = 0; i < officialIds.size(); i++) {
            if (Objects.equals(officialIds.get(i), userId)) {
                isOfficialId = true;
                break;
            }
        }
        return isOfficialId;
    }

    public List<Long> getOfficialIds() {
        return officialIds;
    }

    public void setOfficialIds(List<Long> officialIds) {
        this.officialIds = officialIds;
    }
}
