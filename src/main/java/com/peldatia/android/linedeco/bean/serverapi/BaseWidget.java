/*
 * Read-only bean for one widget that keeps the type as a raw int and converts it through
 * WidgetType.find on each call.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import com.peldatia.android.linedeco.bean.WidgetType;

import java.io.Serializable;

/**
 * One widget of a widget pack; widgetType holds the server's type number.
 */
public class BaseWidget implements Serializable {
    private static final long serialVersionUID = 1L;

    int widgetType;

    /**
     * Null when widgetType has no matching WidgetType constant.
     */
    public WidgetType getWidgetType() {
        return WidgetType.find(widgetType);
    }
}
