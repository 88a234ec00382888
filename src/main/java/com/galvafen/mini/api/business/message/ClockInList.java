/*
 * Extends BasePage.Request with a card id and a group id to list clock-in works. No response class
 * is declared here.
 */
package com.galvafen.mini.api.business.message;

import com.galvafen.mini.api.business.BasePage;

public class ClockInList {

    public static class Request extends BasePage.Request {
        private static final long serialVersionUID = 6736413375565518717L;
        public Long cardId;
        public Long groupId;
    }
}
