/*
 * Holds the list of home-screen function entries in one process-wide instance. The nested holder
 * class creates that instance on the first getInstance call, and the constructor fills the list
 * with one entry that opens PlusOneListActivity.
 */
package com.galvafen.miao.homepage.function;

import com.galvafen.miao.R;
import com.galvafen.miao.one.PlusOneListActivity;
import com.galvafen.caltaren.base.wrapper.RWrapper;

import java.util.ArrayList;
import java.util.List;

public final class FunctionManager {

    private static final class Sub {

        private static final FunctionManager INSTANCE = new FunctionManager();
    }

    public static FunctionManager getInstance() {
        return Sub.INSTANCE;
    }

    private List<FunctionItem> functionItems = new ArrayList<>();

    public FunctionManager() {
        init();
    }

    private void init() {
        functionItems.add(new FunctionItem(RWrapper.getString(R.string.function_card),
                R.drawable.icon_function_card, PlusOneListActivity.class));
    }

    /**
     * Returns the live list itself, so any change a caller makes is seen by every other caller.
     */
    public List<FunctionItem> getFunctionItems() {
        return functionItems;
    }
}
