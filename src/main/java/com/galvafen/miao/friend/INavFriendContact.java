/*
 * Declares the friend list presenter: NavFriendItem list loading plus search, sharing, user info
 * and teardown.
 */
package com.galvafen.miao.friend;

import com.galvafen.miao.view.IListDataContact;

public interface INavFriendContact {

    interface INavFriendPresenter<T> extends IListDataContact.IListDataPresenter<NavFriendItem> {

        void searchFriends(String text);

        void openShare();

        void onDestroy();

        void getUserInfo();
    }
}
