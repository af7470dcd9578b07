// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served at that version): an item that says
// which of the adapter's layouts shows it.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
