// Stand-in for the smarttop JD-style address selector (not served): the selector's listeners and
// its area dictionary. The picking itself is shown by BottomDialog.
package com.smarttop.library.widget;

import android.content.Context;

import com.smarttop.library.db.manager.AddressDictManager;

/**
 * No view here, while the library's AddressSelector builds the tabs and lists itself.
 */
public class AddressSelector {

    public interface OnDialogCloseListener {
        void dialogclose();
    }

    public interface onSelectorAreaPositionListener {
        void selectorAreaPosition(int provincePosition, int cityPosition, int countyPosition, int streetPosition);
    }

    private final AddressDictManager addressDictManager;

    public AddressSelector(Context context) {
        addressDictManager = new AddressDictManager(context);
    }

    public AddressDictManager getAddressDictManager() {
        return addressDictManager;
    }
}
