// Stand-in for EasySwipeMenuLayout (com.github.anzaizai, not served): the open state of a row.
package com.guanaj.easyswipemenulibrary;

public enum State {
    LEFTOPEN, RIGHTOPEN, CLOSE
}
