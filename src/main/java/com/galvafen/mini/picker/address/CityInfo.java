package com.galvafen.mini.picker.address;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * A city of the address picker, with its areas. It equals its name, so a stored city name finds
 * its place in the list.
 */
public class CityInfo implements IPickerViewData, Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private List<String> area;

    public List<String> getArea() {
        return area;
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
        return o instanceof CityInfo && Objects.equals(name, ((CityInfo) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }
}
