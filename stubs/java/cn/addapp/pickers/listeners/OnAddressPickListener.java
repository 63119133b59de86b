// Stand-in for the android-pickers library: told which province, city and county the user picked.
package cn.addapp.pickers.listeners;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

public interface OnAddressPickListener {
    /** county is null when the county wheel is hidden. */
    void onAddressPicked(Province province, City city, County county);
}
