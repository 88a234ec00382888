/*
 * Checked IOException subclass that only passes a message to its superclass.
 */
package com.galvafen.caltaren.utils.base64;

import java.io.IOException;

public class CEFormatException extends IOException {
    public CEFormatException(String message) {
        super(message);
    }
}
