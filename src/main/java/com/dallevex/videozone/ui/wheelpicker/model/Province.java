package com.dallevex.videozone.ui.wheelpicker.model;

import java.util.List;

/**
 * A province of assets/area.json ({"p": name, "c": [{"n": city}]}), shown by its name in the picker.
 */
public class Province implements PickerItem {

    private String p;
    private List<City> c;

    public String getP() {
        return p;
    }

    public List<City> getC() {
        return c;
    }

    @Override
    public String getPickerViewText() {
        return p;
    }

    /**
     * A city of the province.
     */
    public static class City {

        private String n;

        public String getN() {
            return n;
        }
    }
}
