/*
 * Holds one component's data as raw fields. The typed getters turn the stored integers into
 * ComponentType and ItemType through those types' lookups. getDecoSeq and setDecoSeq read and
 * write the same componentSeq field as getComponentSeq and setComponentSeq.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import com.peldatia.android.linedeco.bean.ComponentType;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.ItemType;

import java.util.List;

public class BaseComponentItem {
    String componentName;
    int componentType;
    int componentSeq;
    int itemType;
    List<BaseCollectionItem> itemList;
    int rowCount;
    /**
     * Kept as a String, unlike rowCount, so callers get the value as text rather than a number.
     */
    String totalCount;

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public List<BaseCollectionItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<BaseCollectionItem> itemList) {
        this.itemList = itemList;
    }

    /**
     * Always THEME, whatever the stored fields hold.
     */
    public DecoType getDecoType() {
        return DecoType.THEME;
    }

    /**
     * Returns the name of the field that backs getDecoSeq, so callers can refer to the sequence
     * field by name.
     */
    public String getSeqFiledName() {
        return "componentSeq";
    }

    public int getDecoSeq() {
        return componentSeq;
    }

    public void setDecoSeq(int componentSeq) {
        this.componentSeq = componentSeq;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public String getComponentName() {
        return componentName;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public ComponentType getComponentType() {
        return ComponentType.get(componentType);
    }

    public void setComponentType(int componentType) {
        this.componentType = componentType;
    }

    public int getComponentSeq() {
        return componentSeq;
    }

    public void setComponentSeq(int componentSeq) {
        this.componentSeq = componentSeq;
    }

    /**
     * The number is converted on each call. The default 0 maps to THEME, while a number with no
     * constant, such as 6, gives null.
     */
    public ItemType getItemType() {
        return ItemType.get(itemType);
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
