package com.taldabex.component.city.bean;

import com.taldabex.component.basemodule.bean.BaseBean;

/**
 * Located position of the city picker; the picker only declares it.
 */
public class BrickLocationBean extends BaseBean {
}
