// Stand-in for the NetEase IM UIKit's com.netease.nim.uikit.support.permission.annotation.OnMPermissionNeverAskAgain:
// marks the method MPermission calls for the request code given.
package com.netease.nim.uikit.support.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnMPermissionNeverAskAgain {
    int value();
}
