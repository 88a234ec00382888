/*
 * Shared counter, created on the first getInstance call, that counts looks from 1 and flags every
 * tenth.
 */
package com.galvafen.miao.happy.solve;

public class SystemWorkCounter {
    private static final int PRE_SYS_WORK_CARD_COUNT = 2;
    private int lookCount = 1;
    private static SystemWorkCounter instance;

    public static SystemWorkCounter getInstance() {
        if (instance == null) {
            instance = new SystemWorkCounter();
        }
        return instance;
    }

    public void increment() {
        lookCount++;
    }

    public void decrement() {
        lookCount--;
    }

    public boolean isPreLoadSysWork() {
        // E.g. lookCount 8 gives 10, so preload fires at 8, 18, 28 while show fires at 10, 20, 30.
        int count = lookCount + PRE_SYS_WORK_CARD_COUNT;
        return count % 10 == 0;
    }

    public boolean isShowSysWork() {
        return lookCount % 10 == 0;
    }

}
