/*
 * Read-only product entry with an int type, a SKU id, a CourseBean resource and a list of
 * SpecsBean options.
 */
package com.selrolor.resp.bean.ui;

import com.selrolor.resp.bean.CourseBean;
import com.selrolor.resp.bean.SpecsBean;
import java.util.List;

public class LiveProductBean {
    private int type;
    private String skuId;
    /**
     * A CourseBean, so its own setters can change the nested course even though this class has
     * none.
     */
    private CourseBean resource;
    private List<SpecsBean> specs;

    public int getType() {
        return type;
    }

    public String getSkuId() {
        return skuId;
    }

    public CourseBean getResource() {
        return resource;
    }

    public List<SpecsBean> getSpecs() {
        return specs;
    }
}
