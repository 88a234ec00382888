/*
 * Declares callbacks for a send panel: finishing a send, showing sub-panels or the keyboard,
 * length and publish limits, and send clicks.
 */
package com.galvafen.miao.homepage;

public interface IHomeSendController {


    void sentSentFinish(boolean hasSending);

    void showSubPlusOne();

    void showSubPhotos();

    void showSubEmoji();

    void showKeyboard();


    void maxLength(int maxLength);

    void clickSend();
    void publishLimit(int number);

}
