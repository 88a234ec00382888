package com.galvafen.mini.picker.address;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * A province of the address picker (assets province.json), with its cities. It equals its name,
 * so a stored province name finds its place in the list.
 */
public class ProvinceInfo implements IPickerViewData, Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private List<CityInfo> city;

    public List<CityInfo> getCity() {
        return city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof String) {
            return o.equals(name);
        }
        return o instanceof ProvinceInfo && Objects.equals(name, ((ProvinceInfo) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }
}
