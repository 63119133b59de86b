// Stand-in for the android-pickers library: a city with its counties, filled from an address JSON by Gson ({"areaName":..,"counties":[..]}).
package cn.addapp.pickers.entity;

import java.util.List;

public class City extends Area {
    private List<County> counties;

    public List<County> getCounties() {
        return counties;
    }
}
