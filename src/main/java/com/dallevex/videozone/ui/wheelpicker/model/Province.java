package com.dallevex.videozone.ui.wheelpicker.model;

import java.util.List;

/**
 * A province of assets/area.json ({"p": name, "c": [{"n": city}]}), shown by its name in the picker.
 * The setters are fastjson's way in (UserInfoPresenter.parseAreaJson).
 */
public class Province implements PickerItem {

    private String p;
    private List<City> c;

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public List<City> getC() {
        return c;
    }

    public void setC(List<City> c) {
        this.c = c;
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

        public void setN(String n) {
            this.n = n;
        }
    }
}
