/*
 * Holds one static flag shared across the whole process; it reads false until some code sets it.
 */
package com.taldabex.component.main.global.constants;

public class UserConstants {

    // 当前用户是否有房屋
    public static boolean isHaveHouse;
}
