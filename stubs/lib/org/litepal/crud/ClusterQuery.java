/*
 * Stands in for LitePal 1.x's ClusterQuery, the chained query of DataSupport.where/order (not served by any
 * registry; see org.litepal.LitePal). find(c, true) also fills each List<Model> field from its linked rows.
 */
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {

    String[] conditions;
    String orderBy;

    public ClusterQuery order(String column) {
        orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return find(modelClass, false);
    }

    public <T> List<T> find(Class<T> modelClass, boolean isEager) {
        return DataSupport.query(modelClass, conditions, orderBy, null, isEager);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = DataSupport.query(modelClass, conditions, orderBy, "1", false);
        return list.isEmpty() ? null : list.get(0);
    }
}
