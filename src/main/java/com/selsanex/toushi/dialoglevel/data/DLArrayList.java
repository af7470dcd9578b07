/*
 * A list that stays in ascending priority order as long as entries are only added through sortAdd;
 * a plain add would break that order.
 */
package com.selsanex.toushi.dialoglevel.data;

import com.selsanex.toushi.dialog.item.QueueEntry;

import java.util.ArrayList;

/**
 * 按优先级升序排列的队列条目列表：末尾是优先级最高、同级中最早入队的条目。
 */
public class DLArrayList extends ArrayList<QueueEntry> {

    /** Inserts before the first entry of equal or higher priority, keeping the list sorted. */
    public void sortAdd(QueueEntry entry) {
        int i = 0;
        // Example: priorities [1, 3, 5] plus a new 3 stop at index 1, giving [1, new 3, 3, 5].
        while (i < size() && get(i).priority < entry.priority) {
            i++;
        }
        add(i, entry);
    }
}
