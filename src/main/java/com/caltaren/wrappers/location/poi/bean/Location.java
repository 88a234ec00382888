/*
 * Serializable latitude/longitude pair; equals matches only another Location whose lat and lng are
 * both equal by value, and two nulls count as equal.
 */
package com.caltaren.wrappers.location.poi.bean;

import java.io.Serializable;
import java.util.Objects;

public class Location implements Serializable {

    public Double lat;
    public Double lng;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Location) {
            Location temp = (Location) obj;
            return Objects.equals(lat, temp.lat) && Objects.equals(lng, temp.lng);
        }
        return false;
    }
}
