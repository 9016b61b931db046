/*
 * Adds no members of its own; it is MineBaseBean under a separate type.
 */
package com.taldabex.component.main.business.main.bean;

public class MineSelfBean extends MineBaseBean{
}
