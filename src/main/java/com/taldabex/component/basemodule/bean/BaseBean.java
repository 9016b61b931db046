package com.taldabex.component.basemodule.bean;

import java.io.Serializable;

/**
 * Base of the app's data beans; Serializable so CacheManager can keep them (and lists of them).
 */
public class BaseBean implements Serializable {
}
