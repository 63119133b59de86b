/*
 * Holds one shared string constant that is used as a key.
 */
package com.selrolor.constants;

public class AppConstant {

    /*更新*/
    public static final String FIRST_UPDATE = "firstUpdate";//是否第一次检测更新


}
