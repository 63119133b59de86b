// Stand-in for the android-pickers library: a province with its cities, filled from an address JSON by Gson ({"areaName":..,"cities":[..]}).
package cn.addapp.pickers.entity;

import java.util.List;

public class Province extends Area {
    private List<City> cities;

    public List<City> getCities() {
        return cities;
    }
}
