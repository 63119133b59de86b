// Stand-in for the android-pickers library: a county, filled from an address JSON by Gson ({"areaName":..}).
package cn.addapp.pickers.entity;

public class County extends Area {
}
