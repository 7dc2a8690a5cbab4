/*
 * Stand-in for the IndexableRecyclerView library (me.yokeyword:indexablerecyclerview), not served by
 * any registry: an entity listed in an indexed (A-Z) list, indexed by one of its fields and that
 * field's pinyin.
 */
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
