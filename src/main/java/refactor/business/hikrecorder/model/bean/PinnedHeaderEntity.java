package refactor.business.hikrecorder.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of a list with pinned group headers: the item type tells a header from a data row, and
 * the header name names the row's group.
 */
public class PinnedHeaderEntity<T> implements MultiItemEntity {

    private T data;

    private int itemType;

    private String pinnedHeaderName;

    public PinnedHeaderEntity() {
    }

    public PinnedHeaderEntity(T data, int itemType, String pinnedHeaderName) {
        this.data = data;
        this.itemType = itemType;
        this.pinnedHeaderName = pinnedHeaderName;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getPinnedHeaderName() {
        return pinnedHeaderName;
    }

    public void setPinnedHeaderName(String pinnedHeaderName) {
        this.pinnedHeaderName = pinnedHeaderName;
    }
}
