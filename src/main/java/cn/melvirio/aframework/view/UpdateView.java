/*
 * Adds the single callback that receives a version-check result as AppVersion.
 */
package cn.melvirio.aframework.view;

import cn.melvirio.aframework.bean.AppVersion;

/**
 * A screen that takes the result of a version check.
 */
public interface UpdateView extends BaseView {

    void onVersionResult(AppVersion version);
}
