package com.mm.mmfile;

/**
 * 实现批量操作方法时需要对日志文件列表进行排序，用于指明日志文件列表的排序方向。
 * <P>正序: 时间越近，文件越靠后，升序排列，从旧到新</P>
 * <P>逆序: 时间越近，文件越靠前，降序排列，从新到旧</P>
 */
public enum FileSortOrder {

    /**
     * NONE leaves the listing in directory order, with no sorting.
     */
    POSITIVE, FLASHBACK, NONE
}
